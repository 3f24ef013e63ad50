/*
 * Receives the card offer and the user's card. The caller reads isOpenPay to decide whether
 * password-free payment can be offered, and calls save so that later screens see the same card
 * without asking again. Every value is a string; flags compare against "1", and the balance stays
 * text until a caller parses it.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.CardStore;

/**
 * What the park pay card offers: isOpenPay "1" when password-free payment can be opened; the user's card
 * (cardNo "" without one), its balance in yuan and the top-up method flags ("1" = offered).
 */
public class MemberCardInfoResponse extends Response {

    private String isOpenPay;
    private String cardNo;
    private String balance;
    private String weChatFlag;
    private String ywtFlag;
    private String aliPayFlag;

    /** Keeps the card in CardStore, where the top-up, scan-pay and pay code screens read it. */
    public void save() {
        // Passes the fields through unchanged, so an absent card is stored with cardNo "" and the
        // flags exactly as received; isOpenPay is not stored.
        CardStore.saveCardInfo(cardNo, balance, weChatFlag, ywtFlag, aliPayFlag);
    }

    public String getIsOpenPay() {
        return isOpenPay;
    }

    /**
     * The only setter, so isOpenPay alone can be changed after the reply arrives.
     */
    public void setIsOpenPay(String isOpenPay) {
        this.isOpenPay = isOpenPay;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getWeChatFlag() {
        return weChatFlag;
    }

    public String getYwtFlag() {
        return ywtFlag;
    }

    public String getAliPayFlag() {
        return aliPayFlag;
    }
}
