package jet.rptservice.api.design;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jet.connect.DbColDesc;
import jet.connect.DbValue;
import jet.controls.JetString;
import jet.datastream.Communicator;
import jet.datastream.DSBody;
import jet.datastream.DSDBField;
import jet.datastream.DSPage;
import jet.datastream.DSParagraphText;
import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.report.JetRptPagePanel;
import jet.report.JetRptReportBody;
import jet.report.JetRptTextField;
import jet.report.JetRptSort;
import jet.report.JetRptSortContainer;
import jet.report.table.JetRptNewTable;
import jet.datastream.DSTableObject;
import jet.reportset.JetRptReport;
import jet.reportset.JetRptReportSet;

/**
 * Part of the DesignService stand-in: one report opened from its plain-text file, one line each
 * "label NAME TEXT", "crosstab NAME" (its dimensions and measures set by edits), "field NAME COLUMN", "table NAME" (holding the fields after it), "section NAME" (a section
 * whose detail panel holds the fields after it, each row's in a section), "link FILE" (the go-to-detail
 * report, the detail report of the fields of sections), "action FIELD EVENT COMPONENT" (a custom sort of the component run on the field's event), "param NAME COLUMN" (a parameter picking the rows whose column holds its value),
 * "paramform NAME" (a parameter form of the parameters before it), "group NAME COLUMN"
 * (a group of the table on the column, holding the fields after it; after a section, a group of the
 * section inside its group before), "filtercontrol NAME COLUMN" (an
 * on-screen filter control on the column), "gmap NAME MAPTYPE LAT,LNG,TIP" (a map with a marker at each row,
 * its location and tip from those columns), "dataset NAME SOURCE,QUERY[,BUSINESSVIEW]" (the report's data set),
 * "columns C1,C2,...",
 * "rowsPerPage N" and "row V1,V2,..."
 * ('#' starts a comment). It holds the report's component tree (report, page "Page1", body "Body", the
 * components) and rows and builds its pages.
 */
class ReportRun {

    /** Printable area of a page, in report units (1440 an inch): letter paper less half-inch margins. */
    static final Rectangle PRINTABLE_AREA = new Rectangle(720, 720, 10800, 14400);

    /** Height of a line of the page, in report units. */
    static final int LINE_HEIGHT = 360;

    /** Width of a field, in report units. */
    static final int FIELD_WIDTH = 2160;

    /** The report set holding the report. */
    final JetRptReportSet reportSet;

    /** The report, named after its file, holding one page ("Page1") holding the body. */
    final JetRptReport report;

    /** The report body ("Body"), holding the components in file order. */
    private final JetRptReportBody body = new JetRptReportBody("Body");

    /** The columns of the rows, in order. */
    private final List columns = new ArrayList();

    /** The rows, each a String[] in column order. */
    private final List rows = new ArrayList();

    /** The fields bound to columns, in file order (those after a "table" line are its children). */
    private final List fields = new ArrayList();

    /** The rows in file order, the order a cleared sort goes back to. */
    private final List fileRows = new ArrayList();

    /** The sort last applied to each component, by instance name. */
    private final java.util.Map sorts = new java.util.HashMap();

    /** The business view the report's columns come from ("view NAME"), or null. */
    String businessView;

    /** The filter last applied to each component, by instance name. */
    private final java.util.Map filters = new java.util.HashMap();

    /** The column of the table's group ("group NAME COLUMN", fields after it are in the group), or null. */
    String groupColumn;

    /** The columns of the latitude, longitude and tip of each map's markers, by map name. */
    private final java.util.Map mapColumns = new java.util.HashMap();

    /** The table holding the group (the data container a drill keeps a path for), or null. */
    String dataContainer;

    /** The group values drilled down to, outermost first (drilling up removes the last). */
    final List drillValues = new ArrayList();

    /** The column each drill down went on to ("drill_destination"), one a value drilled to. */
    private final List drillTo = new ArrayList();

    /** The open request the report was read for (its user, catalog path and parameter values). */
    java.util.Hashtable openParams = new java.util.Hashtable();

    /** The parameters ("param NAME COLUMN"), in file order: the column whose value each one picks rows by. */
    final java.util.Map paramColumns = new java.util.LinkedHashMap();

    /** The report file a go-to-detail on the report opens ("link FILE", in the report's folder), or null. */
    String link;

    /** The values given to the parameters, by name. */
    final java.util.Map paramValues = new java.util.HashMap();

    /** The on-screen filter controls ("filtercontrol NAME COLUMN", picking rows by the column, their "ColumnName"), by name. */
    final java.util.Map controls = new java.util.HashMap();

    /** The values selected in the filter controls (a List each), by name. */
    final java.util.Map controlValues = new java.util.HashMap();

    /** Number of rows a page holds. */
    private int rowsPerPage = 20;

