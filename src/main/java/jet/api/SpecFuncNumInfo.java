package jet.api;

/** Special function on a number group-by field (kind 4). */
public class SpecFuncNumInfo extends SpecFuncInfo {

    /** Creates a number special function. */
    public SpecFuncNumInfo() {
        // Kind 4 identifies the number form; the string form uses 1 and value change uses 3.
        super(4);
    }
}
