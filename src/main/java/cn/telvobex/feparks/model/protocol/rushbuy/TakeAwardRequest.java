/*
 * Claims a win. The constructor copies the period and number out of the win, and the receiver's
 * name, phone and address are passed in. All are final, so a request is complete and fixed once it
 * is built.
 */
package cn.telvobex.feparks.model.protocol.rushbuy;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Claims the logged-in user's win (period and lottery number) for the receiver at the address. */
public class TakeAwardRequest extends Request {

    private String openKey = SessionUtils.getOpenKey();
    private final String periods;
    private final String lottery_num;
    private final String name;
    private final String phone;
    private final String address;

    public TakeAwardRequest(MyWinningDetailResponse winning, String name, String phone, String address) {
        super.setNamespace("TakeAwardRequest");
        // Copied here, so later changes to winning do not affect this request.
        periods = winning.getPeriods();
        lottery_num = winning.getLottery_num();
        this.name = name;
        this.phone = phone;
        this.address = address;
    }
}
