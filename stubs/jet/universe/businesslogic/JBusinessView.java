package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.JBusinessView: a business view built on a query. */
public interface JBusinessView extends JBusinessLogic {
}
