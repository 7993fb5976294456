/*
 * Hosts three note lists as pages of a ViewPager inside a NestedScrollView, and sends reload,
 * load-more and post-publish refresh requests to whichever page is current. The index vpposition,
 * updated from page scrolling, is the state every handler checks: 0, 1 and 2 mean allnote, mynote
 * and scnote, in the order they are added to fragmentList. The swipe layout is published through a
 * static field so fragments can stop its spinner. A keyboard search writes the static
 * NoteFragment.keywords and reloads only the first list.
 */
package com.elvanor.wyd.personalcourse.view.note.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.note.fragment.MyNoteFragment;
import com.elvanor.wyd.personalcourse.view.note.fragment.NoteFragment;
import com.elvanor.wyd.personalcourse.view.question.adapter.HomeTabAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.activity.EditNoteActivity;
import com.elvanor.wyd.personalcourse.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnEditorActionListener lets the search box's keyboard action arrive in
 * onEditorAction.
 */
public class Note2Activity extends XActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.question_tabs)
    TabLayout tabLayout;
    @BindView(R.id.question_viewpager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.question_sc)
    NestedScrollView scrollView;
    @BindView(R.id.search_et)
    EditText et_search;
    private final List<Fragment> fragmentList = new ArrayList<Fragment>();
    private HomeTabAdapter homeTabAdapter;
    /**
     * Static and shared with fragments: MyNoteFragment.putList reads it to stop the spinner. It is
     * set in initData and cleared in onDestroy.
     */
    public static SwipeRefreshLayout refreshLayout;
    private NoteFragment allnote;
    private MyNoteFragment mynote;
    private NoteFragment scnote;
    /**
     * Page index used by refresh, load-more and activity results. Any value outside 0 to 2 makes
     * those handlers do nothing.
     */
    private int vpposition=0;

    @OnClick({R.id.question_iv_back,R.id.question_fabu})
    public void OnClick(View item) {
        switch (item.getId()) {
            case R.id.question_iv_back:
                Router.pop(this);
                break;
            case R.id.question_fabu:
                Intent intent=new Intent(this, EditNoteActivity.class);
                // Request code 1000 pairs with the check in onActivityResult, which also needs
                // result code 1000.
                startActivityForResult(intent,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. Any other result, such as a cancel, leaves the lists untouched,
        // and only the current page reloads.
        if(requestCode==1000&&resultCode==1000){
            if(vpposition==0){
                allnote.getData();
            }else if(vpposition==1){
                mynote.getData();
            }else if(vpposition==2){
                scnote.getData();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        KeyboardUtils.hideSoftInput(this);
        refreshLayout = findViewById(R.id.swipe_layout);
        // Resets the shared search keyword, so a new screen starts unfiltered even if an earlier
        // search left a keyword set.
        NoteFragment.keywords = "";
        allnote = new NoteFragment(0);
        mynote = new MyNoteFragment();
        scnote=new NoteFragment(2);

        // The order of the adds fixes the page positions (0 allnote, 1 mynote, 2 scnote) that
        // every vpposition branch assumes.
        fragmentList.add(allnote);
        fragmentList.add(mynote);
        fragmentList.add(scnote);
        homeTabAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(homeTabAdapter);


        et_search.setOnEditorActionListener(this);
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. With no drawable
                // there, the touch passes through unchanged.
                Drawable drawable = et_search.getCompoundDrawables()[2];
                if (drawable == null) return false;
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // A tap counts as hitting the icon when X lies within the drawable's width left of
                // the right padding. For example, with width 600, padding 20 and icon 40, any x
                // above 540 clears the text. Returning false still lets the EditText handle focus
                // and the cursor.
                if (event.getX() > et_search.getWidth() - et_search.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    et_search.setText("");
                }
                return false;
            }
        });
        // setupWithViewPager builds one tab per adapter page, so the three getTabAt calls must
        // come after it and rely on there being three pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("大家的笔记").setIcon(R.drawable.n_tab1_bg);
        tabLayout.getTabAt(1).setText("我的笔记").setIcon(R.drawable.n_tab2_bg);
        tabLayout.getTabAt(2).setText("我的收藏").setIcon(R.drawable.n_tab3_bg);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument of onPageScrolled is the page at the left edge of the view.
                // When a swipe settles, this becomes the shown page.
                vpposition=i;
            }

            @Override
            public void onPageSelected(int i) {
                // Asks the pager to measure again, so its height can follow the newly selected
                // page.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A limit equal to the page count (3) keeps every page's fragment alive, so any of the
        // three can be asked to load at any time.
        viewPager.setOffscreenPageLimit(homeTabAdapter.getCount());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(vpposition==0){
                    allnote.getData();
                }else if(vpposition==1){
                    mynote.getData();
                }else if(vpposition==2){
                    scnote.getData();
                }
            }
        });
        // Scrolling to the bottom asks the shown tab for its next page.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // The bottom is reached when the child's height is at most scrollY plus the
                // viewport height. For example, a 2000 child, an 800 viewport and scrollY 1200
                // gives 2000 <= 2000. This can fire on every scroll event at the bottom, so each
                // fragment must guard its own paging.
                if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    if (vpposition == 0) {
                        allnote.loadMoreList();
                    } else if (vpposition == 1) {
                        mynote.loadMoreList();
                    } else if (vpposition == 2) {
                        scnote.loadMoreList();
                    }
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Tab positions equal page indexes because the tabs were built from the same
                // adapter, so selecting a tab reloads that page.
                if(tab.getPosition()==0){
                    allnote.getData();
                }else if(tab.getPosition()==1){
                    mynote.getData();
                }else if(tab.getPosition()==2){
                    scnote.getData();
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public Object newP() {
        // No presenter is used; XActivity receives null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note2;
    }

    @Override
    protected void onDestroy() {
        // Only clear the shared field if it still points at this activity's layout.
        if (refreshLayout != null && refreshLayout == findViewById(R.id.swipe_layout)) {
            refreshLayout = null;
        }
        super.onDestroy();
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action acts, and it always reloads the first page whatever page is
        // shown. The return value is true for every action, so the event is consumed in all cases.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            NoteFragment.keywords = et_search.getText().toString();
            KeyboardUtils.hideSoftInput(this);
            allnote.getData();
        }
        return true;
    }
}
