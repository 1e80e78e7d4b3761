import java.io.File;
import java.nio.file.Files;

import javax.servlet.Servlet;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;

import jet.api.DesignerFactory;
import jet.server.api.ExpiryListener;
import jet.server.api.http.HttpRptServer;
import jet.server.api.http.HttpUtil;

/**
 * The tag library's host: starts embedded Tomcat on a loopback port over examples/web/, with the
 * TLD and the viewer's fragment pages of the classpath's META-INF, the viewer example's reports and a
 * catalog in a resource tree, and a report server knowing user "guest" (password "guest", also as Basic login).
 * Its servlet of web.xml dispatches the requests to /dhtml (the forms of the sort and filter tags).
 * upload.jsp saves a posted file under the folder of the setting "upload.folder" (the tree's "uploads").
 * The SimpleDHTMLlet of web.xml is made an expiry listener of each user session the server logs in.
 * Argument: the port (0 or none: a free one). The page is index.jsp?user=guest&amp;password=guest.
 */
public class WebExample {

    /** Runs the example until the process ends. */
    public static void main(String[] args) throws Exception {
        Tomcat tomcat = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        // With port 0, getLocalPort gives the port actually bound.
        System.out.println("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/index.jsp?user=guest&password=guest");
        tomcat.getServer().await();
    }

    /** Starts the container on the port (0: a free one) and returns it. */
    public static Tomcat start(int port) throws Exception {
        File tree = Files.createTempDirectory("web-resources").toFile();
        for (File report : new File("examples/viewer").listFiles((dir, name) -> name.endsWith(".cls")))
            Files.copy(report.toPath(), new File(tree, report.getName()).toPath());
        new DesignerFactory().createCatalog(tree.getPath(), "Sales.cat").getCatalogAPI().save();
        // This must be set before HttpRptServer is created, so the server uses this tree.
        System.setProperty("jet.server.resources", tree.getPath());
        HttpRptServer server = new HttpRptServer();
        server.getHttpUserSessionManager().getAuthenticator().addUser(server.getResourceManager().getRealm(), "guest", "guest", false);
        HttpUtil.setHttpRptServer(server);

        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(tree.getPath());
        tomcat.setHostname("127.0.0.1");
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        tomcat.getConnector().setPort(port);
        Context context = tomcat.addWebapp("", new File("examples/web").getAbsolutePath());
        context.setParentClassLoader(WebExample.class.getClassLoader());
        context.addParameter("upload.folder", new File(tree, "uploads").getPath());
        WebResourceRoot root = new StandardRoot(context);
        // The TLD must be a file on the classpath, not inside a jar. getResource answers null when
        // it is absent, and a jar: URI cannot become a File.
        File metaInf = new File(WebExample.class.getResource("/META-INF/dhtml.tld").toURI()).getParentFile();
        // Pre-resources are searched before the webapp folder, so these files shadow any of the
        // same path in examples/web.
        root.addPreResources(new DirResourceSet(root, "/WEB-INF/tld", metaInf.getPath(), "/"));
        root.addPreResources(new DirResourceSet(root, "/", new File(metaInf, "resources").getPath(), "/"));
        context.setResources(root);
        tomcat.start();
        // The servlet can only be allocated after tomcat.start(). "dhtmllet" must match the
        // servlet name in web.xml.
        Wrapper dhtmllet = (Wrapper) context.findChild("dhtmllet");
        Servlet servlet = dhtmllet.allocate();
        server.getHttpUserSessionManager().addExpiryListener((ExpiryListener) servlet);
        // The instance is given back to the wrapper but stays registered as the listener.
        dhtmllet.deallocate(servlet);
        return tomcat;
    }
}
