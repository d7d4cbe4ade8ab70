/*
 * Steps the user through a fixed sequence of dhikr texts on one screen, driven by a single tap
 * counter. count takes a View so it can be bound as a click handler; it bumps totalCount and hands
 * off to updateDisplay, which maps the total onto the current text, its repetition label and the
 * progress within it, vibrating at chosen totals and opening TasbihIndex after the last one. The
 * vibration setting lives in SharedPreferences and is shared with VibrationSwitchListener through
 * the switch. Both counts survive recreation through the instance-state Bundle, and the restoring
 * flag keeps the replayed display from vibrating or navigating.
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

public class TasbihCounter2 extends Activity {
    /**
     * Position within the current dhikr. updateDisplay recomputes it as totalCount minus the
     * stage's starting total, so values set in onCreate or count are overwritten once totalCount
     * reaches 2.
     */
    public int roundCount;
    /**
     * Taps since the screen started. It alone selects the text shown and decides when to vibrate
     * or leave.
     */
    public int totalCount;

    public TextView counterView;
    public TextView titleView;
    public TextView timesView;
    public ImageView backgroundView;
    public RelativeLayout fadeLayout;
    public ObjectAnimator fadeAnimator;
    public Switch vibrateSwitch;
    /**
     * Boxed and null until loadVibrateSetting runs. It is unboxed in vibrateIfEnabled and at
     * setChecked, so each of those paths reads the preference first.
     */
    public Boolean vibrateEnabled;
    /**
     * True only while onCreate replays saved counts, so updateDisplay redraws without side
     * effects.
     */
    public boolean restoring;
    /**
     * Builds the fullscreen view, fades the content layout in and sets both counts to their
     * starting values. It then restores any saved counts and finally binds the switch to the
     * stored vibration setting.
     */
    @Override

    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tasbih_counter2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        vibrateSwitch = findViewById(R.id.switch1);


        counterView = findViewById(R.id.tv_counter);
        titleView = findViewById(R.id.tv_tasih);
        timesView = findViewById(R.id.tv_times);
        backgroundView = findViewById(R.id.tv_salah);
        fadeLayout = findViewById(R.id.lay);
        // Animates the layout's alpha from fully transparent to opaque over one second, so the
        // screen fades in each time the activity is created.
        fadeAnimator=ObjectAnimator.ofFloat(fadeLayout,"alpha",0f,1f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();
        roundCount = 1;
        totalCount = 0;
        timesView.setText("مرة واحده");
        backgroundView.setBackgroundResource(R.drawable.azkarsabah);
        // Restores the counts using the keys written in onSaveInstanceState. updateDisplay then
        // redraws the title and counter for the restored total, without vibrating or leaving again.
        if (savedInstanceState != null){
            totalCount = savedInstanceState.getInt("count1");
            roundCount = savedInstanceState.getInt("count2");
            counterView.setText(String.valueOf(roundCount));
            restoring = true;
            updateDisplay();
            restoring = false;
        }
        // Must run before setChecked, because vibrateEnabled is a Boolean that would throw on
        // unboxing while still null.
        loadVibrateSetting();
        vibrateSwitch.setChecked(vibrateEnabled);
        vibrateSwitch.setOnClickListener(new VibrationSwitchListener(this));

    }

    //------------------------------------{The beginning of switch setting}----------------------------------------------------
    public final void loadVibrateSetting(){
        // Reads the private "counter1" preferences. A missing "switch1" key defaults to vibration
        // on.
        SharedPreferences mPreferences = getSharedPreferences("counter1",MODE_PRIVATE);
        vibrateEnabled = mPreferences.getBoolean("switch1", true);
    }

    // Vibrates briefly when a dhikr is finished, if enabled in the settings
    public final void vibrateIfEnabled(){

        // Re-reads the preference on every call, so a value written by the switch listener takes
        // effect on the next vibration. It also sets vibrateEnabled even when called during
        // restore, before onCreate has loaded it.
        loadVibrateSetting();
        if (vibrateEnabled && !restoring){
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Pattern of no delay, then 200 ms on. A repeat index of -1 plays it once.
            long [] pattern ={0,200};
            v.vibrate(pattern,-1);
        }
    }

    /**
     * Opens TasbihIndex without finishing, leaving this activity in the back stack.
     */
    public void go_index (final View view){//---to go to the index page
        Intent intent = new Intent(TasbihCounter2.this, TasbihIndex.class);
        startActivity(intent);
    }
    /**
     * Relaunches with the same Intent after finishing. The new instance gets no saved Bundle, so
     * both counts start over.
     */
    public void back1 (final View view){//---to restart this activity
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    /**
     * Same behaviour as go_index.
     */
    public void goHome (final View view){//---to go to the index page
        Intent intent = new Intent(TasbihCounter2.this, TasbihIndex.class);
        startActivity(intent);
    }

    /**
     * The roundCount increment only matters for a total of 1. From 2 on, updateDisplay derives
     * roundCount from totalCount.
     */
    public void count (final View view){

        roundCount +=1;
        totalCount +=1;
        updateDisplay();

    }
    // Shows the dhikr and repetition count that match the total number of taps
    public final void updateDisplay() {
        // The first tap shows a single-repetition text from resources and clears the counter.
        if (totalCount == 1){
            titleView.setText(R.string.ko);
            titleView.setTextSize(20);
            timesView.setText("مرة واحده");
            counterView.setText("");
        }
        // The blocks below are not exclusive. Each >= block overwrites what earlier ones set, so
        // the last matching block decides the display. For totalCount 6, the >=2 block sets
        // roundCount 4, then the >=5 block sets it to 1 and shows m2. The >=8 block does not
        // match, so m2 with 1 remains.
        if(totalCount>=2){
            roundCount = totalCount - 2;
            titleView.setText(R.string.m1);
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        // Vibration calls sit at exact totals where a new stage begins, so each fires only on the
        // tap that reaches that total and never while restoring.
        if(totalCount == 5){
            vibrateIfEnabled();
        }

        if(totalCount>=5){
            roundCount = totalCount - 5;
            titleView.setText(R.string.m2);
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 8){
            vibrateIfEnabled();
        }

        if(totalCount>=8){
            roundCount = totalCount - 8;
            titleView.setText(R.string.m3);
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 11){
            vibrateIfEnabled();
        }

        // Single-repetition texts match only their exact total. Here 11 overrides the >=8 block,
        // the counter stays blank, and the next tap moves on to the next text.
        if (totalCount == 11){
            titleView.setText("أصبحنا وأصبح الملك لله، والحمد لله، لا إله إلا الله وحده لا شريك له، له الملك وله الحمد وهو على كل شيء قدير، ربِّ أسألك خير ما في هذا اليوم وخير ما بعده وأعوذ بك من شر ما في هذا اليوم وشر ما بعده ربِّ أعوذ بك من الكسل وسوء الكبر، ربَّ أعوذ بك من عذابٍ في النار وعذاب في القبر");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        if(totalCount == 12){
            titleView.setText("اللهم بك أصبحنا وبك أمسينا وبك نحيا وبك نموت وإليك النشور");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        if (totalCount == 13){
            titleView.setText("اللهم أنت ربي لا إله إلا أنت خَلَقتني وأنا عَبْدُك وأنا على عهدك ووعدك ما استطعت أعوذ بك من شر ما صنعت أبوء لك بنعمتك علي وأبوء بذنبي فاغفر لي فإنه لا يغفر الذنوب إلا أنت");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        // Four-repetition stage covering totals 14 to 17. At 18 the exact-match block below
        // replaces it.
        if(totalCount>=14){
            roundCount = totalCount - 14;
            titleView.setText("اللهم إني أصبحت أشهدك وأشهد حملة عرشك ، وملائكتك وجميع خلقك ، أنك أنت الله لا إله إلا أنت وحدك لا شريك لك ، وأن محمداً عبدك ورسولك");
            titleView.setTextSize(25f);
            timesView.setText("أربع مرات ");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 18){
            vibrateIfEnabled();
        }

        if (totalCount == 18){
            titleView.setText("اللهم ما أصبح بي من نعمة أو بأحد من خلقك فمنك وحدك لا شريك لك ، فلك الحمد ولك الشكر ");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        if(totalCount>=19){
            roundCount = totalCount - 19;
            titleView.setText("اللهم عافني في بَدَني، اللهم عافني في سمعي، اللهم عافني في بصري، لا إله إلا أنت .اللهم إني أعوذ بك من الكفر، والفقر، اللهم إني أعوذ بك من عذاب القبر لا إله إلا أنت");
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 22){
            vibrateIfEnabled();
        }

        if(totalCount>=22){
            roundCount = totalCount - 22;
            titleView.setText("حسبي الله لا إله إلا هو عليه توكلت وهو رب العرش العظيم");
            titleView.setTextSize(25f);
            timesView.setText("سبع مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 29){
            vibrateIfEnabled();
        }

        if (totalCount == 29){
            titleView.setText("اللهم إني أسألك العفو والعافية في الدنيا والآخرة، اللهم إني أسألك العفو والعافية في ديني ودنياي وأهلي ومالي،اللهم استر عوراتي وآمن روعاتي، اللهم احفظني من بين يديَّ ومن خلفي وعن يميني وعن شمالي ومن فوقي وأعوذ بعظمتك أن أغتال من تحتي ");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        if (totalCount == 30){
            titleView.setText("اللهم عَالِمَ الغيب والشَّهادة، فاطر السموات والأرض، رب كل شيء ومليكه، أشهد أن لا إله إلا أنت أعوذ بك من شر نفسي ومن شر الشيطان وشركه وأن اقترف على نفسي سوءًا أو أجُره إلى مسلم");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        if(totalCount>=31){
            roundCount = totalCount - 31;
            titleView.setText("بسم الله الذي لا يضرُّ مع اسمه شيء في الأرض ولا في السماء وهو السميع العليم");
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 34){
            vibrateIfEnabled();
        }

        if(totalCount>=34){
            roundCount = totalCount - 34;
            titleView.setText("رضيت بالله رباً ، وبالإسلام ديناً وبمحمد صلى الله عليه وسلم نبياً ");
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 37){
            vibrateIfEnabled();
        }

        if (totalCount == 37){
            titleView.setText("يا حي يا قيوم برحمتك أستغيث أصلح لي شأني كُله ولا تَكِلْني إلى نفسي طرفة عين");
            titleView.setTextSize(25f);
            timesView.setText("مرة احده");
            counterView.setText("");}

        if (totalCount == 38){
            titleView.setText("أصبحنا وأصبح الملك لله رب العالمين ، اللهم إني أسألك خير هذا اليوم : فتحه، ونصره ،ونوره ،وبركته، وهداه، وأعوذ بك من شر ما فيه وشر ما بعده");
            titleView.setTextSize(25f);
            timesView.setText("مرة احده");
            counterView.setText("");}

        if (totalCount == 39){
            titleView.setText("أصبحنا على فطرة الإسلام وعلى كلمة الإخلاص، وعلى دين نبيَّنا محمد صلى الله عليه وسلم وعلى ملَّة أبينا إبراهيم حنيفاً مسلماً وما كان من المشركين");
            titleView.setTextSize(25f);
            timesView.setText("مرة احده");
            counterView.setText("");}

        // Long stage: totals 40 to 139 give roundCount 0 to 99 before the next stage takes over at
        // 140.
        if(totalCount>=40){
            roundCount = totalCount - 40;
            titleView.setText("سبحان الله وبحمدهً ");
            titleView.setTextSize(25f);
            timesView.setText("مائة مرة");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 140){
            vibrateIfEnabled();
        }

        if(totalCount>=140){
            roundCount = totalCount - 140;
            titleView.setText("لا إله إلا الله وحده لا شريك له ،له الملك وله الحمد وهو على كل شيء قديرً ");
            titleView.setTextSize(25f);
            timesView.setText("عشر مرات أو مرة واحدة عند الكسل");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 150){
            vibrateIfEnabled();
        }

        if(totalCount>=150){
            roundCount = totalCount - 150;
            titleView.setText("لا إله إلا الله وحده لا شريك له ،له الملك وله الحمد وهو على كل شيء قدير");
            titleView.setTextSize(25f);
            timesView.setText("مائة مرة");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 250){
            vibrateIfEnabled();
        }

        if(totalCount>=250){
            roundCount = totalCount - 250;
            titleView.setText("سبحان الله وبحمده عدد خلقهِ ورِضَا نفسِهِ وزِنُة عَرشِهِ ومِداد كلماته");
            titleView.setTextSize(25f);
            timesView.setText("ثلاث مرات");
            CountFormatter.showCount(roundCount, 1, counterView);}

        // Vibrates and overrides the >=250 block at exactly 253. That block's roundCount of 3
        // stays set but is not shown.
        if(totalCount == 253){
            vibrateIfEnabled();
            titleView.setText("اللهم إني أسألك علماً نافعاً ، ورزقاً طيباً ، وعملاً متقبلاً ");
            titleView.setTextSize(25f);
            timesView.setText("مرة واحده");
            counterView.setText("");}

        if(totalCount>=254){
            roundCount = totalCount - 254;
            titleView.setText("أستغفر الله وأتوب إليه ");
            titleView.setTextSize(25f);
            timesView.setText("مائة مرة في اليوم ");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 354){
            vibrateIfEnabled();
        }

        if(totalCount>=354){
            roundCount = totalCount - 354;
            titleView.setText("اللهم صل وسلم على نبينا محمد");
            titleView.setTextSize(25f);
            timesView.setText("عشر مرات ");
            CountFormatter.showCount(roundCount, 1, counterView);}

        if(totalCount == 364){
            vibrateIfEnabled();
        }

        // Completion message at 364, after the ten totals of the >=354 stage.
        if (totalCount == 364){
            titleView.setText("بارك الله فيك لقد اتممت أذكار الصباح");
            titleView.setTextSize(25f);
            timesView.setText(" ");
            counterView.setText("");}

        // One tap past the completion message clears the views and opens TasbihIndex. During
        // restore the views are cleared but no activity starts. totalCount is not reset here, so a
        // tap at 366 matches the >=354 block again and shows its text with roundCount 12.
        if(totalCount == 365){
            titleView.setText("");
            timesView.setText("");
            counterView.setText("");
            Intent intent = new Intent(TasbihCounter2.this, TasbihIndex.class);
            if (!restoring) startActivity(intent);
        }

    }

    /**
     * Stores both counts under the keys onCreate reads back. Once the total is 2 or more,
     * updateDisplay recomputes roundCount from totalCount anyway.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("count1",totalCount);
        savedInstanceState.putInt("count2",roundCount);

    }
}
