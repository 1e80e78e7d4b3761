/*
 * Holds the per-page state for the DHTML export of one report sheet and hands it to renderers
 * through the RuntimeInfo interface. The constructor copies the caller's parameters into a shared
 * key/value map and adds browser, portlet, highlight and border settings read from the sheet and
 * report set. While a page renders, putDSObject and putDSTemplate give string ids to result
 * objects and templates in two two-way maps that the HTML refers back to. The tag builders pick
 * between plain div/area tags and link anchors for fields, areas and pictures, and buildDynamicSrc
 * encodes images, writes them to disk and returns fetch URLs. Design-service answers are memoized
 * in per-instance caches, and destroy releases the maps.
 */
package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import com.jinfonet.web.modules.pagereport.service.exporter.BidiHashMap;
import com.jinfonet.web.modules.pagereport.service.exporter.ExportConstant;
import com.jinfonet.web.modules.pagereport.service.exporter.ExportHelper;
import com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer;
import com.jinfonet.web.modules.pagereport.service.exporter.RuntimeInfo;
import com.jinfonet.web.util.DatetimeFormatManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jet.JDException;
import jet.controls.JetBoolean;
import jet.datastream.Communicator;
import jet.datastream.DSArea;
import jet.datastream.DSChartPlatform;
import jet.datastream.DSContainer;
import jet.datastream.DSCrossTab;
import jet.datastream.DSField;
import jet.datastream.DSFilterControl;
import jet.datastream.DSPage;
import jet.datastream.DSPicture;
import jet.datastream.DSSection;
import jet.datastream.JRObjectResult;
import jet.export.util.ImageEncoder;
import jet.export.util.ImageEngine;
import jet.formula.ParamDesc;
import jet.report.JRObjectTemplate;
import jet.report.JetLink;
import jet.report.JetRptArea;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDBField;
import jet.report.JetRptDataContainer;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptField;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptMap;
import jet.report.JetRptObject;
import jet.report.JetRptPicture;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSectionPageFooter;
import jet.report.JetRptSectionPageHeader;
import jet.report.chart.JetRptChartPlatform;
import jet.report.mode.JetRptMode;
import jet.report.mode.common.RptRenderer;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.reportset.JetRptReport;
import jet.rptengine.JCommunicator;
import jet.rptservice.api.ParameterFormEnv;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.util.ImageLoader;
import jet.util.Propertiable;
import jet.webreport.beans.Parameter;
import jet.webreport.util.Tools;

/**
 * <b>RuntimeInfo</b>
 * <p/>
 * RuntimeInfo implementation for the DHTML page export.
 */
public final class ExportRuntimeInfo implements RuntimeInfo {

    /**
     * The data-stream page being exported; returned by getDSPage and set to null by destroy.
     */
    private DSPage page;
    private Communicator communicator;
    private DHTMLService service;
    /**
     * Shared key/value map seeded from the caller's parameters. get, put, remove and isTrue read
     * and write it, and it also holds the two id maps under "objMap" and "tmpMap", so code reading
     * it sees the same map instances this class fills.
     */
    private HashMap dynamicSrc;
    /**
     * Id-to-result-object map that also resolves object-to-id: getDSObject looks up by id,
     * getDSObjectID looks up by object, both through get.
     */
    private BidiHashMap dsObjectMap;
    /**
     * Same two-way lookup as dsObjectMap, but for report templates; ids carry an "_o" marker
     * instead of "_d".
     */
    private BidiHashMap dsTemplateMap;

    public BidiHashMap getObjMap() {
        return dsObjectMap;
    }

    public BidiHashMap getTmpMap() {
        return dsTemplateMap;
    }

    /**
     * Prefix placed in every generated id; it stays empty until the constructor copies the sheet's
     * report-set id.
     */
    private String rptSetId = "";

    /**
     * Stacking counter that renderers read and advance through getZIndex and setZIndex.
     */
    private int zIndex = 0;

    /**
     * Page offsets that renderers set and read.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Starts at 96 and is replaced in initDynamicSrc by the sheet's current resolution.
     */
    private int resolution = 96;

    /**
     * Query parameters appended to the stylesheet URL and to non-portlet dynamic-file URLs; built
     * once in the constructor.
     */
    private Map resourceQueryMap;

    private boolean ieBrowser;
    /**
     * Replaced in the constructor by the configured servlet URL for this session and report set.
     */
    private String servletUrl = "/dhtml?";
    private int actionListMode = 1;
    /**
     * Base path for dynamic images; set by the constructor only when dsParams is non-null, and
     * setDynamicImgPath never stores null.
     */
    private String dynamicImgPath = null;

    private boolean portlet = false;
    private String portletActionPath = null;

    /**
     * When true, portlet links call actionFunction from an onclick handler; when false, they use a
     * plain href.
     */
    private boolean ajaxAction = true;
    private String actionFunction = "";
    private String namespace = "";

    private boolean goToDetail = false;
    private boolean popupLink = false;
    private boolean highLight = false;
    private boolean highLightAll = false;
    /**
     * Highlight targets, filled only when the sheet has highlighting turned on.
     */
    private JRObjectResult targetObject;
    /**
     * True only when the preview feature is enabled, the preview_mode component is hidden and the
     * sheet is not RSD.
     */
    private boolean containerBorder;
    private Vector targetObjects = null;
    private boolean logicPage = false;

    private DHTMLConfig config;

    private Map dsParams;

    public Map getComBusinessLogicMap() {
        return comBusinessLogicMap;
    }

    /**
     * Memo of business-logic answers. Keys are the instance name, or instance name plus "_" plus
     * sub-report key, and values are the strings "true" or "false".
     */
    private Map comBusinessLogicMap = null;
    /**
     * Memo of drill-down columns (a Vector per key), using the same key scheme as
     * comBusinessLogicMap.
     */
    private Map drillColumnsCache = null;

    private HashMap tempMap;
    private Hashtable errorTable;
    private Hashtable groups;
    private Hashtable flushTable = null;
    /**
     * Crosstab expand state taken from the sheet; isExpanded falls back to a default for ids it
     * does not contain.
     */
    private Hashtable expandState;

    private DHTMLRptSet reportSet;
    private DHTMLRptSheet sheet;

    private DHTMLWebAction webAction = null;
    private ImageEngine imageEngine = null;

    /**
     * Skin image folder used as the src prefix for the filter and sort button images.
     */
    private String dhtmlImgPath = null;

    /**
     * Builds the query parameters that identify this report for resource requests. The report name
     * goes through DHTMLUtil.escape, and the "op" value is stored as an Integer, not a String.
     * Because the method is static, other code can build the same map without an instance.
     */
    public static HashMap createResourceQueryMap(String sesId, String setId, String rptName) {
        HashMap theRPT = new HashMap();
        theRPT.put("op", 19);
        theRPT.put("isDynamic", "true");
        theRPT.put("sessionid", sesId);
        theRPT.put("rptsetid", setId);
        theRPT.put("rptname", DHTMLUtil.escape(rptName));
        return theRPT;
    }

