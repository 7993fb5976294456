/*
 * Submits a bank card for verification. getData checks the two required fields, then posts name,
 * card number and bank name with the stored token. On code 200 it tells the view it succeeded and
 * then shows the server message.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.BankRenzhengActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class BankRenzhengPresenter extends XPresent<BankRenzhengActivity> {
    /**
     * Only bank_user_name and bank_num are checked for emptiness, and a null in either throws
     * before any request. Checks stop at the first failure, so only one toast is shown.
     */
    public void getData(String bank_user_name, String bank_num, String bank_name) {
        if (bank_user_name.isEmpty()) {
            /// 持卡人姓名
            ToastUtils.showShort("请填写持卡人姓名");
            return;
        }
        if (bank_num.isEmpty()) {
            /// 银行卡号
            ToastUtils.showShort("请填写银行卡号");
            return;
        }

        // Loading is shown only after validation passes, so an early return leaves no spinner to
        // hide.
        getV().showLoading();
        RxHttp.postForm("/api/retail.income/bankCardAuth")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("bank_user_name", bank_user_name)
                .add("bank_num", bank_num)
                .add("bank_name", bank_name)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        // putSuccess runs before the toast, and msg is shown on both outcomes, so
                        // the user sees the server's text either way.
                        getV().putSuccess();
                        ToastUtils.showShort(json.getString("msg"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
