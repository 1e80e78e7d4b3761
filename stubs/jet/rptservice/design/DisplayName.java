package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.DisplayName (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class DisplayName {

    public static Object NAME_TYPE_DYNAMIC_MEASURE;

    public static Object NAME_TYPE_FORMULA;

    public static boolean NAME_TYPE_MEASURE;

    public static boolean NAME_TYPE_SUMMARY;

    public String getBlColumnName() {
        return null;
    }

    public String getBlDisplayName() {
        return null;
    }

    public String getCFStr() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public String getMappingName() {
        return null;
    }

    public boolean getNameType() {
        return false;
    }

    public int getSqlType() {
        return 0;
    }

    public boolean isCanFilter() {
        return false;
    }

    public boolean isCanGoto() {
        return false;
    }

    public boolean isCanSearch() {
        return false;
    }

    public boolean isCanSort() {
        return false;
    }

    public boolean isDataContainerResource() {
        return false;
    }

    public boolean isFromBl() {
        return false;
    }
}
