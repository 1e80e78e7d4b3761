package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.DTInformation: a detail of a business view. */
public interface DTInformation extends DetailInformation {
}
