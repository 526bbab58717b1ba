/*
 * Shows a battery animation as a floating, touch-through system window while the service runs, and
 * listens for power connect and disconnect. onCreate reads the saved preferences once to pick
 * between a sized animation window and a 0x0 blank window. Either way it registers a
 * PowerConnectionReceiver and adds the window. That receiver flips the charging preference and
 * restarts this service, so a restart is how the display changes. onDestroy undoes only what
 * onCreate managed to set up.
 */
package jad.battery.charging.animation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class ChargingAnimationService extends Service {
    private String TAG = "ChargingAnimationService";
    Context mContext;
    private WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    RelativeLayout rel_layout;
    /**
     * The window type passed to LayoutParams, chosen by SDK level.
     */
    int flag;
    /**
     * Registered at runtime, so power events reach it only while this service is alive.
     */
    PowerConnectionReceiver powerReceiver;

    public ChargingAnimationService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            flag = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        else flag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // The overlay is only added once the draw-over-apps permission is granted; below Android M
        // no such permission exists
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext)) {
            // Without the overlay permission nothing is added and no receiver is registered.
            SavedPreferences preferences = new SavedPreferences(this);
            int serviceCompleteOff = preferences.getservicecompleteoff();
            int chargingOnOff = preferences.getchargingonoff();

            // The animation is shown only when both preferences equal 1. Any other combination
            // adds an invisible 0x0 window instead.
            if (serviceCompleteOff == 1 && chargingOnOff == 1) {

                int windowSize = preferences.getsize();
                // The window is 20 px wider and taller than the image. For example, a saved size
                // of 200 gives a 220x220 window around a 200x200 image.
                windowSize = windowSize + 20;

                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                // The window takes no focus or touches, so touches pass through to the apps below.
                layoutParams = new WindowManager.LayoutParams(
                        windowSize, windowSize,
                        flag, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);

                String pos = preferences.GetBatteryAnimationPosition();
                // Any unrecognised position string falls back to BOTTOM.
                if (pos.equals("BOTTOM")) {
                    layoutParams.gravity = Gravity.BOTTOM;
                } else if (pos.equals("TOP")) {
                    layoutParams.gravity = Gravity.TOP;
                } else if (pos.equals("LEFT")) {
                    layoutParams.gravity = Gravity.LEFT;
                } else if (pos.equals("RIGHT")) {
                    layoutParams.gravity = Gravity.RIGHT;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM;
                }

                // Registered in both branches, so plugging in still restarts the service when the
                // blank window is showing.
                powerReceiver = new PowerConnectionReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_POWER_CONNECTED);
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(powerReceiver, filter, RECEIVER_EXPORTED);
                } else registerReceiver(powerReceiver, filter);

                rel_layout = getView();
            } else {

                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                layoutParams = new WindowManager.LayoutParams(
                        0, 0,
                        flag, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
                powerReceiver = new PowerConnectionReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_POWER_CONNECTED);
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(powerReceiver, filter, RECEIVER_EXPORTED);
                } else registerReceiver(powerReceiver, filter);

                // In this branch the window and its view are both zero-sized, so nothing is
                // visible. The same removal in onDestroy still applies.
                rel_layout = getBlankView();
            }
            // One addView call serves both branches. rel_layout and layoutParams are set in each
            // branch.
            windowManager.addView(rel_layout, layoutParams);
        }

    }

    private RelativeLayout getView() {
        ImageView imageView = new ImageView(this);
        SavedPreferences preferences = new SavedPreferences(mContext);
        int number = preferences.getBatteryAnimationNo();

        // The saved number indexes Animation_List, so its valid range is 0 to 79. thumbnail(0.01f)
        // has Glide show a 1%-scale version first, until the full image is loaded.
        Glide.with(mContext).load(Utils.Animation_List[number]).thumbnail(0.01f).into(imageView);

        int size = preferences.getsize();
        int opacity = preferences.getopacity();
        int rotation = preferences.getrotation();

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(size, size);
        // The int overload of ImageView.setAlpha, where 0 is transparent and 255 is opaque.
        imageView.setAlpha(opacity);
        // Degrees, turned about the view's centre.
        imageView.setRotation(rotation);
        relativeLayout.addView(imageView, relParams);
        return relativeLayout;
    }

    private RelativeLayout getBlankView() {
        ImageView imageView = new ImageView(this);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(0, 0);
        relativeLayout.addView(imageView, relParams);
        return relativeLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both stay null when the overlay permission was missing in onCreate, since nothing was
        // added then.
        if (rel_layout != null && windowManager != null) {
            rel_layout.removeAllViews();
            windowManager.removeView(rel_layout);
        }
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the system recreates the service, and onCreate reads the
        // preferences again.
        return START_STICKY;
    }

}
