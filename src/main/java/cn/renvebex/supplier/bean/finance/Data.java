package cn.renvebex.supplier.bean.finance;

public class Data {
    public String monthly_sales;//月销售额，笔
    public String total_order_qty;//订单，笔
    public String pdc_amount;//账户余额，元
    public String to_be_shipped;//待出货订单，笔
    public String is_withdrawals;//是否有提现未处理 0为禁止状态 1为可以点击
    public String withdrawals_desc;//提现状态描述
    public boolean result;//返回数据状态
}
