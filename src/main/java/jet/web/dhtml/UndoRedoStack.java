package jet.web.dhtml;

/** UndoRedoStack of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class UndoRedoStack {

    public boolean isUndoEmpty() {
        return false;
    }

    public jet.web.dhtml.DHTMLUndoResult peekFromUndoStack() {
        return null;
    }

    public jet.web.dhtml.DHTMLUndoResult popFromRedoStack() {
        return null;
    }

    public jet.web.dhtml.DHTMLUndoResult popFromUndoStack() {
        return null;
    }
}
