package jet.webreport.service;

/** ParametersInfoImpl of the project (called from jet/web/dhtml/DHTMLService.java). */
public class ParametersInfoImpl {

    public void addParameter(Object a0) {
    }

    public void setCountry(Object a0) {
    }

    public void setLanguage(String a0) {
    }
}
