/*
 * Carries one coupon record, with its many typed fields plus two UI-side values (selectStatus and
 * ticketValueTran), and lets it cross Android component boundaries as a Parcelable. Plain getters
 * and setters expose each field. The Parcel constructor and writeToParcel must move values in the
 * same order, and only the int, double and String fields travel that way. The fields typed Object
 * are never written, so an instance rebuilt through CREATOR has them at null whatever the sender
 * held. The only declared constructor takes a Parcel.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponVO implements Parcelable {

    /**
     * Declaration order is not the wire order; for parcelling, what matters is the sequence shared
     * by the Parcel constructor and writeToParcel, which skips every Object field.
     */
    private int is_online;
    private int prized_type;
    private int get_type;
    private int use_state;
    /**
     * Object-typed fields such as this one accept any value with no type check, and writeToParcel
     * drops them, so a parcelled copy sees null here.
     */
    private Object get_time;
    private Object end_time;
    private String effect_time;
    private int model_name;
    private String id;
    private String background_img;
    private Object background_desc;
    private Object goods_range;
    private String title;
    private String mark_info;
    private Object seller_range;
    private Object mark;
    private Object start_time;
    private Object integral_value;
    private String prized_user;
    private Object card_id;
    private Object username;
    private Object clickurl;
    private String parksCode;
    private int ticket_user_type;
    private Object platformCode;
    /**
     * This is the only double field; it is written with writeDouble and read with readDouble at
     * the same position, while discount_ticket_value and min_paid are plain ints.
     */
    private double ticket_value;
    private int ticket_type;
    private int status;
    private Object belong_model;
    private int is_model;
    private int discount_ticket_value;
    private int min_paid;
    private String integral_type;
    private String disabled_time;
    private String create_time;

    public Object getUse_time() {
        return use_time;
    }

    public void setUse_time(Object use_time) {
        this.use_time = use_time;
    }

    /**
     * Declared between accessors but treated like the other Object fields: it is not parcelled, so
     * it is null after a round trip.
     */
    private Object use_time;
    private int only_get;
    private int paixu;

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * Written second to last in the parcel, so a selection state set before the coupon is passed
     * on survives the round trip.
     */
    private int selectStatus;

    public int getTicketValueTran() {
        return ticketValueTran;
    }

    public void setTicketValueTran(int ticketValueTran) {
        this.ticketValueTran = ticketValueTran;
    }

    /**
     * Last value in the parcel; it is an int kept apart from the double ticket_value, and nothing
     * in this class derives one from the other.
     */
    private int ticketValueTran;

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getPrized_type() {
        return prized_type;
    }

    public void setPrized_type(int prized_type) {
        this.prized_type = prized_type;
    }

    public int getGet_type() {
        return get_type;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public int getUse_state() {
        return use_state;
    }

    public void setUse_state(int use_state) {
        this.use_state = use_state;
    }

    public Object getGet_time() {
        return get_time;
    }

    public void setGet_time(Object get_time) {
        this.get_time = get_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public int getModel_name() {
        return model_name;
    }

    public void setModel_name(int model_name) {
        this.model_name = model_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public Object getBackground_desc() {
        return background_desc;
    }

    public void setBackground_desc(Object background_desc) {
        this.background_desc = background_desc;
    }

    public Object getGoods_range() {
        return goods_range;
    }

    public void setGoods_range(Object goods_range) {
        this.goods_range = goods_range;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMark_info() {
        return mark_info;
    }

    public void setMark_info(String mark_info) {
        this.mark_info = mark_info;
    }

    public Object getSeller_range() {
        return seller_range;
    }

    public void setSeller_range(Object seller_range) {
        this.seller_range = seller_range;
    }

    public Object getMark() {
        return mark;
    }

    public void setMark(Object mark) {
        this.mark = mark;
    }

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public Object getIntegral_value() {
        return integral_value;
    }

    public void setIntegral_value(Object integral_value) {
        this.integral_value = integral_value;
    }

    public String getPrized_user() {
        return prized_user;
    }

    public void setPrized_user(String prized_user) {
        this.prized_user = prized_user;
    }

    public Object getCard_id() {
        return card_id;
    }

    public void setCard_id(Object card_id) {
        this.card_id = card_id;
    }

    public Object getUsername() {
        return username;
    }

    public void setUsername(Object username) {
        this.username = username;
    }

    public Object getClickurl() {
        return clickurl;
    }

    public void setClickurl(Object clickurl) {
        this.clickurl = clickurl;
    }

    public String getParksCode() {
        return parksCode;
    }

    public void setParksCode(String parksCode) {
        this.parksCode = parksCode;
    }

    public int getTicket_user_type() {
        return ticket_user_type;
    }

    public void setTicket_user_type(int ticket_user_type) {
        this.ticket_user_type = ticket_user_type;
    }

    public Object getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(Object platformCode) {
        this.platformCode = platformCode;
    }

    public double getTicket_value() {
        return ticket_value;
    }

    public void setTicket_value(double ticket_value) {
        this.ticket_value = ticket_value;
    }

    public int getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(int ticket_type) {
        this.ticket_type = ticket_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getBelong_model() {
        return belong_model;
    }

    public void setBelong_model(Object belong_model) {
        this.belong_model = belong_model;
    }

    public int getIs_model() {
        return is_model;
    }

    public void setIs_model(int is_model) {
        this.is_model = is_model;
    }

    public int getDiscount_ticket_value() {
        return discount_ticket_value;
    }

    public void setDiscount_ticket_value(int discount_ticket_value) {
        this.discount_ticket_value = discount_ticket_value;
    }

    public int getMin_paid() {
        return min_paid;
    }

    public void setMin_paid(int min_paid) {
        this.min_paid = min_paid;
    }

    public String getIntegral_type() {
        return integral_type;
    }

    public void setIntegral_type(String integral_type) {
        this.integral_type = integral_type;
    }

    public String getDisabled_time() {
        return disabled_time;
    }

    public void setDisabled_time(String disabled_time) {
        this.disabled_time = disabled_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getOnly_get() {
        return only_get;
    }

    public void setOnly_get(int only_get) {
        this.only_get = only_get;
    }

    public int getPaixu() {
        return paixu;
    }

    public void setPaixu(int paixu) {
        this.paixu = paixu;
    }

    /**
     * Reads 26 values in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later read; for example, an
     * extra string before ticket_value would make readDouble consume string bytes. Fields not read
     * here keep their Java defaults: null for objects and 0 for numbers.
     */
    protected CouponVO(Parcel in) {
        is_online = in.readInt();
        prized_type = in.readInt();
        get_type = in.readInt();
        use_state = in.readInt();
        // readString gives back null where null was written, so null Strings stay null across the
        // round trip.
        effect_time = in.readString();
        model_name = in.readInt();
        id = in.readString();
        background_img = in.readString();
        title = in.readString();
        mark_info = in.readString();
        prized_user = in.readString();
        parksCode = in.readString();
        ticket_user_type = in.readInt();
        ticket_value = in.readDouble();
        ticket_type = in.readInt();
        status = in.readInt();
        is_model = in.readInt();
        discount_ticket_value = in.readInt();
        min_paid = in.readInt();
        integral_type = in.readString();
        disabled_time = in.readString();
        create_time = in.readString();
        only_get = in.readInt();
        paixu = in.readInt();
        selectStatus = in.readInt();
        // These last two reads mirror the last two writes; a new field has to be added at the same
        // position on both sides.
        ticketValueTran = in.readInt();
    }

    /**
     * flags is not used; the output holds only primitives and Strings, with no nested Parcelables
     * or file descriptors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_online);
        dest.writeInt(prized_type);
        dest.writeInt(get_type);
        dest.writeInt(use_state);
        dest.writeString(effect_time);
        dest.writeInt(model_name);
        dest.writeString(id);
        dest.writeString(background_img);
        dest.writeString(title);
        dest.writeString(mark_info);
        dest.writeString(prized_user);
        dest.writeString(parksCode);
        dest.writeInt(ticket_user_type);
        dest.writeDouble(ticket_value);
        dest.writeInt(ticket_type);
        dest.writeInt(status);
        dest.writeInt(is_model);
        dest.writeInt(discount_ticket_value);
        dest.writeInt(min_paid);
        dest.writeString(integral_type);
        dest.writeString(disabled_time);
        dest.writeString(create_time);
        dest.writeInt(only_get);
        dest.writeInt(paixu);
        dest.writeInt(selectStatus);
        dest.writeInt(ticketValueTran);
    }

    /**
     * Zero declares that the parcel carries no file descriptors, which matches the fields written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances, so it must stay named
     * CREATOR. createFromParcel delegates to the protected constructor, and newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<CouponVO> CREATOR = new Creator<CouponVO>() {
        @Override
        public CouponVO createFromParcel(Parcel in) {
            return new CouponVO(in);
        }

        @Override
        public CouponVO[] newArray(int size) {
            return new CouponVO[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance, not a new one.
     */
    public static Parcelable.Creator<CouponVO> getCREATOR() {
        return CREATOR;
    }
}
