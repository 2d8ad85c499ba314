/*
 * Envelope holding the withdrawal record Datas and an integer code.
 */
package cn.renvebex.supplier.bean.record;

public class Record {
    public Datas datas;
    public int code;
}
