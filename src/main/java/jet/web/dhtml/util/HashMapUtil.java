/*
 * Steps through a HashMap's keys with a lazily created iterator and a count of keys taken, and
 * builds or prints HashMaps.
 */
package jet.web.dhtml.util;

import java.util.HashMap;
import java.util.Iterator;

public class HashMapUtil
{
  private HashMap source = null;

  private Iterator keyIterator = null;
  private int keyIndex = 0;

  /**
   * Walks the keys of any HashMap, a HashMapPlus or a plain one.
   */
  public HashMapUtil(HashMap source)
  {
    this.source = source;
  }

  /**
   * Creates the iterator on the first call or after resetKeysIndex, so it must run before nextKey.
   */
  public boolean hasNextKey()
  {
    if (keyIterator == null)
    {
      this.keyIterator = source.keySet().iterator();
      this.keyIndex = 0;
    }

    return this.keyIterator.hasNext();
  }

  /**
   * Counts the keys returned since the walk began; after the first nextKey it is 1.
   */
  public int currentIndex()
  {
    return this.keyIndex;
  }

  public Object nextKey()
  {
    this.keyIndex++;
    return this.keyIterator.next();
  }

  public void resetKeysIndex()
  {
    this.keyIterator = null;
    this.keyIndex = 0;
  }

  /**
   * Rows with fewer than two cells or a null in the first two are skipped, extra cells are
   * ignored, and a later row wins a duplicate key, so {{a,1},{a,2},{b}} gives {a=2}. A null array
   * gives null.
   */
  public static HashMap parseHashMap(Object[][] paramName2values)
  {
    HashMap result = null;
    if (paramName2values != null)
    {
      result = new HashMap();
      for (int i = 0; i < paramName2values.length; i++)
      {
        if ( (paramName2values[i] != null) &&
            (paramName2values[i].length >= 2) &&
            (paramName2values[i][0] != null) &&
            (paramName2values[i][1] != null))
        {
          result.put(paramName2values[i][0], paramName2values[i][1]);
        }
      }
    }
    return result;
  }

  public static String toString(HashMap hashMapObj)
  {
    String result = null;

    // For a map holding a=1, the result reads java.util.HashMap@, then the map's hashCode, then
    // {{a,1}}.
    String prefix = HashMap.class.getName() + "@";

    HashMapUtil htu = new HashMapUtil(hashMapObj);

    if (htu != null)
    {
      prefix += hashMapObj.hashCode();

      prefix += "{";

      while (htu.hasNextKey())
      {
        Object key = htu.nextKey();
        // Output looks like {k,v} for each key; a null key or value is written as null.
        prefix +=
            "{" + String.valueOf(key) +
            ","+
            String.valueOf(hashMapObj.get(key)) +
            "}";
      }
      prefix += "}";
    }
    else
    {
      prefix += "null";
    }

    result = prefix;
    return result;
  }
}
