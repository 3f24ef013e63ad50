/*
 * Checks that ActivityDetailResponse.getBtnStr picks the button label from two fields, with the
 * activity's status taking priority over enrolment.
 */
package cn.telvobex.feparks.model.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailResponseTest {

    @Test
    public void activityStateComesBeforeEnrolmentInTheButtonText() {
        ActivityDetailResponse detail = new ActivityDetailResponse();
        // While the activity is finished or cancelled, its status label wins even for an enrolled
        // user; only with ACT_OK does enrolment choose between "enrolled" and "sign me up".
        detail.setIsEnroll(ActivityDetailResponse.ACT_ENROLL);
        detail.setActiveStatus(ActivityDetailResponse.ACT_FINISH);
        assertEquals("活动已结束", detail.getBtnStr());
        detail.setActiveStatus(ActivityDetailResponse.ACT_CANCEL);
        assertEquals("活动已取消", detail.getBtnStr());
        detail.setActiveStatus(ActivityDetailResponse.ACT_OK);
        assertEquals("已报名", detail.getBtnStr());
        detail.setIsEnroll(ActivityDetailResponse.ACT_NOT_ENROLL);
        assertEquals("我要报名", detail.getBtnStr());
    }
}
