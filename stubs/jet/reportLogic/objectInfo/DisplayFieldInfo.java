package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.DisplayFieldInfo: a field (or label) to create, with what it shows, where, and its summary settings. */
public class DisplayFieldInfo extends ObjectInfo {

    private static final long serialVersionUID = 1L;

    /** The resource (column, measure) the field shows, or null for a label. */
    private final String resourceName;

    /** The field name, or null for a generated one. */
    private final String name;

    /** The text shown (label text or display name), or null. */
    private String displayName;

    /** The band or type the field is placed with, as the caller gives it, or null. */
    private final Object placement;

    /** The position, in units. */
    private int x;

    /** The position, in units. */
    private int y;

    /** The field type code. */
    private int fieldType;

    /** The system field type code. */
    private int systemFieldType;

    /** The render type code. */
    private int renderType;

    /** The data source name, or null. */
    private String dataSourceName;

    /** The detail column index. */
    private int detailColumnIndex;

    /** The show-summary-column code. */
    private int showSummaryColumn;

    /** Whether the field is a summary. */
    private boolean summary;

    /** The summary function, or null. */
    private Object summaryFunction;

    /** The summary option, or null. */
    private Object summaryOption;

    /** The title label of the field, or null. */
    private DisplayFieldInfo title;

    /** Creates a field showing the given resource and text, placed with the given band or type. */
    public DisplayFieldInfo(String resourceName, String name, String displayName, Object placement) {
        this.resourceName = resourceName;
        this.name = name;
        this.displayName = displayName;
        this.placement = placement;
    }

    /** Creates a field as above with its size and position. */
    public DisplayFieldInfo(String resourceName, String name, String displayName, Object placement,
            int width, int height, int x, int y) {
        this(resourceName, name, displayName, placement);
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    /** Returns the resource the field shows, or null. */
    public String getResourceName() {
        return resourceName;
    }

    /** Sets the text shown. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Sets the x position. */
    public void setX(int x) {
        this.x = x;
    }

    /** Sets the y position. */
    public void setY(int y) {
        this.y = y;
    }

    /** Sets the field type code. */
    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    /** Sets the system field type code. */
    public void setSystemFieldType(int systemFieldType) {
        this.systemFieldType = systemFieldType;
    }

    /** Sets the render type code. */
    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /** Sets the data source name. */
    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    /** Sets the detail column index. */
    public void setDetailColumnIndex(int detailColumnIndex) {
        this.detailColumnIndex = detailColumnIndex;
    }

    /** Sets the show-summary-column code. */
    public void setShowSummaryColumn(int showSummaryColumn) {
        this.showSummaryColumn = showSummaryColumn;
    }

    /** Sets whether the field is a summary, with its function and option. */
    public void setSummaryInfo(boolean summary, Object function, Object option) {
        this.summary = summary;
        this.summaryFunction = function;
        this.summaryOption = option;
    }

    /** Sets the title label. */
    public void setTitle(DisplayFieldInfo title) {
        this.title = title;
    }
}