    /**
     * The order of steps matters: sheet must be assigned before anything calls getSessionID,
     * getRptSetID or getRptName, because those read it. servletUrl must be set before
     * setDynamicImgPath so that a null path falls back to the configured URL. reportSet must be
     * loaded before isPopupDetailLink reads it.
     */
    public ExportRuntimeInfo(Communicator com, DSPage page, DHTMLRptSheet srcSht, Map dsParams) {
        this.service = DHTMLService.getInstance();
        this.config = service.getDHTMLConfig();
        sheet = srcSht;
        this.page = page;
        this.communicator = com;
        dynamicSrc = new HashMap();
        // dsParams must be non-null here, since HashMap.putAll throws NullPointerException on a
        // null map, even though a null check follows further down.
        dynamicSrc.putAll(dsParams);
        // replace the control variables with the local defined ones
        dsObjectMap = new BidiHashMap();
        // Registering the id maps after the copy overrides any "objMap" or "tmpMap" the caller
        // passed in, so lookups through get always reach this instance's maps.
        dynamicSrc.put("objMap", dsObjectMap);
        dsTemplateMap = new BidiHashMap();
        dynamicSrc.put("tmpMap", dsTemplateMap);
        // Puts the browser and mode flags into dynamicSrc and takes the sheet's current
        // resolution.
        initDynamicSrc(sheet);

        //build up the resource query map:
        this.resourceQueryMap = createResourceQueryMap(getSessionID(), getRptSetID(), getRptName());

        // The configured URL replaces the "/dhtml?" default, and renderers read the same value
        // back from dynamicSrc under "servletUrl".
        servletUrl = config.getDHTMLServletUrl(getSessionID(), getRptSetID());
        dynamicSrc.put("servletUrl", servletUrl);
        // The stylesheet URL is servletUrl, then "/", then the current time in milliseconds, then
        // ".css?", then the resource query map added by appendU. The time gives each runtime its
        // own stylesheet name.
        dynamicSrc.put("csslink", new RenderBuffer(128).append(servletUrl).append("/").append(System.currentTimeMillis()).
                append(".css?").appendU(resourceQueryMap).toString());
        dynamicSrc.put("userCss", config.getDHTMLCssPath(getSessionID(), getRptSetID()) + "user.css");

        logicPage = sheet.isLogicPage();
        this.dsParams = dsParams;
        webAction = sheet.getDhtmlWebAction();

        // Portal settings come only from the caller's parameters. Boolean.valueOf yields true only
        // for "true", in any case, so any other value leaves portlet false.
        if (this.dsParams != null) {
            setDynamicImgPath((String) this.dsParams.get("jrd.param.getfileurl"));
            String portletValue = (String) this.dsParams.get("jrd.param.portlet");
            portlet = portletValue == null ? false : Boolean.valueOf(portletValue).booleanValue();
            portletActionPath = (String) this.dsParams.get("jrd.param.actionurl");

            actionFunction = (String) this.dsParams.get("jrd.param.function");
            namespace = (String) this.dsParams.get("jrd.param.namespace");
            // The web action receives the namespace and action path only in portlet mode, and this
            // must happen before init below.
            if (portlet) {
                webAction.setNamespace(namespace);
                webAction.setPortletActionPath(portletActionPath);
            }

        }
        // init runs on the sheet's web action whether or not portlet mode is on, so the sheet must
        // supply a non-null web action.
        webAction.init();

        reportSet = service.getDHTMLRptSet(sheet.getSessionId(), sheet.getRptSetId());
        this.rptSetId = sheet.getRptSetId();
        containerBorder = reportSet.isFeatureEnabled("feature_preview");
        // Border drawing needs all three conditions: the preview feature on, the preview_mode
        // component hidden, and a non-RSD sheet.
        containerBorder = containerBorder &&
                !reportSet.isComponentVisible("preview_mode") && !isRsd();
        dynamicSrc.put("hasContainerBorder", containerBorder);

        // Highlight data is read only when highlighting is on; otherwise the targets stay null and
        // highLightAll stays false.
        highLight = sheet.getHeightLight();
        if (highLight) {
            if (sheet.getFind().getSInfo() != null) {
                highLightAll = sheet.getFind().getSInfo().isHighLightAll();
            } else {
                highLightAll = false;
            }
            targetObject = sheet.getFind().getTargetObj();
            targetObjects = sheet.getFind().getTargets();
            // When the find result has no single target object, the target list read just above is
            // replaced by the MD target's list.
            if (targetObject == null) {
                targetObjects = sheet.getMDTarget().getTargets();
            }
        }

        // Both caches are Hashtables, which reject null keys and values; isBaseOnBusinessLogic
        // returns early on a null or empty instance name.
        comBusinessLogicMap = new Hashtable();
        drillColumnsCache = new Hashtable();
        tempMap = new HashMap();
        groups = sheet.groups;

        webAction = sheet.getDhtmlWebAction();

        imageEngine = new ImageEngine();
        // The image engine works at the sheet's engine resolution, not the current display
        // resolution.
        imageEngine.setResolusion(getEngineRes());

        this.dhtmlImgPath = config.getDHTMLSkinImagePath(getSessionID(), getRptSetID());
        expandState = sheet.getExpandCrosstabState();

        // Cached once here; later changes to the report set's popupDetailLink are not seen by the
        // link builders.
        popupLink = isPopupDetailLink();
    }

    /**
     * Copies browser and mode flags from the sheet into dynamicSrc. "isEval" is put only when
     * getIe returns 1; in every other case the key stays absent, so isTrue("isEval") reports
     * false.
     */
    private void initDynamicSrc(DHTMLRptSheet srcSheet) {
        int ie = srcSheet.getIe();
        if (ie == 1) {
            put("isEval", true);
        }
        int broType = srcSheet.getBrowserType();
        // Browser types 0 and 4 are the only ones that set ieBrowser, which isIE returns and which
        // is stored as "isIE".
        this.ieBrowser = broType == 0 || broType == 4;
        dynamicSrc.put("isIE", ieBrowser ? true : false);
        dynamicSrc.put("isAdhoc", srcSheet.isAdhoc());
        dynamicSrc.put("isRsd", srcSheet.isRsd());
        dynamicSrc.put("isLogicPage", srcSheet.isLogicPage());
        dynamicSrc.put("isGoMode", srcSheet.isGoToDetailMode());
        resolution = srcSheet.getCurResolution();
    }

    /**
     * Only Boolean values count as true: a missing key, a null, or the String "true" all give
     * false.
     */
    public boolean isTrue(String key) {
        Object r = dynamicSrc.get(key);
        return r instanceof Boolean ? ((Boolean) r).booleanValue() : false;
    }

    public DSPage getDSPage() {
        return page;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Uses integer division, so zoom 150 gives 1 and zoom 50 gives 0.
     */
    public int getZoomScale() {
        return sheet.getZoom() / 100;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int index) {
        zIndex = index;
    }

    public Object get(String key) {
        return dynamicSrc.get(key);
    }

    public void put(String key, Object value) {
        dynamicSrc.put(key, value);
    }

    public Object remove(String key) {
        return dynamicSrc.remove(key);
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartX(int stX) {
        startX = stX;
    }

    public void setStartY(int stY) {
        startY = stY;
    }

    /**
     * Uses the object's external CSS class when it is set and not blank. Otherwise it uses the
     * template's generated id, which is null unless putDSTemplate has registered that template.
     * The ExternalCSSClassValue property must exist on obj.
     */
    public String getCssName(JRObjectResult obj) {
        Propertiable pcs = obj.getPropertyByName("ExternalCSSClassValue");
        String cssName = (String) pcs.getObject();
        if (cssName == null || cssName.trim().length() <= 0) {
            cssName = this.getDSTemplateID((JetRptObject) obj.getTemplate());
        }
        return cssName;
    }

    public JRObjectResult getDSObject(String key) {
        return (JRObjectResult) dsObjectMap.get(key);
    }

    public String getDSObjectID(JRObjectResult obj) {
        return (String) dsObjectMap.get(obj);
    }

    public JetRptObject getDSTemplate(String key) {
        return (JetRptObject) dsTemplateMap.get(key);
    }

    public String getDSTemplateID(JetRptObject obj) {
        return (String) dsTemplateMap.get(obj);
    }

    /**
     * One buffer and one counter serve both id kinds, so object ids and template ids never share a
     * number within an instance.
     */
    private RenderBuffer keyBuffer = new RenderBuffer(32);
    private int keyIndex = 0;

    /**
     * Registers obj under a new id, and for containers walks every result child, registering the
     * child and then its template. With rptSetId "R1" and keyIndex 0, a container with two plain
     * children gets "sR1_d0", the children get "sR1_d1" and "sR1_d3", and their templates get
     * "sR1_o2" and "sR1_o4". The container's own template is not registered here. Calling the
     * method again for the same object gives it a further id.
     */
    public void putDSObject(JRObjectResult obj) {
        // save current object into map
        keyBuffer.clear();
        keyBuffer.append("s").append(rptSetId).
                append("_d").append(String.valueOf(keyIndex++));
        dsObjectMap.put(keyBuffer.toString(), obj);

        // Only containers have children to walk; any other object stops after its own entry.
        if (!(obj instanceof DSContainer))
            return;
        // if obj is header, footer, dataregion, save the all children info
        Vector list = ((DSContainer) obj).getChildren();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Children that are not JRObjectResult are skipped and get no id.
            Object child = list.get(i);
            if (child instanceof JRObjectResult) {
                putDSObject((JRObjectResult) child);
                putDSTemplate((JetRptObject) ((JRObjectResult) child).getTemplate());
            }
        }
    }

    /**
     * Registers the template and, when it is a data container, every JetRptObject child, depth
     * first, each taking the next counter value with the "_o" marker.
     */
    public void putDSTemplate(JetRptObject template) {
        keyBuffer.clear();
        keyBuffer.append("s").append(rptSetId).
                append("_o").append(String.valueOf(keyIndex++));
        dsTemplateMap.put(keyBuffer.toString(), template);
        if (!(template instanceof JetRptDataContainer))
            return;

        // if obj is header, footer, dataregion, save the all children info
        Vector list = ((JetRptDataContainer) template).getChildren();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object child = list.get(i);
            if (child instanceof JetRptObject) {
                putDSTemplate((JetRptObject) child);
            }
        }
    }

