package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (a service, not rebuilt here): the platforms the app names,
 * each with the label the stand-in share board shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    WEIXIN_FAVORITE("微信收藏"),
    SINA("新浪微博"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The label shown on the share board. */
    public String getShowWord() {
        return showWord;
    }
}
