/*
 * Shows the user's childbirth supply checklist as two expandable lists, one for items still to
 * prepare and one for items done, with a progress bar of done over total. onCreateView sends the
 * load request and wires the add panel, the save button and long-press delete; the numbered
 * responseType handlers apply each reply. The fragment's unfinishedItems and completedItems lists
 * are the same objects the two adapters read, and an adapter's row click moves an item between
 * them at once, then sends the completion change. updateProgress reads the sizes of both lists, so
 * it needs them built by responseType1 first.
 */
package com.health.gw.healthhandbook.fragment;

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
 * 待产备物清单Fragment
 */

public class MomSuppliesFragment extends BaseFragment implements BaseReponseInterface {
    /**
     * Upper list, for items not yet prepared; its rows come from unfinishedItems.
     */
    NestedExpandaleListView unfinishedListView;//清单
    /**
     * Lower list, for prepared items; its rows come from completedItems.
     */
    NestedExpandaleListView completedListView;//清单
    UnfinishedAdapter unfinishedAdapter;
    CompletedAdapter completedAdapter;
    Button btSave;//保存按钮
    /**
     * Rows of the upper list; responseType1 replaces this object on each load reply.
     */
    List<GroupItem> unfinishedItems;
    List<GroupItem> completedItems;
    ProgressBar progressBar;
    EditText etPrepareName;
    LinearLayout llAdd;
    AmountView mAmountView;
    /**
     * Count sent with a new item; the amount listener keeps it equal to the picker's value, and it
     * starts at 1.
     */
    int amounts=1;
    ImageView imAdd;
    /**
     * Row index in unfinishedItems that is waiting on a delete reply. It is -1 when no delete is pending.
     */
    int delePosition = -1;
    /**
     * Loading dialog from the latest showDialog call; cancleDialog dismisses only this one.
     */
    public Dialog dialog;

