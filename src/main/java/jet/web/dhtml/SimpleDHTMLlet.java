/*
 * A servlet that, when a user session expires, unregisters itself from that session's expiry
 * listeners.
 */
package jet.web.dhtml;

import javax.servlet.http.HttpServlet;

import jet.server.api.ExpiryListener;
import jet.server.api.UserSession;


public class SimpleDHTMLlet extends HttpServlet implements ExpiryListener {

	public void expire(UserSession session) {
		session.removeExpiryListener(this);
	}
	
}
