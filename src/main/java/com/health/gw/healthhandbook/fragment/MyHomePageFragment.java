/*
 * Inflates the personal page and wires three entries to one click handler, which picks the screen
 * class by view id and starts it.
 */
package com.health.gw.healthhandbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.ApplicationMessage;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.friends.FriendsAttentionActivity;

/**
 * 我的：完善信息、我的关注、寄语
 */
public class MyHomePageFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_home, container, false);
        view.findViewById(R.id.tv_prefect).setOnClickListener(this);
        view.findViewById(R.id.tv_attention).setOnClickListener(this);
        view.findViewById(R.id.tv_application_message).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The application-message screen is the default, so any clicked view other than the two
        // ids tested below opens it.
        Class<?> screen = ApplicationMessage.class;
        if (v.getId() == R.id.tv_prefect) {
            screen = PrefectInformationActivity.class;
        } else if (v.getId() == R.id.tv_attention) {
            screen = FriendsAttentionActivity.class;
        }
        startActivity(new Intent(getActivity(), screen));
    }
}
