package jet.datastream;

/** Stand-in for the host class jet.datastream.DSCrossTab (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class DSCrossTab {
}
