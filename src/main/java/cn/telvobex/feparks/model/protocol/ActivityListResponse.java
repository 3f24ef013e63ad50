/*
 * Response holding one page of ActivityVO. getActivityList returns the field itself, and this
 * class has no setter for it.
 */
package cn.telvobex.feparks.model.protocol;

import java.util.List;

import cn.telvobex.feparks.model.vo.ActivityVO;
import cn.telvobex.support.http.base.Response;

/** One page of activities. */
public class ActivityListResponse extends Response {

    private List<ActivityVO> activityList;

    public List<ActivityVO> getActivityList() {
        return activityList;
    }
}
