/*
 * Opens the store's search for the maker's apps through a market: link, or the web search page
 * when no app takes that link, and closes at once. The screen shows nothing of its own.
 */
package app.tasbih.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the maker's apps on the store, or the store's page when no store app takes it.
 */
public class MoreAppsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Mivinia")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Mivinia")));
        }
        // Runs on both paths, so this activity never stays on the back stack and Back returns to
        // the screen that started it.
        finish();
    }
}
