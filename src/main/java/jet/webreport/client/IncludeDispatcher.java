package jet.webreport.client;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Includes a viewer page into the current response through the container's request dispatcher. */
public class IncludeDispatcher {

    private final String path;

    /** Creates a dispatcher for a page path. */
    public IncludeDispatcher(String path) {
        this.path = path;
    }

    /** Includes the page; a page the container cannot dispatch to throws ServletException. */
    public void include(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        RequestDispatcher dispatcher = request.getRequestDispatcher(path);
        // The container returns null for a path it cannot dispatch to. Throwing here names the
        // path instead of failing with a NullPointerException on include.
        if (dispatcher == null) {
            throw new ServletException("No dispatcher for " + path);
        }
        dispatcher.include(request, response);
    }
}
