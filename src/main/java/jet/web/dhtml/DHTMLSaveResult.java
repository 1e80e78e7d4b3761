/*
 * Turns a request to save or export a report sheet into a file on the server. saveResult can first
 * rewrite the request map from a JSON export definition, then builds a Parameter, whose
 * constructor reads that map once to fix the format, file name, target directory, per-format
 * export settings and the map returned to the page. saveResult then either saves the report set as
 * RSD or runs the design service export, zips the output of local HTML, XML and drill-down PDF
 * saves, and registers version saves. runExport reads rptSet, which setDRptSet must supply first,
 * and password-bearing settings are masked in trace output.
 */
package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import com.jinfonet.web.beans.ExportDef;
import com.jinfonet.web.beans.FileDef;
import com.jinfonet.web.beans.Property;
import com.jinfonet.web.client.Message;
import com.jinfonet.web.modules.component.service.util.ExportKit;
import com.jinfonet.web.util.FileUtil;
import com.jinfonet.web.util.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import jet.JDException;
import jet.bean.PDFParameter;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.design.ReportRst;
import jet.server.api.admin.cfg.ConfigurationPrecisionMapping;
import jet.util.EngineRuntimeInfo;
import jet.util.RuntimeInfo;
import jet.web.dhtml.util.MapUtil;

/**
 * Its only instance state is rptSet; each saveResult call builds its own Parameter, so calls share
 * nothing but that report set.
 */
public class DHTMLSaveResult
{
    // Export parameter keys whose values must not appear in trace output.
    private static final String SECRET_KEYS[] = {
        "encrypt_user_password", "encrypt_owner_password", "diginal_password"
    };

    /**
     * Reads the request map once in its constructor and keeps the derived format, names, paths and
     * export settings. Afterwards only getExportParam changes state, by copying export_parameter
     * into the settings map.
     */
    private class Parameter {
        private String fileName;
        private String filePath;
        private boolean saveToVersion;
        private boolean saveToFile;
        private boolean saveInLocal;
        private boolean useScriptApi;
        /**
         * Format code taken from option_format, which picks the extension: 0 .html, 2 .pdf, 3 .ps,
         * 4 .rtf, 5 .txt or .csv, 6 .xls or .xlsx, 7 .xml, 999 .rsd.
         */
        private int optionFormat;
        private String userSaveFileName;
        private boolean zipFile;
        /**
         * Codes handed to runExport for logging and for the thrown JDException. They stay -1 for
         * RSD, which never reaches runExport.
         */
        private int errorKey;
        private int exceptionKey;
        private boolean zipRsd;
        /**
         * Settings map passed to the export; it is null until the format switch in the constructor
         * fills it.
         */
        private Hashtable exportSettings;
        /**
         * Values sent back to the page. open_multiple_file_path is set per format and the
         * remaining keys are set at the end of the constructor.
         */
        private Hashtable returnParam;
        private Hashtable inputParams;
        /**
         * Subfolder of filePath that receives zipped exports until zip packs and deletes it.
         */
        public final String zipFolder = "zipTempFolder";
        
        public boolean isCheck_saveinlocal()
        {
            return saveInLocal;
        }
        
        public Hashtable getExportParam() {
            // Runs on every call, copying the caller's export_parameter object into the settings
            // when present. It returns the live map, so changes made through it reach later calls
            // and exportTo.
            Object defExportParam = inputParams.get("export_parameter");
            if (defExportParam != null) {
                exportSettings.put("export_parameter", defExportParam);
            }
            return exportSettings;
        }
        
        public String getFileName() {
            return fileName;
        }
        
        public String getFile_path() {
            return filePath;
        }
        
        public boolean isIs_use_script_api()
        {
            return useScriptApi;
        }
        
        public int getOption_format() {
            return optionFormat;
        }
        
        /**
         * Returns the PDF row table itself, not a copy.
         */
        public String[][] getPdfCriterion()
        {
            return pdfConfig;
        }
        
        private boolean getBoolean(Hashtable pa, Object key)
        {
            // Boolean.valueOf gives true only for the text true in any case, so a missing key
            // reads as false.
            return Boolean.valueOf((String)pa.get(key)).booleanValue();
        }
        
        // An explicit value under the export key wins; otherwise the request key is read with its default.
        private Hashtable mapConfig(Hashtable pa, String config[][])
        {
            Hashtable map = new Hashtable();
            // Rows are read in order, so when two rows share an export key, the later row's put
            // replaces the earlier value. Rows of length 2 have no default and add nothing unless
            // one of their keys is present. Rows of length 3 and 4 fall back to MapUtil.getValue
            // with their extra columns. Example: for html_resolution/resolution/96/"", a request
            // without resolution gets MapUtil.getValue(pa, "html_resolution", "96", "").
            for(int i = 0; i < config.length; i++)
                if(config[i].length > 1 && pa.get(config[i][1]) != null)
                    map.put(config[i][1], pa.get(config[i][1]));
                else
                if(config[i].length == 3)
                    map.put(config[i][1], MapUtil.getValue(pa, config[i][0], config[i][2]));
                else
                if(config[i].length == 4)
                    map.put(config[i][1], MapUtil.getValue(pa, config[i][0], config[i][2], config[i][3]));
                else
                if(config[i].length == 2)
                {
                    Object obj = pa.get(config[i][0]);
                    if(null != obj)
                        map.put(config[i][1], obj);
                }

            return map;
        }
        
        private Hashtable htmlOptions(Hashtable pa, DHTMLRptSet flnw)
        {
            Hashtable htmlParam = mapConfig(pa, htmlConfig);
            // Export type 0 goes with option_format 0 and the .html name.
            htmlParam.put("export_type", String.valueOf(0));
            // An empty title is dropped rather than passed as a blank string.
            if("".equals(htmlParam.get("title")))
                htmlParam.remove("title");
            // The chosen image_type is kept only when html_is_export_image_type is true, otherwise
            // it is forced to 0. The helper flag is then removed so it never reaches the export.
            if(!"true".equals(htmlParam.get("html_is_export_image_type")))
                htmlParam.put("image_type", String.valueOf(0));
            htmlParam.remove("html_is_export_image_type");
            // Any value of embeded_css other than true becomes the string false.
            if(!"true".equals(htmlParam.get("embeded_css")))
                htmlParam.put("embeded_css", "false");
            // Multi-file output drops the b_hyperlink and b_pageno entries altogether.
            if("true".equals(htmlParam.get("b_multi_file")))
            {
                htmlParam.remove("b_hyperlink");
                htmlParam.remove("b_pageno");
            }
            Properties nlsProperties = localeProperties(flnw);
            // Hashtable rejects null values with NullPointerException. If no navigation properties
            // come back for the locale, the catch stores an empty Properties instead.
            try
            {
                htmlParam.put("nls_properties", nlsProperties);
            }
            catch(Exception e)
            {
                JDLog.print(e);
                htmlParam.put("nls_properties", new Properties());
            }
            return htmlParam;
        }
        
