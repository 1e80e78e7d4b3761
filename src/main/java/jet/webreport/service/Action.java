package jet.webreport.service;

import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;

/** An action of the web report service, created by name by ActionFactory and run once. */
public interface Action {

    /** Prepares the action with the caller's environment. */
    void init(ActionEnv env);

    /** Runs the action and returns its result. */
    ActionResult doAction(ActionParameter parameter);
}
