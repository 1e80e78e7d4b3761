package jet.controls;

/** Stand-in for the host class jet.controls.JetFont (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetFont {
}
