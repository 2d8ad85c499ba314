package cn.renvebex.supplier.bean.home.detail;

public class InnerData {
    public String order_id;//订单ID，用来获取其他的东西
    public String goods_id;//商品编号
    public String goods_name;//商品名称
    public String goods_pay_price;//商品价格的总数
    public String goods_price;//商品价格
    public String goods_num;//商品数量
    public String rec_id;//订单商品id
    public String goods_image;//放商品的图片
}
