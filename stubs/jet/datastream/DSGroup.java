package jet.datastream;

/** Stand-in for the host class jet.datastream.DSGroup (called from jet/web/dhtml/SectionInfo.java). */
public class DSGroup {
}
