package jet.web.dhtml;

/** WebActLogic of the project (called from jet/web/dhtml/RptToolkit.java, jet/web/dhtml/controls/ToolButtons.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java, jet/web/dhtml/test/AutoActionTester.java). */
public class WebActLogic {

    /** Returns the viewer's messages in the language of the session's browser (the report set does not change it). */
    public static jet.server.util.nls.PropertyMessageResourcesFactory getMsgFactory(String sessionId, String rptSetId, jet.web.dhtml.DHTMLService service) {
        // The language code is upper-cased, for example "en" becomes "EN". rptSetId is not used.
        return DHTMLToolkitImpl.getMessageFactory(service.getSessionLocale(sessionId).getLanguage().toUpperCase());
    }

    /** Returns the style list, the request user's own style (preference "dhtml.stylegroup") marked "(Default)" after its name. */
    public static String[][] getStyleListWithUserSetting(javax.servlet.http.HttpServletRequest request) {
        DHTMLService service = DHTMLService.getInstance();
        String[][] styles = service.getStyleList();
        // Without a request or an HTTP report server, no user is looked up and no style is marked.
        jet.server.api.UserSession user = request == null || jet.server.api.http.HttpUtil.getHttpRptServer() == null ? null : DHTMLUtil.getUserSession(request);
        String own = user == null ? null : service.dhtmlupm.getUserPreference(user.getUserName()).getProperty("dhtml.stylegroup");
        for (int i = 0; styles != null && i < styles.length; i++)
            if (styles[i][0].equals(own))
                styles[i][0] += "(Default)";
        return styles;
    }

    /** Request attribute holding the open-report parameters prepareOpenRPT collected. */
    private static final String OPEN_PARAMS = "dhtml.openreport.params";

    /**
     * Collects the open-report parameters of a request (its parameters and the signed-in user as
     * "jrs.user"), resolves the report "jrs.report" and its catalog ("jrs.catalog", else the one
     * beside the report) to their files in the resource tree, and keeps them on the request for runReport.
     */
    public static Object prepareOpenRPT(javax.servlet.http.HttpServletRequest request) throws Exception {
        java.util.Hashtable params = new java.util.Hashtable();
        for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // Only the first value of a multi-valued parameter is kept.
            params.put(name, request.getParameter(name));
        }
        // The user comes only from the container's sign-in. A signed-in user replaces any
        // "jrs.user" sent as a parameter.
        String user = request.getRemoteUser();
        if (user != null)
            params.put("jrs.user", user);
        else {
            // Without a sign-in, user names sent as request parameters are dropped.
            params.remove("jrs.user");
            params.remove("user");
            params.remove("username");
        }
        String report = (String) params.get("jrs.report");
        if (report != null) {
            String catalog = (String) params.get("jrs.catalog");
            if (catalog == null)
                catalog = jet.webreport.service.ResourceKit.getCatalogByReport(user, report);
            params.put("report_name", report);
            params.put("rpt_set_name", jet.webreport.service.ResourceKit.getReportRealPath(user, report, -1));
            params.put("catalog_name", catalog);
            params.put("catalog_path", jet.webreport.service.ResourceKit.getCatalogPath(user, catalog));
        }
        // Kept on the request so runReport reuses these parameters instead of collecting them
        // again.
        request.setAttribute(OPEN_PARAMS, params);
        return params;
    }

    /**
     * Opens the report the request names through the viewer service; returns its sessionid,
     * rptsetid and rptname, or an "errorMsg" when the open is refused.
     */
    public static java.util.Map runReport(javax.servlet.http.HttpServletRequest request) throws Exception {
        Object params = request.getAttribute(OPEN_PARAMS);
        // A missing attribute or one that is not a Hashtable makes the parameters be collected
        // now.
        if (!(params instanceof java.util.Hashtable))
            params = prepareOpenRPT(request);
        // The returned map must accept puts, since "errorMsg" may be added to it.
        java.util.Map result = DHTMLService.getInstance().openReport((java.util.Hashtable) params);
        Object code = result.get("CheckCode");
        // Only the String "0" counts as success; a missing code gives the message with "check code
        // null".
        if (!"0".equals(code))
            result.put("errorMsg", "The report could not be opened (check code " + code + ")");
        return result;
    }
}
