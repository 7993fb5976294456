package cn.droidlover.xdroidmvp.mvp;

/**
 * Small working replacement for the XDroidMvp fork's lazy fragment (the fork is not served): like
 * XFragment, but initData runs the first time the page is resumed, visible to the user (pager
 * hint) and not hidden.
 */
public abstract class XLazyFragment<P> extends XFragment<P> {

    @Override
    boolean readyToLoad() {
        return isResumed() && getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLoad();
    }
}