    /**
     * Inflates the layout, sends the load request and wires the add, save and long-press delete
     * controls; the lists themselves are filled later by responseType1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mom_supplies_list, container, false);
        //获取清单
        unfinishedListView = (NestedExpandaleListView) view.findViewById(R.id.expanded_menu);
        completedListView = (NestedExpandaleListView) view.findViewById(R.id.expanded_menu2);
        btSave = (Button) view.findViewById(R.id.tv_save);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        etPrepareName = (EditText) view.findViewById(R.id.et_preparename);
        llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
        mAmountView = (AmountView) view.findViewById(R.id.amount_view);
        // Load query for this user's list; every other request here also sets prepare group "1".
        Prepare p = new Prepare();
        p.setUserID(SharedPreferences.getUserId());
        p.setGroupStr("1");

        try {
            // The last argument tags the request; tags 1 to 5 in this class line up with the
            // responseType1 to responseType5 handlers, and responseType1 is the one that parses
            // the list reply.
            NewRequestUtil.ruquestUtil.easyRequest("100056",
                    Util.createJsonString(p), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                amounts=amount;
            }
        });
        //最大存储
        mAmountView.setGoods_storage(10);
        imAdd = (ImageView) view.findViewById(R.id.im_add);
        imAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the add panel between shown and hidden; responseType3 also hides it
                // after a successful add.
                if (llAdd.getVisibility() == View.VISIBLE) {
                    llAdd.setVisibility(View.GONE);
                } else {
                    llAdd.setVisibility(View.VISIBLE);
                }
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prepare p = new Prepare();
                p.setUserID(SharedPreferences.getUserId());
                p.setPrepareGroup("1");
                // The name goes out as typed and the count as decimal text, so amounts of 3 is
                // sent as "3"; tag 3 pairs with responseType3, which inserts the new row.
                p.setPrepareName(etPrepareName.getText().toString());
                p.setPrepareCount(amounts+"");
                try {
                    NewRequestUtil.ruquestUtil.easyRequest("100057", Util.createJsonString(p), MomSuppliesFragment.this, 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        unfinishedListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The long-pressed row\'s group: position counts the rows of expanded groups too.
                final int group = ExpandableListView.getPackedPositionGroup(unfinishedListView.getExpandableListPosition(position));
                // Example: with group 0 expanded showing its one child, flat position 0 is group
                // 0, 1 is that child and 2 is group 1; a long press at 0 or 1 resolves to group 0,
                // and at 2 to group 1.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确定删除?");
                builder.setTitle("删除");
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        Prepare c = new Prepare();
                        // The id is read when the user confirms, using the group index captured at
                        // the long press.
                        c.setPrepareId(unfinishedItems.get(group).preid);
                        c.setUserID(SharedPreferences.getUserId());
                        c.setPrepareGroup("1");
                        // Remembered so responseType2 knows which row to drop once the server
                        // confirms; the row stays on screen until then.
                        delePosition = group;
                        try {
                            // The loading dialog is shown before the request and dismissed first
                            // thing in responseType2.
                            MomSuppliesFragment.this.showDialog();
                            NewRequestUtil.ruquestUtil.easyRequest("100059", Util.createJsonString(c), MomSuppliesFragment.this, 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                builder.create().show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        return view;
    }

    @Override
    public void responseFail(String response) {

    }

    /**
     * Reply to the load request sent from onCreateView.
     */
    @Override
    public void responseType1(String response) {
        Log.e("response", response);
        // A reply that reaches a fragment a restart has replaced has nothing to fill.
        if (getActivity() == null) {
            return;
        }
        // Both row lists are rebuilt from scratch and each gets a fresh adapter, so earlier rows
        // are replaced wholesale.
        MomSuppliesBean momSuppliesBean = JacksonUtil.fromJson(response, MomSuppliesBean.class);

        unfinishedItems = new ArrayList<GroupItem>();
        //获取进行中的清单
        List<MomSuppliesBean.ResponseDataBean.NoCompleteListBean> list = momSuppliesBean.getResponseData().getNoCompleteList();
        for (int i = 0; i < list.size(); i++) {
            GroupItem item = new GroupItem();
            item.title = list.get(i).getPrepareName();
            item.preid = list.get(i).getPrepareId();
            // Secondary text joins count and unit with one space; for example, count 2 and unit
            // "pack" give "2 pack".
            item.preDes=list.get(i).getPrepareCount()+" "+list.get(i).getPrepareUnit();
            item.recommend=list.get(i).getRecommend();

            // Every loaded item gets exactly one child row, holding its description, so each
            // loaded group reports one child.
            ChildItem child = new ChildItem();
            child.title = list.get(i).getPrepareDesc();
            item.items.add(child);

            unfinishedItems.add(item);
            }
        unfinishedAdapter = new UnfinishedAdapter(getActivity());
        // The adapter keeps this same list object, not a copy. Later edits to unfinishedItems show up after
        // notifyDataSetChanged.
        unfinishedAdapter.setData(unfinishedItems);
        unfinishedListView.setAdapter(unfinishedAdapter);

        // Completed rows are built the same way, from the completed list of the same reply.
        completedItems = new ArrayList<GroupItem>();
        List<MomSuppliesBean.ResponseDataBean.CompleteListBean> list2 = momSuppliesBean.getResponseData().getCompleteList();
        for (int i = 0; i < list2.size(); i++) {
            GroupItem item = new GroupItem();
            item.preid = list2.get(i).getPrepareId();
            item.title = list2.get(i).getPrepareName();
            item.recommend=list2.get(i).getRecommend();
            item.preDes=list2.get(i).getPrepareCount()+" "+list2.get(i).getPrepareUnit();
            ChildItem child = new ChildItem();
            child.title = list2.get(i).getPrepareDesc();
            item.items.add(child);

            completedItems.add(item);
            }

        completedAdapter = new CompletedAdapter(getActivity());
        completedAdapter.setData(completedItems);
        completedListView.setAdapter(completedAdapter);
        // Runs after both lists exist, since updateProgress reads both sizes.
        updateProgress();
    }

    @Override
    public void responseType2(String response) {
        // Reply to the delete sent from the long-press dialog; the dialog is dismissed whatever
        // the outcome.
        cancleDialog();
        BaseBean baseBean = JacksonUtil.fromJson(response, BaseBean.class);
        if (baseBean.ResponseCode.equals("200")) {
            if (delePosition != -1) {
                // remove(int) drops by index; for example, delePosition 2 on rows [A,B,C,D] leaves
                // [A,B,D]. On a non-200 reply nothing is removed and delePosition keeps its value.
                unfinishedItems.remove(delePosition);
                delePosition = -1;
                unfinishedAdapter.notifyDataSetChanged();
                updateProgress();
            }
        }
    }

