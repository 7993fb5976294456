/*
 * Shows one ACCA case: its HTML content, with remote images, in a scrollable text view, and its
 * sub-questions as pages in a nested ViewPager. initData starts a worker thread that turns the
 * case content at this fragment's position in AccaDoTestActivity.caseListBeans into styled text,
 * fetching each image synchronously. It then posts message 200 so the main-thread handler sets the
 * text. It also builds one child fragment per sub-question of type 1 or 3, in list order, and
 * UpType forwards to each of them.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.adapter.CaseDetailTestPageAdapter;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.SlideContentLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AccaCaseTestFragment extends XFragment {
    @BindView(R.id.casetest_viewpager)
    ViewPager viewPager;
    @BindView(R.id.fragment_casetest_tv_web)
    TextView tv_web;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_casetest_slideclayout)
    SlideContentLayout slideContentLayout;
    private CaseDetailTestPageAdapter pageAdapter;
    private Timer timer;
    private Spanned text;
    private final List<XFragment> casetestFragments = new ArrayList<>();
    private final int position;
    /**
     * Runs on the main thread: 200 shows the parsed text if the view is still bound, and 100
     * cancels timer and asks the activity for its next page.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                ((AccaDoTestActivity) getActivity()).nextPage();
            } else if (msg.what == 200) {
                if (tv_web != null) {
                    tv_web.setText(text);
                }
            }
        }
    };

    /**
     * position indexes AccaDoTestActivity.caseListBeans and is passed on to every child fragment.
     */
    public AccaCaseTestFragment(int position) {
        this.position = position;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tv_tag.setText("题库-ACCA题库");
        // Scrolling movement lets long case text scroll inside the TextView.
        tv_web.setMovementMethod(ScrollingMovementMethod.getInstance());
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String url) {
                        Drawable drawable = null;
                        drawable = loadImageFromNetwork(url);
                        if (drawable != null) {
                            // Images are scaled to the screen width minus 130 with the aspect
                            // ratio kept. On a 1080-pixel screen a 400x200 image becomes 950 wide
                            // and 950*200/400 = 475 high.
                            drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                        }
                        return drawable;
                    }
                };
                // Parsing runs off the main thread because the image getter fetches each image
                // over the network during parsing.
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.caseListBeans.get(position).getCase_content()), imageGetter, null);
                Message message = new Message();
                message.what = 200;
                // Views can only be touched on the main thread, so the result goes through
                // handler.
                handler.sendEmptyMessage(200);
            }
        };
        thread.start();

        // Type 1 gets a detail fragment and type 3 a text detail fragment. Other types get no
        // page, so page indexes can differ from list indexes.
        for (int i = 0; i < AccaDoTestActivity.caseListBeans.get(position).getList().size(); i++) {
            if (((CfaTestBean) AccaDoTestActivity.caseListBeans.get(position).getList().get(i)).getType() == 1) {
                casetestFragments.add(new AccaCaseDetailFragment(position, i));
            } else if (((CfaTestBean) AccaDoTestActivity.caseListBeans.get(position).getList().get(i)).getType() == 3) {
                casetestFragments.add(new AccaCaseTextDetailFragment(position, i));
            }

        }


        pageAdapter = new CaseDetailTestPageAdapter(getChildFragmentManager(), casetestFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        // Places the sliding panel's top at half the screen height, for example 960 on a
        // 1920-pixel screen.
        slideContentLayout.setY(ScreenUtils.getScreenHeight() / 2);
    }


    /**
     * page is a ViewPager page index, which matches the sub-question index only when every entry
     * is of type 1 or 3.
     */
    public void setPageIndex(int page) {
        viewPager.setCurrentItem(page);
    }

    private Drawable loadImageFromNetwork(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        Drawable drawable = null;
        // Fetches on the calling thread, here the parsing worker. Try-with-resources closes the
        // stream, and any IOException yields a null drawable.
        try (InputStream in = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(in, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
            drawable = null;
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }
        return drawable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_casetest;
    }

    /**
     * No presenter is used.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Forwards to each child page fragment in creation order.
     */
    @Override
    public void UpType() {
        for (int i = 0; i < casetestFragments.size(); i++) {
            casetestFragments.get(i).UpType();
        }
    }


}
