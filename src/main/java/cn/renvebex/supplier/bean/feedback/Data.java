/*
 * Feedback reply payload: a success flag and a message text.
 */
package cn.renvebex.supplier.bean.feedback;

public class Data {
    public boolean result;
    public String msg;
}
