package jet.web.dhtml.util;

import java.util.LinkedHashMap;

/** A hash map that keeps its keys in the order they were put. */
public class HashMapPlus extends LinkedHashMap {
}
