/*
 * A park's code and display name as read-only strings, the same pair that UserVO.setPark stores.
 */
package cn.telvobex.feparks.model.vo;

/** A park the user can switch to. */
public class ParkVO {
    private String parkCode;
    private String parkName;

    public String getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }
}
