// Stand-in for the rate prompt library's launch counter, which no registry serves.
package a.a.k;

import android.content.Context;

public class w {

    /** The launch count stored under "android_rate_launch_times". */
    public static int a(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0);
    }
}
