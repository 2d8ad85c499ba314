/*
 * Withdrawal record list body: a result flag and MSG entries.
 */
package cn.renvebex.supplier.bean.record;

import java.util.ArrayList;

public class Datas {
    public boolean result;
    public ArrayList<MSG> msg;
}
