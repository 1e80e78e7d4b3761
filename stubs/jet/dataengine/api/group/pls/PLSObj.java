package jet.dataengine.api.group.pls;

/** Stand-in for the host class jet.dataengine.api.group.pls.PLSObj (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class PLSObj {

    public jet.util.IntVector getRecordIndexs(jet.server.intf.security.ExSecurityData a0, String a1) {
        return null;
    }
}
