/*
 * Drives each counter screen, from the index or with a built intent, by tapping its count button a
 * set number of times. It then checks the phrase, the counts, the vibration and the screen that
 * follows. The tap totals trace each sequence: fajr ends back at the prayer list on tap 125, asr
 * at the index on tap 109, morning on tap 365 and evening on tap 264. Vibration is read from
 * Robolectric's shadow vibrator, and the switch state from the "counter1" preferences.
 */
package com.mivinia.tasbihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

public class CountersTest extends ScreenTest {

    /**
     * Label of each counter's count button. tap finds controls by exact shown text, so a change to
     * this label breaks every test here.
     */
    private static final String TAP = "اضغط";

    /**
     * Last pattern passed to the vibrator, or null when nothing vibrated since the shadow was
     * reset. Index 1 is the first on-duration, after the start delay at index 0.
     */
    private static long[] vibration(Activity activity) {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
    }

    /**
     * Phrase and count as shown, joined by a space, so one comparison covers both views.
     */
    private static String shown(Activity counter) {
        return ((TextView) counter.findViewById(R.id.tv_tasih)).getText() + " "
                + ((TextView) counter.findViewById(R.id.tv_counter)).getText();
    }

    @Test
    public void fajrAdhkarRunToTheirEndAndBackToThePrayers() {
        TasbihIndex index = index();
        tap(index, "أذكار بعد الصلاة");
        Tasbih prayers = next(index, Tasbih.class);
        tap(prayers, "صلاة الصبح");
        TasbihCounter counter = next(prayers, TasbihCounter.class);
        // The fajr choice is checked through the drawable resource the prayer image was created
        // from.
        assertEquals(R.drawable.fajer, shadowOf(counter.prayerImage.getBackground()).getCreatedFromResId());
        // Six taps pass the opening phase: the phrase changes and the phase count starts again at
        // 1.
        tap(counter, TAP, 6);
        assertEquals("سبحان الله ", counter.tasbihText.getText().toString());
        assertEquals("1", counter.counterText.getText().toString());
        // 105 taps in all reach the m1 text.
        tap(counter, TAP, 99);
        assertEquals(counter.getString(R.string.m1), counter.tasbihText.getText().toString());
        // 124 taps in all. No screen has been started yet, so the sequence is still running.
        tap(counter, TAP, 19);
        // tap 124 shows the closing supplication once
        assertEquals("مرة واحده", counter.timesText.getText().toString());
        assertNull(shadowOf(counter).getNextStartedActivity());
        // Tap 125 ends the sequence and returns to the prayer list, not the index.
        tap(counter, TAP);
        next(counter, Tasbih.class);
    }

    @Test
    public void asrAdhkarTakeTheShortSequenceAndEndAtTheIndex() {
        // Built directly, without the index, since only the prayer list's intent matters here.
        Tasbih prayers = Robolectric.buildActivity(Tasbih.class).setup().get();
        tap(prayers, "صلاة العصر");
        TasbihCounter counter = next(prayers, TasbihCounter.class);
        assertEquals(2, counter.mode);
        // 107 taps reach the m3 text; two more end the short sequence at the index, 109 in all.
        tap(counter, TAP, 107);
        assertEquals(counter.getString(R.string.m3), counter.tasbihText.getText().toString());
        tap(counter, TAP, 2);
        next(counter, TasbihIndex.class);
    }

    @Test
    public void morningAdhkarRunToTheirEnd() {
        TasbihIndex index = index();
        tap(index, "أذكار الصباح");
        TasbihCounter2 counter = next(index, TasbihCounter2.class);
        // The first tap already shows the ko title.
        tap(counter, TAP);
        assertEquals(counter.getString(R.string.ko), counter.titleView.getText().toString());
        // 364 taps in all show the completion title, and tap 365 leaves for the index.
        tap(counter, TAP, 363);
        assertEquals("بارك الله فيك لقد اتممت أذكار الصباح", counter.titleView.getText().toString());
        tap(counter, TAP);
        next(counter, TasbihIndex.class);
    }

    @Test
    public void eveningAdhkarRunToTheirEnd() {
        TasbihIndex index = index();
        tap(index, "أذكار المساء");
        TasbihCounter3 counter = next(index, TasbihCounter3.class);
        // 263 taps show the completion text, and tap 264 leaves for the index.
        tap(counter, TAP, 263);
        assertEquals("بارك الله فيك لقد اتممت أذكار الصباح", counter.tasbihTextView.getText().toString());
        tap(counter, TAP);
        next(counter, TasbihIndex.class);
    }

