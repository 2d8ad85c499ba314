package cn.renvebex.supplier.bean.home;

/**
 *  全部订单列表
 */
public class DataHome {
    public String order_sn;// 订单编号
    public String order_id;// 订单id,用来区别订单
    public String order_amount;// 订单总价
    public String order_state;// 订单状态
    public String shipping_fee;//运费
    public String goods_amount;//商品费用
    public String delivery_address;//收货地址
    public String store_name;//商店名称
    public String pay_sn;//订单编码
    public String add_time;//订单支付时间
    public String receiver;//收件人姓名
    public String receiver_mb_phone;//收件人联系方式
    public String pd_amount;//红包金额
}
