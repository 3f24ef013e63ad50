/*
 * Holds one saved form record as strings; being Serializable, the whole item can travel in an
 * Intent or Bundle. Only the two ids have setters.
 */
package cn.telvobex.feparks.model.vo;

import java.io.Serializable;

/**
 * One saved record of a form. spflag: "1" processing, "2" finished, "-2" returned, other pending;
 * level is the user's rating "1".."3".
 */
public class FormListItemVO implements Serializable {

    private String dataid;
    private String form_id;
    private String title;
    private String createTime;
    /**
     * Compared as text, so "2" and "-2" are distinct states, and a value such as "0" or null
     * counts as pending.
     */
    private String spflag;
    private String level;

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public String getForm_id() {
        return form_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSpflag() {
        return spflag;
    }

    public String getLevel() {
        return level;
    }
}
