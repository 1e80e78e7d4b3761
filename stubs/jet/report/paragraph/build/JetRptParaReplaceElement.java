package jet.report.paragraph.build;

/** Stand-in for the host class jet.report.paragraph.build.JetRptParaReplaceElement: a replaced element inside a paragraph. */
public class JetRptParaReplaceElement extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;
}
