package jet.reportLogic.objectLogic;

/** Stand-in for the host class jet.reportLogic.objectLogic.ObjectLogicFactory: hands out the shared logic helpers of the report model. */
public class ObjectLogicFactory {

    /** The filter-control logic. */
    private static final ControlObjectLogic CONTROL = new ControlObjectLogic();

    /** The crosstab logic. */
    private static final CrosstabLogic CROSSTAB = new CrosstabLogic();

    /** The data-set logic. */
    private static final DataSetLogic DATA_SET = new DataSetLogic();

    /** The map logic. */
    private static final MapLogic MAP = new MapLogic();

    /** The page logic. */
    private static final PageLogic PAGE = new PageLogic();

    /** Returns the filter-control logic. */
    public static ControlObjectLogic getControlObjectLogic() {
        return CONTROL;
    }

    /** Returns the crosstab logic. */
    public static CrosstabLogic getCrosstabLogic() {
        return CROSSTAB;
    }

    /** Returns the data-set logic. */
    public static DataSetLogic getDataSetLogic() {
        return DATA_SET;
    }

    /** Returns the map logic. */
    public static MapLogic getMapLogic() {
        return MAP;
    }

    /** Returns the page logic. */
    public static PageLogic getPageLogic() {
        return PAGE;
    }
}
