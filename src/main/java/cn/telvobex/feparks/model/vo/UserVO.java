/*
 * Holds the logged-in user's id, name, current park and login flag; only the park pair and the
 * flag can change after the object is filled.
 */
package cn.telvobex.feparks.model.vo;

/** The logged-in user as the server describes it; login is false once the user logged out. */
public class UserVO {

    private String userID;
    private String userName;
    private String parkCode;
    private String parkName;
    private boolean login;

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    /**
     * Sets code and name together, so they always describe the same park.
     */
    public void setPark(String parkCode, String parkName) {
        this.parkCode = parkCode;
        this.parkName = parkName;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
