/*
 * Shows one image row for each bitmap in the array passed to the constructor, with the bitmap at
 * the same index in each row and no click handling. The array is kept by reference, so its length
 * sets the item count and its contents must not go null at a bound index.
 */
package jad.battery.charging.animation.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jad.battery.charging.animation.R;

public class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.ItemViewHolder> {

    Context mContext;
    private Bitmap[] array_backgrounds;

    public BackgroundsAdapter(Context mContext, Bitmap[] array_backgrounds) {
        this.mContext = mContext;
        this.array_backgrounds = array_backgrounds;
    }

    @Override
    public int getItemCount() {
        return array_backgrounds.length;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_backgrounds, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.img_bg_thumb.setImageBitmap(array_backgrounds[position]);
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView therefore never
     * recycles a holder from one position into another, and each position inflates its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_bg_thumb;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            img_bg_thumb = itemView.findViewById(R.id.item_background);
        }
    }

}
