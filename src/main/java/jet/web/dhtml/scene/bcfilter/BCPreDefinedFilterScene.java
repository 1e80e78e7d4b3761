package jet.web.dhtml.scene.bcfilter;

import java.util.Hashtable;

import jet.dataengine.api.expression.IExpression;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;

/** One filter of a business cube shown in its filter wizard: its conditions, description and lock. */
public class BCPreDefinedFilterScene extends UIScene {

    private final BCComponent belongTo;
    private final BCFilterEditor editor;
    private String describe = "";
    private boolean readOnly;

    /** Creates the scene of the filter expression, editable over the cube's columns. */
    public BCPreDefinedFilterScene(BCFilterScene scene, UISceneContainer container, String[][] columnList,
                                   IExpression expression) {
        // Registers this scene in the container before the editor is built.
        super(container);
        this.belongTo = new BCComponent(scene);
        // The editor shares this scene's container and gets this scene as its parent.
        this.editor = new BCFilterEditor(container, this, columnList, expression);
    }

    /** Returns the cube the filter belongs to. */
    public BCComponent getBelongTo() {
        return belongTo;
    }

    /** Returns the condition editor. */
    public BCFilterEditor getEditor() {
        return editor;
    }

    /** Sets the description of the filter. */
    public void setDescribe(String describe) {
        // Null becomes an empty string, because the description goes into a Hashtable, which
        // rejects null values.
        this.describe = describe == null ? "" : describe;
    }

    /** Locks or unlocks the filter for editing (predefined filters are shown read-only). */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Returns the filter for the wizard page: the editor's conditions, description and lock. */
    public Hashtable toHashtable() throws Exception {
        // Passes a null event, so the editor's getUIScene must not need one here; the returned
        // table is written into below.
        Hashtable result = editor.getUIScene(null);
        result.put("describe", describe);
        // Sent as the text "true" or "false".
        result.put("readonly", String.valueOf(readOnly));
        return result;
    }

    /** Returns the expression of the edited conditions. */
    public IExpression toIExpression() {
        return editor.toIExpression();
    }

    /** Passes the event to the editor. */
    public Hashtable process(Event event) throws Throwable {
        return editor.process(event);
    }

    /** Returns the filter for the wizard page. */
    public Hashtable getUIScene(Event event) throws Exception {
        // The event is ignored: the page is the same for every event.
        return toHashtable();
    }

    /** Destroys the editor with the scene. */
    public void myDestroy() {
        // Called from destroy before this scene leaves its container, so the editor is destroyed
        // first.
        editor.destroy();
    }
}
