package jet.universe;

import java.util.Vector;

import jet.controls.JetObject;
import jet.exception.FormulaSyntaxErrorException;
import jet.exception.ParseFormulaFailedException;
import jet.universe.psql.RptPsqlQuery;
import jet.xml.model.ElementNode;

/** Stand-in for the host class jet.universe.JetUDatabase: a data source of a catalog; its connection, queries, formulas, summaries, parameters, where portions and data sources are its children, looked up by resource name. */
public class JetUDatabase extends JetUDBTreeNode {

    private static final long serialVersionUID = 1L;

    /** Whether formulas changed since they were last parsed. */
    protected boolean formulaModified;

    /** Creates a database with the given resource name. */
    public JetUDatabase(String resourceName) {
        super(resourceName);
    }

    /** Renames this database (its universe's default choice follows the new name). */
    public void rename(String newName) {
        JetUUniverse universe = getUniverse();
        boolean wasDefault = universe != null && universe.getDatabase() == this;
        setResourceName(newName);
        if (wasDefault) {
            universe.setDefaultDatasource(newName);
        }
    }

    /** Returns whether this is the default database of its universe. */
    public boolean IsDefaultDB() {
        return getUniverse() != null && getUniverse().getDatabase() == this;
    }

    /** Returns whether a resource of this database or of its connection, or a field of one of its queriables, has the given name (ignoring case). */
    public boolean IsMappingNameExist(String resourceName) {
        if (resourceName == null) {
            return false;
        }
        Vector nodes = new Vector(children);
        if (getConnection() != null) {
            nodes.addAll(getConnection().getChildren());
        }
        Vector queriables = getQueriables();
        for (int i = 0; i < queriables.size(); i++) {
            nodes.addAll(((JetUQueriable) queriables.elementAt(i)).getFields());
        }
        for (int i = 0; i < nodes.size(); i++) {
            if (resourceName.equalsIgnoreCase(((JetObject) nodes.elementAt(i)).getInstName())) {
                return true;
            }
        }
        return false;
    }

    /** Returns whether the name can be given to a new resource (not empty, not taken); the reason is appended to message otherwise. */
    public boolean IsMappingNameOK(String resourceName, StringBuffer message) {
        if (resourceName == null || resourceName.trim().length() == 0) {
            message.append("empty name");
            return false;
        }
        if (IsMappingNameExist(resourceName)) {
            message.append(resourceName).append(" already exists");
            return false;
        }
        return true;
    }

    /** Adds a child when no resource has its name yet; returns whether it was added. */
    protected boolean addNamed(JetUDBTreeNode node) {
        if (node == null || IsMappingNameExist(node.getResourceName())) {
            return false;
        }
        add(node);
        return true;
    }

    /** Returns the connection, or null. */
    public JetUConnection getConnection() {
        Vector connections = childrenOf(JetUConnection.class);
        return connections.isEmpty() ? null : (JetUConnection) connections.firstElement();
    }

    /** Sets the connection, replacing any previous one. */
    public void addConnection(JetUConnection connection) {
        if (getConnection() != null) {
            remove(getConnection());
        }
        add(connection);
    }

    /** Returns the connection when it has the given resource name, else null. */
    public JetUConnection getConnectionByResourceName(String resourceName) {
        return (JetUConnection) childNamed(JetUConnection.class, resourceName);
    }

    /** Removes the connection; returns whether it was held here. */
    public boolean removeConnection(JetUConnection connection) {
        return removeChild(connection);
    }

    /** Returns the queries. */
    public Vector getQueries() {
        return childrenOf(JetUQuery.class);
    }

    /** Adds a query on the given query definition; null when the name is taken. */
    public JetUQuery addQuery(String resourceName, RptPsqlQuery psqlQuery) {
        JetUQuery query = new JetUQuery(resourceName, psqlQuery);
        return addNamed(query) ? query : null;
    }

    /** Adds a query; returns false when the name is taken. */
    public boolean addQuery(JetUQuery query) {
        return addNamed(query);
    }

    /** Returns the query with the given resource name, or null. */
    public JetUQuery GetQueryByResourceName(String resourceName) {
        return (JetUQuery) childNamed(JetUQuery.class, resourceName);
    }

    /** Removes the query with the given resource name; returns whether there was one. */
    public boolean removeQuery(String resourceName) {
        return removeChild(GetQueryByResourceName(resourceName));
    }

    /** Removes a query; returns whether it was held here. */
    public boolean removeQuery(JetUQuery query) {
        return removeChild(query);
    }

    /** Returns every queriable: the queries and data sources here and the tables, file queries and procedures of the connection. */
    public Vector getQueriables() {
        Vector result = childrenOf(JetUQueriable.class);
        if (getConnection() != null) {
            Vector inConnection = getConnection().getChildren();
            for (int i = 0; i < inConnection.size(); i++) {
                if (inConnection.elementAt(i) instanceof JetUQueriable) {
                    result.addElement(inConnection.elementAt(i));
                }
            }
        }
        return result;
    }

