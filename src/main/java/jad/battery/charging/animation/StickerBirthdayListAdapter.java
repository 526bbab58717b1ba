/*
 * Shows a fixed array of sticker bitmaps in a RecyclerView, one sticker_item_layout row per
 * bitmap, with the bitmap set on its item_background image.
 */
package jad.battery.charging.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickerBirthdayListAdapter extends RecyclerView.Adapter<StickerBirthdayListAdapter.ItemViewHolder> {
    Context context;
    private Bitmap[] sticker_list;

    public StickerBirthdayListAdapter(Context context, Bitmap[] sticker_list) {
        this.context = context;
        this.sticker_list = sticker_list;
    }

    @Override
    public int getItemCount() {
        return sticker_list.length;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.sticker_img.setImageBitmap(sticker_list[position]);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView sticker_img;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.sticker_img = itemView.findViewById(R.id.item_background);
        }
    }

    /**
     * Returning the position gives each item its own view type, so a holder is only reused for the
     * same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
