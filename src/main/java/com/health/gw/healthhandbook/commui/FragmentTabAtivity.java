/*
 * Builds five tabs from an array of Tab descriptors, using each title string as the tab tag, and
 * gives the middle tab an icon-only indicator. While resumed, the activity registers itself with
 * BaseActivity as the update listener. It forwards updateBackData to the friends fragment when
 * that fragment implements the same interface. A result for LifeHomeFragment.STARTCODE detaches
 * and reattaches the home fragment so that its view is rebuilt.
 */
package com.health.gw.healthhandbook.commui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.UpDateBackInterface;
import com.health.gw.healthhandbook.bean.Tab;
import com.health.gw.healthhandbook.fragment.BaibaoFragment;
import com.health.gw.healthhandbook.fragment.MessagesFragment;
import com.health.gw.healthhandbook.fragment.MyHomePageFragment;
import com.health.gw.healthhandbook.friends.FriendsViewPager;
import com.health.gw.healthhandbook.lifeservice.LifeHomeFragment;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.widget.FragmentTabHost;

/**
 * 主页：生活服务首页、百宝箱、圈子、消息、我的。extra "message"="1" 时打开消息页；
 * 首页的"更多"（974）返回后重建首页；发动态、签到成功（updateBackData）后刷新圈子
 */
public class FragmentTabAtivity extends BaseActivity implements UpDateBackInterface {
    private FragmentTabHost mTabhost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_main);
        Util.immerSive(this);
        // Array order fixes the tab indices: 0 home, 1 baibao, 2 friends, 3 messages and 4 my; the
        // message extra and the centre-indicator check both depend on these positions.
        Tab[] tabs = {
                new Tab(R.string.home, R.drawable.select_vaccinate_home, LifeHomeFragment.class),
                new Tab(R.string.baibao, R.drawable.select_vaccinate_baibao, BaibaoFragment.class),
                new Tab(R.string.isnull, R.drawable.select_friend_vaccinate, FriendsViewPager.class),
                new Tab(R.string.message, R.drawable.select_vaccinate_message, MessagesFragment.class),
                new Tab(R.string.my, R.drawable.select_vaccinate_my, MyHomePageFragment.class)};
        mTabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed in realtabcontent and managed by the support fragment manager.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabs.length; i++) {
            // The same title strings are used in the findFragmentByTag calls below, so changing a
            // title string also changes those lookups.
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tabs[i].getTitle()));
            // Only index 2 gets the centre style.
            tabSpec.setIndicator(buildIndicator(tabs[i], i == 2));
            mTabhost.addTab(tabSpec, tabs[i].getFragment(), null);
        }
        // The comparison is null-safe, so without the extra the tab host stays on its default tab.
        if ("1".equals(getIntent().getStringExtra("message"))) {
            mTabhost.setCurrentTab(3);
        }
        // Zero turns off the dividers drawn between the tab indicators.
        mTabhost.getTabWidget().setShowDividers(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so if the static listener was pointed elsewhere while
        // this screen was hidden, it points back here.
        BaseActivity.setUpdateListener(this);
    }

    @Override
    public void updateBackData() {
        // If the friends fragment has not been added this returns null, the instanceof check
        // fails, and nothing is refreshed.
        Fragment friends = getSupportFragmentManager().findFragmentByTag(getString(R.string.isnull));
        if (friends instanceof UpDateBackInterface) {
            ((UpDateBackInterface) friends).updateBackData();
        }
    }

    private View buildIndicator(Tab tab, boolean centre) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator_vaccinate, null);
        ImageView img = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        ImageView imageMax = (ImageView) view.findViewById(R.id.image_max);
        img.setBackgroundResource(tab.getIcon());
        text.setText(tab.getTitle());
        // The centre tab shows only the large image; every other tab shows its icon and text and
        // hides that image.
        text.setVisibility(centre ? View.GONE : View.VISIBLE);
        img.setVisibility(centre ? View.GONE : View.VISIBLE);
        imageMax.setVisibility(centre ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LifeHomeFragment.STARTCODE) {
            Fragment home = getSupportFragmentManager().findFragmentByTag(getString(R.string.home));
            // The home fragment is rebuilt only when it exists and the result is RESULT_OK;
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit can throw if
            // state was already saved.
            if (home != null && resultCode == RESULT_OK) {
                // 常用功能改过后重建首页，显示新的功能
                getSupportFragmentManager().beginTransaction().detach(home).attach(home).commitAllowingStateLoss();
            }
        }
    }
}
