/*
 * Shows the prayer buttons full screen. A tap starts TasbihCounter with the tapped button's label
 * and a sequence mode chosen from that label.
 */
package com.mivinia.tasbihat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Chooses the prayer whose adhkar TasbihCounter runs. The fajr and maghrib adhkar take the longer
 * sequence (mode 1), the other three the shorter one (mode 2).
 */
public class Tasbih extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void salah(View view) {
        // The label is both the extra passed on and the key for the mode, so changing a button's
        // text changes the sequence it gets. Any label other than the two compared gives mode 2.
        String prayerName = ((Button) view).getText().toString();
        Intent intent = new Intent(Tasbih.this, TasbihCounter.class);
        intent.putExtra("EXTRA_SALAH", prayerName);
        if (prayerName.equals("صلاة الصبح") || prayerName.equals("صلاة المغرب")) {
            // The mode goes as the string "1" or "2", not as an int.
            intent.putExtra("EXTRA_SALAH_NUM", "1");
        } else {
            intent.putExtra("EXTRA_SALAH_NUM", "2");
        }
        startActivity(intent);
    }
}
