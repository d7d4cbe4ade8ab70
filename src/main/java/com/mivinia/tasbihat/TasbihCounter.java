/*
 * Walks the user through a fixed sequence of post-prayer phrases, one tap at a time, and picks the
 * text to show from the running tap total. onCreate reads a prayer name and a numeric mode from
 * the launching intent, sets the defaults, and then restores any saved counts. count increments
 * both counters and hands off to updateDisplay, which chooses the phase for totalCount and works
 * out the number within that phase. The mode decides the closing sequence after tap 105 and which
 * screen opens at the end. The restoring flag is shared by onCreate, updateDisplay and
 * vibrateIfEnabled, and it suppresses vibration and navigation while a saved state is replayed.
 */
package com.mivinia.tasbihat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import shared.ui.listener.VibrationSwitchListener;
import shared.ui.text.format.CountFormatter;

public class TasbihCounter extends Activity {
    /**
     * totalCount is the number of taps since the screen started, and it alone decides the phase.
     * currentCount is the number shown within the phase, and updateDisplay recomputes it once
     * totalCount reaches 6. mode comes from the intent and selects closing sequence 1 or 2.
     */
    public int currentCount, totalCount, mode;
    /**
     * Boxed, so loadSettings must run before the value is unboxed in setChecked or
     * vibrateIfEnabled.
     */
    public Boolean vibrationEnabled;
    /**
     * True only while onCreate replays a saved state through updateDisplay.
     */
    public boolean restoring;
    public ObjectAnimator fadeAnimator;
    public Switch vibrationSwitch;
    public TextView counterText, tasbihText, timesText, mainText;
    public ImageView prayerImage;
    public RelativeLayout layoutContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih_counter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        String prayerName = intent.getStringExtra("EXTRA_SALAH");
        // EXTRA_SALAH_NUM must hold a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text. EXTRA_SALAH must also be present,
        // since equals is called on it below.
        mode = Integer.parseInt(intent.getStringExtra("EXTRA_SALAH_NUM"));

        vibrationSwitch = findViewById(R.id.switch1);
        counterText = findViewById(R.id.tv_counter);
        tasbihText = findViewById(R.id.tv_tasih);
        timesText = findViewById(R.id.tv_times);
        mainText = findViewById(R.id.tv_main);
        prayerImage = findViewById(R.id.tv_salah);
        layoutContainer = findViewById(R.id.lay);

        // Fades the whole layout from transparent to opaque over one second each time the screen
        // is created, including after a restore.
        fadeAnimator = ObjectAnimator.ofFloat(layoutContainer, "alpha", 0f, 1f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();

        // The display starts at 1 rather than 0. The first two taps therefore show 2 and 3, and
        // tap 3 then replaces the counter with the first single-recitation phase.
        currentCount = 1;
        totalCount = 0;
        timesText.setText("ثلاث مرات");
        counterText.setText(String.valueOf(currentCount));

        // The name is compared against five fixed strings and at most one can match. An unmatched
        // name leaves the image background as the layout defined it.
        if (prayerName.equals("صلاة الصبح")) {
            prayerImage.setBackgroundResource(R.drawable.fajer);
        }
        if (prayerName.equals("صلاة الظهر")) {
            prayerImage.setBackgroundResource(R.drawable.zohor);
        }
        if (prayerName.equals("صلاة العصر")) {
            prayerImage.setBackgroundResource(R.drawable.aser);
        }
        if (prayerName.equals("صلاة المغرب")) {
            prayerImage.setBackgroundResource(R.drawable.mogrob);
        }
        if (prayerName.equals("صلاة العشاء")) {
            prayerImage.setBackgroundResource(R.drawable.isha);
        }

        // Restored after the defaults so the saved counts win. updateDisplay then rebuilds the
        // phase text from totalCount alone, without vibrating or opening another screen again.
        if (savedInstanceState != null) {
            totalCount = savedInstanceState.getInt("count1");
            currentCount = savedInstanceState.getInt("count2");
            counterText.setText(String.valueOf(currentCount));
            restoring = true;
            updateDisplay();
            restoring = false;
        }

        // Runs after the restore block, which reaches vibrateIfEnabled only at a milestone total.
        // Calling it here ensures vibrationEnabled has a value before setChecked unboxes it.
        loadSettings();
        vibrationSwitch.setChecked(vibrationEnabled);
        vibrationSwitch.setOnClickListener(new VibrationSwitchListener(this));
    }

