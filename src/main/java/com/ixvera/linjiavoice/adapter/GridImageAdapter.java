/*
 * Shows picked media in a RecyclerView and adds a trailing tile that calls onAddPicClick while the
 * cap allows more. setSelectMax sets the cap. setList must be called before the RecyclerView first
 * asks for the count, because getItemCount reads list.size(). The list is held by reference, so
 * the caller adds to it and then notifies this adapter to refresh the grid.
 */
package com.ixvera.linjiavoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.linjiavoice.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of the images picked for feedback. While fewer than selectMax are picked, an add tile
 * follows them; tapping it asks the listener to open the picker.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private Context context;
    private List<LocalMedia> list;
    /**
     * Left at 0, no add tile ever appears, because size < 0 never holds.
     */
    private int selectMax;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 items, the last being the add tile; nine
        // pictures give 9 items and the add tile disappears.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position just past the last picture is the add tile; it exists only while
        // getItemCount counted it.
        if (position == list.size()) {
            holder.img.setImageResource(R.drawable.add_image_icon);
            holder.img.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(context).load(list.get(position).getPath()).into(holder.img);
            // A recycled holder may still carry the add tile's listener, so picture tiles clear
            // it.
            holder.img.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.fiv);
        }
    }
}
