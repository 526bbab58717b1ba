/*
 * Applies each edit to a live preview of one theme and writes it straight to SavedPreferences;
 * there is no separate save step. onCreate reads the theme number, inflates that theme's layout
 * into the preview, and wires four inputs: the colour bar, the font row, the single preset
 * background, and the gallery button. The gallery path runs pick, then crop into a per-theme file,
 * then stores the file path with gallery flag 1. Every Save method switches on theme_no and calls
 * the setters for that theme only. Colour and font edits also set global change flags.
 */
package jad.battery.charging.animation;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.soundcloud.android.crop.Crop;

import jad.battery.charging.animation.adapters.BackgroundsAdapter;
import jad.battery.charging.animation.adapters.FontsAdapter;
import jad.battery.charging.animation.service.SavedPreferences;

import java.io.File;
import java.io.IOException;

/**
 * Edits the text colour, font and background of one theme ("number" extra, 1..20) on a preview of
 * its charging screen, storing them in the per-theme keys ChargingScreenOnChargeActivity reads.
 */
public class EditChargingScreenActivity extends AppCompatActivity {

    /**
     * Theme layouts and built-in backgrounds, 20 entries each; theme N is index N - 1.
     */
    public static int[] array_theme_layouts = {R.layout.charging_screen_theme_1, R.layout.charging_screen_theme_2,
            R.layout.charging_screen_theme_3, R.layout.charging_screen_theme_4, R.layout.charging_screen_theme_5,
            R.layout.charging_screen_theme_6, R.layout.charging_screen_theme_7, R.layout.charging_screen_theme_8,
            R.layout.charging_screen_theme_9, R.layout.charging_screen_theme_10, R.layout.charging_screen_theme_11,
            R.layout.charging_screen_theme_12, R.layout.charging_screen_theme_13, R.layout.charging_screen_theme_14,
            R.layout.charging_screen_theme_15, R.layout.charging_screen_theme_16, R.layout.charging_screen_theme_17,
            R.layout.charging_screen_theme_18, R.layout.charging_screen_theme_19, R.layout.charging_screen_theme_20};
    /**
     * Read for both the preset row's bitmap and that row's click, so the preview and the stored
     * choice use the same drawable.
     */
    public static int[] array_theme_bgs = {R.drawable.theme1_bg, R.drawable.theme2_bg, R.drawable.theme3_bg,
            R.drawable.theme4_bg, R.drawable.theme5_bg, R.drawable.theme6_bg, R.drawable.theme7_bg,
            R.drawable.theme8_bg, R.drawable.theme9_bg, R.drawable.theme10_bg, R.drawable.theme_11_bg,
            R.drawable.theme_12_bg, R.drawable.theme_13_bg, R.drawable.theme_14_bg, R.drawable.theme_15_bg,
            R.drawable.theme_16_bg, R.drawable.theme_17_bg, R.drawable.theme_18_bg, R.drawable.theme_19_bg,
            R.drawable.theme_20_bg};
    /**
     * The twelve texts ChargingScreenOnChargeActivity colours and sets the font on.
     */
    int[] array_text_ids = {R.id.charging_txt_charge_percentage, R.id.charging_txt_battery_temp,
            R.id.charging_lbl_battery_temp, R.id.charging_txt_battery_health, R.id.charging_lbl_battery_health,
            R.id.charging_txt_battery_capacity, R.id.charging_lbl_battery_capacity, R.id.charging_txt_battery_voltage,
            R.id.charging_lbl_battery_voltage, R.id.charging_txt_full_charge_time, R.id.charging_lbl_full_charge_time,
            R.id.charging_txt_charge_plug};

