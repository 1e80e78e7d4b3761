package jet.web.dhtml.taglib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Runs the example web application (WebExample) on a free loopback port for a test class. */
public abstract class WebFixture {

    /** The running container. */
    protected static Tomcat tomcat;

    /** The session cookie of the last response that set one. */
    protected static String cookie;

    /** The Authorization header sent with each request, or null. */
    protected static String authorization;

    /** Starts the container. */
    @BeforeClass
    public static void startContainer() throws Exception {
        // WebExample lives in the default package and is reached by reflection. Port 0 lets the
        // system pick a free port, which send reads back from the connector.
        tomcat = (Tomcat) Class.forName("WebExample").getMethod("start", int.class).invoke(null, 0);
        // These fields are static, so they are reset for each class to keep one class's session or
        // header from reaching the next.
        cookie = null;
        authorization = null;
    }

    /** Stops the container and unregisters the example's report server (its resource tree is the example's). */
    @AfterClass
    public static void stopContainer() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        // Clears the registered report server so the next class that starts the example registers
        // its own.
        jet.server.api.http.HttpUtil.setHttpRptServer(null);
    }

    /** Sends a request (a body of the content type when given) to the path, keeping the session cookie; returns "status\nbody". */
    protected static String send(String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path).openConnection();
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        if (authorization != null)
            c.setRequestProperty("Authorization", authorization);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            c.getOutputStream().write(body);
        }
        int status = c.getResponseCode();
        String set = c.getHeaderField("Set-Cookie");
        if (set != null)
            cookie = set.split(";")[0];
        // HttpURLConnection throws from getInputStream on a status of 400 or more, so the error
        // stream is read then. It may be null, and the loop reads nothing in that case.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
        // Callers check the status with startsWith, for example "200\n".
        return status + "\n" + out.toString("UTF-8");
    }
}
