/*
 * Custom View that draws a speed dial on a 288-degree scale open at the bottom. It draws a dark
 * gradient disc, an accent rim, thin inner arcs, a red zone from minValue to lowValue and a green
 * zone from highValue to maxValue. It adds labelled tick marks and shows currentValue as a white
 * progress arc with a red needle. The setters only store values, so callers must call refresh for
 * the new values to appear. Sizes are converted from dp to pixels in the constructor, and onDraw
 * reuses one Paint, Path and RectF, resetting them between layers.
 */
package my.ispeed.app.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import util.DimensionConverter;

import java.text.DecimalFormat;

public class RoundSpeedGauge extends View {
    private Paint paint = new Paint();
    private Path path = new Path();
    private RectF rect = new RectF();
    private Region region = new Region();
    private DimensionConverter sizer;

    private float currentValue = 0f;
    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * Scale values that bound the red zone (minValue up to lowValue) and the green zone (highValue
     * up to maxValue).
     */
    private float lowValue = 30f;
    private float highValue = 50f;
    private int tickCount = 9;
    /**
     * Span used by every angle formula; onDraw recomputes it at the start of each draw because
     * setSpeedRange can change maxValue after construction.
     */
    private float range = maxValue - minValue;
    private int goodColor = Color.parseColor("#008800");
    private int badColor = Color.parseColor("#cc0000");
    private int innerArcColor = Color.parseColor("white");
    private int accentColor = Color.parseColor("#0099FF");
    private int labelColor = Color.parseColor("white");
    private int tickColor = Color.parseColor("white");
    private int shadowColor = Color.parseColor("black");
    private boolean visible = true;
    private boolean fullCircle = false;
    /**
     * Kept only for callers through getSpeedRangeIndex; drawing never reads it.
     */
    private int speedRangeIndex;

    float padding = 20;

    private int gap = 8;
    private int accentStrokeWidth = 10;
    private int innerStrokeWidth = 2;
    private int progressStrokeWidth = 8;
    private int goodStrokeWidth = 8;
    private int needleStrokeWidth = 10;
    private int tickStrokeWidth = 10;
    private int pointerStrokeWidth = 8;

    private int progressOffset = 10;
    private int accentOffset = 5;
    private int innerOffset = 15;

    float shadowRadius = 10;
    float shadowDx = 10;
    float shadowDy = 10;

    float needleShadowRadius = 10;
    float needleShadowDx = 10;
    float needleShadowDy = 10;
    float needleOffset = 3.5f;

    private float degreesPerRadian = 180f / (float) Math.PI;
    private float pi = (float) Math.PI;
    /**
     * 0.7π and 2.3π radians converted to degrees give 126° and 414°, a 288° sweep. Canvas angles
     * run clockwise from 3 o'clock, so the scale starts at lower left, passes over the top and
     * ends at lower right (414° is 54°), leaving a 72° gap at the bottom.
     */
    private float startAngle = pi * .7f * degreesPerRadian;
    private float endAngle = pi * 2.3f * degreesPerRadian;
    private float sweepAngle = endAngle - startAngle;

    private int arcStrokeWidth = 30;
    private float trackInset = 10f;

    private float textSize = 10;

    public RoundSpeedGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    /**
     * Overwrites the field initializers with dp-based pixel sizes, so the values in this method
     * are the ones that take effect.
     */
    private void initSizes(Context context) {
        sizer = DimensionConverter.getInstance(context);
        padding = sizer.dpToPx(15f);
        gap = sizer.dpToPx(4f);
        accentStrokeWidth = sizer.dpToPx(5f);
        innerStrokeWidth = sizer.dpToPx(2f);
        progressStrokeWidth = sizer.dpToPx(4f);
        goodStrokeWidth = sizer.dpToPx(4f);
        needleStrokeWidth = sizer.dpToPx(4f);
        tickStrokeWidth = sizer.dpToPx(6f);
        pointerStrokeWidth = sizer.dpToPx(2f);
        shadowRadius = sizer.dpToPx(4f);
        shadowDx = sizer.dpToPx(5f);
        shadowDy = sizer.dpToPx(7f);
        needleShadowRadius = sizer.dpToPx(5f);
        needleShadowDx = sizer.dpToPx(5f);
        needleShadowDy = sizer.dpToPx(5f);
        accentOffset = sizer.dpToPx(2.5f);
        innerOffset = sizer.dpToPx(7.5f);
        progressOffset = sizer.dpToPx(5f);
        needleOffset = sizer.dpToPx(1.75f);
        arcStrokeWidth = sizer.dpToPx(18f);
        trackInset = sizer.dpToPx(5f);
        textSize = sizer.dpToPx(10f);
    }

