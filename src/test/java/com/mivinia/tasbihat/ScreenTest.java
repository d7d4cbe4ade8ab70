/*
 * Base for the screen tests. Every test runs under Robolectric and clears the rate prompt's single
 * instance first. A test taps a control found by its shown text. next then reads the intent that
 * screen started and builds the expected activity from it, so extras pass on unchanged.
 */
package com.mivinia.tasbihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rate.prompt.AppRate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts screens as the app does and taps their controls by the words they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * With a null instance, AppRate.getInstance builds a new one on the current application's
     * context at its next call.
     */
    @Before
    public void newApplication() {
        // the rate prompt's one instance holds the previous test's application
        AppRate.instance = null;
    }

    static TasbihIndex index() {
        return Robolectric.buildActivity(TasbihIndex.class).setup().get();
    }

    /** Starts the activity that the given screen started, with the intent that it handed on. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns, so each call gets the next start, and null
        // when nothing more was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Compares class names, so an intent for another screen fails here rather than later.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, as the system does before a
        // user can tap.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void tap(Activity activity, String word, int times) {
        // Searches the whole window from the decor view and never checks visibility, so hidden
        // controls are found too.
        View control = find(activity.getWindow().getDecorView(), word);
        // The word is the failure message, naming the label that was not found.
        assertNotNull(word, control);
        for (int i = 0; i < times; i++) {
            control.performClick();
        }
    }

    static void tap(Activity activity, String word) {
        tap(activity, word, 1);
    }

    private static View find(View view, String word) {
        // Buttons and switches extend TextView, so they match on their label. contentEquals
        // compares characters whatever CharSequence type holds them.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order, and the first match wins, so with two controls of one label
        // the earlier one in the tree is tapped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
