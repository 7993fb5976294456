/*
 * Runs a four-tab question screen in which a TabLayout drives a view pager of four fragments,
 * created once in initData, which must run before any callback that touches them. vpposition
 * tracks the page in view, and the return from the publish screen, reaching the bottom of the
 * outer scroll view, and tab selection each call the matching fragment's reload or load-more
 * method. Search text lives in the static keywords field, which the search action and the clear
 * icon set before refreshing the first fragment.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.question.MyAnswerFragment;
import com.elvanor.wyd.personalcourse.view.question.QEditActivity;
import com.elvanor.wyd.personalcourse.view.question.adapter.HomeTabAdapter;
import com.elvanor.wyd.personalcourse.view.question.fragment.AllQuestionFragment;
import com.elvanor.wyd.personalcourse.view.question.fragment.MyQuestionFragment;
import com.elvanor.wyd.personalcourse.view.question.fragment.QuestionScFragment;
import com.elvanor.wyd.personalcourse.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends XActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.question_tabs)
    TabLayout tabLayout;
    @BindView(R.id.question_viewpager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.question_sc)
    NestedScrollView scrollView;
    private final int question_hight[] = new int[2];
    private AllQuestionFragment allquestion;
    private MyQuestionFragment myquestion;
    private MyAnswerFragment myAnswerFragment;
    private QuestionScFragment questionScFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private HomeTabAdapter homeTabAdapter;
    @BindView(R.id.search_et)
    EditText et_search;
    /**
     * Static, so it belongs to the class rather than to one screen; initData resets it to empty so
     * each new screen starts with no search text.
     */
    public static String keywords = "";
    /**
     * Page index from 0 to 3, taken from onPageScrolled; it picks which fragment gets the refresh
     * and load-more calls.
     */
    private int vpposition = 0;

    @OnClick({R.id.question_iv_back, R.id.question_fabu})
    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.question_iv_back) {
            finish();
        } else if (id == R.id.question_fabu) {
            Intent editIt = new Intent(QuestionActivity.this, QEditActivity.class);
            // Request code 1000 is the one checked in onActivityResult.
            startActivityForResult(editIt, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000; any other result, including a cancelled edit, leaves every list
        // as it was.
        if (requestCode == 1000 && resultCode == 1000) {
            // Pages 0 and 1 reload through refresh, while pages 2 and 3 reload through getList.
            if (vpposition == 0) {
                allquestion.refresh();
            } else if (vpposition == 1) {
                myquestion.refresh();
            } else if (vpposition == 2) {
                myAnswerFragment.getList();
            } else if (vpposition == 3) {
                questionScFragment.getList();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        KeyboardUtils.hideSoftInput(this);
        keywords = "";
        allquestion = new AllQuestionFragment();
        myquestion = new MyQuestionFragment();
        myAnswerFragment = new MyAnswerFragment();
        questionScFragment = new QuestionScFragment();
        // The order of these adds fixes each fragment's page index, which must match the tab
        // labels below and the vpposition branches.
        fragmentList.add(allquestion);
        fragmentList.add(myquestion);
        fragmentList.add(myAnswerFragment);
        fragmentList.add(questionScFragment);
        et_search.setOnEditorActionListener(this);
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand icon; with no icon the touch
                // is simply passed on.
                Drawable drawableRight = et_search.getCompoundDrawables()[2];
                if (drawableRight == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                //点击的位置在图标的左边界
                if (event.getX() > et_search.getWidth() - et_search.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                    et_search.setText("");
                    keywords = "";
                    allquestion.refresh();
                }
                // Returning false lets the EditText still handle the touch, for focus and cursor
                // placement.
                return false;
            }
        });
        homeTabAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(homeTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just built one tab per adapter page, so these four lookups depend
        // on the adapter holding all four fragments.
        tabLayout.getTabAt(0).setText("大家的问题").setIcon(R.drawable.q_tab1_bg1);
        tabLayout.getTabAt(1).setText("我的问题").setIcon(R.drawable.q_tab2_bg2);
        tabLayout.getTabAt(2).setText("我的回答").setIcon(R.drawable.q_tab3_bg3);
        tabLayout.getTabAt(3).setText("我的收藏").setIcon(R.drawable.q_tab4_bg4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The reported position is the page whose left edge is showing, so vpposition
                // follows the page in view, even partway through a swipe.
                vpposition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Requests a fresh layout so the pager is measured again for the newly selected
                // page.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An offscreen limit equal to the page count keeps every page's view alive while swiping
        // between them.
        viewPager.setOffscreenPageLimit(homeTabAdapter.getCount());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection reloads the chosen page; reselecting the current tab does
                // nothing.
                if (tab.getPosition() == 0) {
                    allquestion.refresh();
                } else if (tab.getPosition() == 1) {
                    myquestion.refresh();
                } else if (tab.getPosition() == 2) {
                    myAnswerFragment.getList();
                } else if (tab.getPosition() == 3) {
                    questionScFragment.getList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // Bottom check: content height 2000, viewport 800 and scrollY 1200 give 2000 ≤
                // 2000, so load-more fires, and it fires again on each scroll change while the
                // view stays at the bottom.
                if (scrollView.getChildAt(0).getHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    if (vpposition == 0) {
                        allquestion.LoadmoreList();
                    } else if (vpposition == 1) {
                        myquestion.LoadmoreList();
                    } else if (vpposition == 2) {//回答问题
                        myAnswerFragment.loadMore();
                    } else if (vpposition == 3) {

                    }
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action updates keywords, and it always refreshes page 0, whatever page
        // is showing.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(this);
            keywords = et_search.getText().toString();
            allquestion.refresh();
        }
        // Returning true consumes every editor action, not only the search action.
        return true;
    }
}
