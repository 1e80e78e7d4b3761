package jet.web.dhtml.scene.filter;

/** Condition of the project (called from jet/web/dhtml/RptToolkit.java, jet/web/dhtml/scene/bcfilter/BCFilterSelectValueScene.java). */
public class Condition {

    public int childrenSize() {
        return 0;
    }

    public jet.web.dhtml.scene.filter.Condition getChild(int a0) {
        return null;
    }

    public String getColumn() {
        return null;
    }

    public String getColumnBLHandle() {
        return null;
    }

    public Object getColumnInputFormat() {
        return null;
    }

    public int getColumnSqlType() {
        return 0;
    }

    public Object getColumnType() {
        return null;
    }

    public jet.web.dhtml.scene.bcfilter.BCFilterEditor getEditor() {
        return null;
    }

    public Object getId() {
        return null;
    }

    public String[] getRealAndDisplayValueByInput(String a0) {
        return null;
    }

    public java.util.Vector getValues() {
        return null;
    }

    public int get_operate() {
        return 0;
    }

    public Object get_operate_typeStr() {
        return null;
    }

    public boolean isLogicGroup() {
        return false;
    }

    public void setValues(java.util.Vector a0) {
    }
}
