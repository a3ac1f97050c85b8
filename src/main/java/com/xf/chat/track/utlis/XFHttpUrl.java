/*
 * Holds verification endpoints built once, at class load, from the verification.url system
 * property or its default.
 */
package com.xf.chat.track.utlis;

public class XFHttpUrl {
    private static String url = System.getProperty("verification.url", "https://api.verification.example/verification/");
    //验证服务器状态
    public static String status = url+"status";
    //发送验证码
    public static String send_code = url+"send-code";
    //验证验证码
    public static String verify_code = url+"verify-code";
}
