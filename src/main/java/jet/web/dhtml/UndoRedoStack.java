package jet.web.dhtml;

import java.util.LinkedList;

/** The undo and redo stacks of a report set; each entry records the view state after an action. */
public class UndoRedoStack {

    /** Undo entries, most recent first. */
    private final LinkedList undo = new LinkedList();

    /** Redo entries, most recent first. */
    private final LinkedList redo = new LinkedList();

    /** Tells whether there is nothing to undo. */
    public boolean isUndoEmpty() {
        return undo.isEmpty();
    }

    /** Pushes an entry onto the undo stack. */
    public void pushToUndoStack(DHTMLUndoResult result) {
        // Pushing to undo leaves the redo stack as it is; clearing it is up to the caller.
        undo.addFirst(result);
    }

    /** Pushes an entry onto the redo stack. */
    public void pushToRedoStack(DHTMLUndoResult result) {
        redo.addFirst(result);
    }

    /** Returns the top undo entry without removing it, or null. */
    public DHTMLUndoResult peekFromUndoStack() {
        // The entry stays on the stack; a later pop returns the same one.
        return undo.isEmpty() ? null : (DHTMLUndoResult) undo.getFirst();
    }

    /** Removes and returns the top redo entry, or null. */
    public DHTMLUndoResult popFromRedoStack() {
        // Returns null on an empty stack, so callers can test for null without checking emptiness
        // first.
        return redo.isEmpty() ? null : (DHTMLUndoResult) redo.removeFirst();
    }

    /** Removes and returns the top undo entry, or null. */
    public DHTMLUndoResult popFromUndoStack() {
        return undo.isEmpty() ? null : (DHTMLUndoResult) undo.removeFirst();
    }
}
