package jet.universe;

/** Stand-in for the host class jet.universe.JetUUserDataSource (called from jet/api/CatalogAPI.java). */
public class JetUUserDataSource {

    public JetUUserDataSource() {
    }

    public JetUUserDataSource(toolkit.db.DataSourceInfo a0) {
    }

    public JetUUserDataSource(toolkit.db.EnhancedDataSourceInfo a0) {
    }

    public void addColumn(jet.universe.JetUUDSField a0) {
    }

    public jet.universe.businesslogic.JBusinessLogic getBL() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic getBV() {
        return null;
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public java.util.Vector getColumns() {
        return null;
    }

    public String getMappingName(Object a0) {
        return null;
    }

    public String getParameter() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public String getUDSClassName() {
        return null;
    }

    public String getUDSName() {
        return null;
    }

    public jet.universe.businesslogic.JBusinessLogic newBL(String a0) {
        return null;
    }

    public jet.universe.businesslogic.JBusinessView newBV(String a0) {
        return null;
    }
}
