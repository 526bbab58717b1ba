/*
 * Supplies one row per entry of the anim array, and Glide loads that entry as a resource id into
 * the row's image. The constructor fills a static context and inflater that getView then uses.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AnimatedAdapter extends BaseAdapter
{
	int[] anim;
	/**
	 * Static, so the context and inflater set by the latest constructor are shared by every
	 * instance.
	 */
	static Context context;
	private static LayoutInflater inflater = null;


	public class Holder
	{
		TextView tv;
		ImageView img;
	}

	public AnimatedAdapter(Activity mainActivity, int[] anim)
	{
		this.anim = anim;
		context = mainActivity;
		inflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	} 
	@Override
	public int getCount()
	{
		return anim.length;
	}
	@Override
	public Object getItem(int position)
	{
		// The item is just its position, the same value getItemId returns.
		return position;
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = new Holder();
		// A new row is inflated on every call; convertView is not reused, and no parent is passed
		// to inflate.
		View rowView = inflater.inflate(R.layout.anim_item, null); 
		holder.tv = rowView.findViewById(R.id.textViewanim);
		holder.img = rowView.findViewById(R.id.imageViewanim);
		
		// thumbnail(0.01f) first shows a copy at one percent of full size while the full image
		// loads.
		Glide.with(context)
			.load(anim[position])
			.thumbnail(0.01f)
			.into(holder.img);

		 
		return rowView;
	} 
	
}
