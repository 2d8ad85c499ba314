package cn.renvebex.supplier.bean.login;

/**
 * 登录返回的信息
 */
public class Data {
    public String key;//登陆之后返回一个key，作为用户已登录的凭证
    public String member_truename;//登陆返回用户名
    public boolean result;//登陆是否成功
    public String msg;//登陆失败的原因
    public String[] seller_limits;//用户权限
    public String member_name;//用户复杂的名称
    public String store_lable;//店铺标签 是否认证
    public String store_name;//店铺名称
    public String business_tel;//商家电话
}
