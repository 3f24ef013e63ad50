/*
 * Describes a bought bus ticket with read-only strings: the line, the order date, the start and
 * end stop names, and num. Nothing here is parsed, so any number or date is left for the caller to
 * read.
 */
package cn.telvobex.feparks.model.vo;

/** A bought bus ticket, named as BusPayRequest names what it buys (with the stops' names for its ids). */
public class TicketVO {

    private String line_name;
    private String order_date;
    private String line_start_site_name;
    private String line_end_site_name;
    private String num;

    public String getLine_name() {
        return line_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getLine_start_site_name() {
        return line_start_site_name;
    }

    public String getLine_end_site_name() {
        return line_end_site_name;
    }

    public String getNum() {
        return num;
    }
}
