/*
 * One page of order rows; nextpage of zero marks the last page.
 */
package cn.renvebex.supplier.bean.home;

import java.util.ArrayList;

public class Datas {
    public ArrayList<DataHome> data;
    public int nextpage;
}
