package jet.webreport.beans;

/** Parameter of the project (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class Parameter {
}
