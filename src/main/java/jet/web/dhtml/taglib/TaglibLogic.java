package jet.web.dhtml.taglib;

import java.util.Enumeration;
import java.util.Hashtable;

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
        DHTMLSession session = service.getDHTMLSession((String) inputs.get("sessionid"));
        String tagsetId = (String) inputs.get("tagsetID");
        if ("getThreeIDs".equals(action)) {
            if (session == null || tagsetId == null || session.getDHTMLRptSets() == null) {
                return null;
            }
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
        if ("setTagsetid".equals(action) && session != null && tagsetId != null) {
            DHTMLRptSet set = session.getDHTMLRptSet((String) inputs.get("rptsetid"));
            if (set != null) {
                set.setTagsetid(tagsetId);
            }
        }
        return new Hashtable();
    }
}
