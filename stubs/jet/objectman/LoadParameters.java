package jet.objectman;

/** Stand-in for the host class jet.objectman.LoadParameters: the dependant keys a loader reads from a resource request. */
public class LoadParameters {

    /** Key of the data set name. */
    public static final String DATASETNAME = "res.datasetname";

    /** Key of the report set index. */
    public static final String INDEX = "res.index";

    /** Key of the PRSDLoadControler that reads the file. */
    public static final String PRSDLOADER = "res.prsdloader";
}
