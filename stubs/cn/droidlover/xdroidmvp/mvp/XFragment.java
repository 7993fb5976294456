package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.kit.ProgressDialog;

/**
 * Small working replacement for the XDroidMvp fork's fragment base (the fork is not served).
 * The layout from getLayoutId() is inflated once per fragment instance into rootView and bound
 * through ButterKnife; it is reused when the view is recreated. initData runs once, when the
 * view is first created. The presenter comes from newP() on first getP().
 */
public abstract class XFragment<P> extends Fragment {
    protected Activity context;
    protected View rootView;
    private P p;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean loaded;
    private Bundle savedState;
    private final ProgressDialog loading = new ProgressDialog();

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    /** Hook the screens override to refresh their question type; nothing by default. */
    public void UpType() {
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx instanceof Activity ? (Activity) ctx : getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            if (getLayoutId() <= 0) return null;
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        savedState = savedInstanceState;
        tryLoad();
    }

    /** Whether initData may run now; the lazy variant waits until the page is visible. */
    boolean readyToLoad() {
        return true;
    }

    void tryLoad() {
        if (!loaded && viewCreated && readyToLoad()) {
            loaded = true;
            initData(savedState);
        }
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) ((XPresent<Object>) p).attachV(this);
        }
        return p;
    }

    public void showLoading() {
        if (getActivity() != null) loading.show(getActivity(), true);
    }

    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loading.dismiss();
        if (p instanceof XPresent) ((XPresent<?>) p).detachV();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
