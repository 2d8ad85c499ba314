/*
 * Envelope for a withdrawal reply: integer code plus Data body.
 */
package cn.renvebex.supplier.bean.presentnews;

public class PresentNews {
    public int code;
    public Data datas;
}
