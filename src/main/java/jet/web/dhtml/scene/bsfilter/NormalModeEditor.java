package jet.web.dhtml.scene.bsfilter;

/** NormalModeEditor of the project (called from jet/web/dhtml/RptToolkit.java). */
public class NormalModeEditor {

    public jet.web.dhtml.scene.filter.Condition getRootCondition() {
        return null;
    }
}
