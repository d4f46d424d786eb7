/*
 * A process-wide static list: addActivity and removeActivity keep it current, and finishAll closes
 * whatever remains.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every open BaseActivity so that a forced log-out can close them all.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy, so a removeActivity call during the loop cannot change the list
        // being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
