package jet.ie;

/** Stand-in for the host class jet.ie.PRSDLoadControler (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class PRSDLoadControler {

    public int getDataSetStatus(int a0, String a1) {
        return 0;
    }

    public String[] getParameterFormNames(int a0, String a1) {
        return null;
    }

    public String[] getParameterFormValue(int a0, String a1, String a2, String a3) {
        return null;
    }

    public boolean getPrecision(String a0, String a1) {
        return false;
    }

    public String getUserID() {
        return null;
    }
}
