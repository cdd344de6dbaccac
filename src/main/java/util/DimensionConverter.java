/*
 * Lazily creates one process-wide converter holding the application context's display metrics and
 * turns dp into the nearest whole pixel, e.g. 10 dp at density 2 gives 20.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionConverter {

    private static DimensionConverter instance;
    private final DisplayMetrics metrics;

    private DimensionConverter(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static DimensionConverter getInstance(Context context) {
        if (instance == null) instance = new DimensionConverter(context.getApplicationContext());
        return instance;
    }

    public int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
