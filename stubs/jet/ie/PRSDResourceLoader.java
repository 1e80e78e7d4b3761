package jet.ie;

import javax.sql.rowset.CachedRowSet;

import jet.objectman.LoadParameters;
import jet.objectman.Loader;
import jet.objectman.ResourceObject;

/**
 * Stand-in for the host's loaders of the parts of a result data file (.rsd): the "Controler" type
 * reads the file named by the request; every other type answers from the controller the request
 * carries, for its report set index and data set name.
 */
public class PRSDResourceLoader implements Loader {

    /** The resource types this loader serves. */
    public static final String[] TYPES = {"Controler", "Universe", "ReportNames", "Parameters", "IndexInfo",
        "ReportInfo", "ReportSets", "DatasetInfo", "ResultSet", "BindInfo", "RecordIndexs", "DataPermissions", "ClsInfo"};

    /** Loads the part of the file the request's type, index and data set name select. */
    public Object load(ResourceObject request) throws Exception {
        String type = request.getResourceType();
        if ("Controler".equals(type)) {
            return PRSDLoadControler.read(request.getResourceName());
        }
        PRSDLoadControler c = (PRSDLoadControler) request.getDependant(LoadParameters.PRSDLOADER);
        Integer boxed = (Integer) request.getDependant(LoadParameters.INDEX);
        int index = boxed == null ? -1 : boxed.intValue();
        String dataSet = (String) request.getDependant(LoadParameters.DATASETNAME);
        switch (type) {
            case "Universe": return c.getCatalog();
            case "ReportNames": return c.getReportSetNames();
            case "Parameters": return c.getParameterValues();
            case "IndexInfo": return c.getIndexInfos();
            case "ReportInfo": return c.getReportInfo(index);
            case "ReportSets": return c.getReportSet(index);
            case "DatasetInfo": return c.getDataSetNames(index);
            case "ResultSet": return c.getRows(index, dataSet);
            case "BindInfo": return c.getBindInfo(index, dataSet);
            case "RecordIndexs": return c.getRecordIndexs(index, dataSet);
            case "DataPermissions": return c.getDataPermissions(index, dataSet);
            case "ClsInfo": return c.getCLSInfo(index, dataSet);
            default: throw new IllegalArgumentException("Unknown resource type " + type);
        }
    }

    /** Hands out stored rows as a fresh cursor, since one cursor cannot serve several readers. */
    public Object clone(Object loaded) throws Exception {
        return loaded instanceof CachedRowSet ? ((CachedRowSet) loaded).createCopy() : loaded;
    }
}
