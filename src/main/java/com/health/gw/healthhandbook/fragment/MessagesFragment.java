/*
 * Inflates the messages layout and nothing more; the view is not attached to the container because
 * the fragment manager adds it.
 */
package com.health.gw.healthhandbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.gw.healthhandbook.R;

/**
 * 消息
 */
public class MessagesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }
}
