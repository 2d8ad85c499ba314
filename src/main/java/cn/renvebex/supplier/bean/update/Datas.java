/*
 * Update-check body: result flag, description text and version string.
 */
package cn.renvebex.supplier.bean.update;

public class Datas {
    public boolean result;
    public String description;
    public String version;
}
