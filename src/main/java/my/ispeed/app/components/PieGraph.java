/*
 * Keeps an ordered list of slices and asks for a redraw on each add or clear. onDraw sums the
 * values, fits the largest centred square and sweeps each slice in list order.
 */
package my.ispeed.app.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import charts.PieSlice;

/**
 * Draws its slices as a pie from 12 o'clock clockwise; each slice's angle is its share of the
 * total.
 */
public class PieGraph extends View {

    private final List<PieSlice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        slices.clear();
        invalidate();
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieSlice slice : slices) total += slice.getValue();
        // A zero or negative total draws nothing, so an empty pie stays blank and the division
        // below never gets zero.
        if (total <= 0) return;
        float size = Math.min(getWidth(), getHeight());
        // Example: a 200 by 100 view gives size 100 and bounds (50, 0, 150, 100).
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // drawArc measures from 3 o'clock, so -90 starts at 12 o'clock.
        float start = -90;
        for (PieSlice slice : slices) {
            // Values 70 and 30 give sweeps of 252 and 108 degrees.
            float sweep = slice.getValue() / total * 360;
            paint.setColor(slice.getColor());
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
