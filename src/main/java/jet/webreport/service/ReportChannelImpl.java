package jet.webreport.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jet.webreport.UserInfo;
import jet.webreport.util.Tools;

/**
 * A report opened through the web report service: the user, the channel id (the viewer session
 * id), the report set id and the report and catalog names. Each channel registers itself under
 * its id when created, so later actions can find it, until its report set is closed.
 */
public class ReportChannelImpl {

    private static final Map CHANNELS = new ConcurrentHashMap();

    private final UserInfo userInfo;

    private final String channelID;

    private final String reportSetID;

    private final boolean designMode;

    private String reportName;

    private String catalogName;

    /** Returns a new unique channel id. */
    public static String makeChannleID() {
        return Tools.getUniqueID();
    }

    /** Returns the channel registered under the id, or null. */
    public static ReportChannelImpl getChannel(String channelID) {
        return channelID == null ? null : (ReportChannelImpl) CHANNELS.get(channelID);
    }

    /** Drops the channel registered under the id if its report set is the given one (closed). */
    public static void removeChannel(String channelID, String reportSetID) {
        ReportChannelImpl channel = getChannel(channelID);
        if (channel != null && channel.reportSetID.equals(reportSetID))
            CHANNELS.remove(channelID, channel);
    }

    /** Creates a channel and registers it under its id; designMode is false for viewing. */
    public ReportChannelImpl(UserInfo userInfo, String channelID, String reportSetID, boolean designMode) {
        this.userInfo = userInfo;
        this.channelID = channelID;
        this.reportSetID = reportSetID;
        this.designMode = designMode;
        CHANNELS.put(channelID, this);
    }

    /** Returns the id of the report set opened in the channel. */
    public String getReportSetID() {
        return reportSetID;
    }

    /** Sets the report name. */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /** Sets the catalog name. */
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
