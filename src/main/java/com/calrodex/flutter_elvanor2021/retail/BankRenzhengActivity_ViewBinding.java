/*
 * Wires a BankRenzhengActivity to its layout. The constructor looks up the two input fields and
 * the bank-name text view by id and writes them into the activity. It also gives the commit button
 * and the back icon debounced listeners that both call the activity's OnClick. unbind undoes this
 * and must be the last call, since a second call throws.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class BankRenzhengActivity_ViewBinding implements Unbinder {
  private BankRenzhengActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View bankbindTvCommit;

  private View bankIvBack;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public BankRenzhengActivity_ViewBinding(BankRenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankRenzhengActivity_ViewBinding(final BankRenzhengActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming this field if the id is missing or the
    // view is not an EditText.
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.bindbank_et1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.bindbank_et2, "field 'editText2'", EditText.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.bindbank_et3, "field 'tv_bankname'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bankbind_tv_commit, "method 'OnClick'");
    bankbindTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_iv_back, "method 'OnClick'");
    bankIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankRenzhengActivity target = this.target;
    // target is nulled by the first unbind, so this check makes a repeated call fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText1 = null;
    target.editText2 = null;
    target.tv_bankname = null;

    bankbindTvCommit.setOnClickListener(null);
    bankbindTvCommit = null;
    bankIvBack.setOnClickListener(null);
    bankIvBack = null;
  }
}
