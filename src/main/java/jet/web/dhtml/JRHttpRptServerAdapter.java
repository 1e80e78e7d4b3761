package jet.web.dhtml;

import jet.server.jrserver.JRRptServer;

/** The report server as the viewer sees it over HTTP: the server plus its administration service. */
public class JRHttpRptServerAdapter extends JRRptServer {

    /** The administration service of the server. */
    private final AdminService adminService = new AdminService();

    /** Returns the administration service of the server. */
    public AdminService getAdminService() {
        // Always returns the one instance created with the adapter, so every caller shares it.
        return adminService;
    }
}
