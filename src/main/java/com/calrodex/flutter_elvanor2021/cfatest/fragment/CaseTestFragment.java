/*
 * Shows one case from CfaDoTestActivity.caseListBeans at the given position. A background thread
 * parses the case's HTML content, fetching images over the network, and then posts message 200 so
 * that the main thread displays the text in tv_web. The case's sub-questions are paged in a
 * ViewPager: type 1 items become CaseDetailFragment pages and type 4 items become
 * CaseTextDetailFragment pages. nextPage moves through the pages using the index recorded by the
 * scroll listener, and on the last page it hands over to the hosting activity's nextPage.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.adapter.CaseDetailTestPageAdapter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.SlideContentLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CaseTestFragment extends XFragment {
    @BindView(R.id.casetest_viewpager)
    ViewPager viewPager;
    @BindView(R.id.fragment_casetest_tv_web)
    TextView tv_web;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_casetest_slideclayout)
    SlideContentLayout slideContentLayout;
    /**
     * Holds the child pages in pager order. Items of any type other than 1 or 4 get no page, so a
     * page index can differ from the question index i passed to the child.
     */
    private final List<XFragment> casetestFragments=new ArrayList<>();
    private CaseDetailTestPageAdapter pageAdapter;
    /**
     * This index must be valid in CfaDoTestActivity.caseListBeans by the time initData runs, or
     * the get calls throw.
     */
    private final int position;
    /**
     * Written by the parsing thread and read on the handler's thread only after message 200 is
     * sent.
     */
    private Spanned text;
    public CaseTestFragment(int position) {
        this.position=position;
    }
    // 100: timer finished, go to next page; 200: case content parsed, show it
    private   final Handler handler=new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100)
            {
                timer.cancel();
                timer=null;
                ((AccaDoTestActivity)getActivity()).nextPage();
            }
            else if(msg.what==200)
            {

                // tv_web is nulled when the view bindings are cleared, so text that finishes
                // parsing after the view is gone is not shown.
                if (tv_web != null) {
                    tv_web.setText(text);
                }
            }
        }
    };
    private Timer timer;
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_tag.setText("题库-CFA二级题库");
        // Lets the TextView scroll its own content when the parsed text is taller than the view.
        tv_web.setMovementMethod(ScrollingMovementMethod.getInstance());
        new Thread()
        {
            @Override
            public void run() {
                super.run();

                // Html.fromHtml calls getDrawable once for each image tag. It runs here on the
                // background thread, so the blocking network load stays off the main thread.
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String s) {
                        Drawable drawable = loadImageFromNetwork(s);
                        if(drawable!=null){
                            // Scales the image to the screen width minus 130 px and keeps its
                            // aspect ratio. For a 1080 px screen and a 400x200 image, the bounds
                            // are 950 wide and 950*200/400 = 475 high.
                            drawable.setBounds(0,0, ScreenUtils.getScreenWidth()-130,
                                    (ScreenUtils.getScreenWidth()-130)*drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth());
                        }

                        return drawable;
                    }
                };
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.caseListBeans.get(position).getCase_content()), imageGetter, null);
                Message message=new Message();
                message.what = 200;
                handler.sendEmptyMessage(200);
            }
        }.start();

        // Builds one child page per sub-question of this case, keeping the sub-questions in their
        // original order.
        for(int i=0;i<CfaDoTestActivity.caseListBeans.get(position).getList().size();i++)
        {
            if(CfaDoTestActivity.caseListBeans.get(position).getList().get(i).getT_type()==1)
            {
                casetestFragments.add(new CaseDetailFragment(position,i));
            }
            else if(CfaDoTestActivity.caseListBeans.get(position).getList().get(i).getT_type()==4)
            {
                casetestFragments.add(new CaseTextDetailFragment(position,i));

            }


        }
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // the activity's.
        pageAdapter=new CaseDetailTestPageAdapter(getChildFragmentManager(),casetestFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Records the position of the leftmost visible page on every scroll, including
                // scrolls caused by setCurrentItem, and nextPage relies on this value.
                currtencasePosition=i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Places the slide layout's top edge at half the screen height.
        slideContentLayout.setY(ScreenUtils.getScreenHeight()/2);
    }
    public void setPageIndex(int index)
    {
        viewPager.setCurrentItem(index);
    }
    /**
     * Blocks until the stream is read, so it must not be called on the main thread. It returns
     * null if opening the URL fails with an IOException or the data cannot be decoded.
     */
    private Drawable loadImageFromNetwork(String imageUri) {

        Drawable drawable = null;
       Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream stream = new URL(imageUri).openStream()) {

            drawable = Drawable.createFromStream(stream, "image.jpg");

        } catch (IOException e) {

            Log.d("test", e.getMessage());

        }

        if (drawable == null) {

            Log.d("test", "null drawable");

        } else {

            Log.d("test", "not null drawable");

        }

        return drawable;

    }
    @Override
    public void UpType(){
        // Forwards the call to every child page in order.
        for(int i=0;i<casetestFragments.size();i++)
        {
            casetestFragments.get(i).UpType();
        }
    }

    /**
     * Starts at 0, which matches the page selected in initData.
     */
    private int currtencasePosition;
    public void nextPage() {
        // With 3 pages, index 1 advances the pager to page 2, while index 2 passes control to the
        // activity.
        if(currtencasePosition<casetestFragments.size()-1)
        {
            viewPager.setCurrentItem(++currtencasePosition);
        }
        else
        {
            ((CfaDoTestActivity)getActivity()).nextPage();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_casetest;
    }


}
