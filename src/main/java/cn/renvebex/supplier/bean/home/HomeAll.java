/*
 * Order-list reply parsed from JSON by the order fragments' callbacks.
 */
package cn.renvebex.supplier.bean.home;

/**
 * 首页
 */
public class HomeAll {
    public Datas datas;
    public int code;
}
