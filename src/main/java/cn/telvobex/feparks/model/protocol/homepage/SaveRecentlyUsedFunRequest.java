/*
 * Records one use of a function by column id and kind. Both are strings with no checks; an unset
 * one stays null.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Request;

/** Records that a function was used: type "0" a banner column, "1" a service module. */
public class SaveRecentlyUsedFunRequest extends Request {

    private String overlying_column_id;
    /**
     * Only "0" and "1" have a stated meaning here.
     */
    private String overlying_type;

    public SaveRecentlyUsedFunRequest() {
        super.setNamespace("SaveRecentlyUsedFunRequest");
    }

    public void setOverlying_column_id(String overlying_column_id) {
        this.overlying_column_id = overlying_column_id;
    }

    public void setOverlying_type(String overlying_type) {
        this.overlying_type = overlying_type;
    }
}
