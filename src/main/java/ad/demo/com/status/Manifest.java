/*
 * Holds the name of this package's C2D_MESSAGE permission as a constant.
 */
package ad.demo.com.status;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "ad.demo.com.status.permission.C2D_MESSAGE";
  }
}
