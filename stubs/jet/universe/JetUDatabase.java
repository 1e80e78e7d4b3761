package jet.universe;

/** Stand-in for the host class jet.universe.JetUDatabase (called from jet/api/CatalogAPI.java). */
public class JetUDatabase {

    public java.util.List name;

    public jet.universe.JetUQuery GetQueryByResourceName(String a0) {
        return null;
    }

    public boolean IsDefaultDB() {
        return false;
    }

    public boolean IsMappingNameExist(String a0) {
        return false;
    }

    public boolean IsMappingNameOK(String a0, StringBuffer a1) {
        return false;
    }

    public void addConnection(jet.universe.JetUJDBCConnection a0) {
    }

    public void addConnection(jet.universe.JetUWebServiceConnection a0) {
    }

    public boolean addDataSource(jet.universe.JetUUserDataSource a0) {
        return false;
    }

    public jet.universe.JetUFormula addFormula(String a0, String a1, String a2) {
        return null;
    }

    public void addFormula(jet.universe.JetUFormula a0) {
    }

    public boolean addHierDataSource(jet.universe.JetUHierDataSource a0) {
        return false;
    }

    public jet.universe.JetUHierDataSource addHierDataSource(jet.xml.model.ElementNode a0, String a1) {
        return null;
    }

    public jet.universe.JetUParameter addParameter(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public boolean addParameter(jet.universe.JetUParameter a0) {
        return false;
    }

    public jet.universe.JetUDBTreeNode addQuery(String a0, jet.universe.psql.RptPsqlQuery a1) {
        return null;
    }

    public boolean addQuery(jet.universe.JetUDemandQuery a0) {
        return false;
    }

    public void addQuery(jet.universe.JetUQuery a0) {
    }

    public jet.universe.JetUSummary addSummary(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public void addSummary(jet.universe.JetUSummary a0) {
    }

    public boolean addWherePortion(jet.universe.JetUWherePortion a0) {
        return false;
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public jet.universe.JetUConnection getConnection() {
        return null;
    }

    public jet.universe.JetUConnection getConnectionByResourceName(String a0) {
        return null;
    }

    public jet.universe.JetUUserDataSource getDataSourceByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getDataSources() {
        return null;
    }

    public jet.universe.JetUFormula getFormulaByResourceName(Object a0) {
        return null;
    }

    public jet.universe.JetUFormula getFormulaByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getFormulas() {
        return null;
    }

    public java.util.Vector getFormulasAndSummaries() {
        return null;
    }

    public java.util.Vector getHierDataSources() {
        return null;
    }

    public jet.universe.JetUParameter getParameterByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getParameters() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public jet.universe.JetUResourceContainer getQueriableByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getQueriables() {
        return null;
    }

    public java.util.Vector getQueries() {
        return null;
    }

    public jet.universe.JetUResourceEntity getResourceByName(String a0) {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public java.util.Vector getSummaries() {
        return null;
    }

    public jet.universe.JetUSummary getSummaryByResourceName(String a0) {
        return null;
    }

    public jet.webreport.util.FileUtil getUniverse() {
        return null;
    }

    public jet.universe.JetUWherePortion getWherePortionByResourceName(String a0) {
        return null;
    }

    public void parseFormulas(boolean a0, boolean a1) {
    }

    public void parseSummary(jet.universe.JetUSummary a0) {
    }

    public void removeConnection(jet.universe.JetUConnection a0) {
    }

    public Object removeConnection(jet.universe.JetUJDBCConnection a0) {
        return null;
    }

    public boolean removeDataSource(jet.universe.JetUUserDataSource a0) {
        return false;
    }

    public void removeFormula(jet.universe.JetUFormula a0) {
    }

    public boolean removeParameter(jet.universe.JetUParameter a0) {
        return false;
    }

    public boolean removeQuery(String a0) {
        return false;
    }

    public boolean removeQuery(jet.universe.JetUQuery a0) {
        return false;
    }

    public boolean removeSummary(jet.universe.JetUSummary a0) {
        return false;
    }

    public boolean removeWherePortion(jet.universe.JetUWherePortion a0) {
        return false;
    }

    public Object rename(String a0) {
        return null;
    }

    public void setFormulaModified(boolean a0) {
    }
}
