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
 * Walks the user through a fixed sequence of phrases, one tap at a time. counter1 is the total
 * number of taps and alone decides which phrase is shown. counter2 is derived from it.
 */
public class TasbihCounter3 extends Activity {
    public Switch vibrateSwitch;
    public Boolean vibrateEnabled;
    public boolean restoring;
    public int counter1, counter2;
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
        // Alpha goes from 0 to 1 over 1000 ms, so the layout fades in each time the screen is
        // created.
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();

        // Set initial counter and image
        counter2 = 1;
        // These defaults hold only for a fresh start. A restored bundle overwrites both counters
        // below.
        counter1 = 0;
        timesTextView.setText("مرة واحده");
        salahImageView.setBackgroundResource(R.drawable.azkarmasaa);

        if (savedInstanceState != null) {
            // These keys must match those written in onSaveInstanceState. SetText then redraws the
            // phrase for the restored count, without vibrating or leaving again, so only the
            // counters need saving.
            counter1 = savedInstanceState.getInt("count1");
            counter2 = savedInstanceState.getInt("count2");
            counterTextView.setText(String.valueOf(counter2));
            restoring = true;
            SetText();
            restoring = false;
        }

        // Load vibrate setting from SharedPreferences
        loadVibrateSetting();
        // vibrateEnabled is a Boolean that is unboxed here, so loadVibrateSetting must run first
        // or this line throws on null.
        vibrateSwitch.setChecked(vibrateEnabled);

        vibrateSwitch.setOnClickListener(new VibrationSwitchListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("count1", counter1);
        outState.putInt("count2", counter2);
    }

    /**
     * One tap. counter2 is incremented too, but SetText recomputes it once counter1 reaches 2.
     */
    public void count(View view) {
        counter2++;
        counter1++;
        SetText();
    }

    public final void loadVibrateSetting() {
        // A missing key defaults to vibration on.
        SharedPreferences settings = getSharedPreferences("counter1", MODE_PRIVATE);
        vibrateEnabled = settings.getBoolean("switch1", true);
    }

