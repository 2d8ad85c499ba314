/*
 * Message lists body: notice, order and finance lists, each with its own state flag, plus result.
 */
package cn.renvebex.supplier.bean.message;

import java.util.ArrayList;

public class Datas {
    public ArrayList<Notice> supplier_notice;// 平台公告
    public ArrayList<Remind> supplier_order;//订单信息
    public ArrayList<FinanceMsg> supplier_finance;//财务信息
    public boolean noticestate;//平台公告状态
    public boolean orderstate;//订单信息状态
    public boolean fiancestate;//财务信息状态
    public boolean result;
}
