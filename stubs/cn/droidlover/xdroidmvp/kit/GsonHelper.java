package cn.droidlover.xdroidmvp.kit;

import com.google.gson.Gson;

/**
 * Small working replacement for the XDroidMvp fork's GsonHelper (the fork is not served): one
 * shared Gson instance.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
