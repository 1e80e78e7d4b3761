package jet.webreport;

/** Who asks for an action: the user id, the browser type and the browser's language and country. */
public class UserInfo {

    private final String userID;

    /**
     * The browser type is an opaque code; this class gives it no meaning.
     */
    private final int browserType;

    private final String language;

    private final String country;

    /** Creates the information of a user working with the given browser type and locale. */
    public UserInfo(String userID, int browserType, String language, String country) {
        // Values are stored as given, unchecked; all fields are final, so an instance never
        // changes once built.
        this.userID = userID;
        this.browserType = browserType;
        this.language = language;
        this.country = country;
    }

    /** Returns the user id. */
    public String getUserID() {
        return userID;
    }

    /** Returns the browser type code. */
    public int getBrowserType() {
        return browserType;
    }

    /** Returns the browser's language code. */
    public String getLanguage() {
        return language;
    }

    /** Returns the browser's country code. */
    public String getCountry() {
        return country;
    }
}
