package jet.rptservice.api.design;

/** Stand-in for the host interface jet.rptservice.api.design.LinkToDetailValueInfo (called from jet/web/dhtml/ToDetailInfo.java). */
public interface LinkToDetailValueInfo {
}
