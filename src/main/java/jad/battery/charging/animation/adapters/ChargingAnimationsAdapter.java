/*
 * Lists charging-animation thumbnails from an array of resource IDs, loading each one through
 * Glide. It marks the animation number saved in SavedPreferences as checked. Positions above 5 get
 * a premium badge unless they are the saved one. The class is abstract: a row tap is forwarded,
 * with the row's current position, to the subclass's onAnimationAdapterClickItem. Because the
 * saved number is read on every bind, the rows have to be rebound after the preference changes
 * before the check mark and badges move.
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

import com.bumptech.glide.Glide;

import jad.battery.charging.animation.R;
import jad.battery.charging.animation.service.SavedPreferences;

public abstract class ChargingAnimationsAdapter extends RecyclerView.Adapter<ChargingAnimationsAdapter.AnimationsViewHolder> {

    private final Context mContext;
    int[] array_animations;
    SavedPreferences saved_preferences;


    public ChargingAnimationsAdapter(Context mContext, int[] array_animations) {
        this.mContext = mContext;
        this.array_animations = array_animations;
        saved_preferences = new SavedPreferences(mContext);
    }

    @NonNull
    @Override
    public AnimationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_charging_animation, null);
        return new AnimationsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return array_animations.length;
    }

    @Override
    public void onBindViewHolder(@NonNull AnimationsViewHolder holder, int position) {
        // thumbnail(0.01f) first shows a preview at 1% of the full size while the full image
        // loads.
        Glide.with(mContext)
                .load(array_animations[position])
                .thumbnail(0.01f)
                .into(holder.img_thumb);

        // The saved number is compared directly with the zero-based position, so a saved value of
        // 0 checks the first row.
        int current_pos = saved_preferences.getBatteryAnimationNo();
        if (current_pos == position) {
            holder.img_checked.setVisibility(View.VISIBLE);
        } else {
            holder.img_checked.setVisibility(View.GONE);
        }
        // The first six positions (0 to 5) never show the badge. Position 7, for example, shows it
        // unless 7 is the saved animation.
        if (position > 5) {
            if (current_pos == position) {
                holder.img_premium.setVisibility(View.GONE);
            } else {
                holder.img_premium.setVisibility(View.VISIBLE);
            }
        }else{
            holder.img_premium.setVisibility(View.GONE);
        }

        //on item click
        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than bind time, so it follows moves.
                // It can be RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                int regardingPosition = holder.getBindingAdapterPosition();
                onAnimationAdapterClickItem(regardingPosition, view);
            }
        });

    }

    /**
     * Receives the clicked row's position and the clicked view; choosing or saving the animation
     * is left to the subclass.
     */
    public abstract void onAnimationAdapterClickItem(int position, View view);

    public class AnimationsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_main;
        ImageView img_thumb, img_checked, img_premium;

        public AnimationsViewHolder(@NonNull View itemView) {
            super(itemView);
            rel_main = itemView.findViewById(R.id.row_animation_rel_main);
            img_thumb = itemView.findViewById(R.id.row_animation_img_thumb);
            img_checked = itemView.findViewById(R.id.row_animation_img_checked);
            img_premium = itemView.findViewById(R.id.row_animation_img_premium);
        }
    }
}
