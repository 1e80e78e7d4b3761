package jet.web.dhtml;

/** DHTMLClientService of the project (called from jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/controls/ToolButtons.java, jet/web/dhtml/taglib/TagLibBase.java, jet/web/dhtml/test/AutoActionTester.java). */
public interface DHTMLClientService {

    java.util.Hashtable dispatch(java.util.Hashtable a0);

    int getBrowserType(String a0, String a1, String a2);

    jet.web.dhtml.DHTMLConfig getDHTMLConfig();

    void getDHTMLDataInfo();

    jet.web.dhtml.DHTMLWriter getDHTMLWriter(String a0, String a1);

    java.util.Hashtable handleDHTMLRunTimeInfo(java.util.Hashtable a0);
}