    @Override
    public void responseType3(String response) {
        // Reply to the save button's add request.
        DaChanAddBean baseBean = JacksonUtil.fromJson(response, DaChanAddBean.class);
        if (baseBean.getResponseCode().equals("200")) {
            Util.showToast("添加成功");
            llAdd.setVisibility(View.GONE);
            GroupItem item = new GroupItem();
            // The new row takes its id and name from the reply; preDes stays null and recommend
            // stays 0, so neither label branch in getGroupView runs for it.
            item.preid = baseBean.getResponseData().getPrepareId();
            item.title = baseBean.getResponseData().getPrepareName();


            ChildItem child = new ChildItem();
            // One empty child gives the new row the same one-child shape as loaded rows.
            child.title = "";
            item.items.add(child);

            // Inserted at the top, where the toggle handlers also put moved rows.
            unfinishedItems.add(0,item);
            unfinishedAdapter.notifyDataSetChanged();
            updateProgress();
        }
    }

    @Override
    public void responseType4(String response) {
        // Reply to moving a row back from completed. CompletedAdapter's click handler already
        // moved the row, so a success only shows a toast and refreshes the bar.
        BaseBean baseBean = JacksonUtil.fromJson(response, BaseBean.class);
        if (baseBean != null && baseBean.ResponseCode.equals("200")) {
            Util.showToast("从已准备移除");
            updateProgress();
        }
        // Dismissed on every reply, success or not.
        cancleDialog();


    }

    @Override
    public void responseType5(String response) {
        // Reply to marking a row prepared. UnfinishedAdapter's click handler already moved the
        // row, so a success only shows a toast and refreshes the bar.
        BaseBean baseBean = JacksonUtil.fromJson(response, BaseBean.class);
        if (baseBean != null && baseBean.ResponseCode.equals("200")) {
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
     * 待产清单列表数据
     */

    private static class GroupItem {
        String title;
        /**
         * Server id, sent back in the delete and completion requests.
         */
        String preid;
        /**
         * Count and unit text shown under the title.
         */
        String preDes;
        /**
         * 1 shows the must-have label and 2 the strongly-recommended label; other values set no
         * label.
         */
        int recommend;
        /**
         * Child rows shown when the group expands; every item built in this class holds exactly
         * one.
         */
        List<ChildItem> items = new ArrayList<>();
    }

    private static class ChildItem {
        String title;
        String hint;
    }

    /**
     * 进行中清单适配器
     */
    private class UnfinishedAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private LayoutInflater inflater;

        /**
         * Same object as the fragment's unfinishedItems once setData has run.
         */
        private List<GroupItem> itemsvalue; //holds items in the list

        public UnfinishedAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<GroupItem> items) {
            // Stores the caller's list by reference. For this adapter, itemsvalue and the
            // fragment's unfinishedItems are the same list.
            itemsvalue = items;
        }


        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            // Children come straight from the group's items list, so child indexes follow that
            // list's order.
            return itemsvalue.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so after a row is removed, the rows below it take new ids.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            // Holder pattern: a row view is inflated and its TextView looked up once, then reused
            // through its tag when the list recycles the view.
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

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            GroupItem item = getGroup(groupPosition);
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.group_item, parent, false);
                holder.smoothCheckBox = (ImageView) convertView.findViewById(R.id.scbox);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                holder.llCheck = (LinearLayout) convertView.findViewById(R.id.ll);
                holder.tvPrepare = (TextView)convertView.findViewById(R.id.prepare_dex);
                holder.tvPecommend = (TextView)convertView.findViewById(R.id.tv_recommend);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tvPrepare.setText(item.preDes);

