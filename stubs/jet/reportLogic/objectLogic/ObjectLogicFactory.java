package jet.reportLogic.objectLogic;

/** Stand-in for the host class jet.reportLogic.objectLogic.ObjectLogicFactory (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ExportRuntimeInfo.java). */
public class ObjectLogicFactory {

    public static jet.reportLogic.objectLogic.ControlObjectLogic getControlObjectLogic() {
        return null;
    }

    public static jet.reportLogic.objectLogic.CrosstabLogic getCrosstabLogic() {
        return null;
    }

    public static jet.rptservice.api.design.DesignService getDataSetLogic() {
        return null;
    }

    public static jet.reportLogic.objectLogic.MapLogic getMapLogic() {
        return null;
    }

    public static jet.reportLogic.objectLogic.PageLogic getPageLogic() {
        return null;
    }
}
