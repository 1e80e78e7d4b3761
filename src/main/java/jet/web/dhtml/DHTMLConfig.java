package jet.web.dhtml;

/** DHTMLConfig of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RunTimeReportInfo.java, jet/web/dhtml/controls/ToolButtons.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java, jet/web/dhtml/taglib/FilterTag.java, jet/web/dhtml/taglib/MainPageTag.java, jet/web/dhtml/taglib/ReportTag.java). */
public interface DHTMLConfig {

    String PAGE_CONTROL_TOOLBAR = null;

    String SIMPLE_VIEW_TOOLBAR = null;

    String[] canDoSortComponentTypes_fromContextMenu = null;

    Object SIMPLE_VIEW_TOOLBAR(String a0, String a1, jet.report.JetRptObject a2, jet.report.JetRptObject a3, jet.web.dhtml.ShortCutMenu a4, boolean a5);

    Object Z(String a0, String a1, String a2, String a3, jet.report.JetRptObject a4, jet.report.JetRptObject a5, jet.web.dhtml.ShortCutMenu a6, boolean a7);

    Object add(String a0, String a1, String a2, jet.report.JetRptObject a3, jet.datastream.JRObjectResult a4, boolean a5, boolean a6, jet.web.dhtml.ShortCutMenu a7);

    void customizeToolbar(String a0, String a1, String a2, int[] a3);

    void customizeToolbar(String a0, String a1, String a2, int[] a3, boolean a4);

    boolean enableLinkCatalogMode(String a0);

    jet.web.dhtml.ShortCutMenu getChartTypeMenu(java.util.Hashtable a0);

    int getCurrentResolution(String a0, String a1, String a2);

    String getCurrentSkinName(String a0, String a1);

    java.util.Hashtable getCurrentToolbarInfo(String a0, String a1, String a2);

    String getDHTMLCssPath(String a0, String a1);

    String getDHTMLJsPath(String a0);

    String getDHTMLJspUrl(Object a0);

    String getDHTMLJspUrl(String a0);

    String getDHTMLServletUrl(Object a0, Object a1);

    String getDHTMLServletUrl(String a0, String a1);

    String getDHTMLSkinCssPath(String a0, String a1);

    String getDHTMLSkinImagePath(Object a0, String a1);

    String getDHTMLSkinImagePath(String a0, String a1);

    String getDHTMLSkinPath(String a0, String a1);

    java.util.List getDHTMLSkins(String a0, String a1);

    String getErrorPage();

    String getHostName(String a0);

    String getHostPort(String a0);

    int getLockScreenTimeOut(String a0, String a1);

    jet.web.dhtml.Menu getMainMenu(java.util.Hashtable a0);

    int getRecordNumber(String a0, String a1);

    jet.web.dhtml.ShortCutMenu getShortcutMenu(java.util.Hashtable a0);

    java.util.List getToolbarIndexArray(String a0, String a1, String a2);

    String getUILanguage(String a0, String a1);

    boolean isAdvanceUser(String a0, String a1);

    boolean isCheckAllReportTimeOut(String a0, String a1);

    boolean isFeatureEnabled(String a0, String a1, String a2);

    boolean isGoToDetailMode(String a0, String a1, String a2);

    boolean isNoFrame(Object a0, Object a1);

    boolean isNoFrame(String a0, String a1);

    void setAutoRefreshInterval(String a0, String a1, int a2);

    void setComponentVisible(Object a0, Object a1, String a2, boolean a3);

    void setDHTMLSkins(String a0, String a1);

    void setFeatureEnabled(Object a0, Object a1, String a2, boolean a3);

    void setHostName(String a0, String a1);

    void setHostPort(String a0, String a1);

    void setIsCheckAllReportTimeOut(String a0, String a1, boolean a2);

    void setLockScreenTimeOut(String a0, String a1, int a2);

    void setSkinFilePath(String a0, String a1);
}