            holder.title.setText(item.title);
            // Upper-list rows always show the unselected icon; CompletedAdapter sets the selected
            // one.
            holder.smoothCheckBox.setBackground(getResources().getDrawable(R.mipmap.daichan_unselect));
            //必备  强烈推荐
            if(item.recommend==1){
                holder.tvPecommend.setText("必备");
            }else if(item.recommend==2){
                holder.tvPecommend.setText("强烈推荐");
            }
            // The listener is set again on every bind, so groupPosition is the row's position as
            // of its last bind; notifyDataSetChanged below rebinds rows with their new positions.
            holder.llCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Prepare p = new Prepare();
                    p.setPrepareId(itemsvalue.get(groupPosition).preid);
                    p.setUserID(SharedPreferences.getUserId());
                    // isComplete "1" marks the item prepared; tag 5 pairs with responseType5.
                    p.setIsComplete("1");
                    p.setPrepareGroup("1");
                    try {
                        MomSuppliesFragment.this.showDialog();
                        NewRequestUtil.ruquestUtil.easyRequest("100058",
                                Util.createJsonString(p), MomSuppliesFragment.this, 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //添加到已完成，从进行中移除
                    completedItems.add(0, itemsvalue.get(groupPosition));
                    // Removed only after the line above has copied the item into completedItems.
                    // itemsvalue is this same list, so removing first would make
                    // get(groupPosition) return the next row. Example: with rows [A,B,C], tapping
                    // B at 1 puts B at the front of completed and leaves [A,C].
                    unfinishedItems.remove(groupPosition);

                    //修改已经展开与未完成展开数量
                    unfinishedAdapter.notifyDataSetChanged();
                    // Both lists changed size, so both adapters are told; the progress bar waits
                    // for responseType5.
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
     * 已经完成清单适配器
     */
    private class CompletedAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private LayoutInflater inflater;

        private List<GroupItem> itemsvalue; //holds items in the list

        public CompletedAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the list by reference, as UnfinishedAdapter does, so itemsvalue is the fragment's
         * completedItems.
         */
        public void setData(List<GroupItem> items) {
            itemsvalue = items;
        }


        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return itemsvalue.get(groupPosition).items.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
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


        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupHolder holder;
            GroupItem item = getGroup(groupPosition);
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.group_item, parent, false);
                holder.smoothCheckBox = (ImageView) convertView.findViewById(R.id.scbox);
                holder.title = (TextView) convertView.findViewById(R.id.textTitle);
                holder.llCheck = (LinearLayout) convertView.findViewById(R.id.ll);
                holder.tvPecommend = (TextView)convertView.findViewById(R.id.tv_recommend);
                holder.tvPrepare = (TextView)convertView.findViewById(R.id.prepare_dex);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tvPrepare.setText(item.preDes);
            holder.title.setText(item.title);
            // Lower-list rows always show the selected icon.
            holder.smoothCheckBox.setBackground(getResources().getDrawable(R.mipmap.daichan_select));
            //必备  强烈推荐
            if(item.recommend==1){
                holder.tvPecommend.setText("必备");
            }else if(item.recommend==2){
                holder.tvPecommend.setText("强烈推荐");
            }


            holder.llCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Prepare p = new Prepare();
                    p.setPrepareId(itemsvalue.get(groupPosition).preid);
                    p.setUserID(SharedPreferences.getUserId());
                    // isComplete "0" returns the item to not prepared; tag 4 pairs with
                    // responseType4.
                    p.setIsComplete("0");
                    p.setPrepareGroup("1");

                    try {
                        MomSuppliesFragment.this.showDialog();
                        NewRequestUtil.ruquestUtil.easyRequest("100058",
                                Util.createJsonString(p), MomSuppliesFragment.this, 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //添加到进行中，从已完成中移除
                    unfinishedItems.add(0, itemsvalue.get(groupPosition));
                    // Removed after the line above has read the item into unfinishedItems.
                    // itemsvalue is completedItems, so this order keeps get(groupPosition) on the
                    // tapped row.
                    completedItems.remove(groupPosition);

                    //修改已经展开与未完成展开数量
                    unfinishedAdapter.notifyDataSetChanged();
                    // Both adapters refresh, since each list changed size; the progress bar waits
                    // for responseType4.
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
     * Views of one group row, cached in its tag by both adapters.
     */
    private static class GroupHolder {
        TextView title;
        ImageView smoothCheckBox;
        LinearLayout llCheck;
        TextView tvPecommend;
        TextView tvPrepare;
    }

    /**
     * Views of one child row; only title is filled in this class.
     */
    private static class ChildHolder {
        TextView title;
        TextView hint;
    }

    /**
     * Builds a new loading dialog on every call and stores it in dialog, replacing any earlier
     * reference. Callers show it just before a request, and the reply handlers dismiss it.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.customer_dialog);
        dialog.setCancelable(true);
        // The back key can dismiss it, but a touch outside cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        dialog.show();
    }

    /**
     * Does nothing until showDialog has run once; after that it dismisses the dialog from the
     * latest call.
     */
    public void cancleDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the bar's max to the total item count and its progress to the completed count. For
     * example, 3 unfinished and 2 completed give max 5 and progress 2, and with both lists empty
     * both values are 0. Both lists must already be built by responseType1.
     */
    public void updateProgress() {
        int total = unfinishedItems.size() + completedItems.size();
        int done = completedItems.size();
        progressBar.setMax(total);
        progressBar.setProgress(done);
    }
}
