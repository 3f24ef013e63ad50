/*
 * Describes one input of a dynamic form: its key, caption, kind, a required flag and the choices
 * for a choice input. Only defaultValue and showDefault can be changed once the object is filled.
 */
package cn.telvobex.feparks.model.vo;

import java.util.List;

/**
 * One column of a dynamic form: name is the key submitted, label the caption, type the input kind.
 * values holds a saved record's values; they are shown when showDefault is "true".
 */
public class FormViewVO {

    private String name;
    private String label;
    private String type;
    /**
     * required is text, not a boolean, so it must be compared as a string.
     */
    private String required;
    /**
     * The getter returns this list itself; it is null when no choices were set.
     */
    private List<String> options;
    private String values;
    private String defaultValue;
    private String showDefault;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getRequired() {
        return required;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getValues() {
        return values;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getShowDefault() {
        return showDefault;
    }

    public void setShowDefault(String showDefault) {
        this.showDefault = showDefault;
    }
}
