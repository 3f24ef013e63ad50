/*
 * Holds one bill. All three values are strings, and nothing here computes what is still owed; a
 * caller must parse amount and paidAmount, for example "120.00" and "80.00" leave 40.00.
 */
package cn.telvobex.feparks.model.vo;

/** One month's property bill: its period ("2024-06"), the amount due and the amount paid, in yuan. */
public class BillVO {

    private String period;
    private String amount;
    private String paidAmount;

    public String getPeriod() {
        return period;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }
}
