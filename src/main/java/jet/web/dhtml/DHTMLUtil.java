package jet.web.dhtml;

/** DHTMLUtil of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/SortWebAction.java, jet/web/dhtml/controls/ToolButtons.java, jet/web/dhtml/taglib/TagLibBase.java, jet/web/dhtml/test/AutoActionTester.java). */
public class DHTMLUtil {

    /**
     * Adds the saved file at realPath to user's resource tree as folder/name (type 0 a report using
     * catalog, 2 a catalog): the file is copied there unless it is that file; a ".." in the path is refused.
     */
    public static void addResource(String user, String folder, byte type, String catalog, String name, String realPath,
            boolean linkCatalogMode, boolean linkCatalog, String description) {
        String node = folder + "/" + name;
        // The path is split on both / and \ so ".." is caught with either separator, spaces around
        // it included. For example, "reports/../x" is refused before any file is touched.
        for (String part : node.split("[/\\\\]"))
            if (part.trim().equals(".."))
                throw new IllegalArgumentException("Not a folder of the resource tree: " + node);
        String target = jet.webreport.service.ResourceKit.getReportRealPath(user, node, -1);
        // Absolute forms are compared so a relative realPath can still match. "." and ".." are not
        // resolved, so two differently written paths to one file count as different.
        if (!new java.io.File(target).getAbsoluteFile().equals(new java.io.File(realPath).getAbsoluteFile()))
            copyFile(realPath, target);
    }

    /**
     * Adds the result file a2 that user a0 saved at a3 from report set a1 to the results of the
     * report a6 of set a5 in session a4, so that its download (op 19) finds it; answers the
     * report's sheet, or null when it is not open.
     */
    public static Object addResultInReport(String a0, String a1, String a2, String a3, String a4, String a5, String a6) {
        DHTMLRptSheet sheet = DHTMLService.getInstance().getDHTMLRptSheet(a4, a5, a6);
        // When the sheet is not open, the result is recorded nowhere and null is returned.
        if (sheet != null)
            sheet.addResult(a2, a3);
        return sheet;
    }

    /** Returns the mapping names of a0 with their display names, a display name shared by several followed by " (mapping name)". */
    public static java.util.Hashtable buildDisplayNameList(java.util.Hashtable a0) {
        java.util.Hashtable list = new java.util.Hashtable();
        for (Object key : a0.keySet()) {
            Object name = a0.get(key);
            // frequency counts this name too, so more than 1 means it is shared. For example,
            // A→"Sales", B→"Sales", C→"Cost" give "Sales (A)", "Sales (B)", "Cost".
            list.put(key, java.util.Collections.frequency(a0.values(), name) > 1 ? name + " (" + key + ")" : name);
        }
        return list;
    }

    /** Returns the {mapping name, display name} rows in their order, a display name shared by several followed by " (mapping name)"; null gives null. */
    public static String[][] buildDisplayNameListArray(String[][] names) {
        if (names == null)
            return null;
        java.util.List displayNames = new java.util.ArrayList();
        for (String[] row : names)
            displayNames.add(row[1]);
        // Every row needs at least two entries, or this throws. Input order is kept in the result.
        String[][] list = new String[names.length][];
        for (int i = 0; i < names.length; i++)
            list[i] = new String[] {names[i][0], java.util.Collections.frequency(displayNames, names[i][1]) > 1 ? names[i][1] + " (" + names[i][0] + ")" : names[i][1]};
        return list;
    }

    /** Returns the inches in points (72 an inch), to two decimals without trailing zeros, e.g. "10" or "10.5". */
    public static Object convertInchToPt(double inches) {
        // 0.145 in gives 1044/100 = 10.44, so "10.44". 1 in gives 72.0, so "72". toPlainString
        // keeps 100 from showing as "1E+2" after stripTrailingZeros.
        return java.math.BigDecimal.valueOf(Math.round(inches * 7200) / 100.0).stripTrailingZeros().toPlainString();
    }

