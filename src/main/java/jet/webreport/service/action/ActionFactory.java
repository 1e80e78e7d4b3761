/*
 * Turns an action name into an instance of the same-named class in this package and initialises it
 * with the environment before returning it.
 */
package jet.webreport.service.action;

import jet.webreport.ActionParameter;
import jet.webreport.service.Action;
import jet.webreport.service.ActionEnv;

public class ActionFactory {

    private static String packagePrefix = "";
    static {
        String className = ActionFactory.class.getName();
        int index = className.lastIndexOf(".");
        // Keeps the trailing dot, so the prefix is jet.webreport.service.action.
        packagePrefix = className.substring(0, index + 1);
    }

    public static Action createAction(ActionParameter parameter,ActionEnv env) throws ClassNotFoundException, Exception{
        String actionName = parameter.getActionName();
        Action action = (Action) Class.forName(packagePrefix + actionName).newInstance();
        action.init(env);
        return action;
    }

}
