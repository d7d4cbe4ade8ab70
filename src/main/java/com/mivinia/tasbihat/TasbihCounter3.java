/*
 * Runs a tap-driven counter screen that steps through a fixed sequence of phrases, showing each
 * phrase, how many times to repeat it and the progress within it. onCreate binds the views, fades
 * the layout in, restores both counters from saved state and loads the vibration preference. Each
 * tap goes through count, which raises totalCount and calls updateDisplay; updateDisplay picks the
 * phrase and recomputes roundCount from totalCount alone. The restoring flag is set only around
 * the restore-time updateDisplay call, so replaying a saved count neither vibrates nor opens
 * TasbihIndex. The tap after the closing message opens TasbihIndex.
 */
package com.mivinia.tasbihat;

import android.annotation.SuppressLint;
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

/**
 * Walks the user through a fixed sequence of phrases, one tap at a time. totalCount is the total
 * number of taps and alone decides which phrase is shown. roundCount is derived from it.
 */
public class TasbihCounter3 extends Activity {
    /**
     * Its click handling is given to VibrationSwitchListener, which receives this activity.
     */
    public Switch vibrateSwitch;
    public Boolean vibrateEnabled;
    /**
     * vibrateIfEnabled and the count-264 block check this, so a restored count does not vibrate or
     * leave the screen.
     */
    public boolean restoring;
    /**
     * totalCount starts at 0 and rises by one per tap. roundCount counts the taps since the
     * current repeated phrase started and is reset by updateDisplay at each phrase boundary.
     */
    public int totalCount, roundCount;
    public ObjectAnimator fadeAnimator;

