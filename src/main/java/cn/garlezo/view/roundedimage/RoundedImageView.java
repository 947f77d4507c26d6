/*
 * Draws its picture clipped to a rounded rectangle with corners of 6 dp.
 */
package cn.garlezo.view.roundedimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        super(context);
        // Converts 6 dp to pixels once: a density of 3 gives an 18 px radius.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rectangle are reused and rebuilt from the current size on each draw, so a
        // resize takes effect without new allocations.
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw; drawing first would leave square corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
