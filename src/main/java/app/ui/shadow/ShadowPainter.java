/*
 * Sets up drawing state: a Path, a paint colored with the start color, a fully transparent paint,
 * two FILL paints, and three colors whose alpha steps down to zero; the static arrays pair color
 * slots with gradient stop positions.
 */
package app.ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    /**
     * These color slots start as 0 and are static, so every instance shares them.
     */
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    /**
     * The repeated 0.0f places the first two stops at the same position.
     */
    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path path = new Path();
    public final Paint transparentPaint = new Paint();
    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final Paint secondFillPaint;
    public final int startColor;
    public final int middleColor;
    public final int endColor;

    public ShadowPainter() {
        Paint paint = new Paint();
        this.shadowPaint = paint;
        // Black with alpha 68, 20 and 0.
        int color = J.a_2.d(-16777216, 68);
        this.startColor = color;
        this.middleColor = J.a_2.d(-16777216, 20);
        this.endColor = J.a_2.d(-16777216, 0);
        paint.setColor(color);
        // Color 0 has zero alpha, so this paint draws nothing visible.
        this.transparentPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        Paint paint2 = new Paint(4);
        paint2.setStyle(Paint.Style.FILL);
        this.fillPaint = paint2;
        // The copy starts with paint2's settings, and the two fill paints can then be changed
        // separately.
        this.secondFillPaint = new Paint(paint2);
    }
}
