/*
 * Holds the reply to a coupon-list call: a result envelope of code, message, success flag,
 * timestamp, token and several loosely typed payload slots, plus a PageBean with paging counters
 * and the page's CouponVO items. Nothing is computed anywhere in it. Each getter returns exactly
 * what its setter stored, including the same List reference, so changes a caller makes to that
 * list show up for every other holder. The nested ListBean declares its own flat set of coupon
 * attributes with snake_case names.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.CouponVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

public class CouponListResponse extends Response {

    /**
     * Typed Object, so it keeps whatever value it is given, whether number, string or structure;
     * callers must check the runtime type before casting.
     */
    private Object code;
    private Object msg;
    /**
     * A primitive, so it is false until set; a reply whose flag was never assigned cannot be told
     * apart from a failed one by this field alone.
     */
    private boolean success;
    /**
     * Stored as an int, so 0 means either an explicit zero or never set, and a value beyond int
     * range cannot be held here.
     */
    private int timestamp;
    /**
     * data and data2 are both untyped slots; this class gives neither any meaning and reads
     * neither.
     */
    private Object data2;
    private Object data;
    private Object token;
    private Object result;
    /**
     * The only strongly typed payload. It is null until setPage is called, so check it before
     * reaching for the list.
     */
    private PageBean page;
    private Object extra;

    public Object getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getMsg() {
        return msg;
    }

    public PageBean getPage() {
        return page;
    }

    public Object getResult() {
        return result;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public Object getToken() {
        return token;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * No conversion is done; the value keeps its runtime type.
     */
    public void setCode(Object code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * pageNumber and pageSize describe this page, totalRow and totalPage describe the whole
     * result, and firstPage and lastPage flag the ends. No field is derived from another. With
     * totalRow 45 and pageSize 20, totalPage holds whatever was set rather than a computed 3.
     */
    public static class PageBean {

        private int totalRow;
        private int totalPage;
        private int pageSize;
        private int pageNumber;
        private boolean firstPage;
        /**
         * lastPage is stored independently, never checked against pageNumber and totalPage, so a
         * mismatch between them is kept as given.
         */
        private boolean lastPage;
        /**
         * Null until set. The getter hands back this same list, not a copy.
         */
        private List<CouponVO> list;

        public List<CouponVO> getList() {
            return list;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        /**
         * Stores the given reference; passing null leaves the page with no list rather than an
         * empty one.
         */
        public void setList(List<CouponVO> list) {
            this.list = list;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        /**
         * Flat coupon record whose fields are independent and unvalidated; every getter and setter
         * is a direct read or write of one field.
         */
        public static class ListBean {

            /**
             * The int fields default to 0 when never assigned, which cannot be told apart from an
             * explicit 0.
             */
            private int ticket_value;
            private int ticket_type;
            /**
             * create_time, effect_time and disabled_time are Strings with no parsing or format
             * check, while use_time, get_time, start_time and end_time are Object and hold any
             * runtime type.
             */
            private String create_time;
            private String effect_time;
            private int status;
            private String title;
            private int is_online;
            private int prized_type;
            private int ticket_user_type;
            private int use_state;
            private int model_name;
            private int is_model;
            private String id;
            private String parksCode;
            private String integral_type;
            /**
             * paixu is the only double field and keeps its value exactly as set.
             */
            private double paixu;
            /**
             * integral_value is Object while integral_type is String, so the two can hold
             * differently typed data.
             */
            private Object integral_value;
            private int get_type;
            /**
             * No relation between min_paid, discount_ticket_value and ticket_value is enforced
             * here.
             */
            private int min_paid;
            private int discount_ticket_value;
            private String prized_user;
            private Object use_time;
            private int only_get;
            private String disabled_time;
            private Object get_time;
            private Object username;
            private Object platformCode;
            private Object goods_range;
            private String background_img;
            private Object clickurl;
            private Object card_id;
            private Object start_time;
            private Object end_time;
            private Object background_desc;
            private Object belong_model;
            private Object mark;
            private Object seller_range;
            /**
             * mark_info is a String while mark is an Object; the two are stored separately.
             */
            private String mark_info;

            public Object getBackground_desc() {
                return background_desc;
            }

            public String getBackground_img() {
                return background_img;
            }

            public Object getBelong_model() {
                return belong_model;
            }

            public Object getCard_id() {
                return card_id;
            }

            public Object getClickurl() {
                return clickurl;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDisabled_time() {
                return disabled_time;
            }

            public int getDiscount_ticket_value() {
                return discount_ticket_value;
            }

            public String getEffect_time() {
                return effect_time;
            }

            public Object getEnd_time() {
                return end_time;
            }

            public Object getGet_time() {
                return get_time;
            }

            public int getGet_type() {
                return get_type;
            }

            public Object getGoods_range() {
                return goods_range;
            }

            public String getId() {
                return id;
            }

            public String getIntegral_type() {
                return integral_type;
            }

            public Object getIntegral_value() {
                return integral_value;
            }

            public int getIs_model() {
                return is_model;
            }

            public int getIs_online() {
                return is_online;
            }

            public Object getMark() {
                return mark;
            }

            public String getMark_info() {
                return mark_info;
            }

            public int getMin_paid() {
                return min_paid;
            }

            public int getModel_name() {
                return model_name;
            }

            public int getOnly_get() {
                return only_get;
            }

            public double getPaixu() {
                return paixu;
            }

            public String getParksCode() {
                return parksCode;
            }

            public Object getPlatformCode() {
                return platformCode;
            }

            public int getPrized_type() {
                return prized_type;
            }

            public String getPrized_user() {
                return prized_user;
            }

            public Object getSeller_range() {
                return seller_range;
            }

            public Object getStart_time() {
                return start_time;
            }

            public int getStatus() {
                return status;
            }

            public int getTicket_type() {
                return ticket_type;
            }

            public int getTicket_user_type() {
                return ticket_user_type;
            }

            public int getTicket_value() {
                return ticket_value;
            }

            public String getTitle() {
                return title;
            }

            public int getUse_state() {
                return use_state;
            }

            public Object getUse_time() {
                return use_time;
            }

            public Object getUsername() {
                return username;
            }

            public void setBackground_desc(Object background_desc) {
                this.background_desc = background_desc;
            }

            public void setBackground_img(String background_img) {
                this.background_img = background_img;
            }

            public void setBelong_model(Object belong_model) {
                this.belong_model = belong_model;
            }

            public void setCard_id(Object card_id) {
                this.card_id = card_id;
            }

            public void setClickurl(Object clickurl) {
                this.clickurl = clickurl;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDisabled_time(String disabled_time) {
                this.disabled_time = disabled_time;
            }

            public void setDiscount_ticket_value(int discount_ticket_value) {
                this.discount_ticket_value = discount_ticket_value;
            }

            public void setEffect_time(String effect_time) {
                this.effect_time = effect_time;
            }

            public void setEnd_time(Object end_time) {
                this.end_time = end_time;
            }

            public void setGet_time(Object get_time) {
                this.get_time = get_time;
            }

            public void setGet_type(int get_type) {
                this.get_type = get_type;
            }

            public void setGoods_range(Object goods_range) {
                this.goods_range = goods_range;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntegral_type(String integral_type) {
                this.integral_type = integral_type;
            }

            public void setIntegral_value(Object integral_value) {
                this.integral_value = integral_value;
            }

            public void setIs_model(int is_model) {
                this.is_model = is_model;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public void setMark(Object mark) {
                this.mark = mark;
            }

            public void setMark_info(String mark_info) {
                this.mark_info = mark_info;
            }

            public void setMin_paid(int min_paid) {
                this.min_paid = min_paid;
            }

            public void setModel_name(int model_name) {
                this.model_name = model_name;
            }

            public void setOnly_get(int only_get) {
                this.only_get = only_get;
            }

            public void setPaixu(double paixu) {
                this.paixu = paixu;
            }

            public void setParksCode(String parksCode) {
                this.parksCode = parksCode;
            }

            public void setPlatformCode(Object platformCode) {
                this.platformCode = platformCode;
            }

            public void setPrized_type(int prized_type) {
                this.prized_type = prized_type;
            }

            public void setPrized_user(String prized_user) {
                this.prized_user = prized_user;
            }

            public void setSeller_range(Object seller_range) {
                this.seller_range = seller_range;
            }

            public void setStart_time(Object start_time) {
                this.start_time = start_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTicket_type(int ticket_type) {
                this.ticket_type = ticket_type;
            }

            public void setTicket_user_type(int ticket_user_type) {
                this.ticket_user_type = ticket_user_type;
            }

            public void setTicket_value(int ticket_value) {
                this.ticket_value = ticket_value;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUse_state(int use_state) {
                this.use_state = use_state;
            }

            public void setUse_time(Object use_time) {
                this.use_time = use_time;
            }

            public void setUsername(Object username) {
                this.username = username;
            }
        }
    }
}
