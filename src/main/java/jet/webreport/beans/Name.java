package jet.webreport.beans;

/** Name of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Name {

    public Object getName() {
        return null;
    }
}
