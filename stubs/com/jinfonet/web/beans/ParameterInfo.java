package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ParameterInfo: a parameter's name, prompt text and data source. */
public class ParameterInfo {

    private final String name;

    private final String promptText;

    private final String dataSource;

    /** Creates the info of a parameter. */
    public ParameterInfo(String name, String promptText, String dataSource) {
        this.name = name;
        this.promptText = promptText;
        this.dataSource = dataSource;
    }

    /** Returns the parameter name. */
    public String getName() {
        return name;
    }

    /** Returns the prompt text. */
    public String getPromptText() {
        return promptText;
    }

    /** Returns the data source name. */
    public String getDataSource() {
        return dataSource;
    }
}
