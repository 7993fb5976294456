/*
 * Describes one task: several integer ids and flags plus an optional video with its ids, name and
 * duration. The type implements Parcelable so tasks can be put in a Bundle or Intent. CREATOR
 * rebuilds a task from a parcel through the protected constructor, and writeToParcel writes one in
 * the same order. Only the six int fields go through a parcel. The video is neither written nor
 * read, so a task rebuilt from a parcel has a null video.
 */
package com.calrodex.flutter_elvanor2021.javabean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntellectTaskBean implements Parcelable {


    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<IntellectTaskBean> CREATOR = new Parcelable.Creator<IntellectTaskBean>() {
        @Override
        public IntellectTaskBean createFromParcel(Parcel source) {
            return new IntellectTaskBean(source);
        }

        @Override
        public IntellectTaskBean[] newArray(int size) {
            return new IntellectTaskBean[size];
        }
    };

    private int user_task_id;
    private int dir_id;
    private int type;
    private int task_id;
    private int is_finish;
    private int use_time;
    private VideoBean video;



    /**
     * Fields must be read in exactly the order writeToParcel writes them (user_task_id, dir_id,
     * type, task_id, is_finish, use_time). Reordering either side silently swaps values.
     */
    protected IntellectTaskBean(Parcel in) {
        this.user_task_id = in.readInt();
        this.dir_id = in.readInt();
        this.type = in.readInt();
        this.task_id = in.readInt();
        this.is_finish = in.readInt();
        this.use_time = in.readInt();
    }

    public int getUser_task_id() {
        return user_task_id;
    }

    public void setUser_task_id(int user_task_id) {
        this.user_task_id = user_task_id;
    }

    public int getDir_id() {
        return dir_id;
    }

    public void setDir_id(int dir_id) {
        this.dir_id = dir_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_task_id);
        dest.writeInt(this.dir_id);
        dest.writeInt(this.type);
        dest.writeInt(this.task_id);
        dest.writeInt(this.is_finish);
        dest.writeInt(this.use_time);
    }

    /**
     * Video details for a task. duration is an int, and format_duration is a separate string form
     * kept as received. Nothing here converts one into the other.
     */
    public static class VideoBean {

        private int id;
        private String name;
        private String ali_video_id;
        private String cc_id;
        private int duration;
        private String format_duration;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getFormat_duration() {
            return format_duration;
        }

        public void setFormat_duration(String format_duration) {
            this.format_duration = format_duration;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAli_video_id() {
            return ali_video_id;
        }

        public void setAli_video_id(String ali_video_id) {
            this.ali_video_id = ali_video_id;
        }

        public String getCc_id() {
            return cc_id;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
