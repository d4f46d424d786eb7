package com.health.gw.healthhandbook.commui;

public class FragmentTabAtivity extends BaseActivity {
}
