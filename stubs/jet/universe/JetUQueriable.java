package jet.universe;

import java.util.Vector;

import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.JBusinessView;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.BusinessView;
import jet.universe.exception.CannotFindEntity;
import jet.universe.exception.CannotFindFrmlRefFld;
import jet.universe.exception.FormulaHasGrammarError;

/** Stand-in for the host class jet.universe.JetUQueriable: a resource that can be queried (table, query, procedure, file query, user data source); its fields and business logics are its children. */
public class JetUQueriable extends JetUResourceContainer {

    private static final long serialVersionUID = 1L;

    /** Creates an unnamed queriable. */
    public JetUQueriable() {
    }

    /** Creates a queriable with the given resource name. */
    public JetUQueriable(String resourceName) {
        super(resourceName);
    }

    /** Returns the fields. */
    public Vector getFields() {
        return childrenOf(JetUQueriableField.class);
    }

    /** Returns the field with the given resource name, or null. */
    public JetUResourceEntity getFieldByResourceName(String resourceName) {
        return (JetUResourceEntity) childNamed(JetUQueriableField.class, resourceName);
    }

    /** Returns the SQL text of this queriable (its resource name when it has no SQL of its own). */
    public String getSQLString() {
        return getResourceName();
    }

    /** Returns whether a resource (given itself, or by name in the named database) can be used with this queriable: a field when it belongs here, a parameter always, a formula when each name it refers to can, a summary when its field and group-by field can; a field of another queriable never; a name unknown to the database throws. */
    public boolean isFieldValidToQuery(JetUUniverse universe, Object resource, String databaseName)
            throws CannotFindFrmlRefFld, FormulaHasGrammarError, CannotFindEntity {
        JetUDatabase database = universe == null ? null : universe.getDatabase(databaseName);
        Object entity = resource;
        if (resource instanceof String) {
            entity = getFieldByResourceName((String) resource);
            if (entity == null && database != null) {
                entity = database.getResourceByName((String) resource);
            }
            if (entity == null && database != null && database.IsMappingNameExist((String) resource)) {
                return false;
            }
            if (entity == null) {
                throw new CannotFindEntity((String) resource);
            }
        }
        if (entity instanceof JetUQueriableField) {
            return ((JetUQueriableField) entity).getParent() == this;
        }
        if (entity instanceof JetUSummary) {
            JetUSummary summary = (JetUSummary) entity;
            String groupBy = summary.groupbyFld.get();
            return isFieldValidToQuery(universe, summary.fldName.get(), databaseName)
                    && (groupBy == null || groupBy.length() == 0 || isFieldValidToQuery(universe, groupBy, databaseName));
        }
        if (entity instanceof JetUFormula) {
            String expression = ((JetUFormula) entity).getExpression();
            for (int i = expression == null ? -1 : expression.indexOf('@'); i >= 0; i = expression.indexOf('@', i + 1)) {
                int end = i + 1;
                while (end < expression.length() && (Character.isLetterOrDigit(expression.charAt(end)) || expression.charAt(end) == '_')) {
                    end++;
                }
                try {
                    if (!isFieldValidToQuery(universe, expression.substring(i + 1, end), databaseName)) {
                        return false;
                    }
                } catch (CannotFindEntity e) {
                    throw new CannotFindFrmlRefFld(expression.substring(i + 1, end));
                }
            }
            return true;
        }
        return entity instanceof JetUParameter;
    }

    /** Returns the first business logic that is not a business view, or null. */
    public JBusinessLogic getBL() {
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof BusinessLogic && !(child instanceof BusinessView)) {
                return (JBusinessLogic) child;
            }
        }
        return null;
    }

    /** Returns the first business view, or null. */
    public JBusinessLogic getBV() {
        return (JBusinessLogic) (childrenOf(BusinessView.class).isEmpty() ? null : childrenOf(BusinessView.class).firstElement());
    }

    /** Creates a business logic with the given name on this queriable and adds it. */
    public JBusinessLogic newBL(String blName) throws BLIlegalNameException, BLDupleNameException {
        checkNewName(blName);
        BusinessLogic logic = new BusinessLogic(blName, this);
        add(logic);
        return logic;
    }

    /** Creates a business view with the given name on this queriable and adds it. */
    public JBusinessView newBV(String bvName) throws BLIlegalNameException, BLDupleNameException {
        checkNewName(bvName);
        BusinessView view = new BusinessView(bvName, this);
        add(view);
        return view;
    }

    /** Refuses an empty name or one a child already has. */
    private void checkNewName(String blName) throws BLIlegalNameException, BLDupleNameException {
        if (blName == null || blName.trim().length() == 0) {
            throw new BLIlegalNameException(String.valueOf(blName));
        }
        if (getChild(blName) != null) {
            throw new BLDupleNameException(blName);
        }
    }
}
