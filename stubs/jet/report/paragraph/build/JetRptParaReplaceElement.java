package jet.report.paragraph.build;

/** Stand-in for the host class jet.report.paragraph.build.JetRptParaReplaceElement (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptParaReplaceElement {
}
