package jet.report;

/** Stand-in for the host class jet.report.JetRptSystemField (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptSystemField {

    public Integer fieldType;

    public static Object getColDescForType(int a0) {
        return null;
    }

    public String getColumnName(jet.datastream.JRObjectResult a0) {
        return null;
    }

    public boolean getFieldType() {
        return false;
    }

    public static String getPresentationName(boolean a0) {
        return null;
    }

    public jet.controls.JetBoolean nameToProperty(String a0) {
        return null;
    }
}
