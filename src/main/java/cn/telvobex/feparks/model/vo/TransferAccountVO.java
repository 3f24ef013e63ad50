/*
 * A past transfer recipient's nickname, username and avatar image, all read-only strings with no
 * setters.
 */
package cn.telvobex.feparks.model.vo;

/** A recipient of an earlier transfer. */
public class TransferAccountVO {

    private String to_nickname;
    private String to_username;
    private String to_userimage;

    public String getTo_nickname() {
        return to_nickname;
    }

    public String getTo_username() {
        return to_username;
    }

    public String getTo_userimage() {
        return to_userimage;
    }
}
