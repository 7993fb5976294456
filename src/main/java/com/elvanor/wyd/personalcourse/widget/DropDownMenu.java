package com.elvanor.wyd.personalcourse.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.wyd.personalcourse.R;

/**
 * Drop-down filter list shown under an anchor bar. A tap on a row closes the list and reports the
 * row's position (as text) to the listener.
 */
public class DropDownMenu {

    public interface OnListCkickListence {
        void search(String code, String item);
    }

    private final Context context;
    private final OnListCkickListence listener;
    private PopupWindow popupWindow;

    private DropDownMenu(Context context, OnListCkickListence listener) {
        this.context = context;
        this.listener = listener;
    }

    public static DropDownMenu getInstance(Context context, OnListCkickListence listener) {
        return new DropDownMenu(context, listener);
    }

    /**
     * Shows popupLayout (holding the ListView @id/listview) below the anchor. The label of the
     * tapped row goes to typeView; code is the optional codes[position] (the row position when none).
     */
    public void showSelectList(int type, int screenWidth, int screenHeight, final BaseAdapter adapter,
                               View popupLayout, TextView nameView, RelativeLayout anchor,
                               final TextView typeView, final String[] codes, boolean outsideDismiss) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ListView listView = (ListView) popupLayout.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(popupLayout, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView name = (TextView) view.findViewById(R.id.name);
                if (typeView != null && name != null) {
                    typeView.setText(name.getText());
                }
                popupWindow.dismiss();
                String code = codes != null && position < codes.length ? codes[position] : String.valueOf(position);
                if (listener != null) {
                    listener.search(code, String.valueOf(position));
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
