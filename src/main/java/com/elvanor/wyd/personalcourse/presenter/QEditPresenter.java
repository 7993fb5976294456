/*
 * Presenter bound to QEditActivity that adds nothing to what XPresent provides.
 */
package com.elvanor.wyd.personalcourse.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.elvanor.wyd.personalcourse.view.question.QEditActivity;

public class QEditPresenter extends XPresent<QEditActivity> {
}
