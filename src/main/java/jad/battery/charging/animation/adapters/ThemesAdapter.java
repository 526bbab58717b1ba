/*
 * Lists theme thumbnails from drawable IDs and marks the theme whose number is saved in
 * SavedPreferences as selected. Themes are numbered from 1, so position 0 is theme 1. Positions
 * above 1 show a premium badge unless they are the selected theme. The class is abstract: taps on
 * the row, the selection icon and the edit icon all go to onThemeAdapterClickItem with the clicked
 * view, which lets the subclass tell the three apart.
 */
package jad.battery.charging.animation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jad.battery.charging.animation.R;
import jad.battery.charging.animation.service.SavedPreferences;

public abstract class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.AnimationsViewHolder> {

    private final Context mContext;
    int[] array_themes;
    SavedPreferences saved_preferences;


    public ThemesAdapter(Context mContext, int[] array_themes) {
        this.mContext = mContext;
        this.array_themes = array_themes;
        saved_preferences = new SavedPreferences(mContext);
    }

    @NonNull
    @Override
    public AnimationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_themes, null);
        return new AnimationsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return array_themes.length;
    }

    @Override
    public void onBindViewHolder(@NonNull AnimationsViewHolder holder, int position) {
        // The theme image is set as the view's background rather than its image content.
        holder.img_thumb.setBackgroundResource(array_themes[position]);
        int selected_theme = saved_preferences.getThemeNumber();
        // Converts the zero-based position to the one-based theme number. With a saved theme 3,
        // position 2 is selected and gets the selected icon.
        int theme_number = position + 1;

        if (selected_theme == theme_number) {
            holder.img_selection.setImageResource(R.drawable.ic_row_theme_selected);
        } else {
            holder.img_selection.setImageResource(R.drawable.ic_row_theme_normal);
        }
        // Only positions 0 and 1 (themes 1 and 2) never show the badge. Position 4, for example,
        // shows it unless theme 5 is the saved one.
        if (position > 1) {
            if (selected_theme == theme_number) {
                holder.img_premium.setVisibility(View.GONE);
            } else {
                holder.img_premium.setVisibility(View.VISIBLE);
            }
        } else {
            holder.img_premium.setVisibility(View.GONE);
        }

        //on item click
        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken at click time and can be RecyclerView.NO_POSITION (-1) if
                // the row is no longer bound to an item.
                int regardingPosition = holder.getBindingAdapterPosition();
                onThemeAdapterClickItem(regardingPosition, view);
            }
        });

        //on item click
        holder.img_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int regardingPosition = holder.getBindingAdapterPosition();
                onThemeAdapterClickItem(regardingPosition, view);
            }
        });

        //on item click
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int regardingPosition = holder.getBindingAdapterPosition();
                onThemeAdapterClickItem(regardingPosition, view);
            }
        });
    }

    /**
     * The same callback serves all three tap targets, so the view argument is the only way to know
     * whether the row, the selection icon or the edit icon was tapped.
     */
    public abstract void onThemeAdapterClickItem(int position, View view);

    public class AnimationsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_main;
        ImageView img_thumb, img_edit, img_premium, img_selection;

        public AnimationsViewHolder(@NonNull View itemView) {
            super(itemView);
            rel_main = itemView.findViewById(R.id.row_theme_rel_main);
            img_thumb = itemView.findViewById(R.id.row_theme_img_thumb);
            img_edit = itemView.findViewById(R.id.row_theme_img_edit);
            img_selection = itemView.findViewById(R.id.row_theme_img_selection);
            img_premium = itemView.findViewById(R.id.row_theme_img_premium);
        }
    }
}
