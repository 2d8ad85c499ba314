/*
 * Looks up string arrays through the static application context, so it works only after
 * MyApplication.onCreate has run.
 */
package cn.renvebex.supplier.utils;

import cn.renvebex.supplier.global.MyApplication;

public class ResourceUtils {
    public static String[] getStringArray(int id) {
        return MyApplication.context.getResources().getStringArray(id);
    }
}
