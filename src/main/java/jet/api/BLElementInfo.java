package jet.api;

/** Common description of a business logic element to insert: name, display name, description, prompt and mapped resource. */
public abstract class BLElementInfo {

    /**
     * All five values are stored as given. None is checked or defaulted here, so any of them may
     * be null.
     */
    private String name;
    private String displayName;
    private String description;
    private String prompt;
    private String refMappingName;

    /** Stores the common values; a null displayName falls back to the name when inserted. */
    BLElementInfo(String name, String displayName, String description, String prompt, String refMappingName) {
        // The constructor is package-private, so only classes in jet.api can create or directly
        // extend an element.
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.prompt = prompt;
        this.refMappingName = refMappingName;
    }

    /** @return The element name. */
    public String getName() {
        return name;
    }

    /** @return The display name, or null. */
    public String getDisplayName() {
        // A null display name is returned as is; the fallback to the name is not applied by this
        // getter.
        return displayName;
    }

    /** @return The description. */
    public String getDescription() {
        return description;
    }

    /** @return The prompt text. */
    public String getPrompt() {
        return prompt;
    }

    /** @return The mapping name of the catalog resource the element maps to, or null. */
    public String getRefMappingName() {
        return refMappingName;
    }
}
