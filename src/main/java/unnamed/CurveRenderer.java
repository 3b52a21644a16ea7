/*
 * setPoints rebuilds both cached paths from a point list; drawCurve, or its alias draw, paints
 * them; drawPoints marks each point with a dot. The paths are kept between calls, so setPoints
 * must run again whenever the points or bottom change.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooth curve through the screen points of a chart (MathCurveView, MathTrendView): each segment
 * is a cubic Bezier with both control points at the segment's middle x, and the area under the
 * curve down to the given bottom is kept as a closed fill path.
 */
public final class CurveRenderer {
    public final ArrayList<Point> points = new ArrayList<>();
    public final Path curvePath = new Path();
    public final Path fillPath = new Path();

    public void setPoints(List points, int top, int bottom) {
        // The caller's list is copied into this list; the Point objects themselves are shared, not
        // cloned.
        this.points.clear();
        this.points.addAll(points);
        curvePath.reset();
        fillPath.reset();
        // With no points both paths stay empty, and drawCurve returns early.
        if (this.points.isEmpty()) {
            return;
        }
        Point first = this.points.get(0);
        curvePath.moveTo(first.x, first.y);
        for (int i = 1; i < this.points.size(); i++) {
            Point from = this.points.get(i - 1);
            Point to = this.points.get(i);
            // Example: from (0,100) to (40,20), midX is 20 and the control points are (20,100) and
            // (20,20), so the curve leaves and enters each point horizontally.
            float midX = (from.x + to.x) / 2f;
            curvePath.cubicTo(midX, from.y, midX, to.y, to.x, to.y);
        }
        Point last = this.points.get(this.points.size() - 1);
        // The fill reuses the curve, then drops straight from the last point to bottom and runs
        // along bottom to the first x; close joins it back to the start.
        fillPath.addPath(curvePath);
        fillPath.lineTo(last.x, bottom);
        fillPath.lineTo(first.x, bottom);
        fillPath.close();
    }

    /** Fills the area under the curve, then strokes the curve, both clipped to rect. */
    public void drawCurve(Canvas canvas, Paint linePaint, Paint fillPaint, RectF rect) {
        if (points.isEmpty()) {
            return;
        }
        int save = canvas.save();
        // The top edge is raised by the stroke width, so a line touching rect.top keeps the part
        // of its stroke above that edge.
        canvas.clipRect(rect.left, rect.top - linePaint.getStrokeWidth(), rect.right, rect.bottom);
        // Fill is drawn before the line, so the line stays on top.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(curvePath, linePaint);
        // Restoring to the saved count removes the clip for later drawing.
        canvas.restoreToCount(save);
    }

    public void draw(Canvas canvas, Paint linePaint, Paint fillPaint, RectF rect) {
        drawCurve(canvas, linePaint, fillPaint, rect);
    }

    /** A dot of the given radius on every point. */
    public void drawPoints(Canvas canvas, Paint paint, int radius) {
        for (Point point : points) {
            canvas.drawCircle(point.x, point.y, radius, paint);
        }
    }
}
