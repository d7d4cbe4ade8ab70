// Stand-in for the support library's activity, which every screen extends; that library is not
// served here. It is a plain android.app.Activity and adds nothing.
package a.a.k;

import android.app.Activity;

public class l extends Activity {
}
