/*
 * Wraps a feedback Data body with a code kept as text.
 */
package cn.renvebex.supplier.bean.feedback;

public class Feed {
    public String code;
    public Data datas;
}
