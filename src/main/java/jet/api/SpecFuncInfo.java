package jet.api;

/**
 * Special function of a summary's group-by field. The type tells the kind: 1 string, 2 date/time,
 * 3 value change, 4 number; each kind is a subclass.
 */
public class SpecFuncInfo {

    /**
     * Final and set only through the package-private constructor, so the kind never changes and
     * only jet.api classes can extend this class.
     */
    private final int type;
    private String otherName;
    private String desc;
    /**
     * Defaults to 0, and otherName and desc to null. The setters accept any value.
     */
    private int interNum;

    /** Creates a special function of the given kind. */
    SpecFuncInfo(int type) {
        this.type = type;
    }

    /** @return The kind: 1 string, 2 date/time, 3 value change, 4 number. */
    public int getType() {
        return type;
    }

    /** @return The name of the group collecting the other values. */
    public String getOtherName() {
        return otherName;
    }

    /** Sets the name of the group collecting the other values. */
    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /** @return The description. */
    public String getDesc() {
        return desc;
    }

    /** Sets the description. */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** @return The interval number. */
    public int getInterNum() {
        return interNum;
    }

    /** Sets the interval number. */
    public void setInterNum(int interNum) {
        this.interNum = interNum;
    }
}
