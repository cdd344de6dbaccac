package ui;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps an edge-to-edge screen clear of the system bars: pads the view (null: the activity's
 * content view) by the insets of the sides asked for, and by the keyboard when ime is set.
 */
public abstract class WindowSetup {

    public static void apply(Activity activity, View view, boolean left, boolean top, boolean right,
                             boolean bottom, boolean ime) {
        View target = view != null ? view : activity.findViewById(android.R.id.content);
        int types = WindowInsetsCompat.Type.systemBars() | (ime ? WindowInsetsCompat.Type.ime() : 0);
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(types);
            v.setPadding(left ? insets.left : 0, top ? insets.top : 0,
                    right ? insets.right : 0, bottom ? insets.bottom : 0);
            return windowInsets;
        });
    }
}
