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
 * "label NAME TEXT", "field NAME COLUMN", "table NAME" (holding the fields after it), "columns C1,C2,...",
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

    /** Number of rows a page holds. */
    private int rowsPerPage = 20;

    /** Reads the report file; the report set is named after the file and uses the given catalog. */
    ReportRun(File file, String catalogName) throws IOException {
        reportSet = new JetRptReportSet(file.getPath(), catalogName);
        String name = file.getName();
        report = new JetRptReport(name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name);
        reportSet.add(report);
        JetRptPagePanel pagePanel = new JetRptPagePanel("Page1");
        report.add(pagePanel);
        pagePanel.add(body);
        JetRptNewTable table = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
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
                (table == null ? body : table).add(field);
                fields.add(field);
            } else if ("table".equals(words[0])) {
                table = new JetRptNewTable(words[1]);
                body.add(table);
            } else if ("columns".equals(words[0])) {
                columns.addAll(Arrays.asList(rest.split(",")));
            } else if ("rowsPerPage".equals(words[0])) {
                rowsPerPage = Math.max(1, Integer.parseInt(rest));
            } else if ("row".equals(words[0])) {
                rows.add(rest.split(",", -1));
            } else {
                throw new IOException("Unknown line in report " + file + ": " + line);
            }
        }
        fileRows.addAll(rows);
        reportSet.openReport(report.getInstName());
    }

    /** Returns the columns of the rows, in order. */
    List getColumns() {
        return columns;
    }

    /** Returns the sort last applied to the component, or null. */
    JetRptSortContainer getSort(String instName) {
        return (JetRptSortContainer) sorts.get(instName);
    }

    /**
     * Records the sort of a component (none clears it) and puts the rows in its order, numbers
     * compared as numbers; with no sort the rows go back to file order.
     */
    void sort(String instName, final JetRptSortContainer sort) {
        if (sort == null || sort.size() == 0)
            sorts.remove(instName);
        else
            sorts.put(instName, sort);
        rows.clear();
        rows.addAll(fileRows);
        if (sort == null)
            return;
        rows.sort((a, b) -> {
            for (Object item : sort.getChildren()) {
                JetRptSort condition = (JetRptSort) item;
                int index = columns.indexOf(condition.getColumn());
                int result = index < 0 ? 0 : compare(((String[]) a)[index], ((String[]) b)[index]);
                if (result != 0)
                    return condition.getOrder() == 0 ? result : -result;
            }
            return 0;
        });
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
        Communicator comm = new Communicator();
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
                if (child instanceof JetRptTextField) {
                    DSParagraphText text = new DSParagraphText((JetRptObject) child);
                    text.setBounds(0, y, PRINTABLE_AREA.width, LINE_HEIGHT);
                    result.add(text);
                    y += LINE_HEIGHT;
                } else if (child instanceof JetRptNewTable) {
                    DSTableObject table = new DSTableObject((JetRptObject) child);
                    table.setBounds(0, y, PRINTABLE_AREA.width, LINE_HEIGHT * rowsPerPage);
                    result.add(table);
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

    /** Adds one line of fields showing the row's values of their bound columns. */
    private void addLine(DSBody line, String[] row, int y) {
        int x = 0;
        for (Object child : fields) {
            JetRptDBField field = (JetRptDBField) child;
            String column = field.getColumnName(null);
            int index = columns.indexOf(column);
            Object value = index >= 0 && index < row.length ? row[index] : null;
            DSDBField result = new DSDBField(field, new DbValue(new DbColDesc(column, java.sql.Types.VARCHAR), value));
            result.setBounds(x, y, FIELD_WIDTH, LINE_HEIGHT);
            line.add(result);
            x += FIELD_WIDTH;
        }
    }
}
