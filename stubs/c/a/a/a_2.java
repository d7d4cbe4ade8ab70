// Stand-in for the rate prompt library, which no registry serves: it keeps its settings and
// shows the rate dialog with rate, later and no thanks.
package c.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

public class a_2 {
    public static a_2 g;

    public Context a;
    public int c_4;
    public int d;
    public int e;
    public boolean f;

    private a_2(Context context) {
        a = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        if (g == null) {
            g = new a_2(context);
        }
        return g;
    }

    /** True when the given number of days has passed since date. */
    public static boolean a(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }

    public void a(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Rate this app")
                .setPositiveButton("Rate", (dialog, which) -> {
                    askNoMore();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ex) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNeutralButton("Later", (dialog, which) -> a.getSharedPreferences("android_rate_pref_file", 0).edit()
                        .putLong("android_rate_remind_interval", new Date().getTime()).apply())
                .setNegativeButton("No, thanks", (dialog, which) -> askNoMore())
                .show();
    }

    private void askNoMore() {
        a.getSharedPreferences("android_rate_pref_file", 0).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
