/*
 * Fills the info screen's labels from resources and package info and closes the screen when the
 * back label is tapped.
 */
package jad.battery.charging.animation;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app name and version; Back closes the screen.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        TextView lbl_app_name = findViewById(R.id.info_lbl_app_name);
        TextView lbl_version = findViewById(R.id.info_lbl_version);
        TextView lbl_back = findViewById(R.id.info_lbl_back);

        // The name comes from the app_name string resource, so it follows the device's language if
        // translations exist.
        lbl_app_name.setText(getString(R.string.app_name));
        try {
            // versionName comes from this app's own package entry. If the lookup fails, the catch
            // keeps whatever text the label has in the layout.
            lbl_version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        lbl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to whichever screen opened this one.
                finish();
            }
        });
    }
}
