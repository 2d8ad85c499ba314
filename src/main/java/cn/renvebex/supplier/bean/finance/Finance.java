/*
 * Pairs an integer code with the finance Data summary fields.
 */
package cn.renvebex.supplier.bean.finance;

public class Finance {
    public Data datas;
    public int code;
}
