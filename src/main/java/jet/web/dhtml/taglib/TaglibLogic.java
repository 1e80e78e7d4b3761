package jet.web.dhtml.taglib;

import java.util.Enumeration;
import java.util.Hashtable;

import jet.report.JetRptSort;
import jet.report.JetRptSortContainer;
import jet.web.dhtml.DHTMLConfigImpl;
import jet.web.dhtml.DHTMLRptSet;
import jet.web.dhtml.DHTMLService;
import jet.web.dhtml.DHTMLSession;

/** Answers the tags' run-time questions ("for"="taglib" requests), by their "action". */
public class TaglibLogic {

    /**
     * "getThreeIDs": the ids of the report set of the session opened for tag set "tagsetID", or
     * null when there is none. "setTagsetid": files report set "rptsetid" under tag set
     * "tagsetID". Other actions answer an empty table.
     */
    public static Hashtable getInfo(Hashtable inputs) {
        String action = (String) inputs.get("action");
        DHTMLService service = DHTMLService.getInstance();
        // Null for an unknown session id; each action that uses the session checks it first.
        DHTMLSession session = service.getDHTMLSession((String) inputs.get("sessionid"));
        String tagsetId = (String) inputs.get("tagsetID");
        if ("getThreeIDs".equals(action)) {
            // Returns null, not an empty table, so callers can tell that no ids were found.
            if (session == null || tagsetId == null || session.getDHTMLRptSets() == null) {
                return null;
            }
            // The first report set filed under the tag set wins, and a Hashtable gives its keys in
            // no set order.
            for (Enumeration keys = session.getDHTMLRptSets().keys(); keys.hasMoreElements();) {
                DHTMLRptSet set = session.getDHTMLRptSet((String) keys.nextElement());
                if (set != null && tagsetId.equals(set.getTagsetid())) {
                    Hashtable ids = new Hashtable();
                    ids.put("sessionid", session.getSessionId());
                    ids.put("rptsetid", set.getRptSetId());
                    ids.put("rptname", service.getCurReportId(set.getRptSetId()));
                    return ids;
                }
            }
            return null;
        }
        if ("getButton".equals(action)) {
            return getButton(service, inputs);
        }
        if ("ColumnTag".equals(action)) {
            return getColumn(service, session, inputs);
        }
        // Without a session, a tag set or a known report set, nothing is filed and the answer is
        // still an empty table.
        if ("setTagsetid".equals(action) && session != null && tagsetId != null) {
            DHTMLRptSet set = session.getDHTMLRptSet((String) inputs.get("rptsetid"));
            if (set != null) {
                set.setTagsetid(tagsetId);
            }
        }
        return new Hashtable();
    }

    /** "getButton": the toolbar state {id, disabled, selected} of button "buttonid" as "item", or an "errorMsg". */
    private static Hashtable getButton(DHTMLService service, Hashtable inputs) {
        Hashtable result = new Hashtable();
        // Both flags start as "false".
        String[] item = {(String) inputs.get("buttonid"), "false", "false"};
        try {
            result.put("item", ((DHTMLConfigImpl) service.getDHTMLConfig()).getToolbarBtnStatus((String) inputs.get("sessionid"),
                    (String) inputs.get("rptsetid"), (String) inputs.get("rptname"), item));
        } catch (RuntimeException e) {
            result.put("errorMsg", "No toolbar button " + item[0]);
        }
        return result;
    }

    /**
     * "ColumnTag": the current sort "order" of column "bindColumn" in component "applyto" (0
     * ascending, 1 descending, 2 none) and the session's locale "local".
     */
    private static Hashtable getColumn(DHTMLService service, DHTMLSession session, Hashtable inputs) {
        Hashtable result = new Hashtable();
        // 2 (no sort) unless a sort on the column is found.
        String order = "2";
        JetRptSortContainer sort = service.ds.getSortContainerForBrowseAction((String) inputs.get("rptsetid"), null,
                (String) inputs.get("applyto"), (String) inputs.get("applyto"));
        for (int i = 0; sort != null && i < sort.size(); i++) {
            JetRptSort s = (JetRptSort) sort.getChildren().get(i);
            // If the column is sorted twice, the last sort found wins.
            if (s.getColumn().equals(inputs.get("bindColumn"))) {
                // The order goes out as text, e.g. "1" for descending.
                order = String.valueOf(s.getOrder());
            }
        }
        result.put("order", order);
        // "local" is left out when the session or its locale is unknown.
        if (session != null && session.getBrowserLocale() != null) {
            result.put("local", session.getBrowserLocale());
        }
        return result;
    }
}
