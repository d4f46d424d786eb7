package com.health.gw.healthhandbook.friends;

import android.support.v4.app.Fragment;

public class FriendsViewPager extends Fragment {
}
