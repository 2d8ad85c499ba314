/*
 * Wraps the list of detailed order records in one field.
 */
package cn.renvebex.supplier.bean.home.detail;

import java.util.ArrayList;

public class Datas {
    public ArrayList<Data> data;
}
