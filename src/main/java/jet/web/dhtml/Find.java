package jet.web.dhtml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import jet.datastream.Communicator;
import jet.datastream.DSDBField;
import jet.datastream.JRObjectResult;
import jet.util.Containable;
import jet.util.Propertiable;

/**
 * The find state of a sheet: the match found last (targetObj) on its page (targetPage) and the matches found
 * since the search was set (targets). find() moves to the next match in reading order.
 */
public class Find {

    /** The page of the match found last. */
    public int targetPage;

    /** The matches found since the search was set. */
    public Vector targets = new Vector();

    /** The match found last, or null. */
    public JRObjectResult targetObj;

    /** The highlight information of the search run last, or null. */
    private SInfo sInfo;

    /**
     * Finds the next match of the search after the last one (or from page nPos): answers 1 found
     * (targetObj and targetPage set), 2 nothing found since the search was set, 3 no further match, 4 nothing to search for.
     */
    public int find(Communicator comm, Search search, int nPos) {
        // The highlight information is replaced on every call, even when the call returns 4.
        sInfo = new SInfo(search);
        Object target = search.getTarget();
        if (comm == null || target == null || target.toString().length() == 0)
            return 4;
        List hits = new ArrayList();
        // Pages run from 1 to the physical total, and the whole report is scanned on every call.
        for (int page = 1; page <= comm.getPhysicalTotalPageNum(); page++)
            collect(comm.getPage(page).getChildren(), page, search, search.getComponent() == null, hits);
        if (search.isUp())
            Collections.reverse(hits);
        int next = -1;
        // Matching is by identity: the next hit follows the last match. If that match was the
        // final hit, next equals the size, so the call answers 3.
        for (int i = 0; i < hits.size() && targetObj != null; i++)
            if (((Object[]) hits.get(i))[1] == targetObj)
                next = i + 1;
        // When there is no last match, or it is no longer a hit, the search starts at the first
        // hit on or after page nPos (on or before it when searching up).
        for (int i = 0; i < hits.size() && next < 0; i++) {
            int page = ((Integer) ((Object[]) hits.get(i))[0]).intValue();
            if (search.isUp() ? page <= nPos : page >= nPos)
                next = i;
        }
        if (next < 0 || next >= hits.size())
            return targets.isEmpty() ? 2 : 3;
        Object[] hit = (Object[]) hits.get(next);
        targetPage = ((Integer) hit[0]).intValue();
        targetObj = (JRObjectResult) hit[1];
        targets.add(targetObj);
        return 1;
    }

    /** Adds {page, object} for each matching object under the given ones, in page order. */
    private static void collect(Vector objects, int page, Search search, boolean inComponent, List hits) {
        for (int i = 0; objects != null && i < objects.size(); i++) {
            if (!(objects.get(i) instanceof JRObjectResult))
                continue;
            JRObjectResult obj = (JRObjectResult) objects.get(i);
            boolean in = inComponent || obj.getTemplate() != null && obj.getTemplate().getInstName().equals(search.getComponent());
            if (in && search.matches(text(obj, search)))
                hits.add(new Object[] {Integer.valueOf(page), obj});
            if (obj instanceof Containable)
                collect(((Containable) obj).getChildren(), page, search, in, hits);
        }
    }

    /** Returns the text an object shows: a field's value (only of the searched column outside content mode), else its Text property. */
    private static String text(JRObjectResult obj, Search search) {
        if (obj instanceof DSDBField) {
            DSDBField field = (DSDBField) obj;
            // In content mode, or with no column given, every field is searched.
            boolean column = search.isContent() || search.getColumn() == null
                    || search.getColumn().equals(((jet.report.JetRptDBField) field.getTemplate()).getColumnName(null));
            return column ? String.valueOf(field.getValue()) : null;
        }
        Propertiable text = obj.getPropertyByName("Text");
        // Outside content mode, non-field objects give null text to matches().
        return search.isContent() && text != null ? String.valueOf(text.getObject()) : null;
    }

    /** Forgets the matches found: the next find starts from the page given. */
    public void reset() {
        targetObj = null;
        targets = new Vector();
        targetPage = 0;
    }

    /** Tells whether the match found last is on the given page of the report. */
    public boolean resetCursor(Communicator comm, int page) {
        // This is also false when the page lies past the report's last page.
        return targetObj != null && targetPage == page && page <= comm.getPhysicalTotalPageNum();
    }

    /** Returns the highlight information of the search run last, or null before any. */
    public SInfo getSInfo() {
        return sInfo;
    }

    /** Returns the match found last, or null. */
    public JRObjectResult getTargetObj() {
        return targetObj;
    }

    /** Returns the matches found since the search was set. */
    public Vector getTargets() {
        return targets;
    }
}
