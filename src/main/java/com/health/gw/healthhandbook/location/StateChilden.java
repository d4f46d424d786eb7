package com.health.gw.healthhandbook.location;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class StateChilden extends BaseActivity {
    protected static BabyRefresh babyRefresh;

    public static void setBabyRefresh(BabyRefresh refresh) {
        babyRefresh = refresh;
    }

    public interface BabyRefresh {
        void babyRRefresh();
    }
}
