/*
 * Constant ids that bindings compare in setVariable, such as item in ApplyCardBinding or fragment
 * in HomeFragmentBinding. DataBinderMapper.convertBrIdToString maps them back to names by
 * reflection, which relies on every field staying public, static, int and distinct.
 */
package cn.telvobex.feparks;

/** Ids of the binding variables, as the data-binding build tool would generate them. */
public class BR {
    public static final int _all = 0;
    public static final int item = 57;
    public static final int serviceHall = 58;
    public static final int cardNo = 201;
    public static final int balance = 202;
    public static final int parkName = 203;
    public static final int amount = 204;
    public static final int expectedBalance = 205;
    public static final int orderInfo = 206;
    public static final int backgroundPicture = 207;
    public static final int flowRecharge = 208;
    public static final int fragment = 301;
    public static final int response = 302;
    public static final int bannerStyle = 303;
    public static final int module = 304;
    public static final int modelMap = 305;
    public static final int vo = 306;
    public static final int banner = 307;
}
