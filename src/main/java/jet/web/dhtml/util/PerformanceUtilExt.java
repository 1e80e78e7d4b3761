/*
 * Keeps one named stopwatch per name in a static table, reporting the milliseconds since it was
 * created or last reset.
 */
package jet.web.dhtml.util;

import java.util.Hashtable;

public class PerformanceUtilExt
{
  private String name = null;
  private long startTime = 0;

  private static Hashtable instances = new Hashtable();

  /**
   * The first call for a name creates and starts its timer; later calls return the same timer
   * without resetting it. Hashtable rejects a null name with a NullPointerException.
   */
  public static PerformanceUtilExt getInstance(String name)
  {
    if(instances == null)
    {
      instances = new Hashtable();
    }

    PerformanceUtilExt result = (PerformanceUtilExt)instances.get(name);
    if(result == null)
    {
      result = new PerformanceUtilExt(name);
      instances.put(name, result);
    }
    return result;
  }

  private PerformanceUtilExt(String name)
  {
    this.name = name;
    this.reset();
  }

  /**
   * 重置性能开始时间，采用服务器时间
   * @return PerformanceUtilExt 自身实例
   */
  public PerformanceUtilExt reset()
  {
    this.startTime = System.currentTimeMillis();
    return this;
  }

  public String toString()
  {
    return "[ID:" +
        name +
        ";\ttime:" +
        (System.currentTimeMillis() - this.startTime) +
        "ms;]";
  }

  /**
   * With true the timer is reset first, so the report shows about 0ms.
   */
  public String toString(boolean isReset)
  {
    if(isReset)
    {
      this.reset();
    }

    return this.toString();
  }
}
