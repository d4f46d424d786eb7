package com.health.gw.healthhandbook.fragment;

import android.support.v4.app.Fragment;

public class MyHomePageFragment extends Fragment {
}
