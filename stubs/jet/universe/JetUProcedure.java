package jet.universe;

import java.util.Vector;

import toolkit.db.ProcInfo;

/** Stand-in for the host class jet.universe.JetUProcedure: a stored procedure of a connection; its parameters, result fields and business logics are its children. */
public class JetUProcedure extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The procedure description read from the database. */
    protected ProcInfo procInfo;

    /** The real procedure name in the database. */
    protected String procedureName;

    /** Creates a procedure with the given resource name and real name; its parameters and result fields come from the description. */
    public JetUProcedure(String resourceName, String procedureName, ProcInfo procInfo) {
        super(resourceName);
        this.procedureName = procedureName;
        this.procInfo = procInfo;
        for (int i = 0; procInfo != null && i < procInfo.getParams().size(); i++) {
            toolkit.db.ColumnInfo param = (toolkit.db.ColumnInfo) procInfo.getParams().get(i);
            add(new JetUProcParameter(param.getName(), i + 1, param.getSqlType(), param.typeName, null));
        }
        for (int i = 0; procInfo != null && i < procInfo.getColumns().size(); i++) {
            String column = ((toolkit.db.ColumnInfo) procInfo.getColumns().get(i)).getName();
            add(new JetUProcField(column, column));
        }
    }

    /** Returns the real procedure name. */
    public String getProcedureName() {
        return procedureName;
    }

    /** Returns the parameters. */
    public Vector getParameters() {
        return childrenOf(JetUProcParameter.class);
    }

    /** Returns the result fields. */
    public Vector getFields() {
        return childrenOf(JetUProcField.class);
    }
}
