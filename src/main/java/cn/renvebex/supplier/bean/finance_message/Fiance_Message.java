/*
 * Top-level finance message: an integer code wrapping the Datas body.
 */
package cn.renvebex.supplier.bean.finance_message;

public class Fiance_Message {
    public int code;
    public Datas datas;
}
