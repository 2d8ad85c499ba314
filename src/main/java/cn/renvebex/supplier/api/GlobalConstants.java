/*
 * Builds the server endpoint URLs used by the HTTP calls. Each URL is the shared base address plus
 * an index.php query that picks an act and, for most, an op.
 */
package cn.renvebex.supplier.api;

/**
 * All members are static final strings, so they are fixed when the class loads; changing the base
 * address moves every endpoint at once.
 */
public class GlobalConstants {

    //基础地址
    public static final String SERVER_ORIGIN_URL = "https://pt.supplier-portal.example/suppliermobile/";
    /**
     * Endpoint that checks the app version, built from the base address like every other constant
     * here.
     */
    public static final String VERSION_UPDATE = SERVER_ORIGIN_URL+"index.php?act=check_app&op=check_app_version";
    /**
     * 登录
     */
    public static final String SERVER_LOGIN = SERVER_ORIGIN_URL+"index.php?act=login";


    /**
     * 退出登录
     */
    public static final String SERVER_LOGOUT = SERVER_ORIGIN_URL+"index.php?act=logout";

    /**
     * 首页
     */
    public static final String SERVER_INDEX = SERVER_ORIGIN_URL+"index.php?act=member_order&op=order_list";

    /**
     * 详细
     */
    public static final String SERVER_DETAIL = SERVER_ORIGIN_URL+"index.php?act=member_order&op=show_order";

    /**
     * 查询消息列表
     */
    public static final String SERVER_QUERAY_MEESSAGE = SERVER_ORIGIN_URL+"index.php?act=member_message&op=mb_message_list";

    /**
     * 设置订单状态
     */
    public static final String SERVER_SETTING_ORDER_STATE = SERVER_ORIGIN_URL+"index.php?act=member_order&op=order_state_set";

    /**
     * 设置消息推送
     */
    public static final String SERVER_SETTING_MESSAGE_STATE = SERVER_ORIGIN_URL+"index.php?act=member_message&op=message_switch_set";

    /**
     * 消息标记为已读
     */
    public static final String SERVER_READ_MESSAGE  = SERVER_ORIGIN_URL+"index.php?act=member_message&op=message_readids_set";

    /**
     * 意见反馈
     */
    public static final String SERVER_FEEDBACK = SERVER_ORIGIN_URL+"index.php?act=member_feedback&op=feedback_add";

    /**
     * 财务
     */
    public static final String SERVRE_FINANCE = SERVER_ORIGIN_URL+"index.php?act=store_order&op=store_sales_statis";
    /**
     * 资金流水
     */
    public static final String SERVER_FINANCE_MONEY = SERVER_ORIGIN_URL+"index.php?act=store_order&op=deposit_list";
    /**
     * 验证码
     */
    public static final String SERVER_YZM = SERVER_ORIGIN_URL+"index.php?act=member_security&op=send_auth_code";

    /**
     *提现
     */
    public static final String SERVER_TX = SERVER_ORIGIN_URL+"index.php?act=predeposit&op=pd_cash_add";

    /**
     * 验证码核对
     */
    public static final String SERVER_YZM_HT = SERVER_ORIGIN_URL+"index.php?act=member_security&op=auth";

}
