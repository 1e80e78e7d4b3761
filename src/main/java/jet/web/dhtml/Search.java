package jet.web.dhtml;

/** Search of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class Search {

    public Search() {
    }

    public Search(jet.rptservice.api.design.DesignService a0, jet.web.dhtml.DHTMLSession a1, jet.web.dhtml.DHTMLRptSet a2, jet.web.dhtml.DHTMLRptSheet a3) {
    }

    public Object getColumn() {
        return null;
    }

    public jet.web.dhtml.SearchInfo getSearchInfo() {
        return null;
    }

    public Object getTarget() {
        return null;
    }

    public boolean isContent() {
        return false;
    }

    public boolean isMatchCase() {
        return false;
    }

    public boolean isUp() {
        return false;
    }

    public boolean isWholeWord() {
        return false;
    }

    public String refreshArray(boolean a0) {
        return null;
    }

    public void refreshColumns() {
    }

    public Object setColumn(String a0) {
        return null;
    }

    public void setColumnIndex(String a0) {
    }

    public void setContent(String a0) {
    }

    public void setDsid(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
    }

    public Object setHighLightAll(boolean a0) {
        return null;
    }

    public void setIsAll(boolean a0) {
    }

    public void setIsAll(Boolean a0) {
    }

    public void setIsContent(Boolean a0) {
    }

    public void setIsMatchCase(Boolean a0) {
    }

    public void setIsUp(Boolean a0) {
    }

    public void setIsWholeWord(Boolean a0) {
    }

    public void setRangeAll(Boolean a0) {
    }

    public Object setValue(String a0) {
        return null;
    }

    public void setValueIndex(String a0) {
    }

    public void setValueRangeIndex(String a0) {
    }
}
