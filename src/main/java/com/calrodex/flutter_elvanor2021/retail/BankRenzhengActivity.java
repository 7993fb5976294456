/*
 * Collects bank card details. Once the second input reaches six characters, BankInfo.getNameOfBank
 * derives a bank name from its characters, starting at offset 0, and shows it in the label;
 * shorter input clears the label. The commit button passes the texts of both inputs and the label
 * to the presenter's getData, and putSuccess closes the screen.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.retail.BankRenzhengPresenter;
import com.calrodex.flutter_elvanor2021.utils.BankInfo;

public class BankRenzhengActivity extends XActivity<BankRenzhengPresenter> {
    @BindView(R.id.bindbank_et1)
    EditText editText1;
    @BindView(R.id.bindbank_et2)
    EditText editText2;
    /**
     * Declared as a TextView, so the bank name is filled in only by the text watcher, never typed.
     */
    @BindView(R.id.bindbank_et3)
    TextView tv_bankname;

    @Override
    public void initData(Bundle savedInstanceState) {
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than the callback arguments. For example, 12345
                // clears the label and 123456 triggers a lookup.
                if (editText2.getText().toString().length()>=6){
                    String bankname = BankInfo.getNameOfBank(editText2.getText().toString().toCharArray(),0);
                    tv_bankname.setText(bankname);
                }else {
                    tv_bankname.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.bank_iv_back,R.id.bankbind_tv_commit})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.bank_iv_back:
                finish();
                break;
            case R.id.bankbind_tv_commit:
                // The label is sent as shown, so it is empty if fewer than six characters were
                // entered.
                getP().getData(editText1.getText().toString(),editText2.getText().toString(),tv_bankname.getText().toString());
                break;
        }
    }

    @Override
    public BankRenzhengPresenter newP() {
        return new BankRenzhengPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankbind;
    }

    /**
     * A public method that only finishes the activity, returning the user to the previous screen.
     */
    public void putSuccess() {
        finish();
    }

}
