package jet.rptservice.design;

import java.util.Vector;

/** Stand-in for the host class jet.rptservice.design.DisplayNameInformation: the display names (DisplayName each) a component offers, with their rules. */
public class DisplayNameInformation {

    /** The display names. */
    private final Vector displayNames;

    /** Whether actions are limited to the listed names. */
    private final boolean actionLimitedByDisplayName;

    /** Whether the names are listed alphabetically. */
    private final boolean alphabeticOrder;

    /** Creates the information. */
    public DisplayNameInformation(Vector displayNames, boolean actionLimitedByDisplayName, boolean alphabeticOrder) {
        this.displayNames = displayNames == null ? new Vector() : displayNames;
        this.actionLimitedByDisplayName = actionLimitedByDisplayName;
        this.alphabeticOrder = alphabeticOrder;
    }

    /** Returns the display names. */
    public Vector getDisplayNames() {
        return displayNames;
    }

    /** Tells whether actions are limited to the listed names. */
    public boolean isActionLimitedByDisplayName() {
        return actionLimitedByDisplayName;
    }

    /** Tells whether the names are listed alphabetically. */
    public boolean isAlphabeticOrder() {
        return alphabeticOrder;
    }
}
