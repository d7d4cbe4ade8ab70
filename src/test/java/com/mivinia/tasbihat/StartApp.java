/*
 * Finds the activity the manifest marks MAIN/LAUNCHER for this package, starts it as the launcher
 * would and prints the text its first screen shows. The package manager answers from the manifest
 * Robolectric loads, and the first match is taken; with none, get(0) throws. print walks the view
 * tree, writing list rows from the adapter and other text views as they read.
 */
package com.mivinia.tasbihat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's part under Robolectric: starts the MAIN/LAUNCHER activity and prints its screen.
 * Run it with mvn -q test -Dtest=StartApp; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Loaded by name so the test names no activity class.
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        System.out.println("Started " + info.activityInfo.name);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Checked before ViewGroup, since ListView is one. The adapter gives every row, while the
        // list's children hold only rows laid out so far.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are numbered from 1 and written through the item's toString.
                System.out.println("  row " + (i + 1) + ": " + list.getAdapter().getItem(i));
            }
        } else if (view instanceof TextView) {
            // isShown is false when the view or any ancestor is not visible, so text in an
            // invisible layout is marked.
            System.out.println((view.isShown() ? "" : "(hidden) ") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