    /** Reads the report file; the report set is named after the file and uses the given catalog. */
    ReportRun(File file, String catalogName) throws IOException {
        this(file, catalogName, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    /** Reads the report from its lines; the report set is named after the file and uses the given catalog. */
    ReportRun(File file, String catalogName, List<String> lines) throws IOException {
        reportSet = new JetRptReportSet(file.getPath(), catalogName);
        String name = file.getName();
        report = new JetRptReport(name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name);
        reportSet.add(report);
        JetRptPagePanel pagePanel = new JetRptPagePanel("Page1");
        report.add(pagePanel);
        pagePanel.add(body);
        JetRptNewTable table = null;
        jet.report.JetRptDetailPanel detail = null;
        jet.report.table.JetRptTableGroup group = null;
        JetRptObject sectionGroup = null;
        for (String line : lines) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#"))
                continue;
            String[] words = line.split("\\s+", 3);
            String rest = line.substring(words[0].length()).trim();
            if ("label".equals(words[0])) {
                JetRptTextField label = new JetRptTextField(words[1]);
                label.addProperty(new JetString("Text", words.length > 2 ? words[2] : ""));
                body.add(label);
            } else if ("field".equals(words[0])) {
                JetRptDBField field = new JetRptDBField(words[1]);
                field.columnName.set(words.length > 2 ? words[2] : words[1]);
                (sectionGroup != null ? sectionGroup : detail != null ? detail : group != null ? group : table == null ? body : table).add(field);
                fields.add(field);
            } else if ("table".equals(words[0])) {
                table = new JetRptNewTable(words[1]);
                body.add(table);
            } else if ("group".equals(words[0]) && detail != null) {
                jet.report.JetRptGroupPanel panel = new jet.report.JetRptGroupPanel(words[1]);
                panel.blColumnName.set(words.length > 2 ? words[2] : words[1]);
                (sectionGroup != null ? sectionGroup : (JetRptObject) detail.getParent()).add(sectionGroup = panel);
            } else if ("group".equals(words[0]) && table != null) {
                table.add(group = new jet.report.table.JetRptTableGroup(words[1]));
                groupColumn = words.length > 2 ? words[2] : words[1];
                group.blColumnName.set(groupColumn);
                dataContainer = table.getInstName();
            } else if ("filtercontrol".equals(words[0])) {
                jet.report.JetRptFilterControl control = new jet.report.JetRptFilterControl(words[1]);
                control.addProperty(new JetString("ColumnName", words.length > 2 ? words[2] : words[1]));
                body.add(control);
                controls.put(words[1], control);
            } else if ("section".equals(words[0])) {
                jet.report.JetRptSectionObject section = new jet.report.JetRptSectionObject(words[1]);
                body.add(section);
                section.add(detail = new jet.report.JetRptDetailPanel(words[1] + "Detail"));
                sectionGroup = null;
            } else if ("action".equals(words[0])) {
                String[] action = rest.split("\\s+");
                jet.report.mode.JetRptMode mode = new jet.report.mode.JetRptMode();
                mode.setCurrentRender(new jet.report.mode.common.RptRenderer());
                mode.getCurrentRender().getWebActions().put(action[1], new ArrayList(Arrays.asList(new jet.report.mode.common.cusAction.CusDoSortAction(
                        "sort", "report", new jet.report.mode.common.argExpression.AtomicParamArgExp(action[2])))));
                ((jet.report.JRObjectTemplate) report.nameToObject(action[0])).setJetRptMode(mode);
            } else if ("paramform".equals(words[0])) {
                jet.report.JetRptParamForm form = new jet.report.JetRptParamForm(words[1]);
                body.add(form);
                for (Object param : paramColumns.keySet()) {
                    jet.report.JetRptRefParameterField ref = new jet.report.JetRptRefParameterField(words[1] + "_" + param);
                    ref.param.set((String) param);
                    form.add(ref);
                }
            } else if ("link".equals(words[0])) {
                link = rest;
            } else if ("gmap".equals(words[0])) {
                String[] more = (words.length > 2 ? words[2] : "").split("\\s+");
                jet.report.gmap.JetRptGMap map = new jet.report.gmap.JetRptGMap(words[1]);
                map.addProperty(new JetString("MapType", more[0]));
                map.add(new JetRptObject(words[1] + "Marker"));
                body.add(map);
                mapColumns.put(words[1], more[1].split(","));
            } else if ("dataset".equals(words[0])) {
                String[] source = (words.length > 2 ? words[2] : "").split(",", -1);
                report.add(new jet.reportset.JetRptDataSet(words[1], catalogName, source[0], source.length > 2 ? source[2] : null,
                        source.length > 1 ? source[1] : null, false));
            } else if ("crosstab".equals(words[0])) {
                body.add(new jet.report.JetRptCTCrossTab(words[1]));
            } else if ("param".equals(words[0])) {
                paramColumns.put(words[1], words.length > 2 ? words[2] : words[1]);
                reportSet.getParameters().add(new jet.formula.ParamDesc(words[1], "String", words[1], null, null, null, 0, null));
            } else if ("columns".equals(words[0])) {
                columns.addAll(Arrays.asList(rest.split(",")));
            } else if ("view".equals(words[0])) {
                businessView = words[1];
            } else if ("rowsPerPage".equals(words[0])) {
                rowsPerPage = Math.max(1, Integer.parseInt(rest));
            } else if ("row".equals(words[0])) {
                rows.add(rest.split(",", -1));
            } else {
                throw new IOException("Unknown line in report " + file + ": " + line);
            }
        }
        fileRows.addAll(rows);
        for (Object f : fields) {
            if (link != null && ((JetRptObject) f).getParent() instanceof jet.report.JetRptDetailPanel)
                ((JetRptDBField) f).detailReport.set(link);
            if (businessView != null)
                ((JetRptDBField) f).blColumnName.set(((JetRptDBField) f).columnName.get());
        }
        for (Object child : report.getChildren())
            if (child instanceof jet.reportset.DataSet)
                jet.reportLogic.objectLogic.ObjectLogicFactory.getDataSetLogic().setElements((jet.reportset.DataSet) child, columns);
        syncColumns();
        reportSet.openReport(report.getInstName());
    }

    /**
     * Returns the report lines of an .rsd result as the user gets it through the provider of row
     * rights: a table of the first data set of its first report set, a field for each binding, the
     * data set's columns and the rows the user may see.
     */
    static List<String> rsdLines(String path, String user) throws java.sql.SQLException {
        jet.rptservice.api.ReportSetEnv env = jet.webreport.service.provider.RSDBurstingProviderImpl
                .createRSDBurstingProvidor(path, (int) new File(path).lastModified(), user).getReportSetEnv(0);
        String dataSet = env.getDataSetNames()[0];
        jet.rptservice.api.ResultSetProvidor data = env.getResultSetProvidor(dataSet);
        List<String> lines = new ArrayList<>(Arrays.asList("table " + dataSet));
        for (String[] bind : data.getBindInfo())
            lines.add("field " + bind[0] + " " + bind[1]);
        java.sql.ResultSet rs = data.getResultSet();
        String[] values = new String[rs.getMetaData().getColumnCount()];
        for (int c = 0; c < values.length; c++)
            values[c] = rs.getMetaData().getColumnName(c + 1);
        lines.add("columns " + String.join(",", values));
        while (rs.next()) {
            for (int c = 0; c < values.length; c++)
                values[c] = rs.getString(c + 1);
            lines.add("row " + String.join(",", values));
        }
        data.close();
        return lines;
    }

    /** Returns the columns of the rows, in order. */
    List getColumns() {
        return columns;
    }

    /** Returns the number of rows the report shows. */
    int rowCount() {
        return rows.size();
    }

    /** Engine ops edit() handles: table columns, groups, crosstab dimensions and measures. */
    private static final String EDIT_OPS = ",73,74,75,76,98,121,52,100,101,112,113,114,26,27,63,64,50,51,25,62,24,61,23,22,89,";

    /** Count of fields and groups added by edits, for their names. */
    private int added;

    /**
     * Table, group and crosstab edits of the component "comp_name", by engine op kind: 73 and 75
     * add fields for the columns "field_names" (75 at "column_index", after it unless "is_before"),
     * 98 puts "field_name" in place of the column at "column_index" (121 after it), 74 removes the fields of
     * "field_names", 76 the column at "column_index", 52 moves column "from_index" before or after
     * "to_index", 100 and 101 show or hide the columns of "column_index", 112 puts the column at
     * "column_index" in a new group on its column, 113 takes it out of its group, 114 sets the
     * "table_infomation" settings as the table's properties; 26 and 27 add a group on
     * "group_name" (in "group_panel_name" when given, with its field at
     * "group_column_reference_index" when "create_group_column"), 63 and 64 remove the group of
     * "header_name" (its contents stay), 50 and 51 swap the columns grouped on by the groups
     * "source_group_header_name" and "destination_group_header_name"; 25 and 62 add or remove the
     * crosstab's "dimension_names" on the row ("if_row") or column axis, 24 and 61 its
     * "measure_name", 23 moves "dimensions" to an axis, at "position_index"; 22 swaps the crosstab's
     * row and column dimensions, 89 turns the table's Rotated property over. Tells whether the
     * report changed; an unknown component, column, group or index throws.
     */
    boolean edit(int op, java.util.Hashtable p) {
        if (EDIT_OPS.indexOf("," + op + ",") < 0 || !(p.get("comp_name") instanceof String))
            return false;
        JetRptObject comp = report.nameToObject((String) p.get("comp_name"));
        if (comp == null)
            throw new IllegalArgumentException("No component " + p.get("comp_name"));
        List cols = new ArrayList();
        for (Object f : fields)
            if (comp.nameToObject(((JetRptObject) f).getInstName()) != null)
                cols.add(f);
        Object index = op == 52 ? p.get("from_index") : p.get("column_index");
        int at = index instanceof String ? Integer.parseInt((String) index) : -1;
        if (at >= cols.size() || at < 0 && ",76,98,121,52,112,113,".indexOf("," + op + ",") >= 0)
            throw new IllegalArgumentException("No column " + index);
        Object named = p.get(op == 98 || op == 121 ? "field_name" : op == 26 || op == 27 ? "group_name" : op == 24 || op == 61 ? "measure_name"
                : op == 25 || op == 62 ? "dimension_names" : op == 23 ? "dimensions" : "field_names");
        List names = named instanceof String ? Arrays.asList((String) named) : named instanceof String[] ? Arrays.asList((String[]) named)
                : named == null ? new ArrayList() : (List) named;
        for (Object name : names)
            if (!columns.contains(name))
                throw new IllegalArgumentException("Unknown column " + name);
        JetRptObject panel = group((String) p.get(op == 50 || op == 51 ? "source_group_header_name" : "header_name"));
        switch (op) {
            case 74: case 76: case 98:
                for (Object f : op == 74 ? new ArrayList(cols) : Arrays.asList(cols.get(at)))
                    if (op != 74 || names.contains(((JetRptDBField) f).columnName.get())) {
                        ((JetRptObject) f).getParent().remove((JetRptObject) f);
                        fields.remove(f);
                        cols.remove(f);
                    }
                if (op != 98)
                    break;
            case 73: case 75: case 121:
                int to = op == 73 || at < 0 ? cols.size() : at + (op == 98 || "true".equals(p.get("is_before")) ? 0 : 1);
                for (Object name : names)
                    place(newField((String) name), comp, cols, to++);
                break;
            case 52:
                Object target = cols.get(Integer.parseInt((String) p.get("to_index")));
                JetRptObject moved = (JetRptObject) cols.remove(at);
                fields.remove(moved);
                place(moved, null, cols, cols.indexOf(target) + ("true".equals(p.get("is_before")) ? 0 : 1));
                break;
            case 100: case 101:
                for (String i : (String[]) p.get("column_index"))
                    setProperty((JetRptObject) cols.get(Integer.parseInt(i)), "Invisible", String.valueOf(op == 101));
                break;
            case 112: case 113:
                JetRptObject field = (JetRptObject) cols.get(at);
                field.getParent().remove(field);
                (op == 113 ? comp : newGroup(comp, null, ((JetRptDBField) field).columnName.get())).add(field);
                break;
            case 22:
                Object rows = value(comp, "RowDimensions");
                setProperty(comp, "RowDimensions", value(comp, "ColumnDimensions"));
                setProperty(comp, "ColumnDimensions", rows);
                break;
            case 89:
                setProperty(comp, "Rotated", String.valueOf(!"true".equals(value(comp, "Rotated"))));
                break;
            case 114:
                for (Object key : ((java.util.Map) p.get("table_infomation")).keySet())
                    setProperty(comp, (String) key, ((java.util.Map) p.get("table_infomation")).get(key));
                break;
            case 26: case 27:
                JetRptObject made = newGroup(comp, p.get("group_panel_name") == null ? null : report.nameToObject((String) p.get("group_panel_name")), (String) names.get(0));
                if ("true".equals(p.get("create_group_column")))
                    place(newField((String) names.get(0)), made, cols, Math.min(cols.size(), Integer.parseInt((String) p.get("group_column_reference_index"))
                            + ("true".equals(p.get("group_column_reference_direction_if_before")) ? 0 : 1)));
                break;
            case 63: case 64:
                for (Object child : new ArrayList(panel.getChildren())) {
                    panel.remove((JetRptObject) child);
                    panel.getParent().add((JetRptObject) child);
                }
                panel.getParent().remove(panel);
                break;
            case 50: case 51:
                JetRptObject other = group((String) p.get("destination_group_header_name"));
                Object swap = value(panel, "BLColumnName");
                setProperty(panel, "BLColumnName", value(other, "BLColumnName"));
                setProperty(other, "BLColumnName", swap);
                break;
            default:
                String axis = op == 24 || op == 61 ? "Measures" : "true".equals(p.get("if_row")) ? "RowDimensions" : "ColumnDimensions";
                for (String key : op == 23 ? new String[] {"RowDimensions", "ColumnDimensions"} : new String[0])
                    if (value(comp, key) instanceof List)
                        ((List) value(comp, key)).removeAll(names);
                List list = value(comp, axis) instanceof List ? (List) value(comp, axis) : new ArrayList();
                if (op == 62 || op == 61)
                    list.removeAll(names);
                else
                    list.addAll(p.get("position_index") == null ? list.size() : Math.min(list.size(), Integer.parseInt(String.valueOf(p.get("position_index")))), names);
                setProperty(comp, axis, list);
        }
        syncColumns();
        return true;
    }

    /** Returns the group of the given name or header name (null for none); a name of no group throws. */
    private JetRptObject group(String name) {
        JetRptObject found = name == null ? null : report.nameToObject(name);
        found = found instanceof jet.report.table.JetRptTableGroupHeader || found instanceof jet.report.JetRptGroupHeaderPanel ? (JetRptObject) found.getParent() : found;
        if (name != null && !(found instanceof jet.report.table.JetRptTableGroup || found instanceof jet.report.JetRptGroupPanel))
            throw new IllegalArgumentException("No group " + name);
        return found;
    }

    /** Adds a new group on the column (a table group in a table) to the given group, else to the component, and returns it. */
    private JetRptObject newGroup(JetRptObject comp, JetRptObject in, String column) {
        JetRptObject made = comp instanceof JetRptNewTable ? new jet.report.table.JetRptTableGroup("Group" + ++added) : new jet.report.JetRptGroupPanel("Group" + ++added);
        setProperty(made, "BLColumnName", column);
        (in == null ? comp : in).add(made);
        return made;
    }

    /** Returns a new field bound to the column. */
    private JetRptDBField newField(String column) {
        JetRptDBField field = new JetRptDBField(column + "Field" + ++added);
        field.columnName.set(column);
        return field;
    }

    /** Puts the field at the position of the component's columns (and of the shown fields), under the parent when given. */
    private void place(JetRptObject field, JetRptObject parent, List cols, int pos) {
        fields.add(pos < cols.size() ? fields.indexOf(cols.get(pos)) : cols.isEmpty() ? fields.size() : fields.indexOf(cols.get(cols.size() - 1)) + 1, field);
        cols.add(pos, field);
        if (parent != null)
            parent.add(field);
    }

    /** Returns the value of a property of the component, or null. */
    private static Object value(JetRptObject comp, String name) {
        return comp.nameToProperty(name) == null ? null : comp.nameToProperty(name).getValue();
    }

    /** Sets a property of the component, adding it when missing. */
    private static void setProperty(JetRptObject comp, String name, Object value) {
        if (comp.nameToProperty(name) == null)
            comp.addProperty(new jet.controls.JetProperty(name, null));
        comp.nameToProperty(name).setValue(value);
    }

    /**
     * Makes each table's columns those of its fields in show order, each bound to its field's
     * column: a group column (of its group's level) for a field in a group, else a detail column;
     * the first group of the first table or section holding one is the one drills go by.
     */
    private void syncColumns() {
        groupColumn = null;
        dataContainer = null;
        for (Object child : body.getChildren()) {
            if (child instanceof jet.report.JetRptSectionObject)
                for (Object panel : ((JetRptObject) child).getChildren())
                    if (panel instanceof jet.report.JetRptGroupPanel && groupColumn == null) {
                        groupColumn = ((jet.report.JetRptGroupPanel) panel).blColumnName.get();
                        dataContainer = ((JetRptObject) child).getInstName();
                    }
            if (!(child instanceof JetRptNewTable))
                continue;
            JetRptNewTable table = (JetRptNewTable) child;
            for (Object column : table.getTableColumns())
                table.remove((JetRptObject) column);
            for (Object f : fields) {
                JetRptDBField field = (JetRptDBField) f;
                int level = table.getGroupPanels().indexOf(field.getParent());
                jet.report.table.JetRptTableColumn column = level >= 0 ? new jet.report.table.JetRptTableGroupColumn(field.getInstName() + "Column", level)
                        : new jet.report.table.JetRptTableDetailColumn(field.getInstName() + "Column");
                column.setBindDataName(field.columnName.get());
                if (table.nameToObject(field.getInstName()) != null)
                    table.add(column);
            }
            if (groupColumn == null && table.getTableGroup(0) != null) {
                groupColumn = String.valueOf(value(table.getTableGroup(0), "BLColumnName"));
                dataContainer = table.getInstName();
            }
        }
    }

    /**
     * Adds the rows the report shows to the .rsd as a data set named after its table (else the
     * report), the fields' {name, column} its bindings, readable by the owner only (status 3, the
     * owner's records being every row).
     */
    void addDataSet(jet.ie.PRSDLoadControler rsd, int index, String owner) throws java.sql.SQLException {
        javax.sql.rowset.CachedRowSet data = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
        javax.sql.rowset.RowSetMetaDataImpl meta = new javax.sql.rowset.RowSetMetaDataImpl();
        meta.setColumnCount(columns.size());
        for (int c = 0; c < columns.size(); c++) {
            meta.setColumnName(c + 1, (String) columns.get(c));
            meta.setColumnType(c + 1, java.sql.Types.VARCHAR);
        }
        data.setMetaData(meta);
        jet.util.IntVector all = new jet.util.IntVector();
        for (int r = 0; r < rows.size(); r++, all.addElement(r - 1)) {
            data.moveToInsertRow();
            for (int c = 0; c < columns.size(); c++)
                data.updateString(c + 1, ((String[]) rows.get(r))[c]);
            data.insertRow();
        }
        data.moveToCurrentRow();
        data.beforeFirst();
        String[][] bind = new String[fields.size()][];
        for (int f = 0; f < bind.length; f++)
            bind[f] = new String[] {((JetRptDBField) fields.get(f)).getInstName(), ((JetRptDBField) fields.get(f)).columnName.get()};
        String name = report.getInstName();
        for (Object child : body.getChildren())
            if (child instanceof JetRptNewTable)
                name = ((JetRptNewTable) child).getInstName();
        rsd.addDataSet(index, name, data, bind, 3);
        jet.dataengine.api.group.pls.PLSObj rule = new jet.dataengine.api.group.pls.PLSObj();
        rule.setRecordIndexs(owner, all);
        rsd.setRecordIndexs(index, name, rule);
    }

    /**
     * Adds an on-the-fly measure as a column of the rows: in each, the function (sum, count, avg,
     * max or min) of the based column (the last part of its dotted name) over the file rows of the
     * row's group value (all rows when there is no group); a measure of no column or function adds none.
     */
    void measure(String name, String based, String function) {
        int c = columns.indexOf(based.substring(based.lastIndexOf('.') + 1));
        int g = columns.indexOf(groupColumn);
        if (c < 0 || columns.contains(name) || ",sum,count,avg,max,min,".indexOf("," + function + ",") < 0)
            return;
        java.util.Map grown = new java.util.IdentityHashMap();
        for (Object row : fileRows) {
            java.util.DoubleSummaryStatistics stats = new java.util.DoubleSummaryStatistics();
            for (Object other : fileRows)
                if (g < 0 || ((String[]) other)[g].equals(((String[]) row)[g]))
                    stats.accept(function.equals("count") ? 0 : Double.parseDouble(((String[]) other)[c]));
            double v = function.equals("sum") ? stats.getSum() : function.equals("count") ? stats.getCount() : function.equals("avg") ? stats.getAverage()
                    : function.equals("max") ? stats.getMax() : stats.getMin();
            String[] more = Arrays.copyOf((String[]) row, columns.size() + 1);
            more[columns.size()] = java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
            grown.put(row, more);
        }
        columns.add(name);
        fileRows.replaceAll(row -> grown.get(row));
        rows.replaceAll(row -> grown.get(row));
    }

    /** Returns the sort last applied to the component, or null. */
    JetRptSortContainer getSort(String instName) {
        return (JetRptSortContainer) sorts.get(instName);
    }

    /**
     * Records the sort of a component (none clears it) and puts the rows in the order of the sorts
     * recorded; with none the rows go back to file order.
     */
    void sort(String instName, final JetRptSortContainer sort) {
        if (sort == null || sort.size() == 0)
            sorts.remove(instName);
        else
            sorts.put(instName, sort);
        drill(null);
    }

    /** Returns the row order of the sort, numbers compared as numbers. */
    private java.util.Comparator order(final JetRptSortContainer sort) {
        return (a, b) -> {
            for (Object item : sort.getChildren()) {
                JetRptSort condition = (JetRptSort) item;
                int index = columns.indexOf(condition.getColumn());
                int result = index < 0 ? 0 : compare(((String[]) a)[index], ((String[]) b)[index]);
                if (result != 0)
                    return condition.getOrder() == 0 ? result : -result;
            }
            return 0;
        };
    }

    /**
     * Writes the report as it now stands in the format its constructor reads: its data sets, view,
     * parameters, components (labels, controls, maps, crosstabs, forms, then tables with their
     * fields and groups, then sections with theirs), link, actions, columns and rows; the rows keep only those
     * meeting the components' filters when filter is set, and are in their sorts when sort is set.
     */
    void save(File to, boolean filter, boolean sort) throws IOException {
        List lines = new ArrayList();
        for (Object child : report.getChildren())
            if (child instanceof jet.reportset.JetRptDataSet) {
                jet.reportset.JetRptDataSet set = (jet.reportset.JetRptDataSet) child;
                lines.add("dataset " + set.getName() + " " + set.getDataSourceName() + "," + (set.getQueryName() == null ? "" : set.getQueryName())
                        + (set.getBlName() == null ? "" : "," + set.getBlName()));
            }
        if (businessView != null)
            lines.add("view " + businessView);
        for (Object name : paramColumns.keySet())
            lines.add("param " + name + " " + paramColumns.get(name));
        List tables = new ArrayList();
        for (Object child : body.getChildren()) {
            JetRptObject comp = (JetRptObject) child;
            String name = comp.getInstName();
            if (comp instanceof JetRptTextField)
                lines.add("label " + name + " " + (value(comp, "Text") == null ? "" : value(comp, "Text")));
            else if (comp instanceof jet.report.JetRptFilterControl)
                lines.add("filtercontrol " + name + " " + comp.nameToProperty("ColumnName").getObject());
            else if (comp instanceof jet.report.gmap.JetRptGMap)
                lines.add("gmap " + name + " " + comp.nameToProperty("MapType").getObject() + " " + String.join(",", (String[]) mapColumns.get(name)));
            else if (comp instanceof jet.report.JetRptCTCrossTab)
                lines.add("crosstab " + name);
            else if (comp instanceof jet.report.JetRptParamForm)
                lines.add("paramform " + name);
            else if (comp instanceof JetRptDBField)
                lines.add("field " + name + " " + ((JetRptDBField) comp).columnName.get());
            else if (comp instanceof JetRptNewTable)
                tables.add(0, comp);
            else if (comp instanceof jet.report.JetRptSectionObject)
                tables.add(comp);
        }
        for (Object comp : tables) {
            lines.add((comp instanceof JetRptNewTable ? "table " : "section ") + ((JetRptObject) comp).getInstName());
            List panels = new ArrayList(Arrays.asList(comp));
            for (int i = 0; i < panels.size(); i++) {
                JetRptObject panel = (JetRptObject) panels.get(i);
                if (panel instanceof jet.report.table.JetRptTableGroup || panel instanceof jet.report.JetRptGroupPanel)
                    lines.add("group " + panel.getInstName() + " " + value(panel, "BLColumnName"));
                for (Object f : fields)
                    if (((JetRptObject) f).getParent() == panel || panel instanceof jet.report.JetRptSectionObject && ((JetRptObject) f).getParent() instanceof jet.report.JetRptDetailPanel
                            && panel.nameToObject(((JetRptObject) f).getInstName()) != null)
                        lines.add("field " + ((JetRptObject) f).getInstName() + " " + ((JetRptDBField) f).columnName.get());
                for (Object child : panel.getChildren())
                    if (child instanceof jet.report.table.JetRptTableGroup || child instanceof jet.report.JetRptGroupPanel)
                        panels.add(child);
            }
        }
        if (link != null)
            lines.add("link " + link);
        for (Object f : fields) {
            jet.report.mode.JetRptMode mode = ((jet.report.JRObjectTemplate) f).getJetRptMode();
            java.util.Map actions = mode == null || report.nameToObject(((JetRptObject) f).getInstName()) == null ? new java.util.HashMap() : mode.getCurrentRender().getWebActions();
            for (Object event : actions.keySet())
                for (Object action : (List) actions.get(event))
                    if (action instanceof jet.report.mode.common.cusAction.CusDoSortAction)
                        lines.add("action " + ((JetRptObject) f).getInstName() + " " + event + " "
                                + ((jet.report.mode.common.cusAction.CusDoSortAction) action).getApplyTo().getValue());
        }
        lines.add("columns " + String.join(",", columns));
        lines.add("rowsPerPage " + rowsPerPage);
        List saved = new ArrayList(fileRows);
        if (filter)
            for (Object f : filters.values())
                saved.removeIf(row -> !matches(tokens(String.valueOf(((jet.dataengine.api.expression.IExpression) f).toExpString())), new int[1], (String[]) row));
        for (Object each : sort ? sorts.values() : new ArrayList())
            saved.sort(order((JetRptSortContainer) each));
        for (Object row : saved)
            lines.add("row " + String.join(",", (String[]) row));
        Files.write(to.toPath(), lines, StandardCharsets.UTF_8);
    }

    /** Drills down to the group value on the column the rows are grouped on now (see drill(Object, String)). */
    void drill(Object value) {
        drill(value, null);
    }

    /**
     * Drills down to the group value (appended to the drill values; null adds none) on the column
     * the rows are grouped on now, then groups them on the destination column (a column of the rows;
     * else the same); keeps the file rows holding every value drilled to, in the order of the sorts
     * recorded (numbers compared as numbers).
     */
    void drill(Object value, String destination) {
        drillTo.subList(Math.min(drillTo.size(), drillValues.size()), drillTo.size()).clear();
        if (value != null) {
            String column = drillColumn();
            drillValues.add(String.valueOf(value));
            drillTo.add(columns.contains(destination) ? destination : column);
        }
        rows.clear();
        for (Object row : fileRows) {
            boolean in = true;
            for (int k = 0; k < drillValues.size(); k++) {
                int index = columns.indexOf(k == 0 ? groupColumn : drillTo.get(k - 1));
                in &= index >= 0 && drillValues.get(k).equals(((String[]) row)[index]);
            }
            if (in && kept((String[]) row))
                rows.add(row);
        }
        for (Object sort : sorts.values())
            rows.sort(order((JetRptSortContainer) sort));
    }

    /** Returns the column the rows are grouped and drilled on now: the one the last drill went on to, else the group's. */
    String drillColumn() {
        return drillValues.isEmpty() || drillTo.size() < drillValues.size() ? groupColumn : (String) drillTo.get(drillValues.size() - 1);
    }

    /** Returns the filter last applied to the component, or null. */
    jet.dataengine.api.expression.IExpression getFilter(String instName) {
        return (jet.dataengine.api.expression.IExpression) filters.get(instName);
    }

    /**
     * Records the filter of a component (none clears it) and keeps the rows meeting every filter,
     * in the component's sort; a filter whose text cannot be read throws and changes nothing.
     */
    void filter(String instName, jet.dataengine.api.expression.IExpression filter) {
        if (filter != null)
            matches(tokens(String.valueOf(filter.toExpString())), new int[1], new String[columns.size()]);
        if (filter == null)
            filters.remove(instName);
        else
            filters.put(instName, filter);
        sort(instName, getSort(instName));
    }

    /** Tells whether the row meets every filter. */
    private boolean kept(String[] row) {
        for (Object name : controlValues.keySet()) {
            int index = columns.indexOf(((JetRptObject) controls.get(name)).nameToProperty("ColumnName").getObject());
            if (index < 0 || !((List) controlValues.get(name)).contains(row[index]))
                return false;
        }
        for (Object name : paramValues.keySet()) {
            int index = columns.indexOf(paramColumns.get(name));
            if (index < 0 || !paramValues.get(name).equals(row[index]))
                return false;
        }
        for (Object filter : filters.values())
            if (!matches(tokens(String.valueOf(((jet.dataengine.api.expression.IExpression) filter).toExpString())), new int[1], row))
                return false;
        return true;
    }

    /** Splits a filter text into quoted values, parentheses, commas and words. */
    private static List tokens(String text) {
        List tokens = new ArrayList();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'[^']*'|[(),]|[^\\s(),']+").matcher(text);
        while (m.find())
            tokens.add(m.group());
        return tokens;
    }

    /**
     * Tells whether the row meets the filter text from token at[0] on ("COLUMN OP 'v'", "COLUMN in
     * ('a', 'b')" or "COLUMN isnull" conditions and parenthesised parts joined by AND and OR, read
     * left to right), moving at[0] past what it read.
     */
    private boolean matches(List tokens, int[] at, String[] row) {
        boolean result = true;
        String logic = "AND";
        while (true) {
            boolean met;
            if ("(".equals(tokens.get(at[0]))) {
                at[0]++;
                met = matches(tokens, at, row);
                at[0]++;
            } else {
                met = condition(tokens, at, row);
            }
            result = "OR".equalsIgnoreCase(logic) ? result || met : result && met;
            if (at[0] >= tokens.size() || ")".equals(tokens.get(at[0])))
                return result;
            logic = (String) tokens.get(at[0]++);
        }
    }

    /** Tells whether the row meets the condition at token at[0], moving at[0] past it; an unknown column or operator or a missing value throws. */
    private boolean condition(List tokens, int[] at, String[] row) {
        String column = (String) tokens.get(at[0]++);
        String op = at[0] < tokens.size() ? (String) tokens.get(at[0]++) : "";
        List values = new ArrayList();
        boolean list = at[0] < tokens.size() && "(".equals(tokens.get(at[0]));
        for (at[0] += list ? 1 : 0; at[0] < tokens.size() && ((String) tokens.get(at[0])).startsWith("'"); at[0] += list ? 2 : 1) {
            String token = (String) tokens.get(at[0]);
            values.add(token.substring(1, token.length() - 1));
        }
        at[0] += list ? 1 : 0;
        int index = columns.indexOf(column);
        if (index < 0)
            throw new IllegalArgumentException("Unknown filter column " + column);
        String value = index < row.length ? row[index] : null;
        int need = op.endsWith("between") ? 2 : op.endsWith("null") ? 0 : 1;
        if (",=,eq,neq,gt,geq,lt,leq,in,notin,between,notbetween,isnull,isnotnull,".indexOf("," + op + ",") < 0)
            throw new IllegalArgumentException("Unknown filter operator " + op);
        if (values.size() < need)
            throw new IllegalArgumentException("Filter condition " + column + " " + op + " needs a value");
        if (need == 0 || value == null)
            return op.equals("isnull") == (value == null || value.length() == 0);
        int c = compare(value, (String) values.get(0));
        switch (op) {
            case "=": case "eq": return c == 0;
            case "neq": return c != 0;
            case "gt": return c > 0;
            case "geq": return c >= 0;
            case "lt": return c < 0;
            case "leq": return c <= 0;
            case "in": case "notin": return values.contains(value) != op.equals("notin");
            default: return (c >= 0 && compare(value, (String) values.get(1)) <= 0) != op.equals("notbetween");
        }
    }

    /** Returns the n greatest (top) or least distinct values of the column in the current rows. */
    DbValue[] extremes(String column, int n, boolean top) {
        int index = columns.indexOf(column);
        java.util.TreeSet values = new java.util.TreeSet((a, b) -> compare((String) a, (String) b));
        for (Object row : rows)
            if (index >= 0)
                values.add(((String[]) row)[index]);
        List chosen = new ArrayList(top ? values.descendingSet() : values);
        DbValue[] result = new DbValue[Math.min(n, chosen.size())];
        for (int i = 0; i < result.length; i++)
            result[i] = new DbValue(new DbColDesc(column, java.sql.Types.VARCHAR), chosen.get(i));
        return result;
    }

    /** Compares two values, as numbers when both are. */
    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Builds the pages of the first limit rows (all rows when limit is 0 or less): each page holds
     * a body with the labels, then one line of fields for each of its rows.
     */
    Communicator run(int limit) {
        jet.rptengine.JCommunicator comm = new jet.rptengine.JCommunicator();
        comm.setResolution(96);
        int count = limit > 0 ? Math.min(limit, rows.size()) : rows.size();
        int start = 0;
        do {
            DSPage page = new DSPage(new Rectangle(PRINTABLE_AREA));
            DSBody result = new DSBody(body);
            result.setBounds(0, 0, PRINTABLE_AREA.width, PRINTABLE_AREA.height);
            page.add(result);
            int y = 0;
            for (Object child : body.getChildren()) {
                if (child instanceof jet.report.JetRptFilterControl) {
                    jet.datastream.DSFilterControl control = new jet.datastream.DSFilterControl((JetRptObject) child);
                    control.setBounds(0, y, FIELD_WIDTH, LINE_HEIGHT);
                    int c = columns.indexOf(((JetRptObject) child).nameToProperty("ColumnName").getObject());
                    java.util.Set values = new java.util.LinkedHashSet();
                    for (Object row : fileRows)
                        values.add(((String[]) row)[c]);
                    control.setProperty("Values", new jet.controls.JetProperty("Values", new ArrayList(values)));
                    result.add(control);
                    comm.setValueListReady(control);
                    y += LINE_HEIGHT;
                }
                if (child instanceof JetRptTextField && !"true".equals(String.valueOf(((JetRptObject) child).getProperties().get("Invisible")))) {
                    DSParagraphText text = new DSParagraphText((JetRptObject) child);
                    text.setBounds(0, y, PRINTABLE_AREA.width, LINE_HEIGHT);
                    result.add(text);
                    y += LINE_HEIGHT;
                } else if (child instanceof jet.report.JetRptParamForm) {
                    jet.datastream.DSParameterForm form = new jet.datastream.DSParameterForm((JetRptObject) child);
                    for (Object ref : ((JetRptObject) child).getChildren())
                        form.add(new DSParagraphText((JetRptObject) ref));
                    result.add(form);
                } else if (child instanceof JetRptNewTable) {
                    DSTableObject table = new DSTableObject((JetRptObject) child);
                    table.setBounds(0, y, PRINTABLE_AREA.width, LINE_HEIGHT * rowsPerPage);
                    result.add(table);
                } else if (child instanceof jet.report.gmap.JetRptGMap) {
                    JetRptObject map = (JetRptObject) child;
                    jet.datastream.DSGMap shown = new jet.datastream.DSGMap(map);
                    shown.setBounds(0, y, PRINTABLE_AREA.width, LINE_HEIGHT * rowsPerPage);
                    String[] at = (String[]) mapColumns.get(map.getInstName());
                    for (int r = start; r < Math.min(start + rowsPerPage, count); r++) {
                        String[] row = (String[]) rows.get(r);
                        jet.datastream.DSMarker marker = new jet.datastream.DSMarker((JetRptObject) map.getChildren().get(0),
                                Double.parseDouble(row[columns.indexOf(at[0])]), Double.parseDouble(row[columns.indexOf(at[1])]));
                        marker.setProperty("MarkTip", new JetString("MarkTip", row[columns.indexOf(at[2])]));
                        shown.add(marker);
                    }
                    result.add(shown);
                } else if (child instanceof jet.report.JetRptCTCrossTab || child instanceof jet.report.chart.JetRptChartPlatform) {
                    jet.datastream.DSContainer grid = grid((JetRptObject) child, y);
                    result.add(grid);
                    y += grid.getHeight();
                }
            }
            for (int r = start; r < Math.min(start + rowsPerPage, count); r++, y += LINE_HEIGHT)
                addLine(result, (String[]) rows.get(r), y);
            comm.addPage(page);
            start += rowsPerPage;
        } while (start < count);
        comm.setEngineFinished(true);
        return comm;
    }

    /**
     * Returns a crosstab (or chart) as a page shows it, from the given height: a grid of cells (a
     * Text each), a line for each distinct value of its row dimensions (a chart's category), those
     * values, then for each distinct value of its column dimensions (a chart's series) the sum of
     * each measure (a chart's data set columns; a count where not a number) over the rows holding
     * both values.
     */
    private jet.datastream.DSContainer grid(JetRptObject comp, int y) {
        List[] axes = {new ArrayList(), new ArrayList(), new ArrayList()};
        if (comp instanceof jet.report.chart.JetRptChartPlatform) {
            chart.ChartDefinition def = ((jet.report.chart.JetRptChartPlatform) comp).getChartDefinition();
            String[] on = def == null ? new String[2] : new String[] {def.getCategory(), def.getSeries()};
            for (int a = 0; a < 2; a++)
                if (on[a] != null && on[a].length() > 0)
                    axes[a].add(on[a]);
            for (int i = 0; def != null && i < def.getChartDataSetInfos().length; i++)
                for (Object value : def.getChartDataSetInfos()[i].getValues())
                    if (!"1".equals(((String[]) value)[0]))
                        axes[2].add(((String[]) value)[2]);
        } else {
            for (int a = 0; a < 3; a++) {
                jet.controls.JetProperty axis = comp.nameToProperty(new String[] {"RowDimensions", "ColumnDimensions", "Measures"}[a]);
                if (axis != null && axis.getValue() != null)
                    axes[a].addAll((List) axis.getValue());
            }
        }
        java.util.Map sums = new java.util.HashMap();
        java.util.Set rowKeys = new java.util.TreeSet(), colKeys = new java.util.TreeSet();
        for (Object row : rows) {
            List key = new ArrayList();
            for (int a = 0; a < 2; a++)
                for (Object dim : axes[a])
                    key.add(((String[]) row)[columns.indexOf(dim)]);
            String rowKey = String.join("\u0000", key.subList(0, axes[0].size())), colKey = String.join("\u0000", key.subList(axes[0].size(), key.size()));
            rowKeys.add(rowKey);
            colKeys.add(colKey);
            for (int m = 0; m < axes[2].size(); m++) {
                String cell = rowKey + "\u0001" + colKey + "\u0001" + m;
                String text = ((String[]) row)[columns.indexOf(axes[2].get(m))];
                double value = text.matches("-?[0-9.]+") ? Double.parseDouble(text) : 1;
                sums.put(cell, sums.containsKey(cell) ? (Double) sums.get(cell) + value : value);
            }
        }
        jet.datastream.DSContainer grid = comp instanceof jet.report.chart.JetRptChartPlatform ? new jet.datastream.DSChartPlatform(comp) : new jet.datastream.DSCrossTab(comp);
        int line = 0;
        for (Object rowKey : rowKeys) {
            List texts = new ArrayList(axes[0].isEmpty() ? new ArrayList() : Arrays.asList(((String) rowKey).split("\u0000", -1)));
            for (Object colKey : colKeys)
                for (int m = 0; m < axes[2].size(); m++)
                    texts.add(sums.containsKey(rowKey + "\u0001" + colKey + "\u0001" + m)
                            ? new java.math.BigDecimal(String.valueOf(sums.get(rowKey + "\u0001" + colKey + "\u0001" + m))).stripTrailingZeros().toPlainString() : "");
            if (texts.isEmpty())
                continue;
            for (int c = 0; c < texts.size(); c++) {
                jet.datastream.JRVisiableResult cell = new jet.datastream.JRVisiableResult(comp);
                cell.setProperty("Text", new JetString("Text", (String) texts.get(c)));
                cell.setBounds(c * FIELD_WIDTH, line * LINE_HEIGHT, FIELD_WIDTH, LINE_HEIGHT);
                grid.add(cell);
            }
            line++;
        }
        grid.setBounds(0, y, PRINTABLE_AREA.width, line * LINE_HEIGHT);
        return grid;
    }

    /** Returns the groups of the section holding the object (each inside the one before, outermost first). */
    static List sectionGroups(JetRptObject object) {
        while (object instanceof jet.report.JetRptGroupPanel)
            object = (JetRptObject) object.getParent();
        List groups = new ArrayList();
        for (int i = 0; object != null && i < object.getChildren().size(); i++)
            if (object.getChildren().get(i) instanceof jet.report.JetRptGroupPanel) {
                groups.add(object = (JetRptObject) object.getChildren().get(i));
                i = -1;
            }
        return groups;
    }

    /** Returns the distinct values (in row order) of the column of the next of the groups in the rows holding the given values of the ones before it. */
    List groupValues(List groups, List given) {
        java.util.Set values = new java.util.LinkedHashSet();
        for (Object row : rows) {
            boolean holds = true;
            for (int k = 0; k <= given.size(); k++) {
                String value = ((String[]) row)[columns.indexOf(((jet.report.JetRptGroupPanel) groups.get(k)).blColumnName.get())];
                if (k == given.size() && holds)
                    values.add(value);
                else if (k < given.size())
                    holds &= value.equals(given.get(k));
            }
        }
        return new ArrayList(values);
    }

    /** Returns the values of the row at the index (of the rows shown) in the columns of the fields of sections. */
    DbValue[] sectionValues(int index) {
        List values = new ArrayList();
        for (Object child : fields) {
            String column = ((JetRptDBField) child).getColumnName(null);
            if (((JetRptDBField) child).getParent() instanceof jet.report.JetRptDetailPanel)
                values.add(new DbValue(new DbColDesc(column, java.sql.Types.VARCHAR), ((String[]) rows.get(index))[columns.indexOf(column)]));
        }
        return (DbValue[]) values.toArray(new DbValue[0]);
    }

    /**
     * Returns the parameters other than name, each with the distinct values its column has in the
     * rows (of the file) whose column of name holds value, or one of a list of values (all rows
     * when name is null).
     */
    jet.formula.ParamDesc[] cascade(String name, Object value) {
        List given = value instanceof List ? (List) value : java.util.Collections.singletonList(value);
        List descs = new ArrayList();
        for (Object param : paramColumns.keySet()) {
            java.util.Vector values = new java.util.Vector();
            for (Object row : fileRows) {
                String[] r = (String[]) row;
                String v = r[columns.indexOf(paramColumns.get(param))];
                if ((name == null || given.contains(r[columns.indexOf(paramColumns.get(name))])) && !values.contains(v))
                    values.add(v);
            }
            if (!param.equals(name))
                descs.add(new jet.formula.ParamDesc((String) param, "String", (String) param, null, values, null, 0, null));
        }
        return (jet.formula.ParamDesc[]) descs.toArray(new jet.formula.ParamDesc[0]);
    }

    /** Adds one line of fields showing the row's values of their bound columns. */
    private void addLine(DSBody line, String[] row, int y) {
        int x = 0;
        jet.datastream.DSSection section = null;
        for (Object child : fields) {
            JetRptDBField field = (JetRptDBField) child;
            if ("true".equals(String.valueOf(value(field, "Invisible"))) || report.nameToObject(field.getInstName()) == null)
                continue; // hidden, or removed from the report with its component
            String column = field.getColumnName(null);
            int index = columns.indexOf(column);
            Object value = index >= 0 && index < row.length ? row[index] : null;
            DSDBField result = new DSDBField(field, new DbValue(new DbColDesc(column, java.sql.Types.VARCHAR), value));
            String on = drillColumn();
            int g = columns.indexOf(on);
            if ((field.getParent() instanceof jet.report.table.JetRptTableGroup || field.getParent() instanceof jet.report.JetRptGroupPanel) && g >= 0 && g < row.length)
                result.setGroupInfoChain(new jet.dataengine.api.group.GroupInfo[] {new jet.dataengine.api.group.GroupInfo(on, on,
                        new DbValue(new DbColDesc(on, java.sql.Types.VARCHAR), row[g]))});
            result.setBounds(x, y, FIELD_WIDTH, LINE_HEIGHT);
            if (field.getParent() instanceof jet.report.JetRptDetailPanel && section == null) {
                section = new jet.datastream.DSSection((JetRptObject) field.getParent().getParent());
                section.setGroupPath(new int[][] {{rows.indexOf(row)}});
                line.add(section);
            }
            if (field.getParent() instanceof jet.report.JetRptGroupPanel) {
                jet.datastream.DSSection node = new jet.datastream.DSSection((JetRptObject) field.getParent());
                List groups = sectionGroups((JetRptObject) field.getParent());
                int[] path = new int[groups.indexOf(field.getParent()) + 1];
                List given = new ArrayList();
                for (int k = 0; k < path.length; k++) {
                    given.add(row[columns.indexOf(((jet.report.JetRptGroupPanel) groups.get(k)).blColumnName.get())]);
                    path[k] = groupValues(groups, given.subList(0, k)).indexOf(given.get(k));
                }
                node.setGroupPath(new int[][] {path});
                line.add(node);
                node.add(result);
            } else
                (field.getParent() instanceof jet.report.JetRptDetailPanel ? section : line).add(result);
            x += FIELD_WIDTH;
        }
    }
}
