/*
 * Abstract RecyclerView adapter that holds the list of CircleItem rows; subclasses supply the
 * holder creation and binding.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter;

import android.support.v7.widget.RecyclerView;

import com.health.gw.healthhandbook.friends.circledemo.bean.CircleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表的数据
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<CircleItem> datas = new ArrayList<>();

    public void setDatas(List<CircleItem> datas) {
        // Stores the caller's list by reference, with no copy and no change notification. The
        // caller must notify the adapter after swapping data.
        this.datas = datas;
    }

    public List<CircleItem> getDatas() {
        return datas;
    }

}
