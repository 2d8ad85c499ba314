package cn.renvebex.supplier.bean.message;

import java.io.Serializable;

public class Notice implements Serializable{//平台公告
    public  String ac_name;//公告类型
    public String  article_id;//公告的ID
    public  String  article_content;// 公告内容
    public  String  article_title;// 公告标题
    public String sm_type;//消息类型
    public  String  article_time;//公告时间
    public  String  article_url;//公告地址
   public boolean article_readids;// 有没有新的公告 false 代表新公告
}
