package jet.datastream;

/** Stand-in for the host class jet.datastream.DSParagraphText (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSParagraphText {
}
