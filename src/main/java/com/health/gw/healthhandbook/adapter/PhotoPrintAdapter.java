/*
 * RecyclerView adapter for choosing document photos: each chosen image gets a tile with a delete
 * button, and while fewer than selectMax are chosen, one extra add tile follows them. Taps on
 * either are passed to the owner's onAddPicClickListener with TYPE_ADD or TYPE_DELETE and the
 * holder's current position, so the owner makes the list change and the refresh.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.gw.healthhandbook.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件照片宫格：已选的图片（可删除），未满时最后一格为添加
 */
public class PhotoPrintAdapter extends RecyclerView.Adapter<PhotoPrintAdapter.ViewHolder> {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_DELETE = 1;
    private final Context context;
    private final onAddPicClickListener listener;
    /**
     * setList replaces this wholesale with the caller's list, which is kept by reference and not
     * copied.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9 tiles. Neither setter notifies the RecyclerView, so the refresh after setList
     * or setSelectMax is up to the caller.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public PhotoPrintAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give 4 tiles, the last being the add tile; nine photos
        // give 9 tiles and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.photo_print_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the extra tile sits at index list.size(), so this branch draws the add button.
        if (position == list.size()) {
            holder.picture.setImageResource(R.mipmap.newadd);
            holder.delete.setVisibility(View.GONE);
            holder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the owner gets the holder's
                    // position as it is then, not as it was at bind time.
                    listener.onAddPicClick(TYPE_ADD, holder.getAdapterPosition());
                }
            });
        } else {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the tile
            // is then left without an image.
            holder.picture.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getPath()));
            holder.delete.setVisibility(View.VISIBLE);
            // Clears any add listener left over from when this holder showed the add tile.
            holder.picture.setOnClickListener(null);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPicClick(TYPE_DELETE, holder.getAdapterPosition());
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        View delete;

        ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_photo);
            delete = itemView.findViewById(R.id.iv_photo_delete);
        }
    }
}
