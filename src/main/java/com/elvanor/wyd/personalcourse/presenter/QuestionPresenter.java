/*
 * Presenter bound to QuestionActivity that adds nothing beyond what XPresent provides.
 */
package com.elvanor.wyd.personalcourse.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.elvanor.wyd.personalcourse.view.question.activity.QuestionActivity;

public class QuestionPresenter extends XPresent<QuestionActivity> {
}
