/*
 * Binds a list of followed-user records to list rows, one row per record, and reuses inflated rows
 * through a holder kept in the view tag. Each row shows the record's dynamic count, head picture,
 * nickname and optional state name. A tap on the follow view is passed back by row position
 * through the Attention callback given at construction. The caller decides what that tap does and
 * must refresh the list itself.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.AttentionListBean;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
    /**
     * The list is held by reference and not copied here, so the caller's later changes show up
     * after it notifies the adapter.
     */
    List<AttentionListBean.ResponseDataDataBean> responseData;
    Context context;
    Attention attentionEvent;//用一个自定义接口把关注按钮的点击交给调用方处理

    public AttentionAdapter(List<AttentionListBean.ResponseDataDataBean> ResponseData, Context context, Attention attentionEvent) {
        this.responseData = ResponseData;
        this.context = context;
        this.attentionEvent=attentionEvent;
    }

    @Override
    public int getCount() {
        return responseData.size();
    }

    @Override
    public Object getItem(int position) {
        return responseData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder ;

        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the item's root are not
            // applied when the view is created.
            convertView = LayoutInflater.from(context).inflate(R.layout.attention_item, null);
            viewHolder = new ViewHolder();
            viewHolder.dynamicCount = (TextView) convertView.findViewById(R.id.tv_dynamic_count);
            viewHolder.headPic = (SimpleDraweeView) convertView.findViewById(R.id.sd_headpic);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.userState = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.IsFollow = (TextView) convertView.findViewById(R.id.tv_follow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Appending "" turns the count into text, because setText with an int would be read as a
        // string resource id.
        viewHolder.dynamicCount.setText(responseData.get(position).getDynamicCount() + "");
        viewHolder.headPic.setImageURI(responseData.get(position).getHeadPic());
        viewHolder.tvName.setText(responseData.get(position).getNickName());
        // A null state name hides the status view; a recycled row shows it again for a name.
        if (responseData.get(position).getStateName() != null) {
            viewHolder.userState.setText(responseData.get(position).getStateName() + "");
            viewHolder.userState.setVisibility(View.VISIBLE);
        } else
            viewHolder.userState.setVisibility(View.GONE);

        // The listener is replaced on every bind, so a recycled row reports the position it now
        // shows. For example, a row inflated for position 0 and reused for position 7 calls
        // clickEvent(7).
        viewHolder.IsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionEvent.clickEvent(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView dynamicCount;
        SimpleDraweeView headPic;
        TextView tvName;
        TextView userState;
        TextView IsFollow;
    }

    /**
     * 自定义的接口
     * **/
    public interface Attention{
        /**
         * Receives the adapter position of the tapped row, which indexes the same list that was
         * given to the constructor.
         */
        void clickEvent(int position);
    }
}
