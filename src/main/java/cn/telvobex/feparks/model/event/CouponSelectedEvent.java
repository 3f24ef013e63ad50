/*
 * Carries the chosen coupon ids and their total amount to listeners. Both are set through setters
 * after construction and stay null and 0 until then.
 */
package cn.telvobex.feparks.model.event;

import java.util.List;

/** The coupons picked in the card bag and their summed value in yuan. */
public class CouponSelectedEvent {

    private List<String> couponIds;
    private double amount;

    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
