package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncInfo: the special grouping function of a summary (a child of the summary). */
public class JetUSpecFuncInfo extends jet.controls.JetObject {

    private String otherName;
    private String desc;
    private int interNum;
    private boolean keepOthers;
    private int selectN;
    private String selectType;

    /** Returns the kind of special function: 1 string, 2 date/time, 3 value change, 4 number; 0 for the plain base. */
    public int getType() {
        return 0;
    }

    /** Returns the name of the group gathering the other values. */
    public String getOtherName() {
        return otherName;
    }

    /** Sets the name of the group gathering the other values. */
    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /** Returns the description. */
    public String getDesc() {
        return desc;
    }

    /** Sets the description. */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** Returns the interval number. */
    public int getInterNum() {
        return interNum;
    }

    /** Sets the interval number. */
    public void setInterNum(int interNum) {
        this.interNum = interNum;
    }

    /** Sets whether the values not selected are kept as an "others" group. */
    public void setKeepOthers(boolean keepOthers) {
        this.keepOthers = keepOthers;
    }

    /** Sets the N of a top/bottom N selection. */
    public void setSelectN(int selectN) {
        this.selectN = selectN;
    }

    /** Sets the selection type (ALL, TOP_N, BOTTOM_N). */
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
}
