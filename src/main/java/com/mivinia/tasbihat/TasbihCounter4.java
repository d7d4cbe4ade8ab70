/*
 * Counts taps on one phrase passed in through EXTRA_T, showing the running total in mainText and a
 * per-hundred round count in counterText. count increments both counters and calls
 * checkMilestones. checkMilestones animates the total at each exact hundred up to 1000 and resets
 * the round to 1 on the tap after, from 101 through 1001. Vibration fires at 100 and at 201, 301
 * and so on up to 1001. The restoring flag is set only while onCreate replays saved counts, and it
 * suppresses vibration but not animation.
 */
package com.mivinia.tasbihat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TasbihCounter4 extends Activity {
    /**
     * totalCount counts every tap since the screen started. roundCount restarts at 1 after each
     * hundred, so it runs from 1 to 100 within a round. Beyond 1001 no milestone matches, and
     * roundCount keeps rising with totalCount.
     */
    public int roundCount, totalCount;
    public boolean restoring;
    public Animation scaleAnimation;
    public ObjectAnimator fadeAnimator;
    public TextView counterText, tasbihText, mainText;
    public RelativeLayout layoutContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih_counter4);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        counterText = findViewById(R.id.tv_counter);
        tasbihText = findViewById(R.id.tv_tasih);
        mainText = findViewById(R.id.tv_main);
        layoutContainer = findViewById(R.id.lay);

        fadeAnimator = ObjectAnimator.ofFloat(layoutContainer, "alpha", 0f, 1f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();

        roundCount = 0;
        totalCount = 0;

        // EXTRA_T must be present, since equals is called on it. One specific long phrase gets the
        // smaller text size 25, and every other value gets 35.
        String tasbihName = getIntent().getStringExtra("EXTRA_T");
        if (tasbihName.equals("\u0627\u0644\u0644\u0647\u0645 \u0623\u0646\u062a \u0631\u0628\u064a \u0644\u0627 \u0625\u0644\u0647 \u0625\u0644\u0627 \u0623\u0646\u062a \u062e\u064e\u0644\u064e\u0642\u062a\u0646\u064a \u0648\u0623\u0646\u0627 \u0639\u064e\u0628\u0652\u062f\u064f\u0643 \u0648\u0623\u0646\u0627 \u0639\u0644\u0649 \u0639\u0647\u062f\u0643 \u0648\u0648\u0639\u062f\u0643 \u0645\u0627 \u0627\u0633\u062a\u0637\u0639\u062a \u0623\u0639\u0648\u0630 \u0628\u0643 \u0645\u0646 \u0634\u0631 \u0645\u0627 \u0635\u0646\u0639\u062a \u0623\u0628\u0648\u0621 \u0644\u0643 \u0628\u0646\u0639\u0645\u062a\u0643 \u0639\u0644\u064a \u0648\u0623\u0628\u0648\u0621 \u0628\u0630\u0646\u0628\u064a \u0641\u0627\u063a\u0641\u0631 \u0644\u064a \u0641\u0625\u0646\u0647 \u0644\u0627 \u064a\u063a\u0641\u0631 \u0627\u0644\u0630\u0646\u0648\u0628 \u0625\u0644\u0627 \u0623\u0646\u062a")) {
            tasbihText.setTextSize(25);
        } else {
            tasbihText.setTextSize(35);
        }
        tasbihText.setText(tasbihName);

        // Only exact-value milestones run on restore, so a round reset is applied only if the
        // restored total is one of 101..1001. No milestone vibrates again.
        if (savedInstanceState != null) {
            totalCount = savedInstanceState.getInt("count1");
            roundCount = savedInstanceState.getInt("count2");
            counterText.setText(String.valueOf(roundCount));
            mainText.setText(String.valueOf(totalCount));
            restoring = true;
            checkMilestones();
            restoring = false;
        }
    }

    /**
     * Finishes and relaunches with the same intent, so the new instance starts again from zero
     * with the same phrase.
     */
    public void back4(View view) {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public void go_back4(View view) {
        Intent intent = new Intent(TasbihCounter4.this, TasbihIndex.class);
        startActivity(intent);
    }

    /**
     * Both views are updated before checkMilestones runs, and it may overwrite counterText with 1
     * on the tap after a hundred. At tap 101, for example, counterText first gets 101 and then 1.
     */
    public void count(View view) {
        roundCount++;
        totalCount++;
        mainText.setText(String.valueOf(totalCount));
        counterText.setText(String.valueOf(roundCount));
        checkMilestones();
    }

    public void go_back(View view) {
    }

    /**
     * Starts a fresh instance carrying only EXTRA_T, so the counts restart at zero. This screen is
     * not finished here.
     */
    public void go_reset4(View view) {
        Intent intent = new Intent(TasbihCounter4.this, TasbihCounter4.class);
        intent.putExtra("EXTRA_T", getIntent().getStringExtra("EXTRA_T"));
        startActivity(intent);
    }

    public void go_index(View view) {
        Intent intent = new Intent(TasbihCounter4.this, TasbihIndex.class);
        startActivity(intent);
    }

    /**
     * Both counters are saved so that checkMilestones can be replayed against them on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("count1", totalCount);
        savedInstanceState.putInt("count2", roundCount);
    }

    // Marks each full hundred and restarts the round counter on the tap after it.
    public final void checkMilestones() {
        // Every check compares for equality, so each milestone acts only on the single tap that
        // reaches it. At 100 both the animation and vibration run; at 200 through 1000 only the
        // animation runs.
        if (totalCount == 100) {
            playScaleAnimation();
            vibrate();
        }
        // 101 resets the round without vibrating, unlike 201 through 1001 below.
        if (totalCount == 101) {
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 200) {
            playScaleAnimation();
        }
        if (totalCount == 300) {
            playScaleAnimation();
        }
        if (totalCount == 400) {
            playScaleAnimation();
        }
        if (totalCount == 500) {
            playScaleAnimation();
        }
        if (totalCount == 600) {
            playScaleAnimation();
        }
        if (totalCount == 700) {
            playScaleAnimation();
        }
        if (totalCount == 800) {
            playScaleAnimation();
        }
        if (totalCount == 900) {
            playScaleAnimation();
        }
        if (totalCount == 1000) {
            playScaleAnimation();
        }
        if (totalCount == 201) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 301) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 401) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 501) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 601) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 701) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 801) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 901) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
        if (totalCount == 1001) {
            vibrate();
            roundCount = 1;
            counterText.setText(String.valueOf(roundCount));
        }
    }

    /**
     * The pattern {0, 500} means no delay and then 500 ms on, played once because the repeat index
     * is -1.
     */
    public final void vibrate() {
        if (restoring) return;
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 500};
        v.vibrate(pattern, -1);
    }

    /**
     * Loads R.anim.scale_me afresh on each call and starts it on mainText, the view showing the
     * running total.
     */
    public final void playScaleAnimation() {
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_me);
        mainText.startAnimation(scaleAnimation);
    }
}
