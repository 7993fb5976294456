/*
 * Describes one courseware file by its name, category names, level, add time, url and save name.
 * The url can be replaced through setUrl. The transient download flag records locally whether the
 * file is already on the device.
 */
package com.elvanor.wyd.personalcourse.bean;

/**
 * One courseware file (v2.Combo/combo_ware_list). The downloaded flag is local.
 */
public class SiboCourseBean {
    private String name;
    private String cate_name;
    private String cate_fname;
    private String level;
    private long add_time;
    private String url;
    private String save_name;
    /**
     * Being transient, this flag is left out of Java serialization and of any mapper that honours
     * the modifier, so it starts false until code sets it.
     */
    private transient boolean download;

    public String getName() {
        return name;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCate_fname() {
        return cate_fname;
    }

    public String getLevel() {
        return level;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This is the only remote field with a setter, so code can point the row at a different
     * address before it downloads.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getSave_name() {
        return save_name;
    }

    public boolean is_download() {
        return download;
    }

    public void set_download(boolean download) {
        this.download = download;
    }
}
