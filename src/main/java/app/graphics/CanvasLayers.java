/*
 * Forwards a layer save with an alpha of 0 to 255 to Canvas.saveLayerAlpha and returns its save
 * count for restoreToCount.
 */
package app.graphics;

import android.graphics.Canvas;

/**
 * Wraps Canvas.saveLayerAlpha.
 */
public abstract class CanvasLayers {

    public static int saveLayer(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
