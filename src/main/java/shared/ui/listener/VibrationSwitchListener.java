/*
 * Turns each click on the vibration Switch into a stored boolean. By the time onClick runs the
 * switch has already toggled, so isChecked gives its new state.
 */
package shared.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Stores the vibration switch's state under "switch1" in the "counter1" preferences, which the
 * counters read before each vibration.
 */
public class VibrationSwitchListener implements View.OnClickListener {
    public Context context;

    public VibrationSwitchListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // apply changes the in-memory preferences at once and writes to disk later, so a counter
        // that reads right after sees the new value.
        context.getSharedPreferences("counter1", Context.MODE_PRIVATE).edit()
                .putBoolean("switch1", ((Switch) view).isChecked()).apply();
    }
}
