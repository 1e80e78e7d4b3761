package jet.universe;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jet.controls.JetObject;

/** Stand-in for the host class jet.universe.ReferenceResource: the cross reference of a universe's resources, kept in memory: the configured data sources and types and the resources it tracks by qualified name. */
public class ReferenceResource {

    /** One cross reference per universe. */
    private static final Map<JetUUniverse, ReferenceResource> INSTANCES = new WeakHashMap<JetUUniverse, ReferenceResource>();

    /** The universe this cross reference is about. */
    private final JetUUniverse universe;

    /** The configured data source names and resource types (null until created). */
    private Vector cfgDsNames, cfgTypes;

    /** The tracked resources by qualified name. */
    private final Hashtable<String, JetObject> tracked = new Hashtable<String, JetObject>();

    /** Creates the cross reference of a universe. */
    private ReferenceResource(JetUUniverse universe) {
        this.universe = universe;
    }

    /** Returns the cross reference of the given universe, creating it on first use. */
    public static synchronized ReferenceResource getInstance(JetUUniverse universe) throws RefResourceException {
        if (universe == null) {
            throw new RefResourceException("no universe");
        }
        ReferenceResource instance = INSTANCES.get(universe);
        if (instance == null) {
            instance = new ReferenceResource(universe);
            INSTANCES.put(universe, instance);
        }
        return instance;
    }

    /** Builds the cross reference for the given data sources and types. */
    public void CreateCatalog(Vector dsNames, Vector types) throws RefResourceException {
        cfgDsNames = new Vector(dsNames);
        cfgTypes = new Vector(types);
        tracked.clear();
    }

    /** Returns whether the cross reference was built. */
    public boolean isCreated() {
        return cfgDsNames != null;
    }

    /** Returns the configured data source names. */
    public Vector getCfgDsNames() {
        return cfgDsNames;
    }

    /** Returns the configured resource types. */
    public Vector getCfgTypes() {
        return cfgTypes;
    }

    /** Starts tracking a resource. */
    public void insert(JetObject object) throws RefResourceException {
        tracked.put(object.getQualifyName(), object);
    }

    /** Stops tracking a resource. */
    public void remove(JetObject object) throws RefResourceException {
        tracked.remove(object.getQualifyName());
    }

    /** Records that a resource changed (tracks it under its current name). */
    public void modify(JetObject object) throws RefResourceException {
        tracked.put(object.getQualifyName(), object);
    }

    /** Moves a resource about to be renamed to its new qualified name; with replace, the formulas of its data source that refer to it (@name) refer to the new name. */
    public void renameRefBeforeAction(JetObject object, String newName, boolean replace, Hashtable renamed) throws RefResourceException {
        if (replace && object instanceof JetUResourceEntity && ((JetUResourceEntity) object).getDatabase() != null) {
            Pattern reference = Pattern.compile("@" + Pattern.quote(((JetUResourceEntity) object).getResourceName()) + "(?![A-Za-z0-9_])",
                    Pattern.CASE_INSENSITIVE);
            Vector formulas = ((JetUResourceEntity) object).getDatabase().getFormulas();
            for (int i = 0; i < formulas.size(); i++) {
                JetUFormula formula = (JetUFormula) formulas.elementAt(i);
                if (formula.getExpression() != null) {
                    formula.setExpression(reference.matcher(formula.getExpression()).replaceAll("@" + Matcher.quoteReplacement(newName)));
                }
            }
        }
        String oldName = object.getQualifyName();
        String parentName = object.getParent() == null ? null : object.getParent().getQualifyName();
        String newQualifiedName = parentName == null ? newName : parentName + "." + newName;
        if (tracked.remove(oldName) != null || replace) {
            tracked.put(newQualifiedName, object);
        }
        renamed.put(oldName, newQualifiedName);
    }

    /** Keeps the cross reference: it lives in memory beside its universe, so there is nothing to write. */
    public void saveCatalog() throws RefResourceException {
    }
}
