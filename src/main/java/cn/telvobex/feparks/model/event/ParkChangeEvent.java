/*
 * Immutable event carrying the newly chosen park's code and display name, both fixed at
 * construction, to screens that follow the current park.
 */
package cn.telvobex.feparks.model.event;

/** The user switched to another park. */
public class ParkChangeEvent {

    private final String parkCode;
    private final String parkName;

    public ParkChangeEvent(String parkCode, String parkName) {
        this.parkCode = parkCode;
        this.parkName = parkName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }
}
