package cn.droidlover.xdroidmvp.mvp;

/**
 * Small working replacement for the XDroidMvp fork's presenter base (the fork is not served):
 * holds the attached view. After detachV, getV() returns null instead of throwing.
 */
public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
