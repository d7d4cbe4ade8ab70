// Stand-in for the rate prompt library's launch counter, which no registry serves.
package rate.prompt;

import android.content.Context;

public class PreferenceHelper {

    /** The launch count stored under "android_rate_launch_times". */
    public static int getLaunchTimes(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0);
    }
}
