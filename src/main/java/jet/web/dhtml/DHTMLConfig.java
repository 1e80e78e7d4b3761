package jet.web.dhtml;

import java.util.Hashtable;
import java.util.List;

import jet.JDException;

/** Per-session viewer settings and UI model (menus, toolbars, skins, URLs) that pages and tags read through the service. */
public interface DHTMLConfig {

    /** Customize toolbar. */
    void customizeToolbar(String sessionID, String reportSetName, String toolbarName, int[] buttonIds);

    /** Customize toolbar. */
    void customizeToolbar(String sessionID, String reportSetName, String toolbarName, int[] buttonIds, boolean visible);

    /** Enable link catalog mode. */
    boolean enableLinkCatalogMode(String sessionId);

    /** Get chart type menu. */
    ShortCutMenu getChartTypeMenu(Hashtable htParams);

    /** Get current resolution. */
    int getCurrentResolution(String sessionID, String rptSetName, String sheetName);

    /** Get current skin name. */
    String getCurrentSkinName(String sessionID, String reportSetName);

    /** Get current toolbar info. */
    Hashtable getCurrentToolbarInfo(String sessionID, String reportSetName, String objInstanceID);

    /** Get dhtmlcss path. */
    String getDHTMLCssPath(String sessionID, String subreportId);

    /** Get dhtmljs path. */
    String getDHTMLJsPath(String sessionID);

    /** Get dhtmljsp url. */
    String getDHTMLJspUrl(String sessionID);

    /** Get dhtmlservlet url. */
    String getDHTMLServletUrl(String sessionId, String sheetKey);

    /** Get dhtmlskin css path. */
    String getDHTMLSkinCssPath(String sessionID, String subreportId);

    /** Get dhtmlskin image path. */
    String getDHTMLSkinImagePath(String sessionID, String subreportId);

    /** Get dhtmlskin path. */
    String getDHTMLSkinPath(String sessionID, String reportSetName);

    /** Get dhtmlskins. */
    List getDHTMLSkins(String sessionID, String reportSetName) throws JDException;

    /** Get error page. */
    String getErrorPage();

    /** Get host name. */
    String getHostName(String sessionId);

    /** Get host port. */
    String getHostPort(String sessionId);

    /** Get lock screen time out. */
    int getLockScreenTimeOut(String sessionHandle, String reportSetHandle);

    /** Get main menu. */
    Menu getMainMenu(Hashtable params);

    /** Get record number. */
    int getRecordNumber(String sessionID, String rptSetID);

    /** Get shortcut menu. */
    ShortCutMenu getShortcutMenu(Hashtable hashtable);

    /** Get toolbar index array. */
    List getToolbarIndexArray(String sessionId, String rstSetId, String sheetId) throws JDException;

    /** Get uilanguage. */
    String getUILanguage(String sessionId, String reportSet);

    /** Is advance user. */
    boolean isAdvanceUser(String sessionHandle, String reportSetHandle);

    /** Is check all report time out. */
    boolean isCheckAllReportTimeOut(String sessionId, String reportSetHandle);

    /** Is feature enabled. */
    boolean isFeatureEnabled(String sessionID, String rptSetID, String featureName);

    /** Is go to detail mode. */
    boolean isGoToDetailMode(String sessionID, String rptSetName, String sheetName);

    /** Is no frame. */
    boolean isNoFrame(String sessionID, String rptSetID);

    /** Set auto refresh interval. */
    void setAutoRefreshInterval(String sessionHandle, String reportSetHandle, int time);

    /** Set component visible. */
    void setComponentVisible(String sessionID, String rptSetID, String componentName, boolean visible);

    /** Set dhtmlskins. */
    void setDHTMLSkins(String sessionID, String dhtmlSkins);

    /** Set feature enabled. */
    void setFeatureEnabled(String sessionID, String rptSetID, String featureName, boolean isEnabled);

    /** Set host name. */
    void setHostName(String sessionId, String hostName);

    /** Set host port. */
    void setHostPort(String sessionId, String hostPort);

    /** Set is check all report time out. */
    void setIsCheckAllReportTimeOut(String sessionId, String reportSetHandle, boolean isCheckTimeOut);

    /** Set lock screen time out. */
    void setLockScreenTimeOut(String sessionHandle, String reportSetHandle, int time);

    /** Set skin file path. */
    void setSkinFilePath(String jsVersionString, String serverPort);
}