    public int getBrowserType() {
        return sheet.getBrowserType();
    }

    public boolean isCanGoto() {
        // Asks the configuration on every call rather than caching the answer; getToDetailOP calls
        // it once per section object it meets.
        return config.isFeatureEnabled(getSessionID(), getRptSetID(), "feature_goto");
    }

    /**
     * The id is interned before lookup. A missing entry returns defaultState, and a present entry
     * must be a Boolean.
     */
    public boolean isExpanded(String id, boolean defaultState) {
        Object o = expandState.get(id.intern());
        return o == null ? defaultState : ((Boolean) o).booleanValue();
    }

    public String getDhtmlImgPath() {
        return dhtmlImgPath;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public DHTMLRptSet getReportSet() {
        return reportSet;
    }

    public void setCommunicator(Communicator communicator) {
        this.communicator = communicator;
    }

    public Communicator getCommunicator() {
        return communicator;
    }

    public DHTMLService getDHTMLService() {
        return service;
    }

    /**
     * Fetches the sheet from the service by session, report set and report name rather than
     * returning the sheet given to the constructor.
     */
    public DHTMLRptSheet getDHTMLRptSheet() {
        return service.getDHTMLRptSheet(getSessionID(), getRptSetID(), getRptName());
    }

    public String getSessionID() {
        return sheet.getSessionId();
    }

    public String getRptSetID() {
        return sheet.getRptSetId();
    }

    public String getRptName() {
        return sheet.getRptId();
    }

    public boolean isIE() {
        return this.ieBrowser;
    }

    public int getZoom() {
        return sheet.getZoom();
    }

    public int getDefaultRes() {
        return sheet.getDefResolution();
    }

    public int getEngineRes() {
        return sheet.getEngineRes();
    }

    public int getCurrentRes() {
        return sheet.getCurResolution();
    }

    public String getDSId(JRObjectResult dsObject) {
        return getDSObjectID(dsObject);
    }

    public boolean isRsd() {
        return sheet.isRsd();
    }

    public boolean isAdHoc() {
        return sheet.isAdhoc();
    }

    public boolean isPrint() {
        return goToDetail;
    }

    public boolean isRsdFile() {
        return reportSet.isRsdFile();
    }

    public boolean isLogicPage() {
        return logicPage;
    }

    public boolean noFrame() {
        return reportSet.isNoFrame;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public boolean isHighLightAll() {
        return highLightAll;
    }

    public JRObjectResult getTargetObject() {
        return targetObject;
    }

    public Vector getTargetObjects() {
        return targetObjects;
    }

    public boolean hasContainerBorder() {
        return containerBorder;
    }


    /**
     * Falls back to servletUrl when the path was never set.
     */
    public String getDynamicImgPath() {
        return dynamicImgPath == null ? servletUrl : dynamicImgPath;
    }

    /**
     * Null becomes servletUrl, so once this has run the field is never null.
     */
    public void setDynamicImgPath(String dis) {
        dynamicImgPath = dis == null ? servletUrl : dis;
    }

    /**
     * Resolves the image type from the image and the dynamic map, then encodes and saves the
     * image.
     */
    public String buildDynamicSrc(Image img) throws JDException {
        return buildDynamicSrc(img, resolveImageType(img, dynamicSrc));
    }


    /**
     * Get a dynamic source  url  according to image and its image type.
     *
     * @param img       The generated image.
     * @param imageType The entered image type.
     * @return String The image url.
     */
    public String buildDynamicSrc(Image img, int imageType) throws JDException {
        byte[] bytes = null;
        // Types 4, 0 and 3 are used as given; any other value is resolved again from the image and
        // the map default.
        if (imageType == 4 ||
                imageType == 0 ||
                imageType == 3) {
            // Imagetype  if valid so we do not do anything otherwise caculate
        } else {
            imageType = resolveImageType(img, dynamicSrc);
        }

        // Gets the name extension.
        String extension = imageExtension(imageType);
        // A resolved type with no known extension, such as a map default of 7, returns an empty
        // URL and writes no file.
        if (extension == null)
            return "";

        // Encodes as byte array according to the image type.
        try {
            // Any encoding failure is wrapped in a JDException.
            bytes = encodeImage(img, imageType);
        } catch (Exception e) {
            throw new JDException(e);
        }

        // Generate a url to the byte array.
        return buildDynamicSrc(bytes, extension);
    }

    /**
     * According image and dynamic data map, determine the image type.
     *
     * @param img     The image need to be encoded.
     * @param dynamic The dynamic data source.
     * @return int The image type.
     */
    public static int resolveImageType(Image img, HashMap dynamic) {
        // Use the type of the image itself when it is GIF, JPEG or PNG
        int imageType = ImageLoader.getImageType(img);
        if (imageType == 4 ||
                imageType == 0 ||
                imageType == 3) {
            // the type is known from the image itself
        } else {
            // Gets the default image type from dynamic data map, PNG otherwise.
            if (dynamic != null) {
                Object oImgType = dynamic.get("jrd.imagetype.default");
                if (oImgType instanceof Integer) {
                    imageType = ((Integer) oImgType).intValue();
                } else {
                    imageType = 3;
                }
            } else {
                imageType = 3;
            }
        }

        return imageType;
    }

    /**
     * Encode the image into byte array according to image type.
     *
     * @param img       The image need to be encoded.
     * @param imageType The type of image.
     * @return byte[] The byte array that contain image data in special format.
     */
    public static byte[] encodeImage(Image img, int imageType) throws JDException {
        // Returns null for any type other than 4, 3 or 0, since no branch encodes it.
        ImageEncoder imgEncoder = new ImageEncoder();
        byte[] bytes = null;
        try {
            if (imageType == 4) {
                bytes = imgEncoder.renderImageToGif(img);
            } else if (imageType == 3) {
                bytes = imgEncoder.renderImageToPNG(img);
            } else if (imageType == 0) {
                bytes = imgEncoder.renderImageToJpeg(img);
            }
        } catch (Exception e) {
            throw new JDException(e);
        }
        return bytes;
    }

    /**
     * Get the name extension of the specified image type.
     *
     * @param imageType The entered image type.
     * @return String The string of the extension.
     */
    public static String imageExtension(int imageType) {
        // The ".gif" start value is always replaced; the mapping is 4 to ".gif", 3 to ".png", 0 to
        // ".jpg", and anything else to null.
        String extension = ".gif";
        if (imageType == 4)
            extension = ".gif";
        else if (imageType == 3)
            extension = ".png";
        else if (imageType == 0)
            extension = ".jpg";
        else
            extension = null;
        return extension;
    }

    // Writes the bytes to a uniquely named file under path and returns the url to fetch it.
    public static String saveDynamicFile(byte[] bytes, String extension, String path,
                                         boolean portlet, String servletUrl, Map resourceQueryMap,
                                         String portletActionPath, String sessionId) throws JDException {
        //create the new file on the server disk
        String unique = Tools.getUniqueID();
        String fileName = unique + extension;
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(path).append(File.separator).append(fileName);
        String filePath = urlBuffer.toString();
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
        }
        catch (IOException e) {
            System.err.println(e.getMessage());
        }
        finally {
            try {
                fos.close();
            }
            catch (Exception e) {}
        }

        // In non-portlet mode the URL is servletUrl, "/", the file name, "?" and the query map;
        // for "x.png" that gives servletUrl + "/x.png?" followed by the query. In portlet mode it
        // is the action path, the file name and the session id as channel_id.
        if (!portlet) {
            return new RenderBuffer(256).append(servletUrl).append("/").
                    append(fileName).append("?").appendU(resourceQueryMap).toString();
        } else {
            return portletActionPath + "?" +
                    "fileName=" + fileName +
                    "&channel_id=" + sessionId;
        }

    }

    /**
     * Save Dynamic File and Get The Dynamic Image url.
     *
     * @param bytes       The byte array that contains the image data.
     * @param extension   extension of the dynamic file name.
     * @return The dynamic image url.
     * @throws JDException If exceptions occur.
     */
    public String buildDynamicSrc(byte[] bytes, String extension) throws JDException {
        // Saves into the sheet's folder. In the portlet-path position it passes dynamicImgPath, so
        // portlet URLs start with that path, which defaults to servletUrl.
        return saveDynamicFile(bytes, extension, this.getPath(), this.isPortlet(), this.servletUrl, this.resourceQueryMap,
                this.dynamicImgPath, this.getSessionID());
    }

    /**
     * @return String The url for image with specified size and color.
     */
    public String getGridImage(int size, Color color) throws JDException {
        // Builds a size-by-size image in which only pixel (0,0) is drawn in color, because
        // drawRect with zero width and height covers one pixel. Browser type 0 gets an opaque
        // white RGB image encoded as type 4 (".gif"). Every other browser type gets a transparent
        // ARGB image encoded as type 3 (".png").
        String filePath = null;
        int browserType = getBrowserType();
        if (browserType == 0 && browserType != 5) {
            BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D gg = bi.createGraphics();
            gg.setBackground(Color.WHITE);
            gg.clearRect(0, 0, size, size);
            gg.setColor(color);
            gg.drawRect(0, 0, 0, 0);
            gg.dispose();
            bi.flush();
            filePath = buildDynamicSrc(bi, 4);
        } else {
            BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D gg = bi.createGraphics();
            gg.setColor(color);
            gg.drawRect(0, 0, 0, 0);
            filePath = buildDynamicSrc(bi, 3);
        }
        return filePath;
    }

    /**
     * Resolves a portlet:// link against the portlet action path.
     */
    public String parsePortletLinkURL(String URL) {
        String ret = URL;
        //portlet URL
        if (URL.startsWith("portlet://")) {
            String head = "" + getPortLetActionPath() + "&";
            String foot = URL.substring("portlet://".length());
            ret = head + foot;
        }
        return ret;
    }

    /**
     * get the folder the dynamic files are written to
     */
    public String getPath() {
        // Folder that saveDynamicFile writes dynamic images into.
        return sheet.getPath();
    }

    public boolean isPortlet() {
        return this.portlet;
    }

    public void setPortlet(boolean isPortLet) {
        this.portlet = isPortLet;
    }

    public String getURI() {
        return this.servletUrl;
    }

    public String getReportPropertyInfo(String propName) {
        // Reads one report property through the service and returns its value.
        return service.getReportPropertyInfo(getSessionID(), getRptSetID(), getRptName(),
                propName).getValue();
    }

    /**
     * Border widths set by renderers before the filter and sort button builders run. Those
     * builders read entries 3 and 0 directly, so it must hold at least four entries by then.
     */
    private int[] borderWidths;

    // set borders width for html export
    public void setBorderWidthArray(int[] array) {
        this.borderWidths = array;
    }

    // returns an array with the border widths of the object
    public int[] getBorderWidthArray() {
        // if all borders widths are not defined: returns all zero
        return borderWidths == null ? new int[]{0, 0, 0, 0} : borderWidths;
    }

    /**
     * Switches the communicator to the sheet's current resolution; restoreResolution switches it
     * back to the engine resolution, so the two calls are meant to be paired.
     */
    public void setupResolution() {
        communicator.setResolution(getCurrentRes());
    }

    public void restoreResolution() {
        communicator.setResolution(getEngineRes());
    }

    /**
     * Checks, with caching, whether the component is based on business logic.
     *
     * @param subReportKey the sub report key, or null
     * @param instName the component instance name
     * @return boolean
     */
    public boolean isBaseOnBusinessLogic(String subReportKey, String instName) {
        // A null or empty instance name returns false without asking the service. Otherwise the
        // answer is cached: instName "tbl1" with sub-report key "sub2" is stored under
        // "tbl1_sub2". A JRScheduleException returns false and caches nothing, so the next call
        // asks again.
        if (instName == null || instName.equals("")) {
            return false;
        }
        boolean baseOnBusinessLogic = false;

        try {
            String key = subReportKey == null ? instName : instName + "_" + subReportKey;
            Object v = comBusinessLogicMap.get(key);
            if (v == null) {
                String str = String.valueOf(service.ds.isBaseOnBusinessLogic(getRptSetID(), getRptName(), subReportKey, instName));
                comBusinessLogicMap.put(key, str);
                v = str;
            }
            baseOnBusinessLogic = Boolean.valueOf((String) v).booleanValue();
        } catch (JRScheduleException e) {
            baseOnBusinessLogic = false;
        }
        return baseOnBusinessLogic;
    }

    /**
     * Builds a convert attribute holding a JavaScript array of strings: RC name, business-logic
     * flag, can-convert-to-RC flag, blank flag and main-banded flag. A sixth entry is added only
     * for crosstabs and charts. A component with no RC name and all flags false gives
     * convert="['','false','false','false','false']".
     */
    public String buildConvertInfo(JRObjectResult obj, String instName) {
        StringBuffer out = new StringBuffer();
        boolean baseOnBusinessLogic = false;
        boolean canConvertToRC = false;
        String RCName = "";
        boolean isBlank = false;
        boolean isMainBanded = false;
        String subReportKey = null;
        String canConvertToAn = null;
        try {
            subReportKey = DToolkit.getSubReportKey(getDHTMLRptSheet(), obj);
            baseOnBusinessLogic = isBaseOnBusinessLogic(subReportKey, instName);

            canConvertToRC = service.ds.canConvertToRC(getRptSetID(), getRptName(), instName, subReportKey);
            // When conversion is possible, the service's usable RC name is taken; otherwise the
            // component's current RC name is.
            if (canConvertToRC) {
                RCName = service.ds.getUsableRCNameForComp(getRptSetID(), getRptName(), instName, subReportKey);
            } else {
                RCName = service.ds.getRCNameForComp(getRptSetID(), getRptName(), instName, subReportKey);
            }
            isBlank = service.ds.isBlankDataComponent(getRptSetID(), getRptName(), instName, subReportKey);
            isMainBanded = service.ds.isMainBandedObject(getRptSetID(), getRptName(), instName, subReportKey);

            // The sixth entry asks about the opposite form: for a crosstab whether it can become a
            // chart, for a chart whether it can become a crosstab.
            if (obj instanceof DSCrossTab) {
                boolean canConvert = service.ds.canConvertToChart(getRptSetID(), getRptName(), instName, subReportKey);
                canConvertToAn = canConvert ? "true" : "false";
            } else if (obj instanceof DSChartPlatform) {
                boolean canConvert = service.ds.canConvertToCrosstab(getRptSetID(), getRptName(), instName, subReportKey);
                canConvertToAn = canConvert ? "true" : "false";
            }
        } catch (JRScheduleException e) {
            System.err.println(e.getMessage());
        }

        out.append(" convert=\"['").
                append(RCName == null ? "" : RCName).append("','").
                append(baseOnBusinessLogic).append("','").
                append(canConvertToRC).append("','").
                append(isBlank).append("','").
                append(isMainBanded);

        if (canConvertToAn != null)
            out.append("','").append(canConvertToAn);

        out.append("']\" ");

        return out.toString();
    }

    public Hashtable getGroups() {
        return groups;
    }

    public Hashtable getExpandItems() {
        return sheet.expandItem;
    }

    /**
     * Creates a fresh web action only when none was taken from the sheet.
     */
    public String[][] buildActionList(RptRenderer render, String id) throws JDException {
        if (webAction == null) {
            webAction = new DHTMLWebAction();
        }
        return webAction.buildActionList(render, id);
    }

    /**
     * Writes the opening of a div or an anchor tag for a field, without closing the bracket, and
     * returns true only when an anchor was written. RSD sheets and fields with mouse-event support
     * always get a div. Links and detail reports come first, then go-to-detail, then drill-down.
     */
    public boolean buildRenderHeaderTag(StringBuffer out, DSField obj) {
        String subRpt = (String) obj.getPropertyByName("DetailReport").getObject();
        String type = "false";
        boolean isLink = false;
        if (isRsd()) {
            out.append("<div noWrap");
        } else {
            JetRptMode jrm = ((JRObjectTemplate) obj.getTemplate()).getJetRptMode();
            // the supportMouseEvent is used to check if there is event handling related property defined.
            boolean supportMouseEvent = jrm != null && jrm.getCurrentRender().getSupportEvents().size() > 0;
            if (supportMouseEvent) {
                out.append("<div noWrap");
            } else {
                boolean hasLink = RptToolkit.hasLink(obj);
                // This branch covers fields with a detail report name, a link, or both.
                if (ExportHelper.notEmpty(subRpt) || hasLink) {
                    isLink = true;
                    JetLink linkProp = ((JetRptField) obj.getTemplate()).getLinkProperty();
                    if (hasLink) {
                        if (linkProp.linkReport()) {
                            if (!this.isRsdFile()) {
                                // A link back to the same report is written as a div, and the
                                // method returns false at once, skipping the detail-report checks
                                // below.
                                if (RptToolkit.isLinkSelf(reportSet, linkProp, getRptName())) {
                                    out.append("<div noWrap");
                                    return false;
                                }
                                // for detail report
                                if (portlet) {
                                    // Portlet link reports go through the action path with
                                    // linktype 1 and the field's generated id; the time keeps each
                                    // URL distinct.
                                    String linkDsId = getDSId(obj);
                                    String linkUrl = getPortLetActionPath() + "&" +
                                            "jrd.param.linktype=1" + "&" +
                                            "dsid=" + linkDsId + "&" +
                                            "_time=" + System.currentTimeMillis();
                                    out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("href", linkUrl, "="));
                                } else {
                                    out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("onclick", "openLinkReport(event);", "=") +
                                            ExportHelper.wrapKeyValuePair("href", "#", "="));
                                }
                            } else {
                                // In an RSD file a report link produces no tag here; the checks
                                // below then write a div.
                                isLink = false;
                            }
                        } else {
                            // for external link
                            int indexS = obj.getLinkCondition();
                            String externalLink = communicator.getLinkedInfo(indexS);
                            if (externalLink == null) {
                                externalLink = "";
                            } else if (externalLink.indexOf(":") < 0) {
                                externalLink = "http://" + externalLink;
                            }

                            String target = RptToolkit.getLinkTarget(obj, popupLink);
                            // if external link
                            int renderType = -1;
                            // A missing renderType property counts as 0.
                            Propertiable p = obj.getPropertyByName("renderType");
                            if (p == null) {
                                renderType = 0;
                            } else {
                                renderType = (Integer) p.getObject();
                            }
                            // Render types 0, 3 and 1 get a plain href with a target. Any other
                            // type opens the link through window.open in an onclick handler,
                            // escaped for JavaScript first and then for the attribute.
                            if (renderType == 0 ||
                                    renderType == 3 ||
                                    renderType == 1) {
                                // link to other pages
                                out.append("<a noWrap target=\"" + escapeAttr(target) + "\"" + " href=\"" + escapeAttr(externalLink) + "\" ");

                            } else {
                                out.append("<a noWrap target=\"_self\" href=\"javascript:function _(){};\"" +
                                        " onclick=\"" + escapeAttr("window.open('" + escapeJs(externalLink) + "','" + escapeJs(target) + "')") + "\"");
                            }
                        }
                    } else {
                        isLink = false;
                    }
                    if (isRsdFile() && !isLink) {
                        isLink = false;
                    } else if (!hasLink && !isRsdFile() && getSubReportKey(obj) == null || hasLink && !isLink) {
                        // SameEncode must be a Boolean property here; its value is passed to
                        // openDetailReport as true or false.
                        if ((Boolean) obj.getPropertyByName("SameEncode").getObject()) {
                            type = "true";
                        } else {
                            type = "false";
                        }
                        String target = RptToolkit.getLinkTarget(obj, popupLink);

                        // Portlet detail links use linktype 2. With ajaxAction set they call
                        // actionFunction in onclick; otherwise they use a plain href.
                        if (portlet) {
                            String objDsId = getDSId(obj);
                            String linkUrl = getPortLetActionPath() + "&" +
                                    "jrd.param.linktype=2" + "&" +
                                    "dsid=" + objDsId + "&" +
                                    "_time=" + System.currentTimeMillis();
                            if (ajaxAction) {
                                out.append("<a noWrap href=\"javascript:function _(){}\" onclick=\"" + escapeAttr(actionFunction + "('" + escapeJs(linkUrl) + "');") + "\"");
                            } else {
                                out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("href", linkUrl, "="));
                            }
                        } else {
                            out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("onclick", "openDetailReport(event," + type + ",'" + target + "');", "=") +
                                    ExportHelper.wrapKeyValuePair("href", "#", "="));
                        }

                        isLink = true;
                    }
                    // Any case that wrote no anchor above falls back to a div.
                    if (!isLink) {
                        out.append("<div noWrap");
                        isLink = false;
                    }
                } else {
                    // With no link and no detail report, a positive enableToDetail result makes a
                    // go-to-detail anchor. Value 104 picks the go-to-detail target; any other
                    // positive value picks the link target.
                    int isTo = enableToDetail(obj);
                    if (isTo > 0) {
                        String target = "_self";
                        if (isTo == 104) {
                            target = RptToolkit.getGoToDetailTarget(obj, popupLink);
                        } else {
                            target = RptToolkit.getLinkTarget(obj, popupLink);
                        }
                        // Portlet go-to-detail links use linktype 0 and the same ajaxAction choice
                        // as detail links.
                        if (portlet) {
                            String linkDsId = getDSId(obj);
                            String linkUrl = getPortLetActionPath() + "&" +
                                    "jrd.param.linktype=0" + "&" +
                                    "dsid=" + linkDsId + "&" +
                                    "_time=" + System.currentTimeMillis();
                            if (ajaxAction) {
                                out.append("<a noWrap href=\"javascript:function _(){}\" onclick=\"" + escapeAttr(actionFunction + "('" + escapeJs(linkUrl) + "');") + "\"");
                            } else {
                                out.append("<a noWrap href=\"" + escapeAttr(linkUrl) + "\" ");
                            }
                        } else {
                            out.append("<a noWrap href=\"#\" onclick=\"openDrilltodetail(event," + isTo + ",'" + target + "');\" ");
                        }
                        isLink = true;
                    } else {
                        // Drill-down columns are fetched once per instance and sub-report key,
                        // then reused from drillColumnsCache; an empty Vector is cached too.
                        String subReportKey = getSubReportKey(obj);
                        String key = subReportKey == null ? obj.getTemplate().getInstName() : obj.getTemplate().getInstName() + "_" + subReportKey;
                        Object v = this.drillColumnsCache.get(key);
                        Vector drillColumns = new Vector();
                        if (v == null) {
                            service.getDrillDownColumns(drillColumns, getRptSetID(), getRptName(), (JetRptObject) obj.getTemplate());
                            drillColumnsCache.put(key, drillColumns);
                        } else {
                            drillColumns = (Vector) v;
                        }
                        // A drill-down anchor needs both the feature_Drill feature and at least
                        // one drill column; otherwise the field gets a div.
                        if (reportSet.isFeatureEnabled("feature_Drill") && drillColumns.size() > 0) {
                            if (portlet) {
                                String linkDsId = getDSId(obj);
                                // Portlet drill links use linktype 4 and call the
                                // namespace-prefixed DrillToAction function.
                                String linkUrl = getPortLetActionPath() + "&" +
                                        "jrd.param.linktype=" + 4 + "&" +
                                        "dsid=" + linkDsId + "&" +
                                        "_time=" + System.currentTimeMillis();
                                out.append("<a noWrap href=\"javascript:function _(){}\" onclick=\"" + escapeAttr(this.namespace + "DrillToAction('" + escapeJs(linkUrl) + "');") + "\"");
                            } else {
                                out.append("<a noWrap href=\"#\" onclick=\"openDrilldown(event," + 44 + ");\" ");
                            }
                            isLink = true;
                        } else {
                            out.append("<div noWrap");
                        }
                    }
                }
            }
        }
        return isLink;
    }

    public String getSubReportKey(JRObjectResult obj) {
        return DToolkit.getSubReportKey(getDHTMLRptSheet(), obj);
    }

    /**
     * Escapes the five HTML-special characters one character at a time, so an ampersand produced
     * by an earlier replacement is never escaped again; a"b becomes a&quot;b. Null gives an empty
     * string.
     */
    private static String escapeAttr(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJs(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns 0 when go-to-detail does not apply, otherwise the code from getToDetailOP. The
     * business-logic check uses the enclosing section or table instance name, and when there is
     * none the empty name makes that check false. Any exception is logged at level 2 and gives 0.
     */
    public int enableToDetail(DSField dsField) {
        try {
            JetRptField template = (JetRptField) dsField.getTemplate();
            String subReportKey = DToolkit.getSubReportKey(sheet, dsField);
            JetRptObject rtpObj = null;
            String slicedIntNam = "";
            if (dsField.getTemplate() instanceof JetRptObject) {
                rtpObj = RptToolkit.getCrosstabLevelComponentBySubObject((JetRptObject) dsField.getTemplate(),
                        new String[]{"SectionObject", "NewTable"});
                if (rtpObj != null) {
                    slicedIntNam = rtpObj.getInstName();
                }
            }

            boolean baseOnBusinessLogic = isBaseOnBusinessLogic(subReportKey, slicedIntNam);
            DSSection sec = dsField.getSection();
            // Sections without a group, and root-group sections, never offer go-to-detail.
            if (baseOnBusinessLogic || !ExportHelper.hasGroup(sec) || ExportHelper.isRootGroup(sec)) {
                return 0;
            }

            boolean goToDetail = false;
            Propertiable p = template.getPropertyByName("GotoDetail");
            // When GotoDetail is absent, only objects of type 258 qualify, and then only if the
            // database field is a summary.
            if (p == null) {
                if (dsField.getObjectType() == 258) {
                    goToDetail = ((JetRptDBField) template).beSummary();
                }
            } else {
                goToDetail = (Boolean) p.getObject();
            }
            if (!goToDetail) {
                return 0;
            } else {
                return getToDetailOP(template);
            }
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }
        }
        return 0;

    }

    /**
     * Walks up from obj's parent until it reaches a JetRptReport. Detail panels, table details,
     * page headers and footers, crosstabs and tables give 0. The first section object met while
     * feature_goto is on gives 104, unless RptToolkit.isHDS says otherwise. With feature_goto off,
     * section objects are passed over. The parent chain must end at a report.
     */
    public int getToDetailOP(JetRptObject obj) {
        JetRptObject rtpObj = obj;
        while (!(rtpObj instanceof JetRptReport)) {
            rtpObj = (JetRptObject) rtpObj.getParent();
            if (rtpObj instanceof JetRptDetailPanel || rtpObj instanceof JetRptTableDetail) {
                return 0;
            } else if (rtpObj instanceof JetRptSectionPageHeader || rtpObj instanceof JetRptSectionPageFooter) {
                return 0;
            } else if (rtpObj instanceof JetRptCTCrossTab) {
                return 0;
            } else {
                if (rtpObj instanceof JetRptSectionObject && isCanGoto()) {
                    if (RptToolkit.isHDS(rtpObj))
                        return 0;
                    return 104;
                } else if (rtpObj instanceof JetRptNewTable) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Writes the opening of an area tag with appendE attributes and returns true only for an
     * active link. For RSD sheets it writes nothing and returns false. Unlike fields, an area uses
     * a link report only in the main report, meaning no sub-report key, rather than checking for a
     * self link.
     */
    public boolean buildAreaHeaderTag(RenderBuffer out, DSArea obj) {
        String subRpt = (String) obj.getPropertyByName("DetailReport").getObject();
        String type = "false";
        boolean isLink = false;
        if (isRsd()) {
            // no tag is written for RSD reports
        } else {
            boolean hasLink = RptToolkit.hasLink(obj);
            if (ExportHelper.notEmpty(subRpt) || hasLink) {
                isLink = true;
                JetRptArea area = (JetRptArea) obj.getTemplate();
                JetLink linkProp = ((JetRptArea) obj.getTemplate()).getLinkProperty();
                // An area of type 41 with UseDefault set takes its link from the area it is based
                // on.
                if (area.getObjectType() == 41) {
                    if (((JetBoolean) area.getPropertyByName("UseDefault")).booleanValue()) {
                        linkProp = ((JetRptArea) area.getBasedArea()).getLinkProperty();
                    }
                }
                if (hasLink) {
                    if (linkProp.linkReport()) {
                        if (!this.isRsdFile() && getSubReportKey(obj) == null) {
                            out.append("<area");
                            out.appendE("onclick", "openLinkReport(event);");
                            out.appendE("href", "#");
                        } else {
                            out.append("<area");
                            isLink = false;
                        }
                    } else {
                        // for external link
                        int indexS = obj.getLinkCondition();
                        String externalLink = communicator.getLinkedInfo(indexS);
                        if (externalLink == null) {
                            externalLink = "";
                        } else if (externalLink.indexOf(":") == -1) {
                            externalLink = "http://" + externalLink;
                        }
                        String target = RptToolkit.getLinkTarget(obj, popupLink);
                        out.append("<area");
                        out.appendE("href", externalLink).appendE("target", target);
                    }
                } else if (!this.isRsdFile() && getSubReportKey(obj) == null) {
                    if ((Boolean) obj.getPropertyByName("SameEncode").getObject()) {
                        type = "true";
                    } else {
                        type = "false";
                    }
                    String target = RptToolkit.getLinkTarget(obj, popupLink);
                    out.append("<area");
                    out.appendE("onclick", "openDetailReport(event," + type + ",'" + target + "');");
                    out.appendE("href", "#");
                } else {
                    out.append("<area");
                    isLink = false;
                }
            } else {
                // Without a link or detail report, go-to-detail is decided by the parent map's
                // GotoDetail flag and the map logic's canGoToDetail.
                JRObjectResult dsMapObj = (JRObjectResult) obj.getParent();
                Propertiable pEnableToDetail = dsMapObj.getPropertyByName("GotoDetail");
                boolean enable = false;
                if (pEnableToDetail != null) {
                    enable = ((Boolean) pEnableToDetail.getObject()).booleanValue();
                }
                if (enable) {
                    JetRptObject rtpObj = (JetRptObject) dsMapObj.getTemplate();
                    boolean canGoto = ObjectLogicFactory.getMapLogic().canGoToDetail((JetRptMap) rtpObj);
                    DSSection sec = obj.getSection();
                    JetRptObject fieldSrc = (JetRptObject) obj.getTemplate();

                    String subReportKey = getSubReportKey(obj);
                    String sliceIntNam = "";
                    JetRptObject rtpObj2 = RptToolkit.getCrosstabLevelComponentBySubObject((JetRptObject) obj.getTemplate(),
                            new String[]{"SectionObject", "NewTable"});
                    if (rtpObj2 != null) {
                        sliceIntNam = rtpObj2.getInstName();
                    }

                    // Business logic on the enclosing section or table, a section without a group,
                    // or a root group all cancel go-to-detail.
                    if (isBaseOnBusinessLogic(subReportKey, sliceIntNam) || !ExportHelper.hasGroup(sec) || ExportHelper.isRootGroup(sec)) {
                        canGoto = false;
                    }
                    if (canGoto) {
                        JetRptObject objFieldTemplate = RptToolkit.getGroupByAreaLink(fieldSrc);
                        if (sec != null) {
                            // Only areas in group header or footer sections that have a group-by
                            // area link get the go-to-detail onclick with code 104; every other
                            // case gets a bare area.
                            if (sec.getTemplate() instanceof JetRptGroupHeaderPanel || sec.getTemplate() instanceof JetRptGroupFooterPanel) {
                                if (objFieldTemplate != null) {
                                    String target = RptToolkit.getGoToDetailTarget(dsMapObj, popupLink);
                                    out.append("<area");
                                    out.appendE("href", "#");
                                    out.appendE("onclick", "openDrilltodetail(event," + 104 + ",'" + target + "');");
                                    isLink = true;
                                } else {
                                    out.append("<area");
                                }
                            } else {
                                out.append("<area");
                            }
                        } else {
                            out.append("<area");
                        }
                    } else {
                        out.append("<area");
                    }
                    return isLink;
                } else {
                    out.append("<area");
                }
            }
        }
        return isLink;
    }

    /**
     * Same rules as the field version, but a missing GotoDetail property always gives 0 and object
     * type is not checked. Exceptions are logged and give 0.
     */
    public int enableToDetail(DSPicture obj) {
        try {
            JetRptPicture template = (JetRptPicture) obj.getTemplate();
            String subReportKey = DToolkit.getSubReportKey(sheet, obj);
            JetRptObject rtpObj = null;
            String slicedIntNam = "";
            if (obj.getTemplate() instanceof JetRptObject) {
                rtpObj = RptToolkit.getCrosstabLevelComponentBySubObject((JetRptObject) obj.getTemplate(),
                        new String[]{"SectionObject", "NewTable"});
                if (rtpObj != null) {
                    slicedIntNam = rtpObj.getInstName();
                }
            }

            boolean baseOnBusinessLogic = isBaseOnBusinessLogic(subReportKey, slicedIntNam);
            DSSection sec = obj.getSection();
            if (baseOnBusinessLogic || !ExportHelper.hasGroup(sec) || ExportHelper.isRootGroup(sec)) {
                return 0;
            }

            boolean goToDetail = false;
            Propertiable p = template.getPropertyByName("GotoDetail");
            if (p != null) {
                goToDetail = (Boolean) p.getObject();
            }

            if (!goToDetail) {
                return 0;
            } else {
                return getToDetailOP(template);
            }
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }
            return 0;
        }
    }

    /**
     * Writes the opening of a div or an anchor for a picture and returns true only for an anchor.
     * It follows the area rules for links and detail reports and the field rules for go-to-detail,
     * with no portlet forms.
     */
    public boolean buildPictureHeaderTag(StringBuffer out, DSPicture obj) {
        boolean isLink = false;
        String subRpt = (String) obj.getPropertyByName("DetailReport").getObject();
        String type = "false";
        if (isRsd()) {
            out.append("<div noWrap");
        } else {
            boolean hasLink = RptToolkit.hasLink(obj);
            if (ExportHelper.notEmpty(subRpt) || hasLink) {
                JetLink linkProp = ((JetRptPicture) obj.getTemplate()).getLinkProperty();
                isLink = true;
                if (hasLink) {
                    if (linkProp.linkReport()) {
                        if (!this.isRsdFile() && getSubReportKey(obj) == null) {
                            out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("onclick", "openLinkReport(event);", "=") +
                                    ExportHelper.wrapKeyValuePair("href", "#", "="));
                        } else {
                            out.append("<div noWrap");
                            isLink = false;
                        }
                    } else {
                        // for external link
                        int indexS = obj.getLinkCondition();
                        String externalLink = communicator.getLinkedInfo(indexS);
                        if (externalLink == null) {
                            externalLink = "";
                        } else if (externalLink.indexOf(":") == -1) {
                            externalLink = "http://" + externalLink;
                        }
                        String target = RptToolkit.getLinkTarget(obj, popupLink);
                        out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("href", externalLink, "=") +
                                ExportHelper.wrapKeyValuePair("target", target, "="));
                    }
                } else if (!this.isRsdFile() && getSubReportKey(obj) == null) {
                    if ((Boolean) obj.getPropertyByName("SameEncode").getObject()) {
                        type = "true";
                    } else {
                        type = "false";
                    }
                    String target = RptToolkit.getLinkTarget(obj, popupLink);
                    out.append("<a noWrap" + ExportHelper.wrapKeyValuePair("onclick", "openDetailReport(event," + type + ",'" + target + "');", "=") +
                            ExportHelper.wrapKeyValuePair("href", "#", "="));
                } else {
                    out.append("<div noWrap");
                    isLink = false;
                }
            } else {
                int isTo = enableToDetail(obj);
                if (isTo > 0) {
                    String target = "_self";
                    if (isTo == 104) {
                        target = RptToolkit.getGoToDetailTarget(obj, popupLink);
                    } else {
                        target = RptToolkit.getLinkTarget(obj, popupLink);
                    }
                    out.append("<a noWrap href=\"#\" onclick=\"openDrilltodetail(event," + isTo + ",'" + target + "');\" ");
                    isLink = true;
                } else {
                    out.append("<div noWrap");
                    isLink = false;
                }
            }
        }
        return isLink;
    }

    /**
     * Flag that renderers set while writing a form and read through isWritingForm.
     */
    private boolean writingForm;

    public boolean isWritingForm() {
        return writingForm;
    }

    public void setWrittingForm(boolean tell) {
        writingForm = tell;
    }

    /**
     * Charts default to go-to-detail unless GotoDetail is set to false. The business-logic check
     * uses the chart's own instance name. A chart with both X and Z group indexes at -1 never
     * qualifies. Returns 110 or 0, and exceptions print a stack trace and give 0.
     */
    public int enableToDetail(DSChartPlatform obj) {
        try {
            String subReportKey = DToolkit.getSubReportKey(getDHTMLRptSheet(), obj);
            boolean goToDetail;
            boolean baseOnBusinessLogic = isBaseOnBusinessLogic(subReportKey, obj.getTemplate().getInstName());
            if (baseOnBusinessLogic) {
                return 0;
            }

            goToDetail = true;
            Propertiable p = ((JetRptChartPlatform) obj.getTemplate()).getPropertyByName("GotoDetail");
            if (p != null) {
                goToDetail = (Boolean) p.getObject();
            }
            if (obj.getXGroupIndex() == -1 && obj.getZGroupIndex() == -1) {
                goToDetail = false;
            }
            if (goToDetail) {
                return 110;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isCanMove() {
        return getReportSet().isFeatureEnabled("feature_move");
    }

    public boolean isCanResize() {
        return getReportSet().isFeatureEnabled("feature_resize");
    }

    public boolean isPopupDetailLink() {
        return getReportSet().popupDetailLink;
    }

    /**
     * Builds the filter button image for a column. It walks up to the enclosing section or table
     * and returns an empty string when only the report is found. The 16-pixel icon sits one pixel
     * left of the column control: with colControlLeft 100 and a left border of 1, left is 82. With
     * imgHeight 20 and a top border of 1, top is 1.
     */
    public String buildFilterableImg(DSField aField,
                                     String colName,
                                     int colIndex,
                                     int switchShift,
                                     int colControlLeft,
                                     int imgHeight
                                     ) {
        StringBuffer htmlBuf = new StringBuffer();
        JetRptObject selectedObj = (JetRptObject) aField.getTemplate();
        JetRptObject jrObj2 = (JetRptObject) selectedObj.getParent();
        while (
                !(jrObj2 instanceof JetRptSectionObject) &&
                        !(jrObj2 instanceof JetRptNewTable) &&
                        !(jrObj2 instanceof JetRptReport)) {
            jrObj2 = (JetRptObject) jrObj2.getParent();
        }
        if (jrObj2 instanceof JetRptReport) {
            return "";
        }

        String targetObjName = jrObj2.getInstName();
        String subReportKey = getSubReportKey(aField);

        // The filter state picks COLFILTERIMGS[0] and "Active", or COLFILTERIMGS[1] and
        // "Inactive".
        boolean filtered = RptToolkit.checkCanFilterClear(
                service.ds, getSessionID(), getRptSetID(), getRptName(),
                subReportKey, targetObjName, colName);

        final int size = 16;
        int leftPx = colControlLeft - size - 1 - borderWidths[3];     // 1 pixcel for filter image margin
        int topPx = (imgHeight - size)/2 - borderWidths[0];            // margin to center filter image if height greater than 16 pixcels

        //spit out filter col button
        htmlBuf.append("<img")
                .append(" style=\"")
                .append("position:absolute;")
                .append(" left:").append(leftPx).append("px;")
                .append(" top:").append(topPx).append("px;")
                .append(" cursor:pointer;\"")
                .append(" src=\"").append(dhtmlImgPath).append(filtered ? ExportConstant.COLFILTERIMGS[0] : ExportConstant.COLFILTERIMGS[1]).append('"')
                .append(" alt=\"").append(filtered ?
                "Active" : "Inactive").append("\"")
                .append(" onclick=\"").append("fieldFilterable(").append("this").append(", ")
                .append("[")
                .append("['").append("op").append("','").append("95").append("'],")
                .append("['").append("inst_name").append("','").append(targetObjName).append("'],")
                .append("['").append("col").append("','").append(colName).append("'],")
                .append("['").append("dsid").append("',").append("this.parentNode").append(".getAttribute('dsid')]")
                .append("]")
                .append(");\"")
                .append('>');

        return htmlBuf.toString();
    }

    /**
     * Builds the sort button image. With a clear-filter button it moves 34 pixels left of the
     * column control, without one 16. With colControlLeft 100, a filter button and no left border,
     * left is 66.
     */
    public String buildSortableImg(DSField aField,
                                   String colName,
                                   int colControlLeft,
                                   int imgHeight,
                                   boolean hasClearFilterBtn) {
        StringBuffer htmlBuf = new StringBuffer();
        JetRptObject selectedObj = (JetRptObject) aField.getTemplate();
        JetRptObject jrObj2 = (JetRptObject) selectedObj.getParent();
        while (
                !(jrObj2 instanceof JetRptSectionObject) &&
                        !(jrObj2 instanceof JetRptNewTable) &&
                        !(jrObj2 instanceof JetRptReport)) {
            jrObj2 = (JetRptObject) jrObj2.getParent();
        }
        if (jrObj2 instanceof JetRptReport) {
            return "";
        }

        String targetObjName = jrObj2.getInstName();
        String subReportKey = getSubReportKey(aField);

        // The current sort state indexes COLSORTIMGS and picks the alt text: 0 ascending, 1
        // descending, 2 unsorted.
        int sortOrder = RptToolkit.getSortColState(
                service.ds, getSessionID(), getRptSetID(), getRptName(),
                subReportKey, targetObjName, colName);

        final int size = 16;
        int leftPx = colControlLeft - (hasClearFilterBtn ? size * 2 + 2 : 16) - borderWidths[3];         // 2 pixcel for filter image margin
        int topPx = (imgHeight - size)/2 - borderWidths[0];            // margin to center sortable image if height greater than 16 pixcels

        //spit out sort col button
        htmlBuf.append("<img")
                .append(" style=\"")
                .append("position:absolute;")
                .append(" left:").append(leftPx).append("px;")
                .append(" top:").append(topPx).append("px;")
                .append(" cursor:pointer;\"")
                .append(" src=\"").append(dhtmlImgPath).append(ExportConstant.COLSORTIMGS[sortOrder]).append("\"")
                .append(" alt=\"");
        switch (sortOrder) {
            case 0:
                htmlBuf.append("Ascending");
                break;
            case 1:
                htmlBuf.append("Descending");
                break;
            case 2:
                htmlBuf.append("Click to Sort");
                break;
        }
        // The click requests the next state in the cycle 0, 1, 2, 0, so an unsorted column becomes
        // ascending, then descending, then unsorted again.
        if(sortOrder == 2) {
            sortOrder = 0;
        } else {
            sortOrder++;
        }
        htmlBuf.append("\"")
                .append(" onclick=\"").append("_submitAct(")
                .append("[")
                .append("['").append("op").append("','").append("96").append("'],")
                .append("['").append("inst_name").append("','").append(targetObjName).append("'],")
                .append("['").append(DHTMLConstant.URI_ORDER).append("','").append(sortOrder).append("'],")
                .append("['").append("col").append("','").append(colName).append("'],")
                .append("['").append("dsid").append("',").append("this.parentNode").append(".getAttribute('dsid')]")
                .append("]")
                .append(");\"")
                .append('>');
        return htmlBuf.toString();
    }    

    /**
     * Asks the service on every call; unlike drill-down columns, these results are not cached.
     */
    public boolean isCanDrillUp(JetRptObject obj) {
        Vector drillColumns = new Vector();
        service.getDrillUpColumns(drillColumns, getRptSetID(), getRptName(), obj);
        if (drillColumns.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * With the two locals fixed at true and false, the result equals the configured no-frame
     * setting for this session and report set.
     */
    public boolean isConnectPage() {
        boolean isConnectPage = true;
        boolean isRPTCommand = false;
        boolean noframe = this.config.isNoFrame(getSessionID(), getRptSetID());
        if (isConnectPage && !isRPTCommand && !noframe) {
            isConnectPage = false;
        }
        return isConnectPage;
    }

    public String getDCBLNames(JRObjectResult obj, String instName) throws JRScheduleException {
        List dcblNames = service.ds.getDirectUsedBlNames(getRptSetID(), getRptName(),
                getSubReportKey(obj), instName);

        // The design service's list of business-logic names is written through appendA.
        RenderBuffer ret = new RenderBuffer(128).appendA(dcblNames);
        return ret.toString();
    }

    public boolean canBack(JRObjectResult obj) throws JRScheduleException {
        String subReportKey = getSubReportKey(obj);
        return service.ds.canBack(getRptSetID(), getRptName(), subReportKey);
    }

    public boolean canForward(JRObjectResult obj) throws JRScheduleException {
        String subReportKey = getSubReportKey(obj);
        return service.ds.canForward(getRptSetID(), getRptName(), subReportKey);
    }

    public List getFilterCtrlCurValues(JRObjectResult obj, String instName) throws JRScheduleException {
        String subReportKey = getSubReportKey(obj);
        String[] values = service.ds.getFilterCtrlCurrValues(getRptSetID(), getRptName(), subReportKey, instName);
        // A null array from the service gives an empty list.
        int size = values == null ? 0 : values.length;
        List ret = new ArrayList();
        for (int i = 0; i < size; i++) {
            ret.add(values[i]);
        }
        return ret;
    }

    /**
     * Whether the report set runs in pipeline mode.
     *
     * @return boolean
     */
    public boolean isPipeLineMode() {
        return this.reportSet.isPipeLineMode();
    }

    public boolean isOnDemandMode() {
        return this.reportSet.isOnDemandMode();
    }

    public boolean isValueReady(DSFilterControl control) {
        // The service's communicator for this report must be a JCommunicator for the cast to
        // succeed.
        return ((JCommunicator) service.ds.getCommunicator(getRptSetID(), getRptName())).isValueListReady(control);
    }

    public ParameterFormEnv getParamFormEnv(JRObjectResult obj, String instName) throws JRScheduleException {
        return service.ds.getParameterFormEnv(getRptSetID(), getRptName(),
                getSubReportKey(obj), instName);
    }

    public Parameter getParameter(String paramName) {
        return service.getParametersInfo(getSessionID(), getRptSetID()).getParameter(paramName);
    }

    /**
     * Clears and drops the shared map, both id maps and the query map, and drops the page and
     * communicator. It must be the last call, because later get, put and id lookups dereference
     * these nulls. The caller's dsParams map is not touched, since dynamicSrc holds a copy.
     */
    public void destroy() {
        this.dynamicSrc.clear();
        this.dynamicSrc = null;

        this.dsObjectMap.clear();
        this.dsObjectMap = null;

        this.dsTemplateMap.clear();
        this.dsTemplateMap = null;

        this.resourceQueryMap.clear();
        this.resourceQueryMap = null;

        this.page = null;
        this.communicator = null;
    }

    public boolean isSimpleView() {
        return this.reportSet.isSimpleView();
    }

    public String getCountry() {
        // Looks the sheet up through the service on each call, as getLanguage does.
        DHTMLRptSheet shet = service.getDHTMLRptSheet(getSessionID(), getRptSetID(), getRptName());
        return shet.country;
    }

    public String getLanguage() {
        DHTMLRptSheet shet = service.getDHTMLRptSheet(getSessionID(), getRptSetID(), getRptName());
        return shet.language;
    }

    /**
     * @return Returns the portletActionPath.
     */
    public String getPortLetActionPath() {
        return portletActionPath;
    }

    /**
     * @param portletActionPath The portletActionPath to set.
     */
    public void setPortLetActionPath(String portletActionPath) {
        this.portletActionPath = portletActionPath;
    }

    public String getActionFunction() {
        return actionFunction;
    }

    public void setActionFunction(String actionFunction) {
        this.actionFunction = actionFunction;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public boolean isAjaxAction() {
        return this.ajaxAction;
    }

    public void setAjaxAction(boolean ajaxAction) {
        this.ajaxAction = ajaxAction;
    }

    /**
     * Fills a "ParamDescs" map kept in dynamicSrc, creating it on first use, with descriptors
     * keyed by name. With an instance id, that instance's parameter-form parameters are merged in
     * on every call, replacing same-named entries. Without one, the report-level parameters are
     * loaded only once, and the "__paramCtrl__" marker stops later loads.
     */
    public HashMap getParamDesc(String instanceId) throws Exception {
        DesignService ds = DHTMLService.getInstance().ds;
        HashMap paramDescs = (HashMap) this.get("ParamDescs");
        if (paramDescs == null) {
            paramDescs = new HashMap();
            this.put("ParamDescs", paramDescs);
        }
        if (instanceId != null) {
            ParamDesc[] paramDesc = ds.getParameterFormEnv(getRptSetID(), getRptName(), null, instanceId).getAllParameters();
            for (int i = 0; i < paramDesc.length; i++) {
                ParamDesc tempDesc = (ParamDesc) paramDesc[i];
                paramDescs.put(tempDesc.name, tempDesc);
            }
        } else if (this.get("__paramCtrl__") == null) {
            List list = (List) ds.getParameters(getRptSetID()).get(getRptName());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ParamDesc pd = (ParamDesc) list.get(i);
                paramDescs.put(pd.name, pd);
            }
            this.put("__paramCtrl__", true);
        }
        return paramDescs;
    }

    public String getDefaultPattern(int type) {
        // Looks up the default date/time pattern for the given type in the session's locale.
        return DatetimeFormatManager.getDefaultPattern("", type, service.getSessionLocale(this.getSessionID()));
    }
}
