/*
 * draw lays a view out as a square and renders it into a new bitmap with native graphics, so tests
 * can read real pixels. whiteShare samples a ring of 360 points inside a pie and counts opaque
 * white ones, which the main-screen tests reuse for the signal pie. The tests pin formatter
 * strings, gauge tick labels and pixels, and pie geometry.
 */
package my.ispeed.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import charts.PieSlice;
import my.ispeed.app.components.PieGraph;
import my.ispeed.app.components.RoundSpeedGauge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Byte and bit-rate text, the gauge's labels and drawing, and the pie. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

    private static Bitmap draw(View view, int size) {
        // A view made outside any layout has zero size; PieGraph sizes its pie from getWidth and
        // getHeight, so layout must come first.
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The share of a ring inside the pie that is opaque white: the first slice of the signal pie. */
    static double whiteShare(View pie) {
        // A pie already laid out on a screen keeps its width; a new one gets 48 px.
        int size = pie.getWidth() > 0 ? pie.getWidth() : 48;
        Bitmap bitmap = draw(pie, size);
        int white = 0;
        for (int degree = 0; degree < 360; degree++) {
            double angle = Math.toRadians(degree);
            // The ring's radius is 0.3 of the size, inside the pie's radius of 0.5, so each sample
            // lands in a slice. At 48 px, degree 0 gives x = (int) (24 + 14.4) = 38, y = 24.
            // Screen y grows downward, so the sampling runs clockwise.
            int x = (int) (size / 2 + size * 0.3 * Math.cos(angle));
            int y = (int) (size / 2 + size * 0.3 * Math.sin(angle));
            // Only exact opaque white counts; a translucent slice never matches.
            if (bitmap.getPixel(x, y) == Color.WHITE) white++;
        }
        // Example: slices of 70 and 30 make about 252 of 360 samples white, about 0.7.
        return white / 360.0;
    }

    @Test
    public void byteAndBitrateText() {
        // Exact strings are pinned: 0 bytes shows "0" with no unit, 1536 shows "1.5 kB", and 999
        // shows "999 Bps" while 0 shows "0.00 Kbps".
        assertEquals("0", MainActivity.formatBytes(0));
        assertEquals("1,023 B", MainActivity.formatBytes(1023));
        assertEquals("1.5 kB", MainActivity.formatBytes(1536));
        assertEquals("5 MB", MainActivity.formatBytes(5 * 1024 * 1024));
        assertEquals("0.00 Kbps", MainActivity.formatBitrate(0));
        assertEquals("999 Bps", MainActivity.formatBitrate(999));
        assertEquals("2.5 Mbps", MainActivity.formatBitrate(2_500_000));
        assertEquals("", RoundSpeedGauge.formatBytes(0));
        assertEquals("239.2 K", RoundSpeedGauge.formatBytes(239163));
    }

    @Test
    public void gaugeLabelsItsTicksAndDrawsItsScale() {
        RoundSpeedGauge gauge = new RoundSpeedGauge(RuntimeEnvironment.getApplication(), null);
        // The expected labels put 5 M at tick 10 and 2.5 M at tick 5, with a blank label at tick
        // 0.
        gauge.setSpeedRange(5_000_000, 1);
        assertEquals("", gauge.getTickLabel(0));
        assertEquals("2.5 M", gauge.getTickLabel(5));
        assertEquals("5 M", gauge.getTickLabel(10));
        Bitmap atRest = draw(gauge, 200);
        int accent = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Counts pixels of exactly the accent colour; more than 200 means an arc was
                // drawn.
                if (atRest.getPixel(x, y) == Color.parseColor("#0099FF")) accent++;
            }
        }
        assertTrue("accent arc drawn", accent > 200);
        gauge.setCurrentValue(2_500_000);
        // Drawing again after a value change must give different pixels.
        assertFalse("needle moves with the value", atRest.sameAs(draw(gauge, 200)));
    }

    @Test
    public void pieSlicesTakeTheirShare() {
        PieGraph pie = new PieGraph(RuntimeEnvironment.getApplication(), null);
        PieSlice signal = new PieSlice();
        signal.setColor(Color.WHITE);
        signal.setValue(70);
        PieSlice rest = new PieSlice();
        rest.setColor(Color.argb(100, 250, 250, 250));
        rest.setValue(30);
        pie.addSlice(signal);
        pie.addSlice(rest);
        assertEquals(0.7, whiteShare(pie), 0.05);
        Bitmap bitmap = draw(pie, 48);
        // At 48 px the centre is (24, 24); (30, 10) is up and to the right, inside the first
        // slice, while (18, 10) is up and to the left, in the translucent 108-degree rest slice.
        assertEquals("first slice from 12 o'clock clockwise", Color.WHITE, bitmap.getPixel(30, 10));
        assertTrue("rest to the left of 12 o'clock", Color.alpha(bitmap.getPixel(18, 10)) < 255);
        pie.clear();
        // After clear the total is 0, so onDraw draws nothing and the share is exactly 0.
        assertEquals(0, whiteShare(pie), 0);
    }
}
