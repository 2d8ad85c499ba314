/*
 * Holds a fetch-success flag and one bank account record, pdc_bank.
 */
package cn.renvebex.supplier.bean.finance_message;

public class Datas {
    public boolean result;//判断获取信息状态
    public DataMessage pdc_bank;
}
