package jet.webreport.service;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jet.JDException;
import jet.dataservice.api.JDataService;
import jet.rptservice.api.design.DesignService;
import jet.server.api.exception.NoPrivilegeException;
import jet.server.api.http.HttpRptServer;
import jet.server.api.http.HttpUtil;
import jet.server.intf.jrs.ExResourceManager;
import jet.universe.JetUUniverse;

/**
 * Resources of the server's resource tree for the web report service: real paths of reports and
 * catalogs, the catalog of each report, saving reports into the tree and the catalogs loaded for
 * open report sets. Versions are not kept apart: every version resolves to the current file.
 */
public class ResourceKit {

    /** A catalog loaded for a report set. */
    public static class LoadedCatalog {

        /** The loaded catalog. */
        public final JetUUniverse catalog;

        /** Its key (path, version and last-modified time). */
        public final CatalogKeyImpl key;

        /** Holds a loaded catalog and its key. */
        LoadedCatalog(JetUUniverse catalog, CatalogKeyImpl key) {
            this.catalog = catalog;
            this.key = key;
        }
    }

    /** Catalog names by report name, recorded when reports are deployed. */
    private static final Map REPORT_CATALOGS = new ConcurrentHashMap();

    /** Loaded catalogs by report set id. */
    private static final Map LOADED = new ConcurrentHashMap();

    /** Catalogs loaded by LOADER, by their CatalogKeyImpl. */
    private static final Map CATALOGS = new ConcurrentHashMap();

    /** The object manager's loader of catalogs. */
    private static final CatalogLoader LOADER = new CatalogLoader();

    private static JDataService dataService;

    /** Returns the server's resource tree (a fresh one over the configured folder when no server is registered). */
    private static ExResourceManager resources() {
        HttpRptServer server = HttpUtil.getHttpRptServer();
        // Without a registered server, each call builds a new resource manager, so nothing is
        // shared between calls.
        return server != null ? server.getResourceManager() : new ExResourceManager();
    }

    /** Returns the real file path of a report of the tree. */
    public static String getReportRealPath(String user, String reportName, int version) {
        // The version plays no part: every version maps to the current file.
        return resources().getRealPathOfNode(user, reportName);
    }

    /** Returns the real file path of a catalog of the tree. */
    public static String getCatalogPath(String user, String catalogName) {
        return resources().getRealPathOfNode(user, catalogName);
    }

    /**
     * Returns the catalog of a report: the one recorded when it was deployed, else the first
     * catalog file (".cat") in the report's folder; throws when there is none.
     */
    public static String getCatalogByReport(String user, String reportName) throws Exception {
        // A recorded catalog wins over any catalog file in the folder, even one added later.
        String recorded = (String) REPORT_CATALOGS.get(reportName);
        if (recorded != null) {
            return recorded;
        }
        File folder = new File(getReportRealPath(user, reportName, -1)).getParentFile();
        String[] names = folder == null ? null : folder.list();
        if (names != null) {
            // Sorted so the choice among several ".cat" files is the same every time: the first by
            // name.
            java.util.Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                if (names[i].endsWith(".cat")) {
                    // The result names the catalog in the tree (the report's folder path plus the
                    // file name), not its real path.
                    return jet.webreport.util.FileUtil.getFilePath(reportName) + names[i];
                }
            }
        }
        throw new Exception("No catalog found for report " + reportName);
    }

    /**
     * Saves the open report set (properties "DesignService", "rptset_id", "check_savefilter" and
     * "check_savesort") as reportPath in the tree and records its catalog: the old catalog when
     * linked, else a copy of it placed beside the report. A path with ".." is refused.
     */
    public static void deployReport(String user, String reportPath, String description, String reportName, int reportVersion,
            String catalogName, int catalogVersion, boolean linkCatalog, Map properties) throws NoPrivilegeException, IOException {
        // Checked before any path is resolved or folder created, so a refused path touches
        // nothing.
        if (reportPath == null || reportPath.indexOf("..") >= 0) {
            throw new NoPrivilegeException("Not allowed to save to " + reportPath);
        }
        String realPath = getReportRealPath(user, reportPath, -1);
        // Missing folders are created first so saveAs can write the file.
        new File(realPath).getParentFile().mkdirs();
        DesignService ds = (DesignService) properties.get("DesignService");
        // A flag counts as set only when its text is "true"; a missing property gives "null" and
        // so false.
        ds.saveAs((String) properties.get("rptset_id"), "true".equals(String.valueOf(properties.get("check_savefilter"))),
                "true".equals(String.valueOf(properties.get("check_savesort"))), realPath);
        String reportCatalog = catalogName;
        // A linked catalog, or no catalog name, keeps the given name. Otherwise the copy beside
        // the report becomes the report's catalog.
        if (!linkCatalog && catalogName != null) {
            String folder = jet.webreport.util.FileUtil.getFilePath(reportPath);
            reportCatalog = folder + jet.webreport.util.FileUtil.getFileName(catalogName);
            File source = new File(getCatalogPath(user, catalogName));
            File target = new File(getCatalogPath(user, reportCatalog));
            // No copy when the source file is missing or already is the target; an existing target
            // is overwritten.
            if (source.isFile() && !source.equals(target)) {
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (reportCatalog != null) {
            REPORT_CATALOGS.put(reportPath, reportCatalog);
        }
    }

    /**
     * Loads a catalog of the tree for a report set through CatalogLoader and keeps it under the
     * set's id until unRegisterCatalog; a catalog whose key (path, version, last-modified time) was
     * loaded before comes from the cache.
     */
    public static LoadedCatalog getCatalog(String catalogName, int version, boolean forDesign, String user, String rptSetId) throws JDException {
        try {
            CatalogKeyImpl key = getCatalogKey(catalogName, version, forDesign, user, rptSetId);
            // The key holds the file's last-modified time, so a changed catalog file misses the
            // cache and is loaded again.
            Object cached = CATALOGS.get(key);
            if (cached == null) {
                cached = LOADER.load(key.getPath(), null);
                CATALOGS.put(key, cached);
            }
            // Each call hands out a clone of the cached catalog, never the cached object itself.
            LoadedCatalog loaded = new LoadedCatalog((JetUUniverse) LOADER.clone(cached), key);
            // A second load for the same set id replaces the earlier entry.
            LOADED.put(rptSetId, loaded);
            return loaded;
        } catch (Exception ex) {
            // Every failure, unchecked ones included, reaches callers as JDException.
            throw new JDException(ex);
        }
    }

    /** Returns the key of a catalog of the tree: its real path, version and last-modified time. */
    public static CatalogKeyImpl getCatalogKey(String catalogName, int version, boolean forDesign, String user, String rptSetId) {
        String path = getCatalogPath(user, catalogName);
        // A missing file gives time 0 here rather than an error.
        return new CatalogKeyImpl(path, version, new File(path).lastModified());
    }

    /** Drops the catalog kept for a report set, and its cached copy (which the set's holder frees). */
    public static void unRegisterCatalog(String rptSetId) {
        LoadedCatalog loaded = (LoadedCatalog) LOADED.remove(rptSetId);
        if (loaded != null)
            CATALOGS.remove(loaded.key);
    }

    /** Returns the data service the server registered, or null. */
    public static JDataService getDataService() {
        return dataService;
    }
}
