/*
 * Holds the app's custom push-message permission name as a constant.
 */
package cn.renvebex.supplier;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.renvebex.supplier.permission.JPUSH_MESSAGE";
  }
}
