package cn.droidlover.xdroidmvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Small working replacement for the XDroidMvp fork's VideoListData (the fork is not served): a
 * course video tree, list -> chids -> chids, whose leaves are the downloadable videos. All levels
 * are Serializable so a leaf list can travel as an intent extra.
 */
public class VideoListData implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private List<ChidsBeanX> chids;

        public List<ChidsBeanX> getChids() {
            return chids;
        }

        public static class ChidsBeanX implements Serializable {
            private List<ChidsBean> chids;

            public List<ChidsBean> getChids() {
                return chids;
            }

            /** One video: its title, its CC video id and the on-screen tick. */
            public static class ChidsBean implements Serializable {
                private String course;
                private String video_id;
                private boolean select;

                public String getCourse() {
                    return course;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
