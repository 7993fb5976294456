/*
 * Shows a PDF in the bound PDFView and writes the current page position into a text view as the
 * reader scrolls. initData chooses the source: a file path passed in the launching intent's "url"
 * extra, or the bundled asset "xieyi.pdf" when that extra is absent. Both sources use the same
 * viewer settings: start page 1, no minimap, and vertical swiping.
 */
package com.elvanor.wyd.personalcourse.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.elvanor.wyd.personalcourse.R;

import java.io.File;

public class PdfActivity extends XActivity {
    @BindView(R.id.pdfview)
    PDFView pdfView;
    /**
     * Page counter label. Each page-change callback sets it to "page / pageCount".
     */
    private TextView tv;
    private String url;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null extra is the signal to fall back to the bundled asset below.
        url = getIntent().getStringExtra("url");
        tv = findViewById(R.id.xieyi2_tv);
        if (url != null) {
            try {
                // The extra is read as a plain file-system path and wrapped in a File.
                pdfView.fromFile(new File(getIntent().getStringExtra("url")))
                        .defaultPage(1)//默认打开第几页
                        .showMinimap(false)//启用次要布局，将显示额外的视图以指示页码。
                        .enableSwipe(true)//启用或禁用在文档中滑动
                        .swipeVertical(true)//设置文档是否应该垂直而不是水平滑动。这会影响用于滚动的主要方向。
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // For example, page 3 of a 10-page document shows "3 / 10".
                                tv.setText(page + " / " + pageCount);
                            }
                        })
                        .load();
            } catch (Exception e) {
                // Any exception thrown while the file load is set up appears as a short toast with
                // the exception text, instead of ending the activity.
                ToastUtils.showShort("PDF文件加载错误:" + e);

            }
        } else {       //加载asset中的文件
            // The asset branch has no try/catch, so an exception thrown here reaches the caller.
            pdfView.fromAsset("xieyi.pdf")
                    .defaultPage(1)
                    .showMinimap(false)
                    .enableSwipe(true)
                    .swipeVertical(true)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            tv.setText(page + " / " + pageCount);
                        }
                    })
                    .load();
        }
    }
}
