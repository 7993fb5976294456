package com.calrodex.flutter_elvanor2021.utils;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types as an account: a mainland mobile number or an email.
 */
public class Validators {

    /** 11 digits starting with 13..19 (every mainland carrier). */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isAllTelecom(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
