/*
 * Envelope pairing the update Datas body with an integer code.
 */
package cn.renvebex.supplier.bean.update;

public class UpDate {
    public Datas datas;
    public int code;
}
