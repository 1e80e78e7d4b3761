package jet.webreport.util;

import java.util.ArrayList;
import java.util.List;

/** Text helpers: page-list parsing and JSON escaping. */
public class StringUtil {

    /** Parses a page list such as "1,3,5-7" into the page numbers 1, 3, 5, 6, 7; blanks are skipped. */
    public static int[] parseInt(String text) {
        List pages = new ArrayList();
        addPages(text, pages);
        return toArray(pages);
    }

    /** Parses each text as a page list and joins the results in order. */
    public static int[] parseInt(String[] texts) {
        List pages = new ArrayList();
        // A null array gives an empty result.
        for (int i = 0; texts != null && i < texts.length; i++) {
            addPages(texts[i], pages);
        }
        return toArray(pages);
    }

    /** Escapes a text for use inside a JSON string literal (without the quotes). */
    public static String escapeJSONString(String text) {
        if (text == null) {
            return "";
        }
        // quote() wraps the text in double quotes, and the substring strips exactly those two
        // characters.
        String quoted = org.json.JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }

    /** Adds the pages of one list text; a range "a-b" adds a through b. */
    private static void addPages(String text, List pages) {
        if (text == null) {
            return;
        }
        // Empty parts such as the middle one in "1,,3" are trimmed and skipped below.
        String[] parts = text.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.length() == 0) {
                continue;
            }
            // The search starts at index 1 so that a leading minus is a sign, not a range. "-3" is
            // the page -3, and "-3--1" gives -3, -2, -1.
            int dash = part.indexOf('-', 1);
            if (dash > 0) {
                // A non-numeric bound throws NumberFormatException out of parseInt.
                int from = Integer.parseInt(part.substring(0, dash).trim());
                int to = Integer.parseInt(part.substring(dash + 1).trim());
                // A reversed range such as "7-5" adds no pages.
                for (int page = from; page <= to; page++) {
                    pages.add(Integer.valueOf(page));
                }
            } else {
                // Also throws NumberFormatException for text that is not an integer.
                pages.add(Integer.valueOf(part));
            }
        }
    }

    /** Copies a list of Integers into an int array. */
    private static int[] toArray(List pages) {
        int[] result = new int[pages.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) pages.get(i)).intValue();
        }
        return result;
    }
}
