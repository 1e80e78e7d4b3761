package jet.web.dhtml.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The sort and filter forms the tags write, submitted to /dhtml, sort and filter the report of the page they forward to. */
public class TaglibFormTest extends WebFixture {

    /** Sorting the amounts descending (a GET, as the form sends it) puts 150 first; filtering the regions on South (a POST) leaves its rows only. */
    @Test
    public void formsSortAndFilterOverHttp() throws Exception {
        // No cookie and a Basic header: the page logs in from the header instead of from user and
        // password in the query.
        cookie = null;
        authorization = "Basic " + Base64.getEncoder().encodeToString("guest:guest".getBytes(StandardCharsets.UTF_8));
        String page = send("/index.jsp", null, null);
        // The sort form is sent as a GET, so its fields go into the query string.
        page = send("/dhtml?" + fields(page, "sortform", "amount", "DESCENDING"), null, null);
        assertTrue(page, page.startsWith("200\n"));
        // The sort is descending only if 150 appears and comes before 120.
        assertTrue(page, page.indexOf(">150</div>") > 0 && page.indexOf(">150</div>") < page.indexOf(">120</div>"));
        assertTrue(page, page.contains("<option value=\"DESCENDING\" selected>"));

        // The filter form is taken from the sorted page and sent as a POST body; the session
        // cookie from the earlier requests goes with it.
        page = send("/dhtml", "application/x-www-form-urlencoded", fields(page, "filterform", "region", "South").getBytes(StandardCharsets.UTF_8));
        assertTrue(page, page.startsWith("200\n") && page.contains(">South</div>"));
        assertFalse(page, page.contains(">East</div>") || page.contains(">North</div>"));
    }

    /** Returns the hidden fields of the form with the given id in the page, and the chosen select value, URL-encoded. */
    private static String fields(String page, String form, String select, String value) throws Exception {
        // Cuts from the form's opening tag to the first closing tag after it; a page without that
        // form throws StringIndexOutOfBoundsException and so fails the test.
        String body = page.substring(page.indexOf("<form id=\"" + form + "\""), page.indexOf("</form>", page.indexOf("<form id=\"" + form + "\"")));
        // The chosen select value is not URL-encoded, so only values that need no encoding, such
        // as DESCENDING or South, may be passed.
        StringBuilder fields = new StringBuilder(select + "=" + value);
        // Matches only hidden inputs written with exactly this attribute order and double quotes;
        // any other form of hidden field is left out.
        Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(body);
        while (m.find())
            fields.append('&').append(URLEncoder.encode(m.group(1), "UTF-8")).append('=').append(URLEncoder.encode(m.group(2), "UTF-8"));
        return fields.toString();
    }
}
