/*
 * Envelope pairing the message Datas body with an integer code.
 */
package cn.renvebex.supplier.bean.message;

public class MessageData {
    public Datas datas;
    public int code;
}