    /**
     * Finishes and then relaunches this screen with the same intent. The new instance gets no
     * saved state, so both counts return to their defaults.
     */
    public void back1(View view) {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Each tap bumps both counters and shows the raw currentCount. updateDisplay may then
     * overwrite or clear that value for the phase totalCount has reached.
     */
    public void count(View view) {
        currentCount++;
        totalCount++;
        counterText.setText(String.valueOf(currentCount));
        updateDisplay();
    }

    /**
     * Opens TasbihIndex without finishing this screen.
     */
    public void go_index(View view) {
        Intent intent = new Intent(TasbihCounter.this, TasbihIndex.class);
        startActivity(intent);
    }

    /**
     * Same navigation as go_index.
     */
    public void goHome(View view) {
        Intent intent = new Intent(TasbihCounter.this, TasbihIndex.class);
        startActivity(intent);
    }

    /**
     * Only the two counters are saved. The mode and the prayer image come back from the intent
     * when onCreate runs again.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("count1", totalCount);
        savedInstanceState.putInt("count2", currentCount);
    }

    // Steps through the adhkar after prayer according to the total number of taps.
    public final void updateDisplay() {
        // The blocks are not exclusive: each later threshold that totalCount meets overwrites the
        // texts and currentCount set by earlier ones, so the last matching block decides what is
        // shown. At totalCount 50, for example, the >= 6 block sets currentCount to 44, then the
        // >= 39 block sets it to 11, and 11 is what ends up displayed.
        if (totalCount == 3) {
            vibrateIfEnabled();
            // Totals 3, 4 and 5 each show one single-recitation phrase for exactly one tap and
            // blank the counter. Only the first of the three vibrates.
            tasbihText.setText("\u0627\u0644\u0644\u0647\u0645 \u0623\u0646\u062a \u0627\u0644\u0633\u0644\u0627\u0645 \u060c \u0648\u0645\u0646\u0643 \u0627\u0644\u0633\u0644\u0627\u0645 \u060c \u062a\u0628\u0627\u0631\u0643\u062a \u064a\u0627 \u0630\u0627 \u0627\u0644\u062c\u0644\u0627\u0644 \u0648\u0627\u0644\u0625\u0643\u0631\u0627\u0645\u0651\u064f ");
            tasbihText.setTextSize(30);
            timesText.setText("مرة واحده");
            counterText.setText("");
        }
        if (totalCount == 4) {
            tasbihText.setText("\u0644\u064e\u0627 \u0625\u0650\u0644\u064e\u0647\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0648\u064e\u062d\u0652\u062f\u064e\u0647\u064f \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0643\u064e \u0644\u064e\u0647\u064f \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f \u0648\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u064a\u0652\u0621\u064d \u0642\u064e\u062f\u0650\u064a\u0631\u064c \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0644\u064e\u0627 \u0645\u064e\u0627\u0646\u0650\u0639\u064e \u0644\u0650\u0645\u064e\u0627 \u0623\u064e\u0639\u0652\u0637\u064e\u064a\u0652\u062a\u064e \u0648\u064e\u0644\u064e\u0627 \u0645\u064f\u0639\u0652\u0637\u0650\u064a\u064e \u0644\u0650\u0645\u064e\u0627 \u0645\u064e\u0646\u064e\u0639\u0652\u062a\u064e \u0648\u064e\u0644\u064e\u0627 \u064a\u064e\u0646\u0652\u0641\u064e\u0639\u064f \u0630\u064e\u0627 \u0627\u0644\u0652\u062c\u064e\u062f\u0651\u0650 \u0645\u0650\u0646\u0652\u0643\u064e \u0627\u0644\u0652\u062c\u064e\u062f\u0651\u064f ");
            tasbihText.setTextSize(30);
            timesText.setText("مرة واحده");
            counterText.setText("");
        }
        if (totalCount == 5) {
            tasbihText.setText("لا إله إلا الله وحده لا شريك له،له الملك وله الحمد وهو على كل شئ قدير،لا حول ولا قوة إلا بالله،لا إله إلا الله،ولا نعبد إلا إياه ، له النعمة وله الفضل ،وله الثناء الحسن،لا إله إلا الله مخلصين له الدين ولو كره الكافرون");
            tasbihText.setTextSize(30);
            timesText.setText("مرة واحده");
            counterText.setText("");
        }
        // Totals 6 to 38 give a phase count of 0 to 32, which is 33 taps in all. The vibration at
        // 39 sits inside this block but fires on the tap that starts the next phase.
        if (totalCount >= 6) {
            currentCount = totalCount - 6;
            tasbihText.setText("سبحان الله ");
            tasbihText.setTextSize(40);
            timesText.setText("ثلاثة وثلاثون مرة");
            // The count relative to the phase start is passed to CountFormatter together with the
            // counter view.
            CountFormatter.showCount(currentCount, 1, counterText);
            if (totalCount == 39) vibrateIfEnabled();
        }
        // The >= 39 and >= 72 blocks each cover 33 taps in the same way. For a mode other than 1
        // or 2, the >= 72 phase has no upper end, and its count keeps rising past 32.
        if (totalCount >= 39) {
            currentCount = totalCount - 39;
            tasbihText.setText("الحمد لله ");
            tasbihText.setTextSize(40);
            timesText.setText("ثلاثة وثلاثون مرة");
            CountFormatter.showCount(currentCount, 1, counterText);
        }
        if (totalCount == 72) vibrateIfEnabled();
        if (totalCount >= 72) {
            currentCount = totalCount - 72;
            tasbihText.setText("الله أكبر  ");
            tasbihText.setTextSize(40);
            timesText.setText("ثلاثة وثلاثون مرة");
            CountFormatter.showCount(currentCount, 1, counterText);
        }

        // Mode 1: three phases of three taps (105..107, 108..110, 111..113), then ten taps
        // (114..123), then the closing supplication at 124 and the closing screen from 125, the tap
        // that opens Tasbih.
        if (mode == 1) {
            if (totalCount == 105) vibrateIfEnabled();
            // Worked example: at totalCount 116 the mode 1 blocks set currentCount to 11, then 8,
            // then 5, and finally 2, so the ten-times phase shows 2.
            if (totalCount >= 105) {
                currentCount = totalCount - 105;
                tasbihText.setText(R.string.m1);
                tasbihText.setTextSize(25);
                timesText.setText("ثلاث مرات");
                CountFormatter.showCount(currentCount, 1, counterText);
            }
            if (totalCount == 108) vibrateIfEnabled();
            if (totalCount >= 108) {
                currentCount = totalCount - 108;
                tasbihText.setText(R.string.m2);
                tasbihText.setTextSize(25);
                timesText.setText("ثلاث مرات");
                CountFormatter.showCount(currentCount, 1, counterText);
            }
            if (totalCount == 111) vibrateIfEnabled();
            if (totalCount >= 111) {
                currentCount = totalCount - 111;
                tasbihText.setText(R.string.m3);
                tasbihText.setTextSize(25);
                timesText.setText("ثلاث مرات");
                CountFormatter.showCount(currentCount, 1, counterText);
            }
            if (totalCount == 114) vibrateIfEnabled();
            if (totalCount >= 114) {
                currentCount = totalCount - 114;
                tasbihText.setText("لا إله إلا الله وحده لا شريك له ، له الملك وله الحمد ، يحيي ويميت وهو على كل شئ قدير ");
                tasbihText.setTextSize(25);
                timesText.setText("عشرة مرات");
                CountFormatter.showCount(currentCount, 1, counterText);
            }
            if (totalCount == 124) {
                vibrateIfEnabled();
                tasbihText.setText("\u0627\u0644\u0644\u0647\u0645 \u0625\u0646\u064a \u0623\u0633\u0623\u0644\u0643 \u0639\u0644\u0645\u0627\u064b \u0646\u0627\u0641\u0639\u0627\u064b \u060c \u0648\u0631\u0632\u0642\u0627\u064b \u0637\u064a\u0628\u0627\u064b \u060c \u0648\u0639\u0645\u0644\u0627\u064b \u0645\u062a\u0642\u0628\u0644\u0627\u064b  ");
                tasbihText.setTextSize(40);
                timesText.setText("مرة واحده");
                counterText.setText("");
            }
            // From 125 on, the closing screen stays for every later tap. currentCount is assigned,
            // but the counter view is blanked.
            if (totalCount >= 125) {
                currentCount = totalCount - 122;
                tasbihText.setText("بارك الله فيك. لقد إنتهيت من أذكار ما بعد السلام من الصلاة ");
                tasbihText.setTextSize(40);
                timesText.setText("");
                mainText.setText("");
                counterText.setText("");
            }
            // Only the exact tap 125 starts Tasbih, and not when that total is replayed on
            // restore, so a recreated screen does not open it again.
            if (totalCount == 125) {
                Intent intent = new Intent(TasbihCounter.this, Tasbih.class);
                if (!restoring) startActivity(intent);
            }
        }

        // Mode 2: 105..107 each show a single dhikr for one tap, the closing screen stays from 108,
        // and 109 opens TasbihIndex.
        if (mode == 2) {
            // Here the three resource phrases each last a single tap, at 105, 106 and 107, instead
            // of three taps each.
            if (totalCount == 105) {
                vibrateIfEnabled();
                tasbihText.setText(R.string.m1);
                tasbihText.setTextSize(40);
                timesText.setText("مرة واحده");
                counterText.setText("");
            }
            if (totalCount == 106) {
                tasbihText.setText(R.string.m2);
                tasbihText.setTextSize(40);
                timesText.setText("مرة واحده");
                counterText.setText("");
            }
            if (totalCount == 107) {
                tasbihText.setText(R.string.m3);
                tasbihText.setTextSize(40);
                timesText.setText("مرة واحده");
                counterText.setText("");
            }
            if (totalCount == 108) vibrateIfEnabled();
            if (totalCount >= 108) {
                currentCount = totalCount - 122;
                tasbihText.setText("بارك الله فيك. لقد إنتهيت من أذكار ما بعد السلام من الصلاة ");
                tasbihText.setTextSize(40);
                timesText.setText("");
                mainText.setText("");
                counterText.setText("");
            }
            // Tap 109 runs after the >= 108 block has set the closing text, then clears the texts
            // and opens TasbihIndex unless restoring. From 110 on, only the >= 108 block applies,
            // so the closing text stays.
            if (totalCount == 109) {
                tasbihText.setText("");
                timesText.setText("");
                counterText.setText("");
                Intent intent = new Intent(TasbihCounter.this, TasbihIndex.class);
                if (!restoring) startActivity(intent);
            }
        }
    }

    /**
     * Rereads the stored flag on every call so the latest stored value is used, and skips
     * vibration during a restore. The pattern {0, 200} means no delay and then 200 ms on, and
     * repeat index -1 plays it once.
     */
    public final void vibrateIfEnabled() {
        loadSettings();
        if (vibrationEnabled && !restoring) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {0, 200};
            v.vibrate(pattern, -1);
        }
    }

    /**
     * Reads the private preference file counter1. The switch is initialised from the same key,
     * switch1, in onCreate.
     */
    public final void loadSettings() {
        // Vibration defaults to on when nothing has been stored under switch1.
        SharedPreferences settings = getSharedPreferences("counter1", MODE_PRIVATE);
        vibrationEnabled = settings.getBoolean("switch1", true);
    }
}
