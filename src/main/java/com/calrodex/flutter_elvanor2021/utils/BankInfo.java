package com.calrodex.flutter_elvanor2021.utils;

/**
 * Bank name from the issuer number (BIN, the leading digits) of a bank card number.
 */
public class BankInfo {

    /**
     * Card number prefixes and the bank that issues them. The longest matching prefix wins.
     */
    private static final String[][] BINS = {
            {"622202", "中国工商银行"},
            {"621226", "中国工商银行"},
            {"622848", "中国农业银行"},
            {"622845", "中国农业银行"},
            {"621700", "中国建设银行"},
            {"622700", "中国建设银行"},
            {"436742", "中国建设银行"},
            {"601382", "中国银行"},
            {"621661", "中国银行"},
            {"622262", "交通银行"},
            {"622588", "招商银行"},
            {"622188", "中国邮政储蓄银行"},
            {"621799", "中国邮政储蓄银行"},
    };

    /**
     * The name of the bank that issued the card whose digits start at offset in cardNo, or "" when
     * the prefix is not known (fewer than 6 digits are never known).
     */
    public static String getNameOfBank(char[] cardNo, int offset) {
        String number = new String(cardNo, offset, cardNo.length - offset).trim();
        String name = "";
        int matched = 0;
        for (String[] bin : BINS) {
            if (number.startsWith(bin[0]) && bin[0].length() > matched) {
                name = bin[1];
                matched = bin[0].length();
            }
        }
        return name;
    }
}
