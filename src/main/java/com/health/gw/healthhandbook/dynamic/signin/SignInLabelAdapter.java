/*
 * Shows a flat list of sign-in labels in a RecyclerView. Entries whose type id is 100 show as
 * title rows, and every other entry shows as a tappable item row. getItemViewType picks the row
 * kind for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills that row's text from the same list entry. The adapter holds the caller's list by
 * reference, so changes to that list affect what it shows.
 */
package com.health.gw.healthhandbook.dynamic.signin;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.dynamic.SignBean1;

import java.util.List;

public class SignInLabelAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate nothing here, but to build and start the intent when an item row is tapped.
     */
    Context context;

    /**
     * View type codes returned by getItemViewType and compared in the create and bind methods.
     */
    public static final int TYPEHEAD = 1;
    public static final int TYPEITEM = 2;


    List<SignBean1.ResponseDataDataBean.LabelListsDataBean.LabelListDataBean> labelList;


    public SignInLabelAdapter(Context context, List<SignBean1.ResponseDataDataBean.LabelListsDataBean.LabelListDataBean> labelList) {
        this.context=context;
        this.labelList=labelList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPEHEAD) {
            View v = View.inflate(parent.getContext(), R.layout.item_sign_title, null);
            holder = new TitleViewHolder(v);
        } else if (viewType == TYPEITEM) {
            View v = View.inflate(parent.getContext(), R.layout.item_sign_in, null);
            holder = new ItemViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPEHEAD) {
            TitleViewHolder h = (TitleViewHolder) holder;
            // Title rows show the entry's type name, while item rows show its name.
            h.tvTitle.setText(labelList.get(position).getTypeName());
        } else if (holder.getItemViewType() == TYPEITEM) {
            ItemViewHolder h = (ItemViewHolder) holder;
            h.tvItemName.setText(labelList.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry with type id 100 yields TYPEHEAD (1), and one with type id 7
        // yields TYPEITEM (2).
        return labelList.get(position).getTypeId() == 100 ? TYPEHEAD : TYPEITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvItemName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvItemName=itemView.findViewById(R.id.tv_sign_item);
            // Only the text view takes clicks, not the whole row.
            tvItemName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            Intent intent=new Intent(context,SignPictureActiivty.class);
            // SignPictureActiivty reads these "id" and "name" extras in onCreate, and the id falls
            // back to 0 if it is absent.
            intent.putExtra("id",labelList.get(getPosition()).getId());
            intent.putExtra("name",labelList.get(getPosition()).getName());

            context.startActivity(intent);
        }
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
        }
    }
}
