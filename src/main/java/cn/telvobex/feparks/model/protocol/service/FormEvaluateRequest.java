/*
 * Sends a rating for a record: the caller sets the record id, the level and the text. There are no
 * checks, so a level other than "1" to "3" is passed through unchanged.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

/** The user's rating of a finished record: level "1" very good, "2" good, "3" bad, and a comment. */
public class FormEvaluateRequest extends Request {

    private String dataId;
    private String level;
    /**
     * Free text; unset, it stays null.
     */
    private String content;

    public FormEvaluateRequest() {
        super.setNamespace("FormEvaluateRequest");
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
