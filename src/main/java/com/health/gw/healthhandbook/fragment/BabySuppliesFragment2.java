/*
 * Loads a user's preparation entries for group "2" and splits them into not-done and done rows,
 * each shown in its own expandable list, with a progress bar of done over total. Every request
 * goes through NewRequestUtil with this fragment as the callback, and each reply comes back
 * through the responseType method whose number matches the tag passed. unfinishedItems and
 * completedItems are shared between the fragment and both adapters: replies and row clicks edit
 * them in place and then notify the adapters. The load reply must arrive first, since the add,
 * delete and move paths and updateProgress all read those lists.
 */
package com.health.gw.healthhandbook.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.BaseBean;
import com.health.gw.healthhandbook.bean.DaChanAddBean;
import com.health.gw.healthhandbook.bean.MomSuppliesBean;
import com.health.gw.healthhandbook.bean.Prepare;
import com.health.gw.healthhandbook.lifeservice.lifemainedit.BaseFragment;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.view.AmountView;
import com.health.gw.healthhandbook.view.AnimatedExpandableListView;
import com.health.gw.healthhandbook.view.NestedExpandaleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Shows two expandable lists: unfinishedItems holds entries not yet done and completedItems holds
 * done ones. The request tags 1 to 5 line up by number with responseType1 to responseType5 below.
 */
