package jet.rptservice.api.design;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import jet.datastream.Communicator;
import jet.datastream.DSDBField;
import jet.datastream.DSPage;
import jet.datastream.JRVisiableResult;
import jet.util.Containable;
import jet.util.Propertiable;

/**
 * Part of the DesignService stand-in: the engine's writers of each export format. They write the
 * pages they are handed to the "export_stream" given, else to the file "export_file_name": the HTML
 * writer (export type 0) a page block of each page with a line of each row; the others (PDF 2, PS 3,
 * RTF 4, text 5, Excel 6, XML 7) the plain text, one line a row, the values of a text export
 * separated by its "delimiter"; only the pages of "page_number_list" when given.
 */
class ExportWriter {

    /** Writes the pages of the communicator as the parameters say; a file that cannot be written throws. */
    static void write(Communicator comm, Hashtable params) throws IOException {
        boolean html = "0".equals(String.valueOf(params.get("export_type")));
        String delimiter = params.get("delimiter") instanceof String ? (String) params.get("delimiter") : " ";
        StringBuilder out = new StringBuilder(html ? "<html><body>\n" : "");
        int[] pages = (int[]) params.get("page_number_list");
        for (int p = 1; comm != null && p <= comm.getPhysicalTotalPageNum(); p++) {
            if (pages != null && !java.util.Arrays.stream(pages).anyMatch(Integer.valueOf(p)::equals))
                continue;
            DSPage page = comm.getPage(p);
            Vector lines = new Vector();
            collect(page.getChildren(), lines, new Hashtable());
            if (html)
                out.append("<div class=\"page\">\n");
            for (int i = 0; i < lines.size(); i++) {
                Vector values = (Vector) lines.get(i);
                if (html) {
                    out.append("<table><tr>");
                    for (int v = 0; v < values.size(); v++)
                        out.append("<td>").append(escape((String) values.get(v))).append("</td>");
                    out.append("</tr></table>\n");
                } else {
                    out.append(String.join(delimiter, values)).append('\n');
                }
            }
            if (html)
                out.append("</div>\n");
        }
        if (html)
            out.append("</body></html>\n");
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        Object stream = params.get("export_stream");
        if (stream instanceof OutputStream) {
            ((OutputStream) stream).write(bytes);
            return;
        }
        File file = new File((String) params.get("export_file_name"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
        }
    }

    /** Adds the texts of the objects to the lines, one line for each distinct top position in a container. */
    private static void collect(Vector objects, Vector lines, Hashtable rows) {
        for (int i = 0; objects != null && i < objects.size(); i++) {
            if (!(objects.get(i) instanceof JRVisiableResult))
                continue;
            JRVisiableResult obj = (JRVisiableResult) objects.get(i);
            if (obj instanceof Containable) {
                collect(((Containable) obj).getChildren(), lines, new Hashtable());
                continue;
            }
            Propertiable text = obj.getPropertyByName("Text");
            String value = obj instanceof DSDBField ? String.valueOf(((DSDBField) obj).getValue())
                : text == null ? null : String.valueOf(text.getObject());
            if (value == null)
                continue;
            Vector line = (Vector) rows.get(Integer.valueOf(obj.getY()));
            if (line == null) {
                line = new Vector();
                rows.put(Integer.valueOf(obj.getY()), line);
                lines.add(line);
            }
            line.add(value);
        }
    }

    /** Escapes the text for HTML content. */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
