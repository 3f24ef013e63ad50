/*
 * Returns only the new card's number; a getter returns null until it is filled.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Response;

/** The number of the card just opened. */
public class MemberCardResponse extends Response {

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}