        private Properties localeProperties(DHTMLRptSet sets)
        {
            // The locale key is the language alone, or language_country when a country is set; for
            // example, en and US give en_US.
            String language = sets.language;
            if(sets.country != null && !"".equals(sets.country))
                language = language + "_" + sets.country;
            return DToolkit.getHTMLNavigateNLSProperties(language);
        }
        
        private Hashtable xlsOptions(Hashtable pa)
        {
            Hashtable excelParam = mapConfig(pa, xlsConfig);
            // Export type 6 goes with option_format 6 and the .xls or .xlsx suffix.
            excelParam.put("export_type", String.valueOf(6));
            // A missing word-wrap value gets 0, while an explicit empty string is removed instead.
            if(excelParam.get("b_word_wrap") == null)
                excelParam.put("b_word_wrap", String.valueOf(0));
            if("".equals(excelParam.get("b_word_wrap")))
                excelParam.remove("b_word_wrap");
            // xls is true when b_biff8 is true. In that mode the new layout, shapes and advanced
            // print settings are all dropped below.
            boolean xls = "true".equals(excelParam.get("b_biff8"));
            if("".equals(excelParam.get("b_biff8")))
                excelParam.remove("b_biff8");
            if("".equals(excelParam.get("b_new_excel_layout")) || xls == true)
                excelParam.remove("b_new_excel_layout");
            // The shapes flag becomes param 1 or 0 unless it was an empty string or b_biff8 is on.
            // A missing flag also gives 0, since only the empty string is skipped.
            if(!"".equals(excelParam.get("is_has_shapes_enable")) && xls == false)
            {
                if("true".equals(excelParam.get("is_has_shapes_enable")))
                    excelParam.put("param", String.valueOf(1));
                else
                    excelParam.put("param", String.valueOf(0));
            }
            excelParam.remove("is_has_shapes_enable");
            // Page header, page footer and grid lines survive only when is_advanced_enable is true
            // and b_biff8 is off.
            if(!"true".equals(excelParam.get("is_advanced_enable")) || xls == true)
            {
                excelParam.remove("page_header");
                excelParam.remove("page_footer");
                excelParam.remove("b_print_grid_lines");
            }
            excelParam.remove("is_advanced_enable");
            return excelParam;
        }
        
        private Hashtable textOptions(Hashtable pa)
        {
            Hashtable textParam = mapConfig(pa, textConfig);
            textParam.put("export_type", String.valueOf(5));
            // The delimiter arrives escaped. After unescaping, the names tab and csv become a tab
            // character and a comma, other text is used as given, and an empty value is dropped.
            String delimiter = DHTMLUtil.unescape((String)textParam.get("delimiter"));
            textParam.put("delimiter", delimiter);
            if("".equals(delimiter))
                textParam.remove("delimiter");
            else
            if("tab".equals(delimiter))
                textParam.put("delimiter", "\t");
            else
            if("csv".equals(delimiter))
                textParam.put("delimiter", ",");
            // Empty udch_width and udch_height values are removed rather than passed as empty
            // strings.
            if("".equals(textParam.get("udch_width")))
                textParam.remove("udch_width");
            if("".equals(textParam.get("udch_height")))
                textParam.remove("udch_height");
            return textParam;
        }
        
        private Hashtable pdfOptions(Hashtable pa, DHTMLRptSheet sheet)
        {
            Hashtable pdfParam = mapConfig(pa, pdfConfig);
            pdfParam.put("export_type", String.valueOf(2));
            // Signing needs a digital ID stream. The sheet's byte content is used when present;
            // otherwise the file named by pdf_sign_digitalId is opened, and an open failure is
            // logged, leaving the stream null.
            if(getBoolean(pdfParam, "b_sign"))
            {
                byte rptBytes[] = sheet.getByteArrayContent();
                InputStream inStream = null;
                if(rptBytes == null)
                    try
                    {
                        // The path entry is removed as it is read, so it stays in the settings
                        // only when the sheet had byte content.
                        String file = (String)pdfParam.remove("pdf_sign_digitalId");
                        File fs = new File(file);
                        inStream = new FileInputStream(fs);
                    }
                    catch(Exception e)
                    {
                        JDLog.error(2, e);
                    }
                else
                    inStream = new ByteArrayInputStream(rptBytes);
                // The stream is attached only when both a signature method and diginal_password
                // are present. If the caller supplied a PDFParameter under export_parameter, it
                // also gets the method as an int, the sheet bytes and the password. Without both
                // values, the two keys are removed.
                if(pdfParam.get("signature_method") != null && pdfParam.get("diginal_password") != null)
                {
                    pdfParam.put("diginal_id_stream", inStream);
                    if(pa.get("export_parameter") != null)
                        ((PDFParameter)pa.get("export_parameter")).setDigitalSignature(Integer.parseInt((String)pdfParam.get("signature_method")), rptBytes, (String)pdfParam.get("diginal_password"));
                } else
                {
                    pdfParam.remove("signature_method");
                    pdfParam.remove("diginal_password");
                }
            }
            if(getBoolean(pdfParam, "b_encrypt"))
            {
                // With pdf_encrypt_check_option true, which is its default, the compatibility code
                // maps 0 to false and 1 to true. So the default of 1 gives b_strength128bits true.
                if(getBoolean(pdfParam, "pdf_encrypt_check_option"))
                {
                    if("0".equals(pdfParam.get("b_strength128bits")))
                        pdfParam.put("b_strength128bits", "false");
                    if("1".equals(pdfParam.get("b_strength128bits")))
                        pdfParam.put("b_strength128bits", "true");
                }
                pdfParam.remove("pdf_encrypt_check_option");
                // The owner password and permission flags are removed when the permissions option
                // is off. The helper flags are then removed so they never reach the export.
                if(!getBoolean(pdfParam, "pdf_encrypt_check_perms") && null == pdfParam.get("pdf_encrypt_permis_pasw"))
                {
                    pdfParam.remove("encrypt_owner_password");
                    pdfParam.remove("encrypt_print_allow");
                    pdfParam.remove("encrypt_change_allow");
                    pdfParam.remove("encrypt_allow_copy");
                    pdfParam.remove("encrypt_allow_screen_reader");
                }
                pdfParam.remove("pdf_encrypt_check_perms");
            }
            // The image-compress checkbox is only a form helper, while the ratio itself travels as
            // compress_image.
            pdfParam.remove("pdf_is_check_pdf_imagecompress");
            return pdfParam;
        }
        
