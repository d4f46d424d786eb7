/*
 * Lists score log entries, one row per entry, showing each entry's score and time text. Rows reuse
 * a holder stored as the view tag, and every bind also writes the score to the Umeng log utility.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.YeSuanSignBean;
import com.umeng.socialize.utils.Log;

import java.util.List;

public class YeSuanAdapter extends BaseAdapter {
    List<YeSuanSignBean.ResponseDataDataBean.ScoreLogDataBean> list;

    /**
     * The given list is stored as is, not copied, so the adapter reads whatever it holds at each
     * call.
     */
    public YeSuanAdapter(List<YeSuanSignBean.ResponseDataDataBean.ScoreLogDataBean> scoreLog, Context context) {
        this.list = scoreLog;

        this.context = context;
    }

    Context context;

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YeSuanViewHolder yeSuanViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ye_suan_list_item, null);
            yeSuanViewHolder = new YeSuanViewHolder();
            yeSuanViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            yeSuanViewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            convertView.setTag(yeSuanViewHolder);
        } else {
            yeSuanViewHolder = (YeSuanViewHolder) convertView.getTag();
        }
        // Score and time are set on every bind, replacing the texts a recycled row carried.
        yeSuanViewHolder.tvScore.setText(list.get(position).getScore());
        yeSuanViewHolder.tvTime.setText(list.get(position).getTime());
        // Logged under the tag appscore on each bind, so scrolling back over rows logs their
        // scores again.
        Log.e("appscore",list.get(position).getScore());
        return convertView;
    }

    class YeSuanViewHolder {
        TextView tvTime;
        TextView tvScore;
    }
}
