package jet.web.dhtml;

/** One undo or redo entry: the page position, the action and the saved state after the action. */
public class DHTMLUndoResult {

    /** Current page number. */
    public int CurrPageNum;

    /** Total page number. */
    public int TotalPageNum;

    /** Whether the set was modified. */
    public boolean isModified;

    /** Whether the set was saved. */
    public boolean isSaved;

    /** The action op. */
    public int op;
}
