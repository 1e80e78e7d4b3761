package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.ConditionalFormatInfo (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ConditionalFormatInfo {

    public ConditionalFormatInfo() {
    }

    public ConditionalFormatInfo(jet.dataengine.api.expression.IExpression a0, int a1, int a2, int a3, int a4, String a5, int a6, Boolean a7, Boolean a8, Boolean a9, java.awt.Color a10, java.awt.Color a11) {
    }
}
