package jet.reportLogic.objectLogic;

import jet.report.JetRptFilterControl;
import jet.reportLogic.objectInfo.FilterControlInfo;

/** Stand-in for the host class jet.reportLogic.objectLogic.ControlObjectLogic: reads the description of on-screen filter controls. */
public class ControlObjectLogic {

    /** Returns the description of the given filter control: its properties by name. */
    public FilterControlInfo getOnScreenFilterInfo(JetRptFilterControl control) {
        FilterControlInfo info = new FilterControlInfo();
        if (control != null) {
            info.setProperties(control.getProperties());
        }
        return info;
    }
}
