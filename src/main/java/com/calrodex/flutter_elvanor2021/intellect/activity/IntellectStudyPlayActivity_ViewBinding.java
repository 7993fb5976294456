/*
 * Binds three title TextViews, three plain views, an XRecyclerView and a LinearLayout into
 * IntellectStudyPlayActivity fields with ButterKnife. It also routes clicks on three tab
 * containers to the activity's OnClick. unbind clears the fields and detaches the three listeners,
 * and it throws if called a second time.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class IntellectStudyPlayActivity_ViewBinding implements Unbinder {
  private IntellectStudyPlayActivity target;

  private View tabLl1View;

  private View tabLl2View;

  private View tabLl3View;

  public IntellectStudyPlayActivity_ViewBinding(IntellectStudyPlayActivity target) {
    // The decor view is a valid root only once the content view is set. Otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IntellectStudyPlayActivity_ViewBinding(final IntellectStudyPlayActivity target,
      View source) {
    this.target = target;

    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.intellectccplayer_tab_tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.intellectccplayer_tab_tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.intellectccplayer_tab_tv_title3, "field 'tv_title3'", TextView.class);
    // These three are bound as plain View with no type check, so any view class under these ids is
    // accepted.
    target.view_line1 = Utils.findRequiredView(source, R.id.intellectccplayer_tab_view1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, R.id.intellectccplayer_tab_view2, "field 'view_line2'");
    target.view_line3 = Utils.findRequiredView(source, R.id.intellectccplayer_tab_view3, "field 'view_line3'");
    target.xRecyclerView_question = Utils.findRequiredViewAsType(source, R.id.ccplayer_list_question, "field 'xRecyclerView_question'", XRecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.intellectccplayer_ll1, "field 'll_tab'", LinearLayout.class);
    View view;
    // The three containers are bound only for clicks, and the stored View is unbind's only handle
    // on each. All three feed the same OnClick, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.intellectccplayer_tab_ll1, "method 'OnClick'");
    tabLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellectccplayer_tab_ll2, "method 'OnClick'");
    tabLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellectccplayer_tab_ll3, "method 'OnClick'");
    tabLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw rather than run on a cleared binding.
    IntellectStudyPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.view_line3 = null;
    target.xRecyclerView_question = null;
    target.ll_tab = null;

    tabLl1View.setOnClickListener(null);
    tabLl1View = null;
    tabLl2View.setOnClickListener(null);
    tabLl2View = null;
    tabLl3View.setOnClickListener(null);
    tabLl3View = null;
  }
}
