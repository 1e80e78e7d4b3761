package jet.webreport.service.action;

import com.jinfonet.util.JDLog;

import jet.web.dhtml.DHTMLRptSet;
import jet.web.dhtml.DHTMLService;
import jet.webreport.ActionParameter;
import jet.webreport.service.Action;
import jet.webreport.service.ActionEnv;
import jet.webreport.service.ReportChannelImpl;

/**
 * Base of the actions: init keeps the environment and takes from it the viewer service, the
 * channel id and, through the channel, the report set id and the sheet id ("SheetID" in the
 * environment, else the set's current sheet).
 */
public abstract class AbstractAction implements Action {

    /** The caller's environment. */
    protected ActionEnv env;

    /** The viewer service that runs the reports. */
    protected DHTMLService service;

    /** The channel (viewer session) id, or null when the environment names none. */
    protected String channel_id;

    /** The report set id of the channel, or null. */
    protected String rptset_id;

    /** The report sheet id, or null. */
    protected String sheet_id;

    /** Keeps the environment and works out the service and the ids. */
    public void init(ActionEnv env) {
        // Kept first so subclasses can read further values from the environment after init.
        this.env = env;
        Object serviceObject = env.getObject("DHTMLService");
        // A missing or wrongly typed "DHTMLService" value falls back to the shared instance, so
        // service is never null here.
        this.service = serviceObject instanceof DHTMLService ? (DHTMLService) serviceObject : DHTMLService.getInstance();
        // The "ChannelID" value must be a String or null; any other type throws
        // ClassCastException.
        this.channel_id = (String) env.getObject("ChannelID");
        ReportChannelImpl channel = ReportChannelImpl.getChannel(channel_id);
        if (channel != null) {
            this.rptset_id = channel.getReportSetID();
        }
        // A "SheetID" in the environment wins; the set's current sheet is looked up only when it
        // is absent and a report set is known.
        this.sheet_id = (String) env.getObject("SheetID");
        if (sheet_id == null && rptset_id != null) {
            // The set is looked up by the channel id together with the report set id, not by the
            // report set id alone.
            DHTMLRptSet set = service.getDHTMLRptSet(channel_id, rptset_id);
            if (set != null) {
                this.sheet_id = set.getCurRptSheetId();
            }
        }
    }

    /** Traces the action and its parameter names. */
    protected void log(ActionParameter parameter) {
        // The guard keeps the message text from being built when trace level 5 is off.
        if (JDLog.isTrace(5)) {
            JDLog.trace(5, getClass().getName() + " channel=" + channel_id + " " + parameter);
        }
    }
}