    /**
     * Blocks run top to bottom with rising thresholds, so for any count the last matching block
     * sets the visible text. Each ">=" block starts a phrase and sets counter2 to the taps since
     * that start. For example, counter1 = 20 matches the 14 and 19 blocks; the 19 block runs last
     * and gives counter2 = 1. Each "==" block shows a one-time phrase and must stay after the ">="
     * block it overrides. Reordering blocks changes the sequence.
     */
    @SuppressLint("SetTextI18n")
    public final void SetText() {
        String tasbih;

        // At 0 no block matches, so the screen keeps what onCreate set.
        if (counter1 == 1) {
            tasbihTextView.setText(R.string.ko);
            tasbihTextView.setTextSize(20);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (counter1 >= 2) {
            counter2 = counter1 - 2;
            tasbihTextView.setText(R.string.m1);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        // A vibration marks the first tap of a new phrase. vibrateIfEnabled checks the setting
        // itself.
        if (counter1 == 5) {
            vibrateIfEnabled();
        }

        // Covers counts 5 to 7, three taps. The next block takes over at 8.
        if (counter1 >= 5) {
            counter2 = counter1 - 5;
            tasbihTextView.setText(R.string.m2);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 8) {
            vibrateIfEnabled();
        }

        if (counter1 >= 8) {
            counter2 = counter1 - 8;
            tasbihTextView.setText(R.string.m3);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        // Counts 11, 12 and 13 each show their own phrase once. The 8 block still matches but runs
        // earlier, so these blocks override it.
        if (counter1 == 11) {
            vibrateIfEnabled();
            tasbih = "أمسينا وأمسي الملك لله ، والحمد لله، لا إله إلا الله وحده لا شريك له، له الملك وله الحمد وهو على كل شيء قدير، ربِّ أسألك خير ما في هذا اليوم وخير ما بعده وأعوذ بك من شر ما في هذا اليوم وشر ما بعده ربِّ أعوذ بك من الكسل وسوء الكبر، ربَّ أعوذ بك من عذابٍ في النار وعذاب في القبر";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (counter1 == 12) {
            tasbih = "اللهم بك أمسينا وبك أصبحنا وبك نحيا وبك نموت وإليك النشور";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (counter1 == 13) {
            tasbih = "اللهم أنت ربي لا إله إلا أنت خَلَقتني وأنا عَبْدُك وأنا على عهدك ووعدك ما استطعت أعوذ بك من شر ما صنعت أبوء لك بنعمتك علي وأبوء بذنبي فاغفر لي فإنه لا يغفر الذنوب إلا أنت";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        // Covers counts 14 to 17, four taps. At 18 this block still runs, but the block below
        // replaces its text.
        if (counter1 >= 14) {
            counter2 = counter1 - 14;
            tasbih = "اللهم إني أمسيت أشهدك وأشهد حملة عرشك ، وملائكتك وجميع خلقك ، أنك أنت الله لا إله إلا أنت وحدك لا شريك لك ، وأن محمداً عبدك ورسولك";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("أربع مرات ");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 18) {
            vibrateIfEnabled();
            tasbih = "اللهم ما أمسى بي من نعمة أو بأحد من خلقك فمنك وحدك لا شريك لك ، فلك الحمد ولك الشكر ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (counter1 >= 19) {
            counter2 = counter1 - 19;
            tasbih = "اللهم عافني في بَدَني، اللهم عافني في سمعي، اللهم عافني في بصري، لا إله إلا أنت .اللهم إني أعوذ بك من الكفر، والفقر، اللهم إني أعوذ بك من عذاب القبر لا إله إلا أنت";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 22) {
            vibrateIfEnabled();
        }

        if (counter1 >= 22) {
            counter2 = counter1 - 22;
            tasbih = "حسبي الله لا إله إلا هو عليه توكلت وهو رب العرش العظيم";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("سبع مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        // Counts 29 and 30 fall inside the 22 range, so the 22 block covers only 22 to 28, seven
        // taps.
        if (counter1 == 29) {
            vibrateIfEnabled();
            tasbih = "اللهم إني أسألك العفو والعافية في الدنيا والآخرة، اللهم إني أسألك العفو والعافية في ديني ودنياي وأهلي ومالي،اللهم استر عوراتي وآمن روعاتي، اللهم احفظني من بين يديَّ ومن خلفي وعن يميني وعن شمالي ومن فوقي وأعوذ بعظمتك أن أغتال من تحتي ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (counter1 == 30) {
            tasbih = "اللهم عَالِمَ الغيب والشَّهادة، فاطر السموات والأرض، رب كل شيء ومليكه، أشهد أن لا إله إلا أنت أعوذ بك من شر نفسي ومن شر الشيطان وشركه وأن اقترف على نفسي سوءًا أو أجُره إلى مسلم";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة واحده");
            counterTextView.setText("");
        }

        if (counter1 >= 31) {
            counter2 = counter1 - 31;
            tasbih = "بسم الله الذي لا يضرُّ مع اسمه شيء في الأرض ولا في السماء وهو السميع العليم";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 34) {
            vibrateIfEnabled();
        }

        if (counter1 >= 34) {
            counter2 = counter1 - 34;
            tasbih = "رضيت بالله رباً ، وبالإسلام ديناً وبمحمد صلى الله عليه وسلم نبياً ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 37) {
            vibrateIfEnabled();
            tasbih = "يا حي يا قيوم برحمتك أستغيث أصلح لي شأني كُله ولا تَكِلْني إلى نفسي طرفة عين";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة احده");
            counterTextView.setText("");
        }

        if (counter1 == 38) {
            tasbih = "أمسينا وأمسى الملك لله رب العالمين ، اللهم إني أسألك خير هذا اليوم : فتحه، ونصره ،ونوره ،وبركته، وهداه، وأعوذ بك من شر ما فيه وشر ما بعده";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة احده");
            counterTextView.setText("");
        }

        if (counter1 == 39) {
            tasbih = "أمسينا على فطرة الإسلام وعلى كلمة الإخلاص، وعلى دين نبيَّنا محمد صلى الله عليه وسلم وعلى ملَّة أبينا إبراهيم حنيفاً مسلماً وما كان من المشركين";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مرة احده");
            counterTextView.setText("");
        }

        // Covers counts 40 to 139, so counter2 runs from 0 to 99 across the hundred repetitions.
        if (counter1 >= 40) {
            counter2 = counter1 - 40;
            tasbih = "سبحان الله وبحمدهً ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مائة مرة");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 140) {
            vibrateIfEnabled();
        }

        if (counter1 >= 140) {
            counter2 = counter1 - 140;
            tasbih = "لا إله إلا الله وحده لا شريك له ،له الملك وله الحمد وهو على كل شيء قديرً ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("عشر مرات أو مرة واحدة عند الكسل");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 150) {
            vibrateIfEnabled();
        }

        if (counter1 >= 150) {
            counter2 = counter1 - 150;
            tasbih = "أستغفر الله وأتوب إليه ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("مائة مرة في اليوم ");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 250) {
            vibrateIfEnabled();
        }

        if (counter1 >= 250) {
            counter2 = counter1 - 250;
            tasbih = "أعوذ بكلمات الله التامات من شر ما خلق ";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("ثلاث مرات  ");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        if (counter1 == 253) {
            vibrateIfEnabled();
        }

        if (counter1 >= 253) {
            counter2 = counter1 - 253;
            tasbih = "اللهم صل وسلم على نبينا محمد";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(25);
            timesTextView.setText("عشر مرات ");
            CountFormatter.showCount(counter2, 1, counterTextView);
        }

        // Final phrase, shown as a completion message in a larger text size.
        if (counter1 == 263) {
            vibrateIfEnabled();
            tasbih = "بارك الله فيك لقد اتممت أذكار الصباح";
            tasbihTextView.setText(tasbih);
            tasbihTextView.setTextSize(35);
            timesTextView.setText("");
            counterTextView.setText("");
        }

        // The tap after the completion message clears the screen and opens the index screen. This
        // activity is not finished here.
        if (counter1 == 264) {
            tasbih = "";
            tasbihTextView.setText(tasbih);
            timesTextView.setText("");
            counterTextView.setText("");
            Intent x = new Intent(this, TasbihIndex.class);
            if (!restoring) startActivity(x);
        }
    }

    /**
     * Restarts this screen with its own intent. The new instance gets no saved state, so both
     * counters start from their defaults.
     */
    public void back1(View view) {
        Intent intentObj = getIntent();
        finish();
        startActivity(intentObj);
    }

    public void go_index(View view) {
        Intent x = new Intent(this, TasbihIndex.class);
        startActivity(x);
    }

    public void goHome(View view) {
        Intent x = new Intent(this, TasbihIndex.class);
        startActivity(x);
    }

    // Re-reads the saved setting and gives a short vibration if it is on
    public final void vibrateIfEnabled() {
        loadVibrateSetting();
        if (vibrateEnabled && !restoring) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // No delay, then 200 ms of vibration. A repeat index of -1 plays the pattern once.
            long[] pattern = {0, 200};
            vibrator.vibrate(pattern, -1);
        }
    }
}
