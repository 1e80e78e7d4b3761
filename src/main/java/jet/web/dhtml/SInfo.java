package jet.web.dhtml;

/** The highlight information of a sheet's search, for the page export. */
public class SInfo {

    /** The search whose matches are highlighted. */
    private final Search search;

    /** Creates the highlight information of a search. */
    SInfo(Search search) {
        this.search = search;
    }

    /** Tells whether every match is highlighted rather than only the one found last. */
    public boolean isHighLightAll() {
        // Reads the search on each call, so changes made to the search after construction show
        // here.
        return search.isHighLightAll();
    }
}
