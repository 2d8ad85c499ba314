package cn.renvebex.supplier.bean.finance_message;

public class DataMessage {
    public String id;//信息主键
    public String bank_user;//户名
    public String bank_name;//银行正式名称
    public String bank_no;//银行卡号
}