        private RuntimeInfo buildRuntimeInfo(Hashtable pa)
        {
            // Starts from the engine's default runtime info and overrides only precision and style
            // group.
            RuntimeInfo rti = EngineRuntimeInfo.createDefaultRuntimeInfo();
            // These three keys are removed from the request map, so a later call on the same map
            // no longer sees them.
            String styleGroup = (String)pa.remove("exportStyleGroup");
            String hasStyle = (String)pa.remove("hasStyle");
            String precision = (String)pa.remove("precision");
            boolean hp;
            // An explicit precision of high or low, in any case, wins. Any other or missing value
            // asks the server's precision mapping for this format. option_format must then be a
            // decimal string in pa, or parseInt throws.
            if(precision != null)
                if(precision.equalsIgnoreCase("high"))
                    hp = true;
                else
                if(precision.equalsIgnoreCase("low"))
                    hp = false;
                else
                    hp = getHighPrecision(Integer.parseInt((String)pa.get("option_format")));
            else
                hp = getHighPrecision(Integer.parseInt((String)pa.get("option_format")));
            rti.setHighPrecision(hp);
            // With hasStyle true, an empty or missing group becomes None, and a named group gets
            // the suffix <CSS> unless it contains Customize or ends with *. For example, Corporate
            // becomes Corporate<CSS> while Corporate* is kept. With hasStyle false or absent, the
            // format's fixed group is used.
            if(hasStyle != null)
                if(hasStyle.equals("true"))
                {
                    if(styleGroup == null || styleGroup.equals(""))
                        styleGroup = "None";
                    else
                    if(styleGroup.indexOf("Customize") < 0 && !styleGroup.endsWith("*"))
                        styleGroup = styleGroup + "<CSS>";
                } else
                {
                    styleGroup = styleGroupFor(Integer.parseInt((String)pa.get("option_format")));
                }
            else
                styleGroup = styleGroupFor(Integer.parseInt((String)pa.get("option_format")));
            rti.setExportStyleGroup(styleGroup);
            return rti;
        }
        
        private boolean getHighPrecision(int format)
        {
            // Maps the format code to the precision type that ConfigurationPrecisionMapping
            // expects; for example, format 6 gives 4. Codes outside the switch keep 2, the same as
            // PDF.
            int precisionType = 2;
            switch(format)
            {
            case 2:
                precisionType = 2;
                break;

            case 6:
                precisionType = 4;
                break;

            case 7:
                precisionType = 7;
                break;

            case 4:
                precisionType = 6;
                break;

            case 3:
                precisionType = 5;
                break;

            case 0:
                precisionType = 1;
                break;

            case 5:
                precisionType = 3;
                break;
            }
            // Reads the server's configured precision for that type; any value other than 1 counts
            // as high precision.
            ConfigurationPrecisionMapping cpm = DHTMLHttpUtil.getHttpRptServer(null).getAdminService().getConfigService().getConfigurationPrecisionMapping();
            boolean highPrecision = cpm.getPrecision(precisionType) != 1;
            return highPrecision;
        }
        
        private String styleGroupFor(int format)
        {
            // Each export format code has one fixed style group name, and format 1 and unknown
            // codes fall back to None.
            String styleGroup = "None";
            switch(format)
            {
            case 2:
                styleGroup = "defined\007pdf\007export\007style";
                break;

            case 6:
                styleGroup = "defined\007excel\007export\007style";
                break;

            case 4:
                styleGroup = "defined\007rtf\007export\007style";
                break;

            case 7:
                styleGroup = "defined\007xml\007export\007style";
                break;

            case 3:
                styleGroup = "defined\007ps\007export\007style";
                break;

            case 0:
                styleGroup = "defined\007html\007export\007style";
                break;

            case 5:
                styleGroup = "defined\007text\007export\007style";
                break;

            case 1:
            default:
                styleGroup = "None";
                break;
            }
            return styleGroup;
        }
        
        public boolean isZipFile()
        {
            return zipFile;
        }
        
        public boolean isSave_to_File()
        {
            return saveToFile;
        }
        
        public boolean isSave_to_Version()
        {
            return saveToVersion;
        }
        
        public Hashtable getReturnParam()
        {
            return returnParam;
        }
        
        public String getUsersavefilename()
        {
            return userSaveFileName;
        }
        
        public int getErrorKey()
        {
            return errorKey;
        }
        
        public int getExceptionKey()
        {
            return exceptionKey;
        }
        
        public boolean isZipRsd()
        {
            return zipRsd;
        }
        
        private boolean staysInside(String base, String name)
        {
            try
            {
                // Accepts the name only when the canonical form of base + name lies under the
                // canonical base directory. ../ segments are resolved first: base /r/s/ with name
                // ../x.pdf gives /r/x.pdf and is rejected. Adding the separator to the root stops
                // a sibling such as /r/s2 from passing for /r/s, and any IOException rejects the
                // name.
                String root = new File(base).getCanonicalPath();
                String target = new File(base + name).getCanonicalPath();
                return target.startsWith(root.endsWith(File.separator) ? root : root + File.separator);
            }
            catch(IOException e)
            {
                return false;
            }
        }
        
