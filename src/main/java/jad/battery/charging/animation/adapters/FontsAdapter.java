/*
 * Shows one sample text row per entry of the array, each rendered in the typeface loaded from the
 * asset path that the entry names. Nothing is cached: the typeface is built again from assets each
 * time a row is bound, and the rows have no click handling.
 */
package jad.battery.charging.animation.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jad.battery.charging.animation.R;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ItemViewHolder> {

    Context mContext;
    /**
     * Each entry is an asset path passed to Typeface.createFromAsset, so it must name a font file
     * in the app's assets.
     */
    public String[] font_list_array;
    Typeface mTypeface;
    String fontName;


    public FontsAdapter(Context mContext, String[] list_array) {
        this.font_list_array = list_array;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return font_list_array.length;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_font_style, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        fontName = font_list_array[position];
        // A new Typeface is created on every bind, including when a row scrolls back into view.
        // fontName and mTypeface only ever hold the values from the most recent bind.
        mTypeface = Typeface.createFromAsset(mContext.getAssets(), fontName);
        holder.txt_font_type.setTypeface(mTypeface);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txt_font_type;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_font_type = itemView.findViewById(R.id.txt_font_type);
        }
    }
}