    @Test
    public void vibrationSwitchIsKeptAndGatesThePhaseVibration() {
        // The isha prayer with mode 2, as the prayer list would send it, so TasbihCounter starts
        // without the list.
        Intent prayer = new Intent().putExtra("EXTRA_SALAH", "صلاة العشاء").putExtra("EXTRA_SALAH_NUM", "2");
        Activity[] counters = {
                Robolectric.buildActivity(TasbihCounter.class, prayer).setup().get(),
                Robolectric.buildActivity(TasbihCounter2.class).setup().get(),
                Robolectric.buildActivity(TasbihCounter3.class).setup().get()};
        // the taps to the first phase change, then to the next one
        int[][] phaseEnds = {{3, 36}, {5, 3}, {5, 3}};
        // Each counter turns the switch off, taps to a phase change and sees no vibration. It then
        // turns the switch on, taps to the next change and sees a 200 ms pulse. The preference is
        // shared, so each round ends with the switch on for the next counter.
        for (int i = 0; i < counters.length; i++) {
            // Clears the pattern the previous counter left, so the null check sees only this
            // counter.
            ShadowVibrator.reset();
            tap(counters[i], "اهتزاز");
            tap(counters[i], TAP, phaseEnds[i][0]);
            assertNull(vibration(counters[i]));
            // Reading with a default of true fails when nothing was stored, so this proves the off
            // state was written.
            assertFalse(counters[i].getSharedPreferences("counter1", Context.MODE_PRIVATE).getBoolean("switch1", true));
            tap(counters[i], "اهتزاز");
            tap(counters[i], TAP, phaseEnds[i][1]);
            assertEquals(200, vibration(counters[i])[1]);
        }
    }

    @Test
    public void countsSurviveRecreation() {
        // One intent serves every screen: prayer name and mode for TasbihCounter, and a phrase
        // under EXTRA_T for TasbihCounter4.
        Intent prayer = new Intent().putExtra("EXTRA_SALAH", "صلاة المغرب").putExtra("EXTRA_SALAH_NUM", "1")
                .putExtra("EXTRA_T", "الحمد لله");
        Class<?>[] screens = {TasbihCounter.class, TasbihCounter2.class, TasbihCounter3.class, TasbihCounter4.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class), prayer).setup();
            // 45 taps put each screen mid-sequence, so a count that restarted on recreation would
            // differ from the one shown before.
            tap(controller.get(), TAP, 45);
            String before = shown(controller.get());
            // Destroys and rebuilds the activity as a configuration change would; the new instance
            // must show the same phrase and count.
            controller.recreate();
            // The screen's simple name labels a failure.
            assertEquals(screen.getSimpleName(), before, shown(controller.get()));
        }
    }

    @Test
    public void freeCounterCountsRoundsOfAHundred() {
        TasbihIndex index = index();
        // Clicks row 0 directly, as the list's item listener would receive it, with a null row
        // view.
        index.tasbihListView.performItemClick(null, 0, 0);
        TasbihCounter4 counter = next(index, TasbihCounter4.class);
        assertEquals("أستغفر الله", counter.tasbihText.getText().toString());
        // 100 taps show 100 and give the 500 ms round pulse. Tap 101 wraps the round count to 1
        // while the total shows 101, and 100 more wrap it to 1 again at 201.
        tap(counter, TAP, 100);
        assertEquals("100", counter.counterText.getText().toString());
        assertEquals(500, vibration(counter)[1]);
        tap(counter, TAP);
        assertEquals("1", counter.counterText.getText().toString());
        assertEquals("101", counter.mainText.getText().toString());
        tap(counter, TAP, 100);
        assertEquals("1", counter.counterText.getText().toString());
    }

    @Test
    public void freeCounterRestartsWithItsPhraseAndGoesBack() {
        TasbihIndex index = index();
        // Row 12 is the last row, the empty counter, which starts with no phrase.
        index.tasbihListView.performItemClick(null, 12, 12);
        TasbihCounter4 counter = next(index, TasbihCounter4.class);
        assertEquals("", counter.tasbihText.getText().toString());
        // Restart starts a fresh counter that still has the empty phrase.
        tap(counter, "إعادة");
        assertEquals("", next(counter, TasbihCounter4.class).tasbihText.getText().toString());

        // Built with a phrase under EXTRA_T, as the index passes it.
        counter = Robolectric.buildActivity(TasbihCounter4.class, new Intent().putExtra("EXTRA_T", "الله أكبر")).setup().get();
        tap(counter, TAP, 5);
        // After 5 taps, reset starts a fresh counter that keeps the phrase and has a total of 0.
        tap(counter, "تصفير");
        TasbihCounter4 reset = next(counter, TasbihCounter4.class);
        assertEquals("الله أكبر", reset.tasbihText.getText().toString());
        assertEquals(0, reset.totalCount);
        // The list control returns to the index.
        tap(reset, "القائمة");
        next(reset, TasbihIndex.class);
    }
}
