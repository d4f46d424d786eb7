/*
 * Hosts the vaccination module's bottom tab bar, a FragmentTabHost with five tabs, each built from
 * a Tab holding a title string, an icon and the fragment class to show. onCreate reads the intent
 * extras and calls initTab. initTab adds the tabs in a fixed order, builds each indicator view and
 * then picks the starting tab from the message extra. Indicator layout depends on the field
 * number, which initTab increments just before each buildIndicator call. onActivityResult forwards
 * results to listener fields inherited from ModuleActivity.
 */
package com.health.gw.healthhandbook.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.Tab;
import com.health.gw.healthhandbook.commui.ModuleActivity;
import com.health.gw.healthhandbook.fragment.BaibaoFragment;
import com.health.gw.healthhandbook.fragment.MessagesFragment;
import com.health.gw.healthhandbook.fragment.MyHomePageFragment;
import com.health.gw.healthhandbook.fragment.VaccinateHomeFragment;
import com.health.gw.healthhandbook.friends.FriendsViewPager;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.widget.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

public class FragmentVaccinateActivity extends ModuleActivity {
private FragmentTabHost mTabhost;
    private FragmentManager fragmentManager;
	/**
	 * Filled once by initTab. The add order sets each tab's index, which both the message extra
	 * and the counter number rely on.
	 */
	private List<Tab> mTabs = new ArrayList<Tab>(3);
	 private LayoutInflater mInflater;
	 private String mm;
	 private int id_2=0;
	 /**
	  * Counts the indicators built so far. Because initTab increments it before buildIndicator, it
	  * is 1 for the first tab and 3 for the third tab (index 2).
	  */
	 private int number=0;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.fragment_activity_main);
	        Util.immerSive(this);
	        Intent intent=getIntent();
	        id_2=intent.getIntExtra("fragment",1);
	        // May be null when the extra is absent, and initTab checks for that before comparing.
	        mm=intent.getStringExtra("message");
	        initTab();


	    }
	 
	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        
	    }
    private void initTab() {
    	Tab tab_home = new Tab(R.string.home,R.drawable.select_vaccinate_home,VaccinateHomeFragment.class);
    	Tab tab_tuijian = new Tab(R.string.baibao,R.drawable.select_vaccinate_baibao,BaibaoFragment.class);
    	Tab tab_share = new Tab(R.string.isnull,R.drawable.select_friend_vaccinate,FriendsViewPager.class);
    	Tab tab_gouwu = new Tab(R.string.message,R.drawable.select_vaccinate_message,MessagesFragment.class);
    	Tab tab_my = new Tab(R.string.my,R.drawable.select_vaccinate_my,MyHomePageFragment.class);

        mTabs.add(tab_home);
        mTabs.add(tab_tuijian);
        mTabs.add(tab_share);
        mTabs.add(tab_gouwu);
		mTabs.add(tab_my);
        
        mInflater = LayoutInflater.from(this);

        
        mTabhost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup has to run before any addTab. Fragments are placed into the container
        // R.id.realtabcontent.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for(Tab tab : mTabs){
            number++;
        	 // The tab tag is the title string. Each fragment is created from the Tab's class, and
        	 // no arguments bundle is passed.
        	 TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
             tabSpec.setIndicator(buildIndicator(tab));
             mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
		// Without a matching message the host stays on tab 0. For example, fx2 opens index 2 (the
		// FriendsViewPager tab) and message2 opens index 3 (the MessagesFragment tab).
		if(mm!=null) {
			if (mm.equals("fx2")) {
				mTabhost.setCurrentTab(2);
			} else if (mm.equals("message2")) {
				mTabhost.setCurrentTab(3);
			}
		}
     // Passing 0 equals LinearLayout.SHOW_DIVIDER_NONE, which hides the dividers between
     // indicators.
     mTabhost.getTabWidget().setShowDividers(0);
    }
    
    private View buildIndicator(Tab tab) {
        View view = mInflater.inflate(R.layout.tab_indicator_vaccinate, null);
        ImageView img = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        ImageView image_max=(ImageView)view.findViewById(R.id.image_max);
        img.setBackgroundResource(tab.getIcon());
        text.setText(tab.getTitle());
		// For the three package names checked below, the third indicator (number == 3) hides its
		// icon and text and shows image_max instead, and every other indicator hides image_max.
		// The first check is a separate if, but the names differ, so at most one branch runs.
		// Under any other package name, all three views keep their layout visibility.
		if(getPackageName().equals("com.health.huainan.healthhandbook")){
			if(number==3){
				text.setVisibility(View.GONE);
				img.setVisibility(View.GONE);
				image_max.setVisibility(View.VISIBLE);
			}else {
				image_max.setVisibility(View.GONE);

			}
		}
		if(getPackageName().equals("com.health.gw.healthhandbook")) {
			if (number == 3) {
				text.setVisibility(View.GONE);
				img.setVisibility(View.GONE);
				image_max.setVisibility(View.VISIBLE);
			} else {
				image_max.setVisibility(View.GONE);

			}
		}
		else if(getPackageName().equals("com.gw.xcheng")) {
			if (number == 3) {
				text.setVisibility(View.GONE);
				img.setVisibility(View.GONE);
				image_max.setVisibility(View.VISIBLE);
			} else {
				image_max.setVisibility(View.GONE);

			}
		}

        return view;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing depends only on request codes; result codes are not checked. Nothing happens
        // when no listener is registered.
        if(requestCode==1){
            if(upDateBackInterface!=null){
                upDateBackInterface.updateBackData();
            }
        }else if(requestCode==101){
            if(updateHeadPicture!=null){
                updateHeadPicture.updateHeadImag();
            }
        }

        // super runs after the listeners, so fragments hosted here still receive their own
        // results.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
