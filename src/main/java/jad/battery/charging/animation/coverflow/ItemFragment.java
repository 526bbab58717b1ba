/*
 * Builds one page of a theme carousel. A static factory packs a position and a scale into the
 * fragment arguments, and onCreate caches the screen size. onCreateView then inflates a layout
 * that shows the theme drawable for that position at half the screen's width and height, scaled by
 * the stored factor. Tapping the image closes any running charging screen, saves the chosen theme,
 * resets several customization flags in Preferences and starts a fresh charging screen. The
 * arguments must be set through newInstance, because onCreateView reads them without a null check.
 */
package jad.battery.charging.animation.coverflow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jad.battery.charging.animation.ChargingScreenActivity;
import jad.battery.charging.animation.R;
import jad.battery.charging.animation.service.Preferences;

public class ItemFragment extends Fragment {

    /**
     * The position argument indexes this array directly, so positions must lie in 0 to 4; any
     * other value throws ArrayIndexOutOfBoundsException in onCreateView.
     */
    private int[] imageArray = {
            R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3, R.drawable.theme_4,
            R.drawable.theme_5
    };


    private static final String SCALE = "scale";
    private static final String POSITON = "position";
    private static final String DRAWABLE_RESOURE = "resource";


    private int screenHeight;
    private int screenWidth;


    /**
     * Fragment.instantiate attaches the bundle as the fragment's arguments, so the position and
     * scale survive when the system recreates the fragment.
     */
    public static Fragment newInstance(ChargingScreenActivity context, int pos, float scale) {
        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);

        return Fragment.instantiate(context, ItemFragment.class.getName(), b);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // This call has to run once the fragment is attached, because getWidthAndHeight calls
        // getActivity(); onCreateView relies on these fields already being filled.
        getWidthAndHeight();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // With no parent container there is nothing to attach a view to, so none is built.
        if (container == null) {
            return null;
        }
        final int postion = this.getArguments().getInt(POSITON);
        float scale = this.getArguments().getFloat(SCALE);


        // On a 1080 by 1920 screen the image gets 540 by 960 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, screenHeight / 2);

        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_image, container, false);
        TextView textView = linearLayout.findViewById(R.id.text);
        CarouselLinearLayout carouselLinearLayout = linearLayout.findViewById(R.id.root_container);
        ImageView view1 = linearLayout.findViewById(R.id.pagerImg);
        textView.setText("");
        view1.setLayoutParams(params);
        view1.setImageResource(imageArray[postion]);


        view1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                //for finish charging screen
                if (ChargingScreenActivity.chargingScreenActivity != null) {
                    // The running instance is finished first, so the charging screen started below
                    // replaces it instead of stacking on top of it.
                    ChargingScreenActivity.chargingScreenActivity.finish();
                }

                Preferences preferences = new Preferences(getActivity());
                // Theme numbers are stored one-based: tapping position 2 saves theme 3, which
                // matches the default of 1 in gettheme.
                preferences.settheme(postion + 1);
                // Each of these flags is set to 0, which overrides the getter defaults; those
                // defaults are 1 for all of them except changetheme, whose default is already 0.
                preferences.setchangetheme(0);
                preferences.setgalleryonoff(0);
                preferences.setchangetxtcolor(0);
                preferences.setfontyesno(0);
                preferences.setbgyesno(0);
                Intent intent = new Intent(getActivity(), ChargingScreenActivity.class);
                startActivity(intent);
            }
        });

        // The root container takes the carousel scale read from the arguments that newInstance
        // set.
        carouselLinearLayout.setScaleBoth(scale);
        return linearLayout;
    }

    private void getWidthAndHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

    }
}