    /** Returns the queriable with the given resource name, or null. */
    public JetUQueriable getQueriableByResourceName(String resourceName) {
        Vector queriables = getQueriables();
        for (int i = 0; i < queriables.size(); i++) {
            JetUQueriable queriable = (JetUQueriable) queriables.elementAt(i);
            if (queriable.getResourceName() != null && queriable.getResourceName().equals(resourceName)) {
                return queriable;
            }
        }
        return null;
    }

    /** Returns the formula, summary, parameter or where portion with the given resource name, else the column of that name of a table or view of the connection, or null. */
    public JetUResourceEntity getResourceByName(String resourceName) {
        JetUResourceEntity entity = (JetUResourceEntity) childNamed(JetUResourceEntity.class, resourceName);
        Vector tables = entity == null && getConnection() != null ? getConnection().getTableViews() : new Vector();
        for (int i = 0; entity == null && i < tables.size(); i++) {
            entity = ((JetUTableView) tables.elementAt(i)).getFieldByResourceName(resourceName);
        }
        return entity;
    }

    /** Returns the formulas (not the summaries). */
    public Vector getFormulas() {
        Vector result = new Vector();
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof JetUFormula && !(child instanceof JetUSummary)) {
                result.addElement(child);
            }
        }
        return result;
    }

    /** Returns the formulas and the summaries. */
    public Vector getFormulasAndSummaries() {
        return childrenOf(JetUFormula.class);
    }

    /** Adds a formula with the given name, result type and expression; null when the name is taken. */
    public JetUFormula addFormula(String resourceName, String dataType, String expression) {
        JetUFormula formula = new JetUFormula(resourceName, null, expression);
        formula.setDataType(dataType);
        return addNamed(formula) ? formula : null;
    }

    /** Adds a formula (ignored when the name is taken). */
    public void addFormula(JetUFormula formula) {
        addNamed(formula);
    }

    /** Returns the formula (or summary) with the given resource name, or null. */
    public JetUFormula getFormulaByResourceName(String resourceName) {
        return (JetUFormula) childNamed(JetUFormula.class, resourceName);
    }

    /** Removes a formula; returns whether it was held here. */
    public boolean removeFormula(JetUFormula formula) {
        return removeChild(formula);
    }

    /** Marks the formulas as changed (or parsed). */
    public void setFormulaModified(boolean modified) {
        formulaModified = modified;
    }

    /** Checks every formula (an expression, closed quotes, balanced parentheses, @references to known names); the failures are reported in the exception. */
    public void parseFormulas(boolean all, boolean force) throws ParseFormulaFailedException {
        Vector failed = new Vector();
        Vector formulas = getFormulas();
        for (int i = 0; i < formulas.size(); i++) {
            JetUFormula formula = (JetUFormula) formulas.elementAt(i);
            String problem = checkExpression(formula.getResourceName(), formula.getExpression());
            if (problem != null) {
                failed.addElement(new FormulaSyntaxErrorException(formula.getResourceName(), formula.getResourceName() + ": " + problem));
            }
        }
        formulaModified = false;
        if (!failed.isEmpty()) {
            throw new ParseFormulaFailedException(failed);
        }
    }

    /** Checks that the summary names a function and a known field. */
    public void parseSummary(JetUSummary summary) throws ParseFormulaFailedException {
        if (isEmpty(summary.function.get()) || isEmpty(summary.fldName.get()) || !isKnownName(summary.fldName.get())) {
            Vector failed = new Vector();
            failed.addElement(new FormulaSyntaxErrorException(summary.getResourceName(), summary.getResourceName() + ": function or field missing or unknown"));
            throw new ParseFormulaFailedException(failed);
        }
    }

    /** Returns what is wrong with the expression of the named formula, or null when it parses. */
    private String checkExpression(String formulaName, String expression) {
        if (isEmpty(expression)) {
            return "empty expression";
        }
        int depth = 0;
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            if (c == '"' || c == '\'') {
                int end = expression.indexOf(c, i + 1);
                if (end < 0) {
                    return "unclosed string at " + i;
                }
                i = end;
            } else if (c == '(' || c == ')') {
                depth += c == '(' ? 1 : -1;
                if (depth < 0) {
                    return "unbalanced ) at " + i;
                }
            } else if (c == '@') {
                int end = i + 1;
                while (end < expression.length() && (Character.isLetterOrDigit(expression.charAt(end)) || expression.charAt(end) == '_')) {
                    end++;
                }
                String name = expression.substring(i + 1, end);
                if (!isKnownName(name)) {
                    return "unknown name @" + name;
                }
                if (name.equalsIgnoreCase(formulaName)) {
                    return "refers to itself";
                }
                i = end - 1;
            }
        }
        return depth == 0 ? null : "unbalanced ( in expression";
    }

    /** Returns whether a formula may refer to the name: a formula, summary or parameter here, or a field of a queriable. */
    private boolean isKnownName(String name) {
        if (name.length() > 0 && getResourceByName(name) != null) {
            return true;
        }
        Vector queriables = getQueriables();
        for (int i = 0; name.length() > 0 && i < queriables.size(); i++) {
            if (((JetUQueriable) queriables.elementAt(i)).getFieldByResourceName(name) != null) {
                return true;
            }
        }
        return false;
    }

    /** Returns whether the text is null or blank. */
    private static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Returns the summaries. */
    public Vector getSummaries() {
        return childrenOf(JetUSummary.class);
    }

    /** Adds a summary with the given name, description, function, field and group-by field; null when the name is taken. */
    public JetUSummary addSummary(String resourceName, String description, String function, String field, String groupBy) {
        JetUSummary summary = new JetUSummary(resourceName, description, function, field, groupBy);
        return addNamed(summary) ? summary : null;
    }

    /** Adds a summary (ignored when the name is taken). */
    public void addSummary(JetUSummary summary) {
        addNamed(summary);
    }

    /** Returns the summary with the given resource name, or null. */
    public JetUSummary getSummaryByResourceName(String resourceName) {
        return (JetUSummary) childNamed(JetUSummary.class, resourceName);
    }

    /** Removes a summary; returns whether it was held here. */
    public boolean removeSummary(JetUSummary summary) {
        return removeChild(summary);
    }

    /** Returns the parameters. */
    public Vector getParameters() {
        return childrenOf(JetUParameter.class);
    }

    /** Adds a parameter with the given name, description, type, value and format; null when the name is taken. */
    public JetUParameter addParameter(String resourceName, String description, String type, String value, String format) {
        JetUParameter parameter = new JetUParameter(resourceName, description, null, type, value, format);
        return addNamed(parameter) ? parameter : null;
    }

    /** Adds a parameter; returns false when the name is taken. */
    public boolean addParameter(JetUParameter parameter) {
        return addNamed(parameter);
    }

    /** Returns the parameter with the given resource name, or null. */
    public JetUParameter getParameterByResourceName(String resourceName) {
        return (JetUParameter) childNamed(JetUParameter.class, resourceName);
    }

    /** Removes a parameter; returns whether it was held here. */
    public boolean removeParameter(JetUParameter parameter) {
        return removeChild(parameter);
    }

    /** Adds a where portion; returns false when the name is taken. */
    public boolean addWherePortion(JetUWherePortion wherePortion) {
        return addNamed(wherePortion);
    }

    /** Returns the where portion with the given resource name, or null. */
    public JetUWherePortion getWherePortionByResourceName(String resourceName) {
        return (JetUWherePortion) childNamed(JetUWherePortion.class, resourceName);
    }

    /** Removes a where portion; returns whether it was held here. */
    public boolean removeWherePortion(JetUWherePortion wherePortion) {
        return removeChild(wherePortion);
    }

    /** Returns the user data sources. */
    public Vector getDataSources() {
        return childrenOf(JetUUserDataSource.class);
    }

    /** Adds a user data source; returns false when the name is taken. */
    public boolean addDataSource(JetUUserDataSource dataSource) {
        return addNamed(dataSource);
    }

    /** Returns the user data source with the given resource name, or null. */
    public JetUUserDataSource getDataSourceByResourceName(String resourceName) {
        return (JetUUserDataSource) childNamed(JetUUserDataSource.class, resourceName);
    }

    /** Removes a user data source; returns whether it was held here. */
    public boolean removeDataSource(JetUUserDataSource dataSource) {
        return removeChild(dataSource);
    }

    /** Returns the hierarchical data sources. */
    public Vector getHierDataSources() {
        return childrenOf(JetUHierDataSource.class);
    }

    /** Adds a hierarchical data source; returns false when it is null or the name is taken. */
    public boolean addHierDataSource(JetUHierDataSource dataSource) {
        return addNamed(dataSource);
    }

    /** Adds a hierarchical data source for the structure under the given root, read from the given location, named after the root (with a number appended while the name is taken); null without a root. */
    public JetUHierDataSource addHierDataSource(ElementNode root, String uri) {
        if (root == null) {
            return null;
        }
        String name = root.getName();
        for (int i = 1; IsMappingNameExist(name); i++) {
            name = root.getName() + i;
        }
        JetUHierDataSource dataSource = new JetUHierDataSource(name, null, uri);
        dataSource.setEltRoot(root);
        return addNamed(dataSource) ? dataSource : null;
    }
}
