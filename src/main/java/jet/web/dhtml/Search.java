package jet.web.dhtml;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.rptservice.api.design.DesignService;

/**
 * The search options of a sheet (op 37, 128): text in the page content, or a value of a bound
 * column; case, whole word and direction; the component searched (dsid). Find runs it.
 */
public class Search {

    /** The engine, session, report set and sheet searched. */
    private DesignService ds;
    private DHTMLRptSheet sheet;

    /** Whether the content is searched (else a column value), case matters, whole words only, upwards, all values. */
    private boolean content, matchCase, wholeWord, up, all, rangeAll, highLightAll;

    /** The text searched in the content, the column and value searched otherwise. */
    private String text, column, value;

    /** The instance name of the component searched, or null for the whole page. */
    private String component;

    /** The bound columns of the report, in component order. */
    private final List columns = new ArrayList();

    /** Creates the search of a sheet and reads the report's columns. */
    public Search(DesignService ds, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet sheet) {
        this.ds = ds;
        this.sheet = sheet;
        // Columns are read only here and in refreshColumns; call that again when the report
        // changes.
        refreshColumns();
    }

    /** Returns the column searched. */
    public Object getColumn() {
        return column;
    }

    /** Returns an empty SearchInfo, as DHTMLService's other getSearchInfo does: the search state lives on the sheet. */
    public SearchInfo getSearchInfo() {
        // Returns a new, empty object on each call; it holds no state of this search.
        return new SearchInfo();
    }

    /** Tells whether every match is highlighted. */
    boolean isHighLightAll() {
        return highLightAll;
    }

    /** Returns what is searched: the text in content mode, else the column value. */
    public Object getTarget() {
        // Switching the content mode changes what is returned without clearing the other target.
        return content ? text : value;
    }

    /** Returns the instance name of the component searched, or null. */
    public String getComponent() {
        return component;
    }

    /** Tells whether the page content is searched. */
    public boolean isContent() {
        return content;
    }

    /** Tells whether case matters. */
    public boolean isMatchCase() {
        return matchCase;
    }

    /** Tells whether the search goes upwards. */
    public boolean isUp() {
        return up;
    }

    /** Tells whether only whole words match. */
    public boolean isWholeWord() {
        return wholeWord;
    }

    /** Returns the options and the columns as JSON for the search pane. */
    public String refreshArray(boolean onLoad) {
        JSONObject json = new JSONObject();
        // Nulls are replaced by "" because org.json's put with a null value removes the key; this
        // way the pane always receives every key.
        json.put("iscontent", content).put("ismatch_case", matchCase).put("iswhole_word", wholeWord).put("isup", up)
            .put("isall", all).put("column", column == null ? "" : column).put("target", getTarget() == null ? "" : getTarget())
            .put("columns", columns).put("onload", onLoad);
        return json.toString();
    }

    /** Reads again the bound columns of the sheet's report. */
    public void refreshColumns() {
        columns.clear();
        JetRptObject report = ds.getReportSetById(sheet.getRptSetId()).getReport(sheet.getRptId());
        addColumns(report);
    }

    /** Adds the columns bound by fields under the object. */
    private void addColumns(JetRptObject object) {
        // Fields are visited depth first in child order. Each column name is kept once, at its
        // first occurrence.
        if (object instanceof JetRptDBField && !columns.contains(((JetRptDBField) object).getColumnName(null)))
            columns.add(((JetRptDBField) object).getColumnName(null));
        for (Object child : object.getChildren())
            if (child instanceof JetRptObject)
                addColumns((JetRptObject) child);
    }

    /** Searches the column of the given name. */
    public Object setColumn(String name) {
        column = name;
        return column;
    }

    /** Searches the column at the given index of the report's columns. */
    public void setColumnIndex(String index) {
        // The index must be a decimal number within the column list, or parsing or the lookup
        // throws.
        column = (String) columns.get(Integer.parseInt(index));
    }

    /** Sets the text searched in the content. */
    public void setContent(String text) {
        this.text = text;
    }

    /** Limits the search to the component of the sheet's result object dsid. */
    public void setDsid(DHTMLRptSheet sheet, String dsid) {
        jet.datastream.JRObjectResult result = sheet.getRstObj(dsid);
        // An unknown dsid resets the search to the whole page.
        component = result == null ? null : result.getTemplate().getInstName();
    }

    /** Sets whether every match is highlighted. */
    public Object setHighLightAll(boolean value) {
        highLightAll = value;
        return Boolean.valueOf(highLightAll);
    }

    /** Sets whether all values of the column are searched. */
    public void setIsAll(boolean value) {
        all = value;
    }

    /** Sets whether all values of the column are searched. */
    public void setIsAll(Boolean value) {
        // The Boolean setters unbox their argument, so null is not allowed for any of them.
        all = value.booleanValue();
    }

    /** Sets whether the content is searched. */
    public void setIsContent(Boolean value) {
        content = value.booleanValue();
    }

    /** Sets whether case matters. */
    public void setIsMatchCase(Boolean value) {
        matchCase = value.booleanValue();
    }

    /** Sets whether the search goes upwards. */
    public void setIsUp(Boolean value) {
        up = value.booleanValue();
    }

    /** Sets whether only whole words match. */
    public void setIsWholeWord(Boolean value) {
        wholeWord = value.booleanValue();
    }

    /** Sets whether the whole value range is searched. */
    public void setRangeAll(Boolean value) {
        rangeAll = value.booleanValue();
    }

    /** Sets the column value searched. */
    public Object setValue(String value) {
        this.value = value;
        return value;
    }

    /** Sets the column value searched, given as text (the value list holds what was typed). */
    public void setValueIndex(String value) {
        this.value = value;
    }

    /** Sets the value range searched, given as text; the whole range when none. */
    public void setValueRangeIndex(String range) {
        // Only whether a range was given is kept; the range text itself is not stored.
        rangeAll = range == null || range.length() == 0;
    }

    /** Tells whether the text of a result matches what is searched. */
    boolean matches(String found) {
        String target = (String) getTarget();
        if (found == null || target == null)
            return false;
        // A column search over all values matches any non-null text. A null target still fails,
        // because the check above runs first.
        if (!content && all)
            return true;
        // (?iu) makes the match ignore case by Unicode rules rather than only ASCII.
        String flags = matchCase ? "" : "(?iu)";
        // Quoting makes regex characters literal, so target "a.b" does not match "axb".
        String quoted = java.util.regex.Pattern.quote(target);
        // In content mode the target may sit anywhere in the text; with whole word, target "cat"
        // matches "cat food" but not "category". In column mode the whole value must equal the
        // target.
        String pattern = content ? (wholeWord ? "\\b" + quoted + "\\b" : quoted) : "^" + quoted + "$";
        return java.util.regex.Pattern.compile(flags + pattern).matcher(found).find();
    }
}
