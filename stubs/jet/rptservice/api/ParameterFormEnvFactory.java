package jet.rptservice.api;

import jet.formula.ParamDesc;
import jet.rptservice.api.exception.JRScheduleException;

/** Stand-in for the host class jet.rptservice.api.ParameterFormEnvFactory: makes the parameter form environment of a report set. */
public class ParameterFormEnvFactory {

    /** Makes the environment of a report set's parameter form, holding the report set's parameters. */
    public static ParameterFormEnv createParameterFormEnv(jet.universe.JetUUniverse universe, jet.reportset.JetRptReportSet reportSet, Object scope, jet.dataservice.api.JDataService dataService, jet.webreport.service.CatalogKeyImpl catalogKey) throws JRScheduleException {
        return new ParameterFormEnv((ParamDesc[]) reportSet.getParameters().toArray(new ParamDesc[0]));
    }
}
