package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import android.content.Context;

import com.elvanor.wyd.personalcourse.bean.WrongBean;

import java.util.List;

/**
 * The chapters of the collection book with their question counts, a button that practises a whole
 * chapter, and the section rows under each: the rows of the wrong-question book.
 */
public class ScElvAdapter extends WrongsElvAdapter {

    public ScElvAdapter(Context context, List<WrongBean> beans, ScElvlistener listener) {
        super(context, beans, listener, "练习收藏");
    }

    public interface ScElvlistener extends Wrongslistener {
    }
}
