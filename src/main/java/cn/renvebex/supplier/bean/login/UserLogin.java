/*
 * Login envelope: an integer status code and the login Data.
 */
package cn.renvebex.supplier.bean.login;

/**
 * 登录信息bean
 */
public class UserLogin {
    public int code;//登陆状态码
    public Data datas;
}
