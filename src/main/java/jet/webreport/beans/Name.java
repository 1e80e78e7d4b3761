package jet.webreport.beans;

/** The name of a report component found by a search. */
public class Name {

    private final String name;

    /** Creates the name. */
    public Name(String name) {
        // Stored as given; this bean never changes after construction.
        this.name = name;
    }

    /** Returns the component's instance name. */
    public String getName() {
        return name;
    }
}
