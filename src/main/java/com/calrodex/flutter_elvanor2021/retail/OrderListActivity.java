/*
 * Shows orders under four tabs. initData gives the ViewPager an adapter with four pages, each an
 * OrderFragment built with its page index. Onclick maps clicks on ll1..ll4 to pages 0..3 and shows
 * only the matching indicator among view1..view4. There is no presenter, so newP returns null. The
 * indicators change only through tab clicks, not when the pager is swiped.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.retail.fragment.OrderFragment;

public class OrderListActivity extends XActivity {

	@BindView(R.id.orderlist_view1)
	View view1;
	@BindView(R.id.orderlist_view2)
	View view2;
	@BindView(R.id.orderlist_view3)
	View view3;
	@BindView(R.id.orderlist_view4)
	View view4;
	@BindView(R.id.orderlist_viewpager)
	ViewPager viewPager;

	@Override
	public Object newP() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_orderlist;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// FragmentPagerAdapter calls getItem only for a page whose fragment the fragment manager
		// does not already hold, so each page index is handed to OrderFragment once per created
		// fragment.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return new OrderFragment(position);
			}

			@Override
			public int getCount() {
				return 4;
			}
		});
	}

	@OnClick({R.id.orderlist_iv_back, R.id.orderlist_ll1, R.id.orderlist_ll2, R.id.orderlist_ll3, R.id.orderlist_ll4})
	public void Onclick(View v) {
		switch (v.getId()) {
			case R.id.orderlist_iv_back:
				finish();
				break;
			// Each tab case makes exactly one indicator visible, hides the other three with GONE,
			// and selects the page with the same index; for example, ll3 shows view3 and selects
			// page 2.
			case R.id.orderlist_ll1:
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.GONE);
				viewPager.setCurrentItem(0);
				break;
			case R.id.orderlist_ll2:
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.VISIBLE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.GONE);
				viewPager.setCurrentItem(1);
				break;
			case R.id.orderlist_ll3:
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.VISIBLE);
				view4.setVisibility(View.GONE);
				viewPager.setCurrentItem(2);
				break;
			case R.id.orderlist_ll4:
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.VISIBLE);
				viewPager.setCurrentItem(3);
				break;
		}
	}
}