        /**
         * Each row holds a request key and an export key, then an optional default and a fourth
         * argument for MapUtil.getValue. Both signature_reason rows are length 2, so the later row
         * replaces the earlier value whenever its request key is present.
         */
        private final String pdfConfig[][] = {
            {
                "pdf_is_check_simulated", "b_print_mode", "false"
            }, {
                "pdf_is_check_pdf_content", "b_toc", "false"
            }, {
                "pdf_is_check_pdf_drilldown", "b_drill", "false"
            }, {
                "pdf_is_check_pdf_sign", "b_sign", "false"
            }, {
                "pdf_is_check_pdf_encrypt", "b_encrypt", "false"
            }, {
                "pdf_encrypt_check_enablecopy", "encrypt_allow_copy", "false"
            }, {
                "pdf_is_check_pdf_nomargin", "b_no_margin", "true"
            }, {
                "pdf_image_compress_ratio", "compress_image", "20", ""
            }, {
                "pdf_encrypt_compatibitly", "b_strength128bits", "1"
            }, {
                "pdf_encrypt_doc_pasw", "encrypt_user_password"
            }, {
                "pdf_encrypt_permis_pasw", "encrypt_owner_password"
            }, {
                "pdf_encrypt_printing_allowed", "encrypt_print_allow", String.valueOf(0), ""
            }, {
                "pdf_encrypt_changes_allowed", "encrypt_change_allow", String.valueOf(40), ""
            }, {
                "pdf_encrypt_check_enableaccess", "encrypt_allow_screen_reader", "true"
            }, {
                "pdf_sign_method", "signature_method", String.valueOf(2), ""
            }, {
                "pdf_sign_digitalId", "pdf_sign_digitalId"
            }, {
                "pdf_sign_user_pasw", "diginal_password"
            }, {
                "pdf_sign_reason_for_sign", "signature_reason"
            }, {
                "pdf_sign_edit_by_yourself", "signature_reason"
            }, {
                "pdf_sign_location", "location"
            }, {
                "pdf_sign_contact_information", "contact_information"
            }, {
                "pdf_is_check_pdf_imagecompress", "pdf_is_check_pdf_imagecompress", "false"
            }, {
                "pdf_encrypt_check_perms", "pdf_encrypt_check_perms", "false"
            }, {
                "pdf_encrypt_check_option", "pdf_encrypt_check_option", "true"
            }
        };
        /**
         * is_has_shapes_enable and is_advanced_enable map to themselves because xlsOptions reads
         * and then removes them.
         */
        private final String xlsConfig[][] = {
            {
                "word_wrap_select", "b_word_wrap", String.valueOf(0)
            }, {
                "is_new_excel_layout_enable", "b_new_excel_layout", "true"
            }, {
                "is_excel_2000_enable", "b_biff8", "false"
            }, {
                "export_Advanced_Print_Page_Header", "page_header", ""
            }, {
                "export_Advanced_Print_Page_Footer", "page_footer", ""
            }, {
                "xls_is_print_gridline", "b_print_grid_lines", "false"
            }, {
                "is_has_shapes_enable", "is_has_shapes_enable", "false"
            }, {
                "is_advanced_enable", "is_advanced_enable", "false"
            }
        };
        /**
         * html_is_export_image_type maps to itself as a helper flag that htmlOptions reads and
         * then removes.
         */
        private final String htmlConfig[][] = {
            {
                "html_is_use_html_data_table", "use_html_table", "false"
            }, {
                "html_is_use_scope_attribute", "use_scope", "false"
            }, {
                "html_browser_type", "browser", String.valueOf(0)
            }, {
                "html_export_image_type", "image_type", String.valueOf(0), ""
            }, {
                "html_overflow_type", "over_flow_type", String.valueOf(0)
            }, {
                "html_resolution", "resolution", "96", ""
            }, {
                "html_title", "title", ""
            }, {
                "html_is_export_applet_chart", "b_chart_applet", "true"
            }, {
                "html_is_embedded_CSS", "embeded_css", "false"
            }, {
                "html_is_export_to_multi_files", "b_multi_file", "false"
            }, {
                "html_is_has_hyperlink", "b_hyperlink", "true"
            }, {
                "html_is_has_pagenumber", "b_pageno", "true"
            }, {
                "html_is_include_drill_down", "b_inc_drill_down_file", "false"
            }, {
                "html_is_no_margin", "b_no_margin", "false"
            }, {
                "html_is_absolute_font_size", "b_absolute", "true"
            }, {
                "html_is_export_image_type", "html_is_export_image_type", "false"
            }
        };
        /**
         * The txt_ and plain rows for b_normal_text and delimiter target the same export key. The
         * later plain-key row has a default, so its put is the one kept.
         */
        private String textConfig[][] = {
            {
                "txt_is_repeat", "b_report", "false"
            }, {
                "txt_is_compress", "b_compress", "false"
            }, {
                "txt_is_use_quote_mark", "quote_mark", "false"
            }, {
                "txt_is_for_win_export", "b_for_win", "true"
            }, {
                "txt_is_normal_text_file", "b_normal_text", "true"
            }, {
                "b_normal_text", "b_normal_text", "true"
            }, {
                "txt_is_has_head_foot", "b_has_head_foot", "true"
            }, {
                "txt_resolution", "resolution", "96", ""
            }, {
                "txt_delimiter", "delimiter", ","
            }, {
                "delimiter", "delimiter", ","
            }, {
                "txt_udch_width", "udch_width", ""
            }, {
                "txt_udch_height", "udch_height", ""
            }
        };
        
        public Parameter(Hashtable outerPa, DHTMLSession sess, DHTMLRptSet flnw, DHTMLRptSheet sheet, DesignService actionDesignService)
        {
            zipFile = false;
            zipRsd = false;
            exportSettings = null;
            returnParam = new Hashtable();
            inputParams = null;
            inputParams = outerPa;
            optionFormat = Integer.parseInt((String)MapUtil.getValue(outerPa, "option_format", new Integer(-1), ""));
            // The report id of the sheet is the default base file name.
            fileName = (String)MapUtil.getValue(outerPa, "Save_to_Filename", sheet.getRptId(), "");
            saveToVersion = "true".equals(outerPa.get("Save_to_Version"));
            saveToFile = "true".equals(outerPa.get("Save_to_File"));
            saveInLocal = "true".equals(outerPa.get("check_saveinlocal"));
            useScriptApi = "true".equals(outerPa.get("is_use_script_api"));
            userSaveFileName = (String)MapUtil.getValue(outerPa, "usersavefilename", "");
            if(!"".equals(userSaveFileName))
                userSaveFileName = DHTMLUtil.unescape(userSaveFileName);
            // When neither a version save nor a local save is requested, a server file save is
            // assumed.
            if(!saveToVersion && !saveInLocal)
                saveToFile = true;
            errorKey = -1;
            exceptionKey = -1;
            // Version saves keep the user's name as given. Other saves append the current time in
            // milliseconds, so Sales becomes, for example, Sales12345 before the extension is
            // added.
            if(saveToVersion)
                fileName = userSaveFileName;
            else
            {
                long time = System.currentTimeMillis();
                fileName = fileName + String.valueOf(time);
            }
            // The open path is sessionId/rptSetId/rptId/fileName, and most formats add
            // ?opentype=<format>, e.g. s1/set2/Sales/Sales12345.pdf?opentype=2.
            StringBuilder uri = new StringBuilder();
            uri.append(sess.getSessionId()).append("/");
            uri.append(flnw.getRptSetId()).append("/");
            uri.append(sheet.getRptId()).append("/");
            switch(optionFormat)
            {
            case 2:
                errorKey = 2910031;
                exceptionKey = 910056;
                exportSettings = pdfOptions(outerPa, sheet);
                fileName = fileName + ".pdf";
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(2));
                String openPdfFile = uri.toString();
                returnParam.put("open_multiple_file_path", openPdfFile);
                // A local PDF save with drill-down sets zipFile. Its output then goes into
                // zipTempFolder and saveResult packs it into a .zip.
                if(saveInLocal && "true".equals(exportSettings.get("b_drill")))
                    zipFile = true;
                break;

            case 6:
                errorKey = 2910014;
                exceptionKey = 910057;
                // An explicit filesuffix wins; otherwise an i_ver of 0 or a missing one gives
                // .xls, and any other value gives .xlsx.
                String fileSuffix = (String)outerPa.get("filesuffix");
                if(null == fileSuffix)
                {
                    String exType = (String)outerPa.get("i_ver");
                    if(null == exType)
                        exType = "0";
                    fileSuffix = exType.equals("0") ? ".xls" : ".xlsx";
                }
                fileName = fileName + fileSuffix;
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(6));
                exportSettings = xlsOptions(outerPa);
                String openExcelFile = uri.toString();
                returnParam.put("open_multiple_file_path", openExcelFile);
                break;