    /**
     * Set once in onCreate from the "number" extra. Every array lookup (index theme_no - 1) and
     * every Save switch depends on it.
     */
    int theme_no;
    SavedPreferences preferences;
    RelativeLayout rel_preview, rel_main_layout;
    ColorSeekBar color_seekbar;
    RecyclerView rv_fonts, rv_backgrounds;
    Button btn_gallery;
    /**
     * Asset-relative paths such as "font/x.ttf". The index into this array is the font position
     * that gets stored.
     */
    String[] array_typefaces;
    /**
     * Holds exactly one bitmap, the theme's own background.
     */
    Bitmap[] array_backgrounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_charging_screen);

        preferences = new SavedPreferences(this);
        // A missing or non-numeric extra makes parseInt throw NumberFormatException before any
        // view is set up.
        theme_no = Integer.parseInt(getIntent().getStringExtra("number"));

        SetUpToolBar();

        rel_preview = findViewById(R.id.edit_screen_rel_preview);
        // Theme N uses index N - 1, so theme 3 inflates array_theme_layouts[2]. Inflating with
        // rel_preview as the parent but without attaching gives the layout the parent's params;
        // addView then attaches it.
        rel_preview.addView(getLayoutInflater().inflate(array_theme_layouts[theme_no - 1], rel_preview, false));
        // This lookup, and the lookups of the text ids in the listeners, happen only after the
        // theme layout is in the preview, because they search the whole content view including the
        // inflated theme.
        rel_main_layout = findViewById(R.id.charging_rel_main_bg);

        color_seekbar = findViewById(R.id.edit_screen_color_seekbar);
        color_seekbar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue) {
                // Each colour change recolours all twelve texts and is saved at once. Dragging the
                // bar therefore writes to the preferences on every value it passes.
                for (int id : array_text_ids) {
                    ((TextView) findViewById(id)).setTextColor(colorBarValue);
                }
                SaveTextColor(colorBarValue);
                preferences.setchangetheme(1);
                preferences.setchangetxtcolor(1);
            }
        });

        // Same listing and order as ChargingScreenOnChargeActivity.openTextStyleLayout, so the
        // stored position picks the same font there.
        String[] array_fonts_name = new String[0];
        AssetManager assetManager = getAssets();
        try {
            // If listing fails, array_fonts_name stays empty, the font row has no items, and no
            // font can be chosen.
            array_fonts_name = assetManager.list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        array_typefaces = new String[array_fonts_name.length];
        for (int i = 0; i < array_fonts_name.length; i++) {
            // Prefixing with the folder makes the entry usable by Typeface.createFromAsset; for
            // example "a.ttf" becomes "font/a.ttf".
            array_typefaces[i] = "font/" + array_fonts_name[i];
        }

        rv_fonts = findViewById(R.id.edit_screen_rv_fonts);
        rv_fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_fonts.setAdapter(new FontsAdapter(this, array_typefaces));
        rv_fonts.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_fonts, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same array the adapter shows, so the preview font matches
                // the tapped row.
                Typeface typeface = Typeface.createFromAsset(getAssets(), array_typefaces[position]);
                for (int id : array_text_ids) {
                    ((TextView) findViewById(id)).setTypeface(typeface);
                }
                // Only the index is stored, not the path. Adding or removing files in assets/font
                // changes which font a stored index points to.
                SaveFont(position);
                preferences.setchangetheme(1);
                preferences.setfontyesno(1);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // The only preset is the theme's own background, which ChargingScreenOnChargeActivity
        // shows when the gallery flag is 0.
        array_backgrounds = new Bitmap[]{BitmapFactory.decodeResource(getResources(), array_theme_bgs[theme_no - 1])};
        // Built from array_backgrounds, which has one entry, so position is always 0 and the click
        // handler ignores it.
        rv_backgrounds = findViewById(R.id.edit_screen_rv_backgrounds);
        rv_backgrounds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_backgrounds.setAdapter(new BackgroundsAdapter(this, array_backgrounds));
        rv_backgrounds.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_backgrounds, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns the preview to the built-in drawable. SaveBackground(0, "") then clears
                // any stored gallery path for this theme.
                rel_main_layout.setBackgroundResource(array_theme_bgs[theme_no - 1]);
                SaveBackground(0, "");
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        btn_gallery = findViewById(R.id.edit_screen_btn_gallery);
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an image picker; its result comes back through onActivityResult with
                // Crop.REQUEST_PICK.
                Crop.pickImage(EditChargingScreenActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled pick is ignored. A crop result is always passed on, so HandleCrop can report
        // errors as well as success.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            BeginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            HandleCrop(resultCode, result);
        }
    }

    /**
     * Crops to the screen's aspect into this theme's own file, so each theme keeps its image.
     */
    private void BeginCrop(Uri source) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each theme gets its own file in internal storage; for example, theme 7 writes
        // files/theme7_bg. Cropping again for the same theme overwrites that file.
        Uri destination = Uri.fromFile(new File(getFilesDir(), "theme" + theme_no + "_bg"));
        // The crop frame uses the screen's pixel ratio; a 1080 x 2340 screen gives a 1080:2340
        // frame, so the image fills the charging screen without further scaling.
        new Crop(source).output(destination).withAspect(dm.widthPixels, dm.heightPixels).start(this);
    }

    private void HandleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The output Uri is the destination set in BeginCrop, so its path is the per-theme
            // file that gets stored.
            String image_path = Crop.getOutput(result).getPath();
            rel_main_layout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(image_path)));
            // Gallery flag 1 with the file path makes the charging screen load this file instead
            // of the theme drawable.
            SaveBackground(1, image_path);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Any other result code, such as a cancelled crop, leaves the preview and the stored
            // values unchanged.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the colour only to the key of the current theme. Values outside 1..20 would write
     * nothing, but onCreate's array lookup already throws for them.
     */
    private void SaveTextColor(int color) {
        switch (theme_no) {
            case 1: preferences.setchangetxtcolor_theme1(color); break;
            case 2: preferences.setchangetxtcolor_theme2(color); break;
            case 3: preferences.setchangetxtcolor_theme3(color); break;
            case 4: preferences.setchangetxtcolor_theme4(color); break;
            case 5: preferences.setchangetxtcolor_theme5(color); break;
            case 6: preferences.setchangetxtcolor_theme6(color); break;
            case 7: preferences.setchangetxtcolor_theme7(color); break;
            case 8: preferences.setchangetxtcolor_theme8(color); break;
            case 9: preferences.setchangetxtcolor_theme9(color); break;
            case 10: preferences.setchangetxtcolor_theme10(color); break;
            case 11: preferences.setchangetxtcolor_theme11(color); break;
            case 12: preferences.setchangetxtcolor_theme12(color); break;
            case 13: preferences.setchangetxtcolor_theme13(color); break;
            case 14: preferences.setchangetxtcolor_theme14(color); break;
            case 15: preferences.setchangetxtcolor_theme15(color); break;
            case 16: preferences.setchangetxtcolor_theme16(color); break;
            case 17: preferences.setchangetxtcolor_theme17(color); break;
            case 18: preferences.setchangetxtcolor_theme18(color); break;
            case 19: preferences.setchangetxtcolor_theme19(color); break;
            case 20: preferences.setchangetxtcolor_theme20(color); break;
        }
    }

    /**
     * Stores the font's position in the assets/font listing.
     */
    private void SaveFont(int position) {
        // A font edit on one theme leaves the fonts of the other nineteen themes untouched.
        switch (theme_no) {
            case 1: preferences.setfont_theme1(position); break;
            case 2: preferences.setfont_theme2(position); break;
            case 3: preferences.setfont_theme3(position); break;
            case 4: preferences.setfont_theme4(position); break;
            case 5: preferences.setfont_theme5(position); break;
            case 6: preferences.setfont_theme6(position); break;
            case 7: preferences.setfont_theme7(position); break;
            case 8: preferences.setfont_theme8(position); break;
            case 9: preferences.setfont_theme9(position); break;
            case 10: preferences.setfont_theme10(position); break;
            case 11: preferences.setfont_theme11(position); break;
            case 12: preferences.setfont_theme12(position); break;
            case 13: preferences.setfont_theme13(position); break;
            case 14: preferences.setfont_theme14(position); break;
            case 15: preferences.setfont_theme15(position); break;
            case 16: preferences.setfont_theme16(position); break;
            case 17: preferences.setfont_theme17(position); break;
            case 18: preferences.setfont_theme18(position); break;
            case 19: preferences.setfont_theme19(position); break;
            case 20: preferences.setfont_theme20(position); break;
        }
    }

    /**
     * Gallery 1 shows the image file at image_path; gallery 0 shows the theme's own background.
     */
    private void SaveBackground(int gallery, String image_path) {
        // Both paths set bgyesno to 1. The gallery flag then picks between the stored file and the
        // theme's own drawable, and the path is replaced each time (empty for the preset).
        switch (theme_no) {
            case 1: preferences.setbgyesno_theme1(1); preferences.setgalleryonoff_theme1(gallery); preferences.setbgimage_theme1(image_path); break;
            case 2: preferences.setbgyesno_theme2(1); preferences.setgalleryonoff_theme2(gallery); preferences.setbgimage_theme2(image_path); break;
            case 3: preferences.setbgyesno_theme3(1); preferences.setgalleryonoff_theme3(gallery); preferences.setbgimage_theme3(image_path); break;
            case 4: preferences.setbgyesno_theme4(1); preferences.setgalleryonoff_theme4(gallery); preferences.setbgimage_theme4(image_path); break;
            case 5: preferences.setbgyesno_theme5(1); preferences.setgalleryonoff_theme5(gallery); preferences.setbgimage_theme5(image_path); break;
            case 6: preferences.setbgyesno_theme6(1); preferences.setgalleryonoff_theme6(gallery); preferences.setbgimage_theme6(image_path); break;
            case 7: preferences.setbgyesno_theme7(1); preferences.setgalleryonoff_theme7(gallery); preferences.setbgimage_theme7(image_path); break;
            case 8: preferences.setbgyesno_theme8(1); preferences.setgalleryonoff_theme8(gallery); preferences.setbgimage_theme8(image_path); break;
            case 9: preferences.setbgyesno_theme9(1); preferences.setgalleryonoff_theme9(gallery); preferences.setbgimage_theme9(image_path); break;
            case 10: preferences.setbgyesno_theme10(1); preferences.setgalleryonoff_theme10(gallery); preferences.setbgimage_theme10(image_path); break;
            case 11: preferences.setbgyesno_theme11(1); preferences.setgalleryonoff_theme11(gallery); preferences.setbgimage_theme11(image_path); break;
            case 12: preferences.setbgyesno_theme12(1); preferences.setgalleryonoff_theme12(gallery); preferences.setbgimage_theme12(image_path); break;
            case 13: preferences.setbgyesno_theme13(1); preferences.setgalleryonoff_theme13(gallery); preferences.setbgimage_theme13(image_path); break;
            case 14: preferences.setbgyesno_theme14(1); preferences.setgalleryonoff_theme14(gallery); preferences.setbgimage_theme14(image_path); break;
            case 15: preferences.setbgyesno_theme15(1); preferences.setgalleryonoff_theme15(gallery); preferences.setbgimage_theme15(image_path); break;
            case 16: preferences.setbgyesno_theme16(1); preferences.setgalleryonoff_theme16(gallery); preferences.setbgimage_theme16(image_path); break;
            case 17: preferences.setbgyesno_theme17(1); preferences.setgalleryonoff_theme17(gallery); preferences.setbgimage_theme17(image_path); break;
            case 18: preferences.setbgyesno_theme18(1); preferences.setgalleryonoff_theme18(gallery); preferences.setbgimage_theme18(image_path); break;
            case 19: preferences.setbgyesno_theme19(1); preferences.setgalleryonoff_theme19(gallery); preferences.setbgimage_theme19(image_path); break;
            case 20: preferences.setbgyesno_theme20(1); preferences.setgalleryonoff_theme20(gallery); preferences.setbgimage_theme20(image_path); break;
        }
    }

    private void SetUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar shows no title, only the up arrow, which onOptionsItemSelected turns into
        // Back.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item is also passed on to super after onBackPressed has run.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
