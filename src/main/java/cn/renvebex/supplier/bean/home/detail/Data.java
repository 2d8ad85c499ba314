package cn.renvebex.supplier.bean.home.detail;

import java.util.ArrayList;

public class Data {
    public String delivery_address;//收件地址
    public String store_name;//商店名称
    public String order_sn;//订单编码
    public String order_id;//订单id
    public String order_state;// 订单状态
    public String pay_sn;//订单编号
    public String postroad_info;//配送路线
    public String goods_amount;//商品金额
    public String shipping_fee;//运费
    public String pd_amount;//红包
    public String order_amount;//商品应付费用
    public String add_time;//交易开始时间
    public String receiver;//收货人姓名
    public String receiver_mb_phone;//收货人电话
    public String payment_code;//支付方式
    public ArrayList<InnerData> extend_order_goods;
}
