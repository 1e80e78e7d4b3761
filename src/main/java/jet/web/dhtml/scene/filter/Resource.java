package jet.web.dhtml.scene.filter;

/** Resource of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class Resource {

    public Resource() {
    }

    public Resource(String a0) {
    }

    public void addChild(jet.web.dhtml.scene.filter.Resource a0) {
    }

    public boolean hasChildren() {
        return false;
    }

    public void setDisplayName(String a0) {
    }

    public void setFormula(boolean a0) {
    }

    public void setHandle(Object a0) {
    }

    public void setId(String a0) {
    }

    public void setInputFormat(String a0) {
    }

    public Object setResourceType(int a0) {
        return null;
    }

    public void setSqlType(Object a0) {
    }
}
