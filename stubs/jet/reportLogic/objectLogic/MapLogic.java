package jet.reportLogic.objectLogic;

import jet.controls.JetBoolean;
import jet.controls.JetProperty;
import jet.report.JetRptMap;

/** Stand-in for the host class jet.reportLogic.objectLogic.MapLogic: questions about maps. */
public class MapLogic {

    /** Returns whether the map allows going to detail (its "GotoDetail" property). */
    public boolean canGoToDetail(JetRptMap map) {
        JetProperty property = map == null ? null : map.nameToProperty("GotoDetail");
        return property instanceof JetBoolean && ((JetBoolean) property).get();
    }
}