            case 5:
                errorKey = 2910023;
                exceptionKey = 910059;
                exportSettings = textOptions(outerPa);
                // The .csv extension is used only for a comma delimiter with b_normal_text false,
                // and everything else gets .txt. The test reads getExportParam, which already
                // holds the converted delimiter.
                if(",".equals(getExportParam().get("delimiter")) && "false".equals(getExportParam().get("b_normal_text")))
                    fileName = fileName + ".csv";
                else
                    fileName = fileName + ".txt";
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(5));
                String openTextFile = uri.toString();
                returnParam.put("open_multiple_file_path", openTextFile);
                break;

            case 0:
                errorKey = 2910039;
                exceptionKey = 910058;
                fileName = fileName + ".html";
                exportSettings = htmlOptions(outerPa, flnw);
                String htmlFiles;
                if("true".equals(getExportParam().get("b_multi_file")))
                {
                    // multi-file export opens its first page
                    htmlFiles = fileName.replaceFirst("\\.html", "_1\\.html");
                    uri.append(htmlFiles);
                    String openHtmlMultiFile = uri.toString();
                    returnParam.put("open_multiple_file_path", openHtmlMultiFile);
                } else
                {
                    uri.append(fileName);
                    String openHtmlFile = uri.toString();
                    returnParam.put("open_multiple_file_path", openHtmlFile);
                }
                // Local HTML saves are always zipped, as are local XML saves below.
                if(saveInLocal)
                    zipFile = true;
                break;

