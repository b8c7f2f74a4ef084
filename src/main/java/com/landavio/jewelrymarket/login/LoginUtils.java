package com.landavio.jewelrymarket.login;

/**
 * 登录注册输入校验
 */
public class LoginUtils {

    //手机号: 11位数字
    public static boolean isPhoneNum(String num) {
        return num != null && num.matches("\\d{11}");
    }

    //密码: 6-15个字符
    public static boolean isPassword(String psd) {
        return psd != null && psd.length() >= 6 && psd.length() <= 15;
    }
}
