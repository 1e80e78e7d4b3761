package jet.web.dhtml;

/** DHTMLUndoResult of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DHTMLUndoResult {

    public int CurrPageNum;

    public int TotalPageNum;

    public Object isModified;

    public Object isSaved;

    public Object op;
}
