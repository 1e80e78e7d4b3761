package jet.web.dhtml.taglib;

/** paramMap of the project (called from jet/web/dhtml/taglib/TagLibBase.java). */
public class paramMap {
}
