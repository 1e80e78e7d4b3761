package jet.webreport.service;

/** Action of the project (called from jet/webreport/service/action/ActionFactory.java). */
public class Action {

    public void init(jet.webreport.service.ActionEnv a0) {
    }
}
