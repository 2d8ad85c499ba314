package cn.renvebex.supplier.bean.message;

public class FinanceMsg {
   public  String message_id;//消息的id
    public String  del_member_id;//删除人的id
    public  String message_body;//消息主体
    public  String read_member_id;//阅读人ID
    public  String sm_type;//消息类型
    public  String  message_time;//提现时间
    public boolean sm_readids;// 有没有新的公告 false 代表新公告
}
