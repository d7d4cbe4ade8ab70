// Stand-in for the rate prompt library, which no registry serves: it keeps its settings and
// shows the rate dialog with rate, later and no thanks.
package rate.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

/**
 * Keeps one shared instance holding prompt settings that nothing here reads, and shows a dialog
 * whose Rate and No thanks buttons turn the prompt off in shared preferences, while Later stores
 * the current time.
 */
public class AppRate {
    public static AppRate instance;

    public Context context;
    public int installDays;
    public int launchTimes;
    public int remindInterval;
    public boolean alwaysShow;

    private AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate getInstance(Context context) {
        if (instance == null) {
            instance = new AppRate(context);
        }
        return instance;
    }

    /** True when the given number of days has passed since date. */
    public static boolean isOverDate(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }

    public void showRateDialog(final Activity activity) {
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
                .setNeutralButton("Later", (dialog, which) -> context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                        .putLong("android_rate_remind_interval", new Date().getTime()).apply())
                .setNegativeButton("No, thanks", (dialog, which) -> askNoMore())
                .show();
    }

    private void askNoMore() {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
