package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the XDroidMvp fork's ActivityCollector (the fork is not served): the open
 * screens, oldest first.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();
}