            case 4:
                errorKey = 2910009;
                exceptionKey = 910061;
                exportSettings = new Hashtable();
                fileName = fileName + ".rtf";
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(4));
                String rtfFile = uri.toString();
                returnParam.put("open_multiple_file_path", rtfFile);
                // RTF takes only two flags, each stored as the string true or false.
                boolean noMargin = "true".equals(outerPa.get("rtf_is_no_margin"));
                boolean rtfFlow = "true".equals(outerPa.get("rtf_is_rtf_flow"));
                exportSettings.put("export_type", String.valueOf(4));
                exportSettings.put("b_no_margin", "" + noMargin);
                exportSettings.put("b_rtf_flow", "" + rtfFlow);
                break;

            case 7:
                errorKey = 2910020;
                exceptionKey = 910062;
                exportSettings = new Hashtable();
                fileName = fileName + ".xml";
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(7));
                String xmlFile = uri.toString();
                returnParam.put("open_multiple_file_path", xmlFile);
                boolean onlyData = "true".equals(outerPa.get("xml_is_only_data"));
                String schemaFileName = (String)outerPa.get("xml_schema_file_name");
                exportSettings.put("export_type", String.valueOf(7));
                exportSettings.put("b_only_data", "" + onlyData);
                // A missing schema name counts as empty, and only a non-empty name is passed as
                // exist_schema_file.
                if(schemaFileName == null)
                    schemaFileName = "";
                if(!schemaFileName.equals(""))
                    exportSettings.put("exist_schema_file", schemaFileName);
                if(saveInLocal)
                    zipFile = true;
                break;

            case 3:
                errorKey = 2910051;
                exceptionKey = 910060;
                exportSettings = new Hashtable();
                fileName = fileName + ".ps";
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(3));
                String psFile = uri.toString();
                returnParam.put("open_multiple_file_path", psFile);
                boolean noMargeForPS = "true".equals(outerPa.get("ps_is_no_margin"));
                exportSettings.put("export_type", String.valueOf(3));
                exportSettings.put("b_no_margin", "" + noMargeForPS);
                break;

            case 999: 
                exportSettings = new Hashtable();
                fileName = fileName + ".rsd";
                // Beyond the common entries added below, RSD needs no export settings. isZipRsd is
                // handed to saveRSD by saveResult.
                zipRsd = "true".equals(outerPa.get("isZipRsd"));
                uri.append(fileName).append("?");
                uri.append("opentype").append("=").append(String.valueOf(999));
                String rsdFile = uri.toString();
                returnParam.put("open_multiple_file_path", rsdFile);
                break;
            }
            if(saveToVersion)
            {
                // For version saves, the version file path is cut before the first occurrence of
                // the file name to get its directory; for example, /v/u/Sales.pdf gives /v/u/.
                // Other saves write into the sheet's own directory.
                filePath = DHTMLUtil.getVersionFile(sess.getUserName(), fileName);
                filePath = filePath.substring(0, filePath.indexOf(fileName));
            } else
            {
                filePath = sheet.getPath() + File.separator;
            }
            // The name is checked against the directory it will be written to, which is inside
            // zipTempFolder when zipping. A name that escapes it aborts with
            // IllegalArgumentException. For an option_format outside the cases above,
            // exportSettings is still null, so the next put fails with NullPointerException;
            // saveResult turns either failure into a JDException.
            if(!staysInside(filePath, isZipFile() ? "zipTempFolder" + File.separator + fileName : fileName))
                throw new IllegalArgumentException("Invalid export file name: " + fileName);
            exportSettings.put("rpt_set_id", flnw.getRptSetId());
            exportSettings.put("rpt_name", sheet.getRptId());
            // Zipped exports write into zipTempFolder, which addResultInReport creates before the
            // export and zip later packs and deletes.
            if(!isZipFile())
                exportSettings.put("export_file_name", filePath + fileName);
            else
                exportSettings.put("export_file_name", filePath + "zipTempFolder" + File.separator + fileName);
            // buildRuntimeInfo consumes exportStyleGroup, hasStyle and precision from the request
            // map.
            RuntimeInfo rti = buildRuntimeInfo(outerPa);
            if(JDLog.isTrace(4))
                JDLog.trace(4, "dhtml export runtime info: styleGroup=" + rti.getExportStyleGroup() + ",isHighPrecision=" + rti.isHighPrecision());
            exportSettings.put("runtime_info", rti);
            DHTMLService hs = DHTMLService.getInstance();
            hs.getDHTMLConfig();
            // Zipped exports are offered under a .zip name: the first dot and the word characters
            // after it are replaced, so Sales12345.html becomes Sales12345.zip.
            fileName = isZipFile() ? fileName.replaceFirst("\\.\\w+", ".zip") : fileName;
            // The open link asks for op 19 with the session, the report set and the URL-encoded
            // report id.
            String openFileName = "" + fileName + "?" + "op" + "=" + 19 + "&" + "isDynamic" + "=" + "true" + "&" + "sessionid" + "=" + sess.getSessionId() + "&" + "rptsetid" + "=" + flnw.getRptSetId() + "&" + "rptname" + "=" + URLEncoder.encode(sheet.getRptId());
            // Script API callers get one extra flag on the open link.
            if(useScriptApi)
                openFileName = openFileName + "&is_use_script_api=true";
            // Everything the page needs for the follow-up request is echoed back, with the flags
            // as true or false strings.
            returnParam.put("targeturi", "actionjsp/saveresult.jsp");
            returnParam.put("open_filename", openFileName);
            returnParam.put("download_filename", fileName);
            returnParam.put("Save_to_Version", "" + saveToVersion);
            returnParam.put("Save_to_File", "" + saveToFile);
            returnParam.put("is_save_in_local", "" + saveInLocal);
            returnParam.put("option_format", String.valueOf(optionFormat));
            returnParam.put("usersavefilename", userSaveFileName);
        }
    }
    
    public void setDRptSet(DHTMLRptSet flnw)
    {
        // runExport reads rptSet, so this must be called before saveResult for any format other
        // than RSD.
        rptSet = flnw;
    }
    
    public Hashtable saveResult(Hashtable pa, DHTMLSession s, DHTMLRptSet flnw, DHTMLRptSheet sheet, DesignService actionDesignService)
        throws JDException
        {
            String props = (String)pa.get("jrd_objdef");
            ExportDef exportDef = null;
            // A jrd_objdef JSON definition rewrites the request map before Parameter reads it. A
            // JSONException is logged, and the request continues with the map as it stands.
            if(props != null)
                try{
                    exportDef = ExportDef.parse(props);
                    applyExportDef(pa, exportDef);
                }catch(JSONException e){
                	if(JDLog.isError(3))
                		JDLog.error(3, e);
                }
            try
            {
                // A rejected file name or an unknown format makes the constructor throw. The catch
                // below reports both cases as JDException.
                Parameter param = new Parameter(pa, s, flnw, sheet, actionDesignService);
                traceParameter(param);
                // The zip temp folder must exist before the export writes into it.
                addResultInReport(param);
                // RSD saves go through saveRSD with the full target path. Every other format runs
                // the export with its own error and exception codes.
                if(param.getOption_format() == 999)
                    actionDesignService.saveRSD(flnw.getRptSetId(), param.isZipRsd(), param.getFile_path() + param.getFileName());
                else
                    runExport(param, actionDesignService, param.getErrorKey(), param.getExceptionKey());
                // Packs and deletes the temp folder only when zipFile is set.
                zip(param);
                // Version saves are also registered against the user, report set and sheet.
                if(param.isSave_to_Version())
                    DHTMLUtil.addResultInReport(s.getUserName(), flnw.getReportSetName(), param.getFileName(), param.getFile_path() + param.getFileName(), s.getSessionId(), flnw.getRptSetId(), sheet.getRptId());
                Hashtable returnParam = param.getReturnParam();
                
                // For a JSON-driven request, the result is wrapped in a Message with the save
                // target and the open path. Zipped output instead points to the .zip in the same
                // directory, so s1/set2/Sales/Sales12345.html becomes
                // s1/set2/Sales/Sales12345.zip?opentype=1.
                if(exportDef != null)
                {
                	String filePath = (String)returnParam.get("open_multiple_file_path");
                	if(param.isZipFile())
                	{
                		String downloadName = (String)returnParam.get("download_filename");
                    	filePath = new StringBuilder(filePath.substring(0, filePath.lastIndexOf("/")+1)).append(downloadName).append("?").append("opentype").append("=").append(1).toString();
                	}
                	FileDef fileDef = new FileDef(exportDef.getTarget(), filePath);
                	Message msg = new Message(fileDef, null);
                	returnParam.put("jrd_result", msg);
                }
                return returnParam;
            } catch(Exception e) {
                // Any failure, including a JDException from runExport, is logged and wrapped in a
                // new JDException.
                if(JDLog.isError(2))
                    JDLog.error(2, e);
                throw new JDException(e);
            }
        }
        
        private Hashtable applyExportDef(Hashtable pa, ExportDef exportDef) {
        	// Replaces the JSON string with the parsed definition. The switch then maps the
        	// definition's format code to option_format: 0 PDF as 2, 1 HTML as 0, 2 Excel as 6, 3
        	// text as 5, 4 RTF as 4, 5 XML as 7, 6 PS as 3 and 7 RSD as 999. Other codes set none.
        	pa.put("jrd_objdef", exportDef);
        	String optionFormat = null;
        	switch(exportDef.getFormat()) {
        	case 7:
        		putZipRsdOptions(pa, exportDef);
        		break;
        	case 0:
        		putPdfOptions(pa, exportDef);
        		break;
        	case 1:
        		optionFormat = Integer.toString(0);
                pa.put("option_format", optionFormat);
        		pa.put("export_type", optionFormat);
        		pa.put("export_parameter", ExportKit.buildHtmlParameter(exportDef));
        		pa.put("html_is_export_to_multi_files", ((Property)exportDef.getAttributes().get("b_multi_file")).getValue().toString());
        		break;
        	case 3:
        		optionFormat = Integer.toString(5);
                pa.put("option_format", optionFormat);
        		pa.put("export_type", optionFormat);
        		pa.put("export_parameter", ExportKit.buildTextParameter(exportDef));
        		break;
        	case 4:
        		optionFormat = Integer.toString(4);
                pa.put("option_format", optionFormat);
        		pa.put("export_type", optionFormat);
        		pa.put("export_parameter", ExportKit.buildRtfParameter(exportDef));
        		break;
        	case 2:
        		optionFormat = Integer.toString(6);
        		pa.put("option_format", optionFormat);
        		pa.put("export_type", optionFormat);
        		pa.put("export_parameter", ExportKit.buildExcelParameter(exportDef));
        		// The Excel suffix comes from i_ver, 0 giving .xls and anything else .xlsx.
        		// Parameter prefers this filesuffix over its own i_ver check.
        		pa.put("filesuffix", exportDef.get("i_ver").intValue()==0?".xls":".xlsx");
        		break;
        	case 5:
        		optionFormat = Integer.toString(7);
                pa.put("option_format", optionFormat);
        		pa.put("export_type", optionFormat);
        		pa.put("export_parameter", ExportKit.buildXmlParameter(exportDef));
        		break;
        	case 6:
        		optionFormat = Integer.toString(3);
                pa.put("option_format", optionFormat);
        		pa.put("export_type", optionFormat);
        		pa.put("export_parameter", ExportKit.buildPSParameter(exportDef));
        		break;
        	default:
        		break;
        	}
        	// Each attribute is copied as a string under its own name after the format entries, so
        	// an attribute with the same name overrides them. Names that equal export keys, such
        	// as b_multi_file, count as explicit values in mapConfig.
        	Map attrs = exportDef.getAttributes();
        	for(Iterator<String> iter = attrs.keySet().iterator(); iter.hasNext();) {
        		String key = iter.next();
        		pa.put(key, ((Property)attrs.get(key)).stringValue());
        	}
        	// The definition's file name without its suffix serves both as the base name and as
        	// the version name.
        	String fileName = FileUtil.getFileNameWithoutSuffix(exportDef.getFileName());
        	pa.put("Save_to_Filename", fileName);
        	pa.put("usersavefilename", fileName);
        	// Target 0 saves a server file, 1 saves locally and 2 saves a version. Other targets
        	// set no flag, and Parameter then falls back to a server file.
        	switch(exportDef.getTarget()){
        	case 0:
        		pa.put("Save_to_File", "true");
        		break;
        	case 1:
        		pa.put("check_saveinlocal", "true");
        		break;
        	case 2:
        		pa.put("Save_to_Version", "true");
        		break;
        	}
        	String styleGroup = exportDef.getStyleGroup();
        	// A missing style group, or None in any case, means no style, and exportStyleGroup is
        	// never left null.
        	String hasStyle = ("None".equalsIgnoreCase(styleGroup) || styleGroup == null) ? "false" : "true";
        	pa.put("hasStyle", hasStyle);
        	pa.put("exportStyleGroup", styleGroup == null ? "None" : styleGroup);
        	return pa;
        }
        
        private void putPdfOptions(Hashtable params, ExportDef exportDef) {
        	String optionFormat = null;
    		optionFormat = Integer.toString(2);
    		params.put("option_format", optionFormat);
    		params.put("export_type", optionFormat);
    		params.put("export_parameter", ExportKit.buildPDFParameter(exportDef));
    		// b_drill travels as pdf_is_check_pdf_drilldown, which becomes b_drill in pdfOptions
    		// and lets a local drill-down PDF be zipped.
    		params.put("pdf_is_check_pdf_drilldown", exportDef.get("b_drill").booleanValue() ? "true" : "false");
        }
        
        private void putZipRsdOptions(Hashtable params, ExportDef exportDef) {
        	String optionFormat = null;
    		optionFormat = Integer.toString(999);
    		params.put("option_format", optionFormat);
    		params.put("export_type", optionFormat);
    		// The definition's b_zip flag becomes the isZipRsd string that Parameter reads for
    		// saveRSD.
    		params.put("isZipRsd", Boolean.toString(exportDef.get("b_zip").booleanValue()));
        }
        
        private void addResultInReport(Parameter param)
        {
            // Only zipped exports need the temp folder. mkdir creates only the last directory
            // level, so filePath must already exist.
            if(!param.isZipFile())
                return;
            File folder = new File(param.getFile_path() + "zipTempFolder");
            folder.mkdir();
        }
        
        private static boolean isSecretKey(Object key)
        {
            // Matches export keys against SECRET_KEYS by exact string comparison.
            for(int i = 0; i < SECRET_KEYS.length; i++)
                if(SECRET_KEYS[i].equals(key))
                    return true;
            return false;
        }
        
        // Copy of the parameters for tracing, with password values hidden.
        private static Hashtable maskSecrets(Hashtable params)
        {
            if(params == null)
                return null;
            Hashtable masked = new Hashtable(params);
            // Only keys already present are masked, so the copy gains no new entries, and the map
            // given to exportTo keeps the real values.
            for(int i = 0; i < SECRET_KEYS.length; i++)
                if(masked.containsKey(SECRET_KEYS[i]))
                    masked.put(SECRET_KEYS[i], "****");
            return masked;
        }
        
        private void traceParameter(Parameter param)
        {
            // Does nothing below trace level 6. Otherwise it logs the common values, then the
            // per-format settings, reading each configured export key through getExportParam.
            if(!JDLog.isTrace(6))
                return;
            JDLog.indent("value use for all");
            JDLog.trace(6, 34940031, "" + param.getOption_format());
            JDLog.trace(6, 34940032, "" + param.isSave_to_Version());
            JDLog.trace(6, 34940033, "" + param.getFileName());
            JDLog.trace(6, 34940034, "" + param.isSave_to_File());
            JDLog.trace(6, 34940035, "" + param.isCheck_saveinlocal());
            JDLog.trace(6, 34940036, "" + param.getFile_path() + param.getFileName());
            JDLog.trace(6, 34940037, "" + param.isIs_use_script_api());
            JDLog.deIndent("value use for all");
            String option = null;
            String config[][] = (String[][])null;
            switch(param.getOption_format())
            {
            case 2:
                config = param.pdfConfig;
                option = "PDF";
                break;

            case 6:
                option = "XLS";
                config = param.xlsConfig;
                break;

            case 4:
                JDLog.indent("value use for rtf");
                JDLog.trace(6, 34940040, "" + param.getExportParam().get("b_no_margin"));
                JDLog.trace(6, 34940041, "" + param.getExportParam().get("b_rtf_flow"));
                JDLog.deIndent("value use for rtf");
                break;

            case 7:
                JDLog.indent("value use for xml");
                JDLog.trace(6, 34940042, "" + param.getExportParam().get("b_only_data"));
                JDLog.trace(6, 34940043, "" + param.getExportParam().get("exist_schema_file"));
                JDLog.deIndent("value use for xml");
                break;

            case 5:
                config = param.textConfig;
                break;

            case 3:
                JDLog.indent("value use for postscript");
                JDLog.trace(6, 34940039, "" + param.getExportParam().get("b_no_margin"));
                JDLog.deIndent("value use for postscript");
                break;

            case 0:
                config = param.htmlConfig;
                option = "HTML";
                break;

            case 1:
            default:
                break;
            }
            if(config != null)
            {
                JDLog.indent("value use for " + option);
                for(int i = 0; i < config.length; i++)
                {
                    // A secret key that has a value is shown as ****, while a missing value still
                    // prints as null.
                    Object value = param.getExportParam().get(config[i][1]);
                    String msgs[] = {
                        "" + config[i][0], "" + (isSecretKey(config[i][1]) && value != null ? "****" : value)
                    };
                    JDLog.trace(6, 34940044, msgs);
                }

                JDLog.deIndent("value use for " + option);
            }
        }
        
        private void zip(Parameter param)
        {
            if(!param.isZipFile())
                return;
            String filePath = "";
            // Collapses the first doubled separator in the path before the temp folder and zip
            // names are built, e.g. /r/s// becomes /r/s/.
            if(File.separator.equals("\\"))
                filePath = param.getFile_path().replaceFirst("\\\\\\\\", "\\\\");
            else
            if(File.separator.equals("/"))
                filePath = param.getFile_path().replaceFirst("//", "/");
            String localFile = filePath + param.zipFolder;
            // Every entry in zipTempFolder is packed into one archive.
            File files[] = (new File(localFile)).listFiles();
            Vector vector = new Vector();
            for(int i = 0; i < files.length; i++)
                vector.add(files[i].toString());

            // The archive sits beside the temp folder under the file name with its extension
            // replaced by .zip, and the folder is deleted afterwards.
            String localFileName = filePath + param.getFileName().replaceFirst("\\.\\w+", ".zip");
            if(localFileName != null && vector != null)
                DHTMLUtil.zip(localFileName, vector);
            DToolkit.deleteFile(localFile);
        }
        
        private void writeProperties(String propsFile, String attachment, Hashtable inPa, Hashtable outPa)
        {
            java.io.File f = new java.io.File(propsFile.replaceAll("\\.", attachment + "."));
            if(!f.exists())
                try
            {
                    f.createNewFile();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            if(f.isFile())
            {
                Properties props = new Properties();
                Enumeration inPa_iter = inPa.keys();
                do
                {
                    if(!inPa_iter.hasMoreElements())
                        break;
                    String key = (String)inPa_iter.nextElement();
                    if(!"runtime_info".equals(key))
                        props.setProperty(key, (String)inPa.get(key));
                } while(true);
                for(int i = 0; i < 10; i++)
                    props.setProperty("WWWWWWWWWWWWWWWWW" + i, "");

                Enumeration outPa_iter = outPa.keys();
                while(outPa_iter.hasMoreElements())
                {
                    String key = (String)outPa_iter.nextElement();
                    props.setProperty(key, (String)outPa.get(key));
                }
                FileOutputStream fis = null;
                try
                {
                    fis = new FileOutputStream(f);
                    props.store(fis, "bluespring");
                }
                catch(FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        fis.close();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            } else
            {
                System.out.println("you need pass a fullPath");
            }
        }
        
        /**
         * Report set whose error listener runExport checks after each export; it is set through
         * setDRptSet.
         */
        private DHTMLRptSet rptSet;
        
        
        public DHTMLSaveResult()
        {
        }
        
        public ReportRst runExport(Parameter param, DesignService actionDesignService, int errorKey, int exceptionKey)
            throws JDException
        {
            long beginTime = 0L;
            long costTime = 0L;
            ReportRst rlt = null;
            try
            {
                beginTime = System.currentTimeMillis();
                Hashtable exportParam = param.getExportParam();
                if(JDLog.isTrace(4))
                    JDLog.trace(4, "before DS.exportTo()::::" + maskSecrets(exportParam));
                // exportTo receives the live settings map; only the trace copy is masked.
                rlt = actionDesignService.exportTo(exportParam);
                costTime = System.currentTimeMillis();
                if(JDLog.isTrace(4))
                    JDLog.trace(4, 34920041, "" + (costTime - beginTime));
                // The listener's two lists are walked together by index. The first non-null error
                // whose type is 1 aborts the export with exceptionKey.
                if(rptSet.getDErrorListener() != null)
                {
                    List errors = rptSet.getDErrorListener().getAllErrors();
                    List errorTypes = rptSet.getDErrorListener().getAllErrorTypes();
                    if(errors != null && errorTypes != null)
                    {
                        for(int i = 0; i < errors.size(); i++)
                        {
                            Integer atype = (Integer)errorTypes.get(i);
                            if(errors.get(i) != null && atype != null && atype.intValue() == 1)
                            {
                                if(JDLog.isError(2))
                                    JDLog.error(2, errorKey, errors.get(i));
                                throw new JDException(exceptionKey, (Throwable)errors.get(i));
                            }
                        }

                    }
                }
                // A positive error count from the result is only logged, while an exception held
                // in the result aborts.
                if(DToolkit.getReportRstErrorMsg(rlt) > 0 && JDLog.isError(2))
                    JDLog.error(2, DToolkit.getReportRstErrorMsg(rlt));
                if(rlt.getException() != null)
                {
                    if(JDLog.isError(2))
                        JDLog.error(2, errorKey, rlt.getException());
                    throw new JDException(exceptionKey, rlt.getException());
                }
            } catch(Exception e) {
                // Any exception here, including the JDExceptions thrown above, is logged with
                // errorKey and wrapped again with exceptionKey.
                if(JDLog.isError(2))
                    JDLog.error(2, errorKey, e);
                throw new JDException(exceptionKey, e);
            }
            return rlt;
        }
}
