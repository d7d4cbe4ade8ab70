/*
 * Checks the index screen: its phrase list, the menu a button toggles, the share, rate and
 * more-apps actions, and when the rate prompt appears. The menu button's text doubles as its
 * state, "1" closed and "2" open, so the tests read it to see whether an action closed the menu.
 * Started intents come from Robolectric's shadow, and the prompt from ShadowAlertDialog and its
 * preference file.
 */
package com.mivinia.tasbihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.tasbih.ui.MoreAppsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class TasbihIndexTest extends ScreenTest {

    @Test
    public void startShowsPhrasesAndHiddenMenu() {
        TasbihIndex index = index();
        ListView list = index.findViewById(R.id.tasbihList);
        // 13 rows; the last, row 12, is the empty counter.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("عداد فارغ", list.getAdapter().getItem(12).toString());
        // The menu starts closed, and no rate prompt shows on the first launch.
        assertEquals(View.INVISIBLE, index.navLayout.getVisibility());
        assertEquals("1", index.menuButton.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuButtonOpensAndClosesMenu() {
        TasbihIndex index = index();
        // Each click flips both the text and the menu's visibility.
        index.menuButton.performClick();
        assertEquals("2", index.menuButton.getText().toString());
        assertEquals(View.VISIBLE, index.navLayout.getVisibility());
        index.menuButton.performClick();
        assertEquals("1", index.menuButton.getText().toString());
        assertEquals(View.INVISIBLE, index.navLayout.getVisibility());
    }

    @Test
    public void shareOpensChooserWithShareText() {
        TasbihIndex index = index();
        index.menuButton.performClick();
        index.share.performClick();
        // Share goes through a chooser, so the share intent itself sits under EXTRA_INTENT.
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with this app's store details path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mivinia.tasbihat"));
        assertEquals(index.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sharing also closes the menu.
        assertEquals("1", index.menuButton.getText().toString());
    }

    @Test
    public void rateOpensStorePage() {
        TasbihIndex index = index();
        index.menuButton.performClick();
        index.rate.performClick();
        assertEquals("market://details?id=com.mivinia.tasbihat", shadowOf(index).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOpensMakersAppsOnStore() {
        TasbihIndex index = index();
        index.menuButton.performClick();
        index.moreApps.performClick();
        // More apps goes through MoreAppsActivity, which starts the store search and finishes
        // itself; the menu closes meanwhile.
        MoreAppsActivity moreApps = next(index, MoreAppsActivity.class);
        assertEquals("market://search?q=pub:Mivinia", shadowOf(moreApps).getNextStartedActivity().getDataString());
        assertTrue(moreApps.isFinishing());
        assertEquals("1", index.menuButton.getText().toString());
    }

    @Test
    public void ratePromptShowsWhenDueAndItsAnswersAreKept() {
        // The rate prompt keeps its install date, reminder and opt-out flag in this file. The test
        // edits it to move time instead of waiting.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        // Each index() is one launch in the same application.
        index();
        // the second launch, but still on the install day
        index();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Moves the install date back 2 × 24 × 3600 × 1000 = 172,800,000 ms, two days, so the next
        // launch is due.
        prefs.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).apply();
        index();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Later stores the current time as the reminder mark, which is above 0.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // AlertDialog delivers button clicks through a handler on the main looper, so idling runs
        // the listener before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getLong("android_rate_remind_interval", 0) > 0);
        // Clears the recorded dialog, so a null below means this launch showed none.
        ShadowAlertDialog.reset();
        // Just after Later, the reminder holds the prompt back.
        index();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A reminder mark of 0 lies far in the past, so the prompt is due again.
        prefs.edit().putLong("android_rate_remind_interval", 0).apply();
        TasbihIndex index = index();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Rate opens the store details page and stores false under the flag read with a default of
        // true.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.mivinia.tasbihat", shadowOf(index).getNextStartedActivity().getDataString());
        assertFalse(prefs.getBoolean("android_rate_is_agree_show_dialog", true));
    }
}
