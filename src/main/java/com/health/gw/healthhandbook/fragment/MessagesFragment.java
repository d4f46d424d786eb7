package com.health.gw.healthhandbook.fragment;

import android.support.v4.app.Fragment;

public class MessagesFragment extends Fragment {
}