    public RelativeLayout layout;
    public TextView counterTextView;
    public TextView tasbihTextView;
    public TextView timesTextView;
    public ImageView salahImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih_counter3);
        //noinspection deprecation
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        vibrateSwitch = findViewById(R.id.switch1);
        counterTextView = findViewById(R.id.tv_counter);
        tasbihTextView = findViewById(R.id.tv_tasih);
        timesTextView = findViewById(R.id.tv_times);
        salahImageView = findViewById(R.id.tv_salah);
        layout = findViewById(R.id.lay);

        // Initialize fade animation
        fadeAnimator = ObjectAnimator.ofFloat(layout, "alpha", 0, 1);
        // Animates alpha from 0 to 1 over 1000 ms, so the whole layout fades in each time the
        // activity is created, including after a configuration change.
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();

        // Set initial counter and image
        roundCount = 1;
        // roundCount starts at 1, not 0. The first tap raises it to 2, but updateDisplay blanks
        // the counter at totalCount 1, and the second tap resets it to 0 at the first threshold.
        // updateDisplay is not called for count 0, so the label and image set here remain until
        // the first tap.
        totalCount = 0;
        timesTextView.setText("مرة واحده");
        salahImageView.setBackgroundResource(R.drawable.azkarmasaa);

        if (savedInstanceState != null) {
            // These keys must match those written in onSaveInstanceState. updateDisplay then
            // redraws the phrase for the restored count, without vibrating or leaving again, so
            // only the counters need saving.
            totalCount = savedInstanceState.getInt("count1");
            roundCount = savedInstanceState.getInt("count2");
            // This text survives only when the restored totalCount is 0. For any higher count,
            // updateDisplay overwrites it.
            counterTextView.setText(String.valueOf(roundCount));
            // restoring must be true before updateDisplay runs and false after it. Otherwise a
            // restored count of 264 would open TasbihIndex again, and a boundary count such as 5
            // would vibrate on rotation.
            restoring = true;
            updateDisplay();
            restoring = false;
        }

        // Load vibrate setting from SharedPreferences
        loadVibrateSetting();
        // setChecked unboxes vibrateEnabled, so this line must stay after loadVibrateSetting.
        vibrateSwitch.setChecked(vibrateEnabled);

        vibrateSwitch.setOnClickListener(new VibrationSwitchListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("count1", totalCount);
        outState.putInt("count2", roundCount);
    }

    /**
     * One tap. roundCount is incremented too, but updateDisplay recomputes it once totalCount
     * reaches 2.
     */
    public void count(View view) {
        // The View parameter is unused. Both counters rise before updateDisplay runs, so it sees
        // the new total. For example, from a fresh start the second tap gives totalCount 2, and
        // updateDisplay sets roundCount to 0 and shows the first repeated phrase.
        roundCount++;
        totalCount++;
        updateDisplay();
    }

    public final void loadVibrateSetting() {
        // A missing key defaults to vibration on.
        SharedPreferences settings = getSharedPreferences("counter1", MODE_PRIVATE);
        // Called from onCreate and again before every vibration, so vibrateEnabled reflects the
        // value stored under "switch1" in the "counter1" file at that moment.
        vibrateEnabled = settings.getBoolean("switch1", true);
    }

    /**
     * Blocks run top to bottom with rising thresholds, so for any count the last matching block
     * sets the visible text. Each ">=" block starts a phrase and sets roundCount to the taps since
     * that start. For example, totalCount = 20 matches the 14 and 19 blocks; the 19 block runs
     * last and gives roundCount = 1. Each "==" block shows a one-time phrase and must stay after
     * the ">=" block it overrides. Reordering blocks changes the sequence.
     */
    @SuppressLint("SetTextI18n")
    public final void updateDisplay() {
        // No tap produces count 0, so the first phrase appears on the first tap. This block leaves
        // roundCount as it is and blanks the counter instead.
        if (totalCount == 1) {
            tasbihTextView.setText(R.string.ko);
            tasbihTextView.setTextSize(20);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount >= 2) {
            roundCount = totalCount - 2;
            tasbihTextView.setText(R.string.m1);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        // Each vibration marks the start of the next phrase. This == block only vibrates, so its
        // place before the matching >= block does not affect what is shown.
        if (totalCount == 5) {
            vibrateIfEnabled();
        }

        if (totalCount >= 5) {
            roundCount = totalCount - 5;
            tasbihTextView.setText(R.string.m2);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 8) {
            vibrateIfEnabled();
        }

        if (totalCount >= 8) {
            roundCount = totalCount - 8;
            tasbihTextView.setText(R.string.m3);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        // At 11 the >=8 block has already run and set roundCount to 3. This block replaces its
        // text and blanks the counter. roundCount stays at that stale value through 12 and 13
        // until the >=14 block resets it to 0.
        if (totalCount == 11) {
            vibrateIfEnabled();
            tasbihTextView.setText("أمسينا وأمسي الملك لله ، والحمد لله، لا إله إلا الله وحده لا شريك له، له الملك وله الحمد وهو على كل شيء قدير، ربِّ أسألك خير ما في هذا اليوم وخير ما بعده وأعوذ بك من شر ما في هذا اليوم وشر ما بعده ربِّ أعوذ بك من الكسل وسوء الكبر، ربَّ أعوذ بك من عذابٍ في النار وعذاب في القبر");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount == 12) {
            tasbihTextView.setText("اللهم بك أمسينا وبك أصبحنا وبك نحيا وبك نموت وإليك النشور");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount == 13) {
            tasbihTextView.setText("اللهم أنت ربي لا إله إلا أنت خَلَقتني وأنا عَبْدُك وأنا على عهدك ووعدك ما استطعت أعوذ بك من شر ما صنعت أبوء لك بنعمتك علي وأبوء بذنبي فاغفر لي فإنه لا يغفر الذنوب إلا أنت");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount >= 14) {
            roundCount = totalCount - 14;
            tasbihTextView.setText("اللهم إني أمسيت أشهدك وأشهد حملة عرشك ، وملائكتك وجميع خلقك ، أنك أنت الله لا إله إلا أنت وحدك لا شريك لك ، وأن محمداً عبدك ورسولك");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("أربع مرات ");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        // At 18 the >=14 block first shows its phrase with roundCount 4, and then this block
        // replaces it. The next tap, 19, starts the following repeated phrase at 0.
        if (totalCount == 18) {
            vibrateIfEnabled();
            tasbihTextView.setText("اللهم ما أمسى بي من نعمة أو بأحد من خلقك فمنك وحدك لا شريك لك ، فلك الحمد ولك الشكر ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount >= 19) {
            roundCount = totalCount - 19;
            tasbihTextView.setText("اللهم عافني في بَدَني، اللهم عافني في سمعي، اللهم عافني في بصري، لا إله إلا أنت .اللهم إني أعوذ بك من الكفر، والفقر، اللهم إني أعوذ بك من عذاب القبر لا إله إلا أنت");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 22) {
            vibrateIfEnabled();
        }

        if (totalCount >= 22) {
            roundCount = totalCount - 22;
            tasbihTextView.setText("حسبي الله لا إله إلا هو عليه توكلت وهو رب العرش العظيم");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("سبع مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 29) {
            vibrateIfEnabled();
            tasbihTextView.setText("اللهم إني أسألك العفو والعافية في الدنيا والآخرة، اللهم إني أسألك العفو والعافية في ديني ودنياي وأهلي ومالي،اللهم استر عوراتي وآمن روعاتي، اللهم احفظني من بين يديَّ ومن خلفي وعن يميني وعن شمالي ومن فوقي وأعوذ بعظمتك أن أغتال من تحتي ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount == 30) {
            tasbihTextView.setText("اللهم عَالِمَ الغيب والشَّهادة، فاطر السموات والأرض، رب كل شيء ومليكه، أشهد أن لا إله إلا أنت أعوذ بك من شر نفسي ومن شر الشيطان وشركه وأن اقترف على نفسي سوءًا أو أجُره إلى مسلم");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (totalCount >= 31) {
            roundCount = totalCount - 31;
            tasbihTextView.setText("بسم الله الذي لا يضرُّ مع اسمه شيء في الأرض ولا في السماء وهو السميع العليم");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 34) {
            vibrateIfEnabled();
        }

        if (totalCount >= 34) {
            roundCount = totalCount - 34;
            tasbihTextView.setText("رضيت بالله رباً ، وبالإسلام ديناً وبمحمد صلى الله عليه وسلم نبياً ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 37) {
            vibrateIfEnabled();
            tasbihTextView.setText("يا حي يا قيوم برحمتك أستغيث أصلح لي شأني كُله ولا تَكِلْني إلى نفسي طرفة عين");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة احده");
            counterTextView.setText("");
        }

        if (totalCount == 38) {
            tasbihTextView.setText("أمسينا وأمسى الملك لله رب العالمين ، اللهم إني أسألك خير هذا اليوم : فتحه، ونصره ،ونوره ،وبركته، وهداه، وأعوذ بك من شر ما فيه وشر ما بعده");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة احده");
            counterTextView.setText("");
        }

        if (totalCount == 39) {
            tasbihTextView.setText("أمسينا على فطرة الإسلام وعلى كلمة الإخلاص، وعلى دين نبيَّنا محمد صلى الله عليه وسلم وعلى ملَّة أبينا إبراهيم حنيفاً مسلماً وما كان من المشركين");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة احده");
            counterTextView.setText("");
        }

        // Covers counts 40 to 139, so roundCount runs from 0 to 99 across the hundred repetitions.
        if (totalCount >= 40) {
            roundCount = totalCount - 40;
            tasbihTextView.setText("سبحان الله وبحمدهً ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مائة مرة");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 140) {
            vibrateIfEnabled();
        }

        // At 140 both the >=40 block and this block match. This one runs later and wins, so
        // roundCount drops from 99 to 0 on the same tap that vibrates.
        if (totalCount >= 140) {
            roundCount = totalCount - 140;
            tasbihTextView.setText("لا إله إلا الله وحده لا شريك له ،له الملك وله الحمد وهو على كل شيء قديرً ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("عشر مرات أو مرة واحدة عند الكسل");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 150) {
            vibrateIfEnabled();
        }

        if (totalCount >= 150) {
            roundCount = totalCount - 150;
            tasbihTextView.setText("أستغفر الله وأتوب إليه ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مائة مرة في اليوم ");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 250) {
            vibrateIfEnabled();
        }

        if (totalCount >= 250) {
            roundCount = totalCount - 250;
            tasbihTextView.setText("أعوذ بكلمات الله التامات من شر ما خلق ");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات  ");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        if (totalCount == 253) {
            vibrateIfEnabled();
        }

        if (totalCount >= 253) {
            roundCount = totalCount - 253;
            tasbihTextView.setText("اللهم صل وسلم على نبينا محمد");
            tasbihTextView.setTextSize(25);
            timesTextView.setText("عشر مرات ");
            CountFormatter.showCount(roundCount, 1, counterTextView);
        }

        // At 263 the >=253 block first sets roundCount to 10 and shows its phrase. This block then
        // replaces it with the closing message at the larger size of 35 and clears both labels.
        if (totalCount == 263) {
            vibrateIfEnabled();
            tasbihTextView.setText("بارك الله فيك لقد اتممت أذكار الصباح");
            tasbihTextView.setTextSize(35);
            timesTextView.setText("");
            counterTextView.setText("");
        }

        // The tap after the closing message blanks all three text views and opens TasbihIndex.
        // During restore the views are still blanked, but no activity is started. This activity is
        // not finished, so it stays on the back stack.
        if (totalCount == 264) {
            tasbihTextView.setText("");
            timesTextView.setText("");
            counterTextView.setText("");
            Intent intent = new Intent(this, TasbihIndex.class);
            if (!restoring) startActivity(intent);
        }
    }

    /**
     * Relaunches this screen with the Intent that started it. finish closes the current instance,
     * and the new instance receives no saved state, so its counters start again at 0 and 1.
     */
    public void back1(View view) {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Opens TasbihIndex without finishing this activity, so this activity stays on the back stack.
     */
    public void go_index(View view) {
        Intent intent = new Intent(this, TasbihIndex.class);
        startActivity(intent);
    }

    /**
     * Behaves the same as go_index.
     */
    public void goHome(View view) {
        Intent intent = new Intent(this, TasbihIndex.class);
        startActivity(intent);
    }

    // Re-reads the saved setting and gives a short vibration if it is on
    public final void vibrateIfEnabled() {
        // Reloads the preference each time rather than relying on the value read in onCreate. The
        // restoring check below keeps replayed counts silent.
        loadVibrateSetting();
        if (vibrateEnabled && !restoring) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Waits 0 ms, then vibrates for 200 ms. A repeat index of -1 plays the pattern only
            // once.
            long[] pattern = {0, 200};
            vibrator.vibrate(pattern, -1);
        }
    }
}
