package com.calrodex.flutter_elvanor2021.javabean;

/**
 * A day of the check-in month. DakaActivity declares a list of these and reads no member.
 */
public class ZhikeDayBean {
}
