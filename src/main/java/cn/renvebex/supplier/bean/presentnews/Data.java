/*
 * Withdrawal request result: a success flag and the returned message.
 */
package cn.renvebex.supplier.bean.presentnews;

public class Data {
    public boolean result;//是否请示成功
    public String msg;//提现返回数据
}
