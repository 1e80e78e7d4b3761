package jet.web.dhtml.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

/** HashMapUtil.toString writes any HashMap as {k,v} pairs. */
public class HashMapUtilTest {

    /** A plain HashMap, with a null value, is written whole. */
    @Test
    public void writesPlainMapWithNullValue() {
        HashMap map = new HashMap();
        map.put("a", null);
        assertEquals(HashMap.class.getName() + "@" + map.hashCode() + "{{a,null}}", HashMapUtil.toString(map));
    }
}
