package jet.web.dhtml;

/** WebAction of the project (called from jet/web/dhtml/SortWebAction.java). */
public interface WebAction {
}
