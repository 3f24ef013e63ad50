/*
 * Returns a park's home page. Every setting arrives as a string: interval_time and wait_second
 * must be parsed before they are used as numbers, and is_trust and newMessage are flags. Nothing
 * defaults any field, so each getter may return null.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

/**
 * A park's home page: its floors, the pay-code refresh interval, the trust settings, and
 * newMessage "1" when there are unread messages.
 */
public class HomepageV4Response extends Response {

    private List<FloorVO> overlyList;
    private String interval_time;
    private String wait_second;
    private String is_trust;
    private String newMessage;

    public List<FloorVO> getOverlyList() {
        return overlyList;
    }

    public String getInterval_time() {
        return interval_time;
    }

    public String getWait_second() {
        return wait_second;
    }

    public String getIs_trust() {
        return is_trust;
    }

    public String getNewMessage() {
        // Compare with "1"; null or any other value means no unread messages.
        return newMessage;
    }
}
