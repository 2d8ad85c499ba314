/*
 * One withdrawal record: time, amount and payment state, all kept as strings.
 */
package cn.renvebex.supplier.bean.record;

import java.io.Serializable;

public class MSG implements Serializable{
    public String pdc_add_time;//提现时间
    public String pdc_amount;//提现金额
    public String pdc_payment_state;//提现状态
}
