package jet.webreport.service;

/** ActionEnv of the project (called from jet/webreport/service/action/ActionFactory.java). */
public class ActionEnv {
}
