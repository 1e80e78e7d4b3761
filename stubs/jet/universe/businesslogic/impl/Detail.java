package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.DTInformation;

/** Stand-in for the host class jet.universe.businesslogic.impl.Detail: a detail field of a business view. */
public class Detail extends DetailInfo implements DTInformation {
}