    /**
     * Divides by the power of 1000 given by the base-1000 log. For example, 1500000 has log10
     * 6.18, divided by 3 gives 2.06, so group 2, value 1.5 and "1.5 M"; 50 gives group 0 and "50
     * B". Zero or negative input returns an empty string.
     */
    public static String formatBytes(long bytes) {
        if (bytes <= 0) return "";

        final String[] units = new String[] { "B", "K", "M", "G", "T" };
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1000));
        return new DecimalFormat("#,##0.#").format(bytes /
                Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Fills and returns the single shared RectF, so the result is only valid until the next call;
     * passing it straight into addArc avoids allocating during drawing.
     */
    private RectF rectAt(float minX, float minY, float maxX, float maxY) {
        rect.left = minX;
        rect.top = minY;
        rect.right = maxX;
        rect.bottom = maxY;
        return rect;
    }

    /**
     * Does not redraw; call refresh afterwards.
     */
    public void setSpeedRange(float maxValue, int speedRangeIndex) {
        this.maxValue = maxValue;
        this.speedRangeIndex = speedRangeIndex;
    }

    public String getTickLabel(int index) {
        if (index <= 0 && index % 2 == 1) {
            return "";
        }
        // Labels are tenths of maxValue, which matches the 10 intervals of the default tickCount
        // of 9. With maxValue 100, index 5 gives "50 B" and index 0 gives an empty label through
        // formatBytes.
        return formatBytes((long) (index * maxValue / 10f));
    }

    public void refresh(){
        // postInvalidate schedules onDraw on the UI thread, so this may be called from a
        // background thread.
        this.postInvalidate();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getSpeedRangeIndex() {
        return speedRangeIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            range = maxValue - minValue;
            paint.reset();
            paint.setAntiAlias(true);
            path.reset();

            int w = getWidth();
            int h = getHeight();
            float cx = w / 2;
            float cy = h / 2;

            // The radius is set by the smaller dimension so the dial fits the view, less padding;
            // the other rings are inset from it.
            float outer = (cx < cy) ? cx - padding : cy - padding;
            float offset = outer - trackInset;

            //Draw the thick line between the arc ends
            path.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(arcStrokeWidth);
            // Both points use x = cos(a)·r + cx and y = sin(a)·r + cy, since the π-minus form
            // reduces to this. With offset 100 the ends fall at 126° and 414°, about (-59, 81) and
            // (59, 81) from the centre, so the thick stroke bridges the bottom gap.
            path.moveTo(-(float) (Math.cos(Math.PI - startAngle / degreesPerRadian) * offset) + cx,
                    (float) (Math.sin(Math.PI - startAngle / degreesPerRadian) * offset) + cy);
            path.lineTo(-(float) (Math.cos(Math.PI - endAngle / degreesPerRadian) * offset) + cx,
                    (float) (offset * Math.sin(Math.PI - endAngle / degreesPerRadian)) + cy);
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);


            //Draw the gradient background circle
            path.reset();
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // The shader fades from accentColor near the centre to shadowColor at 84% of the
            // radius and to transparent at the rim; the paint.reset in the next layer drops it so
            // no later layer is shaded.
            paint.setShader(new RadialGradient(cx, cy, outer - 0.001f, new int[] {accentColor,
                    shadowColor, 0}, new float[]{.1f, .84f, .99f}, Shader.TileMode.MIRROR));
            canvas.drawCircle(cx, cy, outer, paint);

            //Draw the accent arc
            path.reset();
            paint.reset();
            if (fullCircle) {
                path.addCircle(cx, cy, outer, Path.Direction.CW);
            } else {
                paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                // Starts at 0.6666π (120°) and sweeps about 1.6667π (300°), a few degrees wider
                // than the scale on each side; path.close then joins the two ends with a straight
                // chord.
                path.addArc(rectAt(cx - outer, cy - outer, cx + outer, cy
                                + outer), pi * .6666f * degreesPerRadian,
                        pi * 1.6667f * degreesPerRadian);
            }
            path.close();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(accentStrokeWidth);
            paint.setColor(accentColor);
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);

            //Draw higher inner arc
            path.reset();
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(innerStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(innerArcColor);
            // Each ring's radius is outer minus its offset and the gap, which stacks the accent,
            // inner and progress rings inward.
            float innerRadius = outer - (accentOffset + gap);
            path.addArc(rectAt(cx - innerRadius, cy - innerRadius, cx + innerRadius,
                            cy + innerRadius), startAngle,
                    endAngle - startAngle);
            canvas.drawPath(path, paint);

            //Draw lower inner arc
            innerRadius = outer - (innerOffset + gap);
            path.addArc(rectAt(cx - innerRadius, cy - innerRadius, cx + innerRadius,
                            cy + innerRadius), startAngle,
                    endAngle - startAngle);
            canvas.drawPath(path, paint);


            //Draw bad progress line
            path.reset();
            paint.setStrokeWidth(progressStrokeWidth);
            paint.setColor(badColor);
            paint.setAntiAlias(true);
            float progressRadius = outer - (progressOffset + gap);
            path.addArc(rectAt(cx - progressRadius, cy - progressRadius, cx +
                            progressRadius, cy + progressRadius), startAngle,
                    (lowValue - minValue) / range * sweepAngle);
            canvas.drawPath(path, paint);


            //Draw good progress line
            path.reset();
            paint.setStrokeWidth(goodStrokeWidth);
            paint.setColor(goodColor);
            paint.setAntiAlias(true);
            progressRadius = outer - (progressOffset + gap);
            // The sweep expression reduces to X = (range − (highValue − minValue)) / range ×
            // sweepAngle and the start is endAngle − X, so the green zone always ends at endAngle.
            // With highValue 50 and maxValue 100, X = 144°, drawn from 270° (the top) to 414°.
            path.addArc(rectAt(cx - progressRadius, cy - progressRadius, cx +
                    progressRadius, cy + progressRadius), endAngle -
                    (range - (highValue - minValue)) / range * sweepAngle, endAngle -
                    (endAngle - (range - (highValue - minValue)) / range * sweepAngle));
            canvas.drawPath(path, paint);



            //Draw tick marks
            paint.setStrokeWidth(tickStrokeWidth);
            paint.setColor(tickColor);
            paint.setAntiAlias(true);
            // tickCount + 1 intervals give tickCount + 2 marks including both ends; with tickCount
            // 9 that is 11 marks, 28.8° apart.
            float deltaAngle = (sweepAngle) / (tickCount + 1);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Labels sit at 80% of the progress radius, inside the ring, centred on each tick's
            // direction.
            float outsideRadius = progressRadius * 8.0f / 10.0f;

            float tickHalfWidth;

            for (int i = 0; i <= tickCount + 1; i++) {
                path.reset();
                final float rawAngle = startAngle + (i * deltaAngle);
                // Half-widths are in radians and are converted to degrees below. With an even
                // tickCount every mark is narrow; with an odd tickCount, the odd-indexed marks are
                // three times wider.
                if ((tickCount % 2) == 0 || (i % 2) == 0) {
                    tickHalfWidth = 0.005f;
                } else {
                    tickHalfWidth = 0.015f;
                }
                tickHalfWidth *= degreesPerRadian;
                // Each tick is a short thick arc on the progress ring. The first mark extends only
                // forward and the last only backward, so no mark passes the ends of the scale. The
                // sweep reduces to the sum of the two half-widths.
                path.addArc(rectAt(cx - progressRadius, cy - progressRadius, cx +
                                progressRadius, cy +
                                progressRadius), rawAngle - (i ==0 ? 0 : tickHalfWidth),
                        rawAngle + ((i==(tickCount + 1)) ? 0:tickHalfWidth) - (rawAngle - (i ==0 ? 0 : tickHalfWidth)));
                paint.setStrokeWidth(tickStrokeWidth);
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(1.0f);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                final float angle = rawAngle / degreesPerRadian;
                canvas.drawText(getTickLabel(i), -(float) (outsideRadius * Math.cos(Math.PI - angle)) + cx,
                        (float) (outsideRadius * Math.sin(Math.PI - angle)) + cy, paint);
            }

            //Draw the needle
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(needleStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            // The needle angle is the share of the range reached by currentValue times the sweep.
            // With currentValue 50 and maxValue 100 it is 144°, so the tip sits at 270°, straight
            // up. Values outside the range carry the arc past the ends of the scale.
            float needleAngle = (currentValue - minValue) /
                    range * sweepAngle;
            float needleRadius = outer - (needleOffset) - (gap * 0.5f);

            path.addArc(rectAt(cx - needleRadius, cy - needleRadius, cx +
                    needleRadius, cy + needleRadius), startAngle,
                    needleAngle);
            canvas.drawPath(path, paint);
            path.reset();
            // A 1-pixel circle at the centre, then a line out to the tip of the progress arc,
            // drawn in red with its own shadow.
            path.addCircle(cx, cy, 1, Path.Direction.CW);
            paint.setStrokeWidth(pointerStrokeWidth);
            float lineAngle = (needleAngle + startAngle) / degreesPerRadian;
            path.lineTo(-(float) (Math.cos(Math.PI - lineAngle) * needleRadius) + cx,
                    (float) (needleRadius * Math.sin(Math.PI - lineAngle)) + cy);
            paint.setColor(Color.RED);
            paint.setShadowLayer(needleShadowRadius, needleShadowDx, needleShadowDy, shadowColor);
            canvas.drawPath(path, paint);

            // Clears the shadow layer and colour so that no state carries over into other uses of
            // this Paint.
            paint.reset();

        } catch (Exception ex) {
            // Drawing errors are ignored
        }
    }

    /**
     * Only stores the needle value; the dial changes on the next draw, for example after refresh.
     */
    public void setCurrentValue(float value) {
        this.currentValue = value;
    }

    public void setHighValues(float value) {
        this.highValue = value;
    }

    public void setLowValues(float value) {
        this.lowValue = value;
    }
}
