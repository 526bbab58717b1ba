/*
 * Opens one of three screens from the tiles on the home layout, starting a new activity each time
 * a tile is tapped.
 */
package jad.battery.charging.animation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The hub StartActivity opens once the overlay permission is given: charging animations, themes
 * and alarms.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // findViewById infers LinearLayout from SetClick's parameter, so each tile must be a
        // LinearLayout in the layout or a ClassCastException is thrown.
        SetClick(findViewById(R.id.home_rel_charging_animation), ChargingAnimationActivity.class);
        SetClick(findViewById(R.id.home_rel_themes), ThemesActivity.class);
        SetClick(findViewById(R.id.home_rel_alarms), AllAlarmsActivity.class);
    }

    private void SetClick(LinearLayout layout, final Class<?> screen) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home screen stays in the back stack, so Back from the opened screen returns
                // here.
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