    /** Copies the file source to target (its folder made when missing), replacing a file there. */
    public static void copyFile(String source, String target) {
        try {
            java.io.File to = new java.io.File(target);
            // The parent is null when target has no folder part, and then nothing is made.
            if (to.getParentFile() != null)
                to.getParentFile().mkdirs();
            java.nio.file.Files.copy(new java.io.File(source).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            // The failure is rethrown unchecked so callers without a throws clause still see it.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Decodes a URL-encoded (UTF-8) request value; null gives null. */
    public static String decode(String a0) {
        try {
            // URLDecoder turns '+' into a space, and it throws IllegalArgumentException on a
            // malformed % sequence.
            return a0 == null ? null : java.net.URLDecoder.decode(a0, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not reached.
            throw new IllegalStateException(e);
        }
    }

    /** Encodes as the script escape() does (unescape undoes it): letters, digits and @*_+-./ stay; null gives null. */
    public static String escape(String a0) {
        if (a0 == null)
            return null;
        StringBuilder out = new StringBuilder();
        for (char c : a0.toCharArray()) {
            // The c < 128 test limits letters and digits to ASCII, since isLetterOrDigit also
            // accepts accented letters. For example, a space gives "%20", 'é' gives "%E9" and '€'
            // gives "%u20AC".
            if (c < 128 && (Character.isLetterOrDigit(c) || "@*_+-./".indexOf(c) >= 0))
                out.append(c);
            else
                out.append(c < 256 ? String.format("%%%02X", (int) c) : String.format("%%u%04X", (int) c));
        }
        return out.toString();
    }

    /** Returns the name of engine action op for the timing trace: this engine knows its actions by number only, so "action " and the number. */
    public static Object getActionOpName(int op) {
        return "action " + op;
    }

    /** Returns the reports (".cls") and report scripts (".wls") right in folder a1 of user a0's resource tree (not its subfolders), as a1 plus the file name, sorted. */
    public static java.util.List getAllReportsOnlyInRootPath(String a0, String a1) {
        java.util.List list = new java.util.ArrayList();
        java.io.File folder = new java.io.File(jet.webreport.service.ResourceKit.getReportRealPath(a0, a1, -1));
        // A null folder gives an empty list. folder.list() is null when the folder does not exist,
        // which also gives an empty list.
        String[] names = a1 == null ? null : folder.list();
        for (int i = 0; names != null && i < names.length; i++)
            if ((names[i].endsWith(".cls") || names[i].endsWith(".wls")) && new java.io.File(folder, names[i]).isFile())
                list.add(a1 + names[i]);
        // Natural String order is case-sensitive, so upper-case names sort before lower-case ones.
        java.util.Collections.sort(list);
        return list;
    }

    /** Returns the catalog of user's resource: the name itself for a catalog (".cat"), else the catalog of that report; null when it has none. */
    public static String getCatalogName(String user, String resource) {
        // A null resource gives null. Any failure of the lookup also gives null, the same as a
        // report without a catalog.
        if (resource == null || resource.endsWith(".cat"))
            return resource;
        try {
            return jet.webreport.service.ResourceKit.getCatalogByReport(user, resource);
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns the file of the named style (its name plus ".css" under ReportEnv.stylePath) when there is one, else the name as given. */
    public static String getStyleFilePath(String a0) {
        java.io.File file = new java.io.File(String.valueOf(jet.ReportEnv.stylePath), a0 + ".css");
        // Null or empty names are returned before the file is consulted.
        return a0 == null || a0.length() == 0 || !file.isFile() ? a0 : file.getPath();
    }

    /** Returns the logged-in user session of the request, kept by the report server's session manager. */
    public static jet.server.api.UserSession getUserSession(javax.servlet.http.HttpServletRequest a0) {
        return jet.server.api.http.HttpUtil.getHttpRptServer().getHttpUserSessionManager().getUserSession(a0);
    }

    /** Returns the full path a version of the result file a1 of user a0 is saved to: the user's archive folder (made when missing). */
    public static String getVersionFile(String a0, String a1) {
        String folder = DHTMLHttpUtil.getHttpRptServer(null).getResourceManager().getArchivePath(a0);
        // The folder is made on every call, and a1 is joined as it is, so the archive path must
        // end with a separator.
        new java.io.File(folder).mkdirs();
        return folder + a1;
    }

    /** Returns a filter value sent by the page: as typed when a1 (typed in), else unescaped (picked from a value list). */
    public static String get_filter_StringValue_fromeUI(String a0, boolean a1) {
        return a1 ? a0 : unescape(a0);
    }

    /** Returns the position of value in values, or -1 when it is not there (or values is null). */
    public static int indexOf(String[] values, String value) {
        // The lookup uses equals, so a null value finds the first null entry.
        return values == null ? -1 : java.util.Arrays.asList(values).indexOf(value);
    }

    /** Tells whether the request comes from a Chrome browser (its User-Agent names Chrome); no request gives false. */
    public static boolean isChrome(javax.servlet.http.HttpServletRequest request) {
        String agent = request == null ? null : request.getHeader("User-Agent");
        // The match is case-sensitive, and any browser whose agent string contains "Chrome"
        // counts.
        return agent != null && agent.indexOf("Chrome") >= 0;
    }

    /**
     * Opens the report "jrs.report" with catalog "catalog_name" of the resource tree for the
     * request's user session (a DHTML session of the same id) and returns its "sessionid",
     * "rptsetid" and "rptname"; on a non-zero check code it sets the request attribute "checkCode"
     * and returns an "errorMsg". The versions ("jrs.rpt_version", "jrs.cat_version"), the result type
     * ("jrs.result_type") and the parameter values ("run_report_Params", as "NAME=VALUE&amp;...", a
     * "jrs.param$" before a name dropped) go into the open as the web report service's open does.
     */
    public static java.util.Map runReport(javax.servlet.http.HttpServletRequest a0, java.util.Map a1) {
        java.util.Map result = new java.util.HashMap();
        try {
            jet.server.api.UserSession user = getUserSession(a0);
            String report = (String) a1.get("jrs.report");
            String catalog = (String) a1.get("catalog_name");
            java.util.Hashtable params = new java.util.Hashtable();
            params.put("sessionid", user.getID());
            params.put("username", user.getUserName());
            // A missing version is read as "null" and fails to parse. That exception is caught
            // below and answered as errorMsg.
            int version = Integer.parseInt(String.valueOf(a1.get("jrs.rpt_version")));
            params.put("report_name", report);
            params.put(DHTMLConstant.REPORT_VER_NUM, String.valueOf(version));
            // A missing catalog version or result type goes in as the text "null".
            params.put(DHTMLConstant.CATALOG_VER_NUM, String.valueOf(a1.get("jrs.cat_version")));
            params.put("jrs.result_type", String.valueOf(a1.get("jrs.result_type")));
            java.util.Properties values = new java.util.Properties();
            String given = (String) a1.get("run_report_Params");
            // Pairs are split before decoding, so an encoded %26 stays inside its value. For
            // example, "jrs.param$Qty=5&Region=East" gives Qty=5 and Region=East.
            for (String pair : given == null ? new String[0] : given.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or an empty name are skipped.
                if (eq > 0)
                    values.setProperty(decode(pair.substring(0, eq)).replaceFirst("^jrs\\.param\\$", ""), decode(pair.substring(eq + 1)));
            }
            params.put("param_properties", values);
            params.put("rpt_set_name", jet.webreport.service.ResourceKit.getReportRealPath(user.getUserName(), report, version));
            params.put("catalog_name", catalog);
            params.put(DHTMLConstant.CATALOG_PATH, jet.webreport.service.ResourceKit.getCatalogPath(user.getUserName(), catalog));
            DHTMLService service = DHTMLService.getInstance();
            params.put("rpt_set_id", service.ds.getReportId());
            java.util.Map opened = service.openReport(params);
            String code = (String) opened.get("CheckCode");
            // Only "0" counts as success. A missing code is also treated as failure.
            if (!"0".equals(code)) {
                a0.setAttribute("checkCode", code);
                result.put("errorMsg", "Check code " + code);
                return result;
            }
            DHTMLSession session = service.getDHTMLSession(user.getID());
            session.setJspUrl(a0.getContextPath() + jet.webreport.client.DHTMLContext.getDispatcherURL(""));
            session.setServletUrl(a0.getContextPath() + "/dhtml");
            result.putAll(opened);
        } catch (Exception e) {
            result.put("errorMsg", String.valueOf(e));
        }
        return result;
    }

    /** Returns a sorted copy of values, ignoring case: ascending for order 0, else descending; nulls last; null gives null. */
    public static String[] sortArray(String[] values, int order) {
        if (values == null)
            return null;
        String[] sorted = values.clone();
        java.util.Comparator byText = order == 0 ? String.CASE_INSENSITIVE_ORDER : java.util.Collections.reverseOrder(String.CASE_INSENSITIVE_ORDER);
        // nullsLast wraps the comparator after the reversal, so nulls stay last in both orders.
        java.util.Arrays.sort(sorted, java.util.Comparator.nullsLast(byText));
        return sorted;
    }

    /** Returns a copy of the rows sorted ascending, ignoring case, on column (0 the mapping name, 1 the display name); nulls last; null gives null. */
    public static String[][] sortArray(String[][] rows, final int column) {
        if (rows == null)
            return null;
        // The copy is shallow: the rows are shared with the input, and only their order is new.
        String[][] sorted = rows.clone();
        // A row too short for the column sorts as if null, so last. The sort is stable, so equal
        // keys keep their input order.
        java.util.Arrays.sort(sorted, java.util.Comparator.comparing((String[] row) -> column < row.length ? row[column] : null,
                java.util.Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)));
        return sorted;
    }

    /** Escapes the text for HTML content and attribute values (&amp;, &lt;, &gt;, &quot;, &#39;); null gives "". */
    public static String toHtmlString(String a0) {
        if (a0 == null)
            return "";
        StringBuffer out = new StringBuffer(a0.length());
        for (int i = 0; i < a0.length(); i++) {
            char c = a0.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            // &#39; is used because HTML 4 has no &apos; entity.
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    /** Escapes the text for a script string literal (backslash, both quotes, line breaks and tabs); null gives null. */
    public static String toScriptString(String a0) {
        if (a0 == null)
            return null;
        StringBuilder out = new StringBuilder(a0.length());
        for (char c : a0.toCharArray())
            out.append(c == '\\' || c == '"' || c == '\'' ? "\\" + c : c == '\n' ? "\\n" : c == '\r' ? "\\r" : c == '\t' ? "\\t" : String.valueOf(c));
        return out.toString();
    }

    /** Undoes the script escape(): %XX and %uXXXX give their characters, the rest stays; null gives null. */
    public static String unescape(String a0) {
        if (a0 == null)
            return null;
        StringBuilder out = new StringBuilder(a0.length());
        for (int i = 0; i < a0.length(); i++) {
            // For example, "%u20AC" gives '€' and "%41" gives 'A'. "%G1", or a "%4" at the end,
            // stays as written.
            boolean unicode = a0.startsWith("%u", i);
            int start = i + (unicode ? 2 : 1), end = start + (unicode ? 4 : 2);
            if (a0.charAt(i) == '%' && end <= a0.length() && a0.substring(start, end).matches("[0-9A-Fa-f]+")) {
                // Two hex digits give U+0000 to U+00FF, matching the %XX that escape writes for
                // those characters.
                out.append((char) Integer.parseInt(a0.substring(start, end), 16));
                // The loop increments i, so this lands on the first character after the sequence.
                i = end - 1;
            } else {
                out.append(a0.charAt(i));
            }
        }
        return out.toString();
    }

    /** Returns the attributes of a toolbar button in state a0 ({feature, disabled, selected}): its class, and the handler a1 unless disabled. */
    public static Object writeToolBarBtnHTML(String[] a0, String a1) {
        // A disabled button gets no handler, so clicking it does nothing. Entry 0 is not read
        // here.
        if (a0.length > 1 && "true".equals(a0[1]))
            return "class=\"toolbarIconDisabled\"";
        return "class=\"" + (a0.length > 2 && "true".equals(a0[2]) ? "toolbarIconDown" : "toolbarIconOut") + "\" " + a1;
    }

    /** Writes the zip file a0 holding each file whose path is in a1, by its name; answers the zip file, or null when it cannot be written. */
    public static Object zip(String a0, java.util.Vector a1) {
        java.io.File zipFile = new java.io.File(a0);
        // try-with-resources closes the stream, finishing the zip, even when writing fails. A
        // partly written file can then remain at a0.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zipFile))) {
            for (int i = 0; i < a1.size(); i++) {
                java.io.File file = new java.io.File((String) a1.get(i));
                // Paths that are not files are skipped without notice.
                if (!file.isFile())
                    continue;
                // Entries are named by file name only, so two files with the same name make
                // putNextEntry throw, and the method answers null.
                out.putNextEntry(new java.util.zip.ZipEntry(file.getName()));
                java.nio.file.Files.copy(file.toPath(), out);
                out.closeEntry();
            }
        } catch (java.io.IOException e) {
            com.jinfonet.util.JDLog.error(2, e);
            return null;
        }
        return zipFile;
    }
}
