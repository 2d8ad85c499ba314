package cn.renvebex.supplier.bean.message;

import java.io.Serializable;

public class Remind implements Serializable {
    public String sm_id;// 消息id
    public String smt_name;// SMT_NAME
    public String smt_code;// smt_code
    public String sm_content;// sm_content
    public String sm_addtime;// sm_addtime
    public String order_sn;// 订单编号
    public boolean sm_readids;// 有没有新的公告 false 代表新公告
    public String sm_type;// 消息类型
}
