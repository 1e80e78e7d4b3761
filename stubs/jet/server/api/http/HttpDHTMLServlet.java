package jet.server.api.http;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jet.JDException;
import jet.web.dhtml.DHTMLAssembler;
import jet.web.dhtml.DHTMLService;
import jet.web.dhtml.test.AutoActionTester;
import jet.web.dhtml.util.ActionParam;
import jet.webreport.client.DHTMLContext;

/**
 * Stand-in for the report server's /dhtml servlet, the request entry of the DHTML viewer: each
 * request is dispatched through DHTMLService (which puts in the live session, report set and
 * sheet), recorded while AutoActionTester records, and forwarded to the answer's page.
 */
public class HttpDHTMLServlet extends HttpServlet {

    /** Dispatches a GET as a POST. */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    /**
     * Dispatches the request's parameters and forwards to the answer's "targeturi" (the form's
     * "forward" page as given, a viewer page under the viewer's pages), its entries as request
     * attributes; an answer without a page is written as text.
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Hashtable result;
        try {
            result = dispatch(request.getParameterMap());
        } catch (JDException e) {
            throw new ServletException(e);
        }
        String page = (String) result.get("targeturi");
        if (page == null) {
            response.setContentType("text/plain;charset=UTF-8");
            response.getWriter().print(result);
            return;
        }
        for (Iterator it = result.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            request.setAttribute(String.valueOf(entry.getKey()), entry.getValue());
        }
        request.getRequestDispatcher(page.equals(request.getParameter("forward")) ? page : DHTMLContext.getDispatcherURL(page)).forward(request, response);
    }

    /**
     * Dispatches one /dhtml request given by its parameters (a name given once is a String, more
     * often a String[]) through the viewer service, records it while recording is on and returns the answer.
     */
    public static Hashtable dispatch(Map parameters) throws JDException {
        ActionParam request = new ActionParam();
        for (Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String[] values = (String[]) entry.getValue();
            request.put(entry.getKey(), values.length == 1 ? (Object) values[0] : values);
        }
        request.setActionOP(DHTMLAssembler.getOP(request));
        Hashtable result = DHTMLService.getInstance().dispatch(request);
        ActionParam recorded = new ActionParam();
        recorded.putAll(request);
        recorded.setActionOP(request.getActionOP());
        AutoActionTester.getInstance().recordAction(recorded, new Hashtable(result));
        return result;
    }
}
