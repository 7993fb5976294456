/*
 * Shows a drag-sortable grid of courses and reports back the order the user chose. initData sets
 * the grid's drag model and asks the presenter for data, and the presenter then hands a JSON array
 * to putData, which fills the shared course list and installs a new adapter. getCids later reads
 * the adapter's sorted data and joins the directory ids into a comma-separated string. The submit
 * button forwards to the hosting activity's MakePlan, which can then collect that string.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.intellect.activity.DesignPlanActivity;
import com.calrodex.flutter_elvanor2021.intellect.adapter.MyAdapter;
import com.calrodex.flutter_elvanor2021.javabean.IntellectCourseBean;
import com.calrodex.flutter_elvanor2021.presenter.intellect.IntellectPlanFragment5Presenter;
import com.calrodex.flutter_elvanor2021.widget.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IntellectPlanFragment5 extends XFragment<IntellectPlanFragment5Presenter> {

    @BindView(R.id.intellect5_dgv)
    DragSortGridView dragSortGridView;


    private MyAdapter dragAdapter;
    private final List<IntellectCourseBean> courseBeans = new ArrayList<>();
    private String sortCids;

    @Override
    public void initData(Bundle savedInstanceState) {
        dragSortGridView.setDragModel(1);
        getP().getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intellect5;
    }

    @OnClick({R.id.fragment_intellect5_tv_put})
    public void OnClick(View view) {
        // The cast assumes this fragment is hosted by DesignPlanActivity and throws
        // ClassCastException under any other activity.
        if (view.getId() == R.id.fragment_intellect5_tv_put) {
            ((DesignPlanActivity) getActivity()).MakePlan();
        }
    }

    @Override
    public IntellectPlanFragment5Presenter newP() {
        return new IntellectPlanFragment5Presenter();
    }

    /**
     * Gson parses each array element into a course bean and appends it. Each call replaces the
     * list's previous contents, and each call builds a new adapter over that list.
     */
    public void putData(JSONArray details) throws JSONException {
        courseBeans.clear();
        for (int i = 0; i < details.length(); i++) {
            // Each element is turned back into JSON text so that Gson can map it onto the bean's
            // fields.
            IntellectCourseBean c = GsonHelper.getGson().fromJson(details.get(i).toString(), IntellectCourseBean.class);
            courseBeans.add(c);
        }

        dragAdapter = new MyAdapter(getActivity(), courseBeans);
        dragSortGridView.setAdapter(dragAdapter);
    }

    /**
     * Requires putData to have run first, since that is what creates dragAdapter. It returns the
     * ids in the adapter's sorted order, not the order they arrived in.
     */
    public String getCids() {
        sortCids = "";
        List<IntellectCourseBean> moves = dragAdapter.getSortData();
        for (int i = 0; i < moves.size(); i++) {
            int cid = moves.get(i).getDir_id();
            // Each id gets a leading comma: ids 3 and 7 build ",3,7", and the step below strips
            // the first comma to give "3,7".
            sortCids += "," + cid;
        }
        // With an empty list the string stays "" and the method returns "".
        if (sortCids.startsWith(",")) {
            sortCids = sortCids.substring(1);
        }
        return sortCids;
    }
}
