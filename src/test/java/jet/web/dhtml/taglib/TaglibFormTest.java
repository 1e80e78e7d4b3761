package jet.web.dhtml.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import jet.web.dhtml.DHTMLRptSet;
import jet.web.dhtml.DHTMLService;

/** J5: the fields of the sort and filter forms the tags write, sent as a viewer request, sort and filter the report. */
public class TaglibFormTest extends WebFixture {

    /** Sorting the amounts descending puts 150 first; filtering the regions on South leaves its rows only. */
    @Test
    public void formFieldsSortAndFilter() throws Exception {
        String page = send("/index.jsp?user=guest&password=guest", null, null);
        Hashtable result = dispatch(fields(page, "sortform"), "amount", "DESCENDING");
        assertEquals("index.jsp", result.get("targeturi"));
        page = send("/index.jsp?user=guest&password=guest", null, null);
        assertTrue(page, page.indexOf(">150</div>") > 0 && page.indexOf(">150</div>") < page.indexOf(">120</div>"));
        assertTrue(page, page.contains("<option value=\"DESCENDING\" selected>"));

        dispatch(fields(page, "filterform"), "region", "South");
        page = send("/index.jsp?user=guest&password=guest", null, null);
        assertTrue(page, page.contains(">South</div>"));
        assertFalse(page, page.contains(">East</div>") || page.contains(">North</div>"));
    }

    /** Returns the hidden fields of the form with the given id in the page. */
    private static Hashtable fields(String page, String form) {
        String body = page.substring(page.indexOf("<form id=\"" + form + "\""), page.indexOf("</form>", page.indexOf("<form id=\"" + form + "\"")));
        Hashtable fields = new Hashtable();
        Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(body);
        while (m.find())
            fields.put(m.group(1), m.group(2));
        return fields;
    }

    /** Sends the form's fields with the chosen select value as the viewer example does and returns dispatch's result. */
    private static Hashtable dispatch(Hashtable request, String select, String value) throws Exception {
        request.put(select, value);
        DHTMLService service = DHTMLService.getInstance();
        DHTMLRptSet set = service.getDHTMLRptSet((String) request.get("sessionid"), (String) request.get("rptsetid"));
        request.put("session", service.getDHTMLSession((String) request.get("sessionid")));
        request.put("rptset", set);
        request.put("rptsheet", set.getDHTMLRptSheet((String) request.get("rptname")));
        return service.actLogic.dispatch(request);
    }
}
