/*
 * Stateless helper that writes a count into a TextView: count 4 with offset 1 shows "5".
 */
package shared.ui.text.format;

import android.widget.TextView;

public class CountFormatter {

    /** Shows count + offset, so a phase's position 0 reads 1. */
    public static void showCount(int count, int offset, TextView view) {
        view.setText(String.valueOf(count + offset));
    }
}
