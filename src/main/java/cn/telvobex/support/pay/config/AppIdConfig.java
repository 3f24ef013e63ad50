/*
 * One mutable static field shared across the process; the last value written wins.
 */
package cn.telvobex.support.pay.config;

/** The WeChat app id of the current payment, as the server gave it with the prepay order. */
public class AppIdConfig {

    public static String appId;
}
