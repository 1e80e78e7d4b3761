package jet.ie;

/** Stand-in for the host class jet.ie.IndexInfos (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class IndexInfos {

    public int getIndex(int a0, String a1, String a2, String a3) {
        return 0;
    }
}
