/*
 * Holds a three-level weak-point tree of chapters, sections and points. Each of the two upper
 * levels has its own open flag, fatherShow or sonShow, with a setter, and only the leaf points
 * carry the cid a caller needs to practise them.
 */
package com.elvanor.wyd.personalcourse.bean;

import java.util.List;

/**
 * One chapter of the weak-point tree (v2.Test/weak_list2): chapter, sections, points. The open
 * flags are local.
 */
public class WeekBean {
    private String name;
    /**
     * This starts false, so the chapter is closed until a view sets it.
     */
    private boolean fatherShow;
    private List<ChildsBeanX> childs;

    public String getName() {
        return name;
    }

    public boolean isFatherShow() {
        return fatherShow;
    }

    public void setFatherShow(boolean fatherShow) {
        this.fatherShow = fatherShow;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    /**
     * This is the middle level; the X suffix keeps its name apart from the leaf class ChildsBean.
     */
    public static class ChildsBeanX {
        private String name;
        /**
         * This is the section's own open flag, independent of its chapter's fatherShow.
         */
        private boolean sonShow;
        private List<ChildsBean> childs;

        public String getName() {
            return name;
        }

        public boolean isSonShow() {
            return sonShow;
        }

        public void setSonShow(boolean sonShow) {
            this.sonShow = sonShow;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        /**
         * Leaf point: name and cid only, and it has no open flag because nothing sits below it.
         */
        public static class ChildsBean {
            private String name;
            private int cid;

            public String getName() {
                return name;
            }

            public int getCid() {
                return cid;
            }
        }
    }
}
