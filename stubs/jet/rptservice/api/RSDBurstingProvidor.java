package jet.rptservice.api;

import java.util.Map;

/** Stand-in for the host interface jet.rptservice.api.RSDBurstingProvidor: what the engine reads from a bursting data provider (report sets, catalog, parameters, result sets). */
public interface RSDBurstingProvidor {

    /** Releases the provider's catalog. */
    void removeCatalog();

    /** Returns the names of the report sets provided. */
    String[] getReportSetNames();

    /** Returns the provider of the catalog. */
    CatalogProvidor getCatalogProvidor();

    /** Returns the parameter values by name. */
    Map getParamerValues();

    /** Returns the index of a member of a hierarchy of a dimension in a data set. */
    int getIndex(int dataSetIndex, String dimName, String hierName, String memberName);

    /** Returns the id of the user the data is for. */
    String getUserId();

    /** Tells whether a field of a data set keeps high precision. */
    boolean isHighPrecision(String dataSetName, String fieldName);

    /** Returns the environment of the report set of the given index. */
    ReportSetEnv getReportSetEnv(int reportSetIndex);
}
