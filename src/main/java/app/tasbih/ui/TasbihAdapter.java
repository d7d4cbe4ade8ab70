/*
 * Builds the index rows with ArrayAdapter's default binding: each row's TextView gets the item's
 * toString.
 */
package app.tasbih.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each phrase in a row of the given layout, whose root is a TextView.
 */
public class TasbihAdapter extends ArrayAdapter<TasbihPhrase> {

    public TasbihAdapter(Context context, int layout, List<TasbihPhrase> phrases) {
        // No text view id is passed, so ArrayAdapter throws when a row layout's root is not a
        // TextView.
        super(context, layout, phrases);
    }
}
