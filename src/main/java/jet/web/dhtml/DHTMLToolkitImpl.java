package jet.web.dhtml;

/** DHTMLToolkitImpl of the project (called from jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ShortCutMenu.java). */
public class DHTMLToolkitImpl implements DHTMLToolkit {

    /** Creates the toolkit of the service; nothing of it is kept, as the toolkit's only member (getMessageFactory) is static and reads the settings files. */
    public DHTMLToolkitImpl(jet.web.dhtml.DHTMLService service) {
    }

    /** The message factories made so far, by language. */
    private static final java.util.Map factories = new java.util.HashMap();

    /** Returns the viewer's messages in the language, from the settings file dhtml_LANGUAGE.properties (an id without text stands for itself). */
    public static synchronized jet.server.util.nls.PropertyMessageResourcesFactory getMessageFactory(String lang) {
        // A null language is read as "EN", so null and "EN" share one cached factory. "en" is a
        // different key and a different file.
        String language = lang == null ? "EN" : lang;
        jet.server.util.nls.PropertyMessageResourcesFactory factory = (jet.server.util.nls.PropertyMessageResourcesFactory) factories.get(language);
        // Each language's file is read once and cached for the life of the class, so later edits
        // to it are not picked up. synchronized keeps it to one factory per language.
        if (factory == null) {
            factory = new jet.server.util.nls.PropertyMessageResourcesFactory(jet.webreport.util.Tools.getProperties("dhtml_" + language + ".properties"));
            factories.put(language, factory);
        }
        return factory;
    }
}