public class BabySuppliesFragment2 extends BaseFragment implements BaseReponseInterface {
    NestedExpandaleListView unfinishedListView;
    NestedExpandaleListView completedListView;
    UnfinishedAdapter unfinishedAdapter;
    CompletedAdapter completedAdapter;
    Button btSave;
    EditText etPrepareName;
    ImageView imAdd;
    AmountView mAmountView;
    ProgressBar progressBar;
    /**
     * The adapters keep these same list objects through setData, so an edit here shows in the list
     * once that adapter's notifyDataSetChanged runs.
     */
    List<GroupItem> unfinishedItems;
    List<GroupItem> completedItems;
    LinearLayout llAdd;
    /**
     * Count for a new entry, kept in step with mAmountView by its listener. It starts at 1 and is
     * sent as prepareCount on save.
     */
    int amounts=1;
    /**
     * Holds the most recent loading dialog only. showDialog replaces it on each call, so
     * cancleDialog dismisses just the latest one.
     */
    public Dialog dialog;
    /**
     * Group index waiting for the server to confirm a delete; -1 means none is pending. It is set
     * just before request 100059 and cleared in responseType2.
     */
    int delePosition=-1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mom_supplies_list, container, false);
        unfinishedListView = (NestedExpandaleListView) view.findViewById(R.id.expanded_menu);
        completedListView = (NestedExpandaleListView) view.findViewById(R.id.expanded_menu2);
        btSave=(Button)view.findViewById(R.id.tv_save);
        progressBar=(ProgressBar)view.findViewById(R.id.pb_progress);
        etPrepareName=(EditText)view.findViewById(R.id.et_preparename);
        llAdd=(LinearLayout)view.findViewById(R.id.ll_add);
        mAmountView=(AmountView)view.findViewById(R.id.amount_view);
        // The load request carries only the user id and the group string "2", set through
        // setGroupStr. The save, delete and move requests set the group through setPrepareGroup
        // instead.
        Prepare prepare=new Prepare();
        prepare.setUserID(SharedPreferences.getUserId());
        prepare.setGroupStr("2");
        try {
            // The lists are loaded once, when the view is created. unfinishedItems and completedItems
            // stay null until responseType1 fills them, and both adapters and updateProgress read them.
            NewRequestUtil.ruquestUtil.easyRequest("100056", Util.createJsonString(prepare),this,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                amounts=amount;
            }
        });
        mAmountView.setGoods_storage(10);
        imAdd=(ImageView)view.findViewById(R.id.im_add);
        imAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the add icon shows or hides the entry panel; responseType3 hides it
                // again after a successful save.
                if(llAdd.getVisibility()==View.VISIBLE){
                    llAdd.setVisibility(View.GONE);
                }else{
                    llAdd.setVisibility(View.VISIBLE);
                }

            }
        });
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name and count are sent as they stand. No row is added here: the new row appears
                // only when responseType3 sees code "200".
                Prepare prepare=new Prepare();
                prepare.setUserID(SharedPreferences.getUserId());
                prepare.setPrepareGroup("2");
                prepare.setPrepareName(etPrepareName.getText().toString());
                prepare.setPrepareCount(amounts+"");
                try {
                    NewRequestUtil.ruquestUtil.easyRequest("100057", Util.createJsonString(prepare),BabySuppliesFragment2.this,3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        unfinishedListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The long-pressed row\'s group: position counts the rows of expanded groups too.
                final int group = ExpandableListView.getPackedPositionGroup(unfinishedListView.getExpandableListPosition(position));

                // Nothing is deleted until the user confirms; the negative button does nothing and
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确定删除?");

                builder.setTitle("删除");

                builder.setCancelable(true);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Prepare prepare=new Prepare();
                                // The id is read from unfinishedItems when the user confirms,
                                // using the group index taken at long-press time.
                                prepare.setPrepareId(unfinishedItems.get(group).preid);
                                prepare.setUserID(SharedPreferences.getUserId());
                                prepare.setPrepareGroup("2");
                                delePosition = group;
                                try {
                                    showDialog();
                                    NewRequestUtil.ruquestUtil.easyRequest("100059", Util.createJsonString(prepare),BabySuppliesFragment2.this,2);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {


                            }
                        });
                AlertDialog alertDialog = builder.create();

                alertDialog.show();
                return false;
            }
        });

        return view;
    }

    @Override
    public void responseFail(String fail) {

    }

    @Override
    public void responseType1(String response) {
        // Any earlier adapters and lists are replaced outright, so a second load reply discards
        // local edits not yet reloaded.
        Log.e("response",response);
        // A reply that reaches a fragment a restart has replaced has nothing to fill.
        if (getActivity() == null) {
            return;
        }
        // Each server entry becomes one GroupItem with exactly one ChildItem holding its
        // description, so every group expands to a single line.
        MomSuppliesBean momSuppliesBean= JacksonUtil.fromJson(response,MomSuppliesBean.class);
        unfinishedItems=new ArrayList<>();
        List<MomSuppliesBean.ResponseDataBean.NoCompleteListBean> noCompleteListBeen=momSuppliesBean.getResponseData().getNoCompleteList();
        for (int i = 0; i < noCompleteListBeen.size(); i++) {
            GroupItem item = new GroupItem();
            item.title =noCompleteListBeen.get(i).getPrepareName();
            item.preid=noCompleteListBeen.get(i).getPrepareId();
            // Count and unit are joined with a space, e.g. count 2 and unit "pcs" give "2 pcs".
            item.preDes=noCompleteListBeen.get(i).getPrepareCount()+" "+noCompleteListBeen.get(i).getPrepareUnit();
            item.recommend=noCompleteListBeen.get(i).getRecommend();
            ChildItem child = new ChildItem();
            child.title = noCompleteListBeen.get(i).getPrepareDesc();

            item.items.add(child);

            unfinishedItems.add(item);
        }
        // A fresh adapter is built on each load and bound to the same list object the fragment
        // keeps.
        unfinishedAdapter = new UnfinishedAdapter(getActivity());
        unfinishedAdapter.setData(unfinishedItems);
        unfinishedListView.setAdapter(unfinishedAdapter);

        completedItems=new ArrayList<>();
        List<MomSuppliesBean.ResponseDataBean.CompleteListBean> completeListBeen=momSuppliesBean.getResponseData().getCompleteList();
        for (int i = 0; i < completeListBeen.size(); i++) {
            GroupItem item = new GroupItem();
            item.preid=completeListBeen.get(i).getPrepareId();
            item.title =completeListBeen.get(i).getPrepareName();
            item.recommend=completeListBeen.get(i).getRecommend();
            item.preDes=completeListBeen.get(i).getPrepareCount()+" "+completeListBeen.get(i).getPrepareUnit();
            ChildItem child = new ChildItem();
            child.title = completeListBeen.get(i).getPrepareDesc();
            item.items.add(child);

            completedItems.add(item);
        }
        completedAdapter = new CompletedAdapter(getActivity());
        completedAdapter.setData(completedItems);
        completedListView.setAdapter(completedAdapter);
        // Runs only after both lists are built, since updateProgress reads the sizes of both.
        updateProgress();
    }

    @Override
    public void responseType2(String response) {
        // The loading dialog closes whatever the outcome; on a non-200 code the row stays and
        // delePosition keeps its value.
        cancleDialog();
        BaseBean baseBean= JacksonUtil.fromJson(response,BaseBean.class);
        if (baseBean.ResponseCode.equals("200")&&delePosition!=-1){
            // Removes by the index stored at confirm time, then resets to -1 so a repeated reply
            // removes nothing more.
            unfinishedItems.remove(delePosition);
            delePosition=-1;
            unfinishedAdapter.notifyDataSetChanged();
            updateProgress();
        }
    }

    @Override
    public void responseType3(String response) {
        // Only a "200" reply adds a row. The new row takes just the id and name from the reply, so
        // preDes stays null, recommend stays 0 and its child line is empty.
        DaChanAddBean baseBean= JacksonUtil.fromJson(response,DaChanAddBean.class);
        if(baseBean.getResponseCode().equals("200")){
            Util.showToast("添加成功");
            llAdd.setVisibility(View.GONE);
            GroupItem item = new GroupItem();
            item.preid=baseBean.getResponseData().getPrepareId();
            item.title=baseBean.getResponseData().getPrepareName();
            ChildItem child = new ChildItem();
            child.title = "";
            item.items.add(child);


            // Index 0 puts the newest entry at the top of the not-done list.
            unfinishedItems.add(0,item);
            unfinishedAdapter.notifyDataSetChanged();
            updateProgress();
        }
    }

    @Override
    public void responseType4(String response) {
        // The row was already moved to the not-done list on click; this reply only shows a message
        // and refreshes the bar. The dialog closes either way.
        BaseBean baseBean=JacksonUtil.fromJson(response,BaseBean.class);
        if(baseBean!=null&&baseBean.ResponseCode.equals("200")){
            Util.showToast("从已准备移除");
            updateProgress();
        }
        cancleDialog();
    }

    @Override
    public void responseType5(String response) {
        // Counterpart of responseType4 for a move into the done list: on "200" it shows a message
        // and refreshes the bar, and the dialog closes either way.
        BaseBean baseBean=JacksonUtil.fromJson(response,BaseBean.class);
        if(baseBean!=null&&baseBean.ResponseCode.equals("200")){
            Util.showToast("添加到已准备");
            updateProgress();
        }
        cancleDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One entry as shown in either list. preid is the server's prepare id that every save, delete
     * and move request is keyed by.
     */
    private static class GroupItem{
        String title;
        String preid;
        String preDes;
        int recommend;
        List<ChildItem> items = new ArrayList<>();
    }

    private static class ChildItem {
        String title;
        String hint;
    }

    /**
     * View holders are stored with setTag so that recycled rows skip the findViewById lookups.
     */
    private static class ChildHolder {
        TextView title;
        TextView hint;
    }

    private static class GroupHolder {
        TextView title;
        TextView tvPrepare;
        TextView tvPecommend;
        LinearLayout llCheck;
        ImageView smoothCheckBox;

    }

    /**
     * Adapter for our list of {@link GroupItem}s.
     */
    private class UnfinishedAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        /**
         * Stores the caller's list itself, not a copy; the fragment's edits to unfinishedItems
         * reach this adapter through this reference.
         */
        public void setData(List<GroupItem> items) {
            this.itemsvalue = items;
        }

        private List<GroupItem> itemsvalue;
        private LayoutInflater inflater;

        public UnfinishedAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return itemsvalue.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so an id names a slot, not an entry, once rows are added or
            // removed.
            return childPosition;
        }

        @SuppressLint("NewApi")
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // A recycled row reuses its holder and only has its text reset.
            final ChildItem item = getChild(groupPosition, childPosition);
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.list_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            holder.title.setText(item.title);

            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // Each group built in this fragment holds exactly one child, so this returns 1.
            return itemsvalue.get(groupPosition).items.size();
        }

        @Override
        public GroupItem getGroup(int groupPosition) {
            return itemsvalue.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return itemsvalue.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @SuppressLint("NewApi")
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupItem item = getGroup(groupPosition);
            final GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.group_item, parent, false);
                holder.smoothCheckBox=(ImageView)convertView.findViewById(R.id.scbox);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                holder.llCheck=(LinearLayout)convertView.findViewById(R.id.ll);
                holder.tvPrepare=(TextView)convertView.findViewById(R.id.prepare_dex);
                holder.tvPecommend=(TextView)convertView.findViewById(R.id.tv_recommend);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tvPrepare.setText(item.preDes);
            holder.title.setText(item.title);
            // The unselected icon marks every row of this list as not done.
            holder.smoothCheckBox.setBackground(getResources().getDrawable(R.mipmap.daichan_unselect));
            // Only 1 and 2 set a label; any other value leaves whatever text the reused view
            // already had.
            if(item.recommend==1){
                holder.tvPecommend.setText("必备");
            }else if(item.recommend==2){
                holder.tvPecommend.setText("强烈推荐");
            }
            // The listener is set again on each bind, so it captures the groupPosition this view
            // is currently showing.
            holder.llCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prepare prepare=new Prepare();
                    // The id is read when the row is tapped, from the list as it is then.
                    prepare.setPrepareId(itemsvalue.get(groupPosition).preid);
                    prepare.setUserID(SharedPreferences.getUserId());
                    prepare.setIsComplete("1");
                    prepare.setPrepareGroup("2");
                    try {
                        showDialog();
                        // isComplete "1" with tag 5 marks the entry done; the reply is handled by
                        // responseType5.
                        NewRequestUtil.ruquestUtil.easyRequest("100058", Util.createJsonString(prepare),BabySuppliesFragment2.this,5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The list is moved locally right away, without waiting for the reply. The add
                    // must come before the remove: itemsvalue is unfinishedItems, so removing first would
                    // shift the row at groupPosition.
                    completedItems.add(0,itemsvalue.get(groupPosition));
                    unfinishedItems.remove(groupPosition);
                    // Both adapters are notified because the row leaves one list and joins the
                    // other. The bar is not refreshed here; it waits for the server reply.
                    unfinishedAdapter.notifyDataSetChanged();
                    completedAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }
    }

    /**
     * Adapter for the done list. It mirrors UnfinishedAdapter but moves rows back to unfinishedItems.
     */
    private class CompletedAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        /**
         * Receives completedItems from responseType1 and keeps that same list object.
         */
        public void setData(List<GroupItem> items) {
            this.itemsvalue = items;
        }

        private List<GroupItem> itemsvalue;
        private LayoutInflater inflater;

        public CompletedAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return itemsvalue.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @SuppressLint("NewApi")
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final ChildItem item = getChild(groupPosition, childPosition);
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.list_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            holder.title.setText(item.title);

            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return itemsvalue.get(groupPosition).items.size();
        }

        @Override
        public GroupItem getGroup(int groupPosition) {
            return itemsvalue.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return itemsvalue.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @SuppressLint("NewApi")
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupItem item = getGroup(groupPosition);
            final GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.group_item, parent, false);
                holder.smoothCheckBox=(ImageView)convertView.findViewById(R.id.scbox);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                holder.llCheck=(LinearLayout)convertView.findViewById(R.id.ll);
                holder.tvPecommend=(TextView)convertView.findViewById(R.id.tv_recommend);
                holder.tvPrepare=(TextView)convertView.findViewById(R.id.prepare_dex);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tvPrepare.setText(item.preDes);
            holder.title.setText(item.title);
            // The selected icon marks every row of this list as done.
            holder.smoothCheckBox.setBackground(getResources().getDrawable(R.mipmap.daichan_select));
            if(item.recommend==1){
                holder.tvPecommend.setText("必备");
            }else if(item.recommend==2){
                holder.tvPecommend.setText("强烈推荐");
            }
            holder.llCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prepare prepare=new Prepare();
                    prepare.setPrepareId(itemsvalue.get(groupPosition).preid);
                    prepare.setUserID(SharedPreferences.getUserId());
                    // isComplete "0" with tag 4 moves the entry back to not done; the reply is
                    // handled by responseType4.
                    prepare.setIsComplete("0");
                    prepare.setPrepareGroup("2");
                    try {
                        showDialog();
                        NewRequestUtil.ruquestUtil.easyRequest("100058", Util.createJsonString(prepare),BabySuppliesFragment2.this,4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The add comes before the remove for the same reason as in UnfinishedAdapter:
                    // itemsvalue is completedItems here.
                    unfinishedItems.add(0,itemsvalue.get(groupPosition));
                    completedItems.remove(groupPosition);
                    // As in UnfinishedAdapter, the bar stays as it was until responseType4 runs.
                    completedAdapter.notifyDataSetChanged();
                    unfinishedAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }
    }
    /**
     * Builds a new dialog on each call and needs an attached activity; it is shown before a delete
     * or move request is sent.
     */
    public void showDialog(){
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.customer_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        dialog.show();
    }
    /**
     * The null check covers a reply that arrives before any dialog was ever shown, such as the
     * save reply.
     */
    public void cancleDialog(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
    /**
     * The bar's maximum is the total of both lists and its progress is the done count. For
     * example, 3 not done and 2 done give max 5 and progress 2.
     */
    public void updateProgress(){
        int max=unfinishedItems.size()+completedItems.size();
        int product=completedItems.size();
        progressBar.setMax(max);
        progressBar.setProgress(product);

    }
}
