/*
 * Order detail envelope: an integer code and the Datas list.
 */
package cn.renvebex.supplier.bean.home.detail;

public class Detail {
    public Datas datas;
    public int code;
}
