package jet.web.dhtml.taglib;

import java.util.HashMap;

/** The parameters of a report a tag runs, by name (null values allowed). */
public class paramMap extends HashMap {
}
