package jet.web.dhtml.exception;

/** InsertBetweenSameLevelGCS of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class InsertBetweenSameLevelGCS extends Exception {

    public InsertBetweenSameLevelGCS() {
    }

    public InsertBetweenSameLevelGCS(String message) {
        super(message);
    }
}
