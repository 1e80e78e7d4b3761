package jet.controls;

/** Stand-in for the host class jet.controls.JetFont: a font-name property (type 6, chosen from a list). */
public class JetFont extends JetString {

    private static final long serialVersionUID = 1L;
}
