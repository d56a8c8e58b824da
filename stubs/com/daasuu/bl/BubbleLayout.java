// Stands in for com.daasuu.bl.BubbleLayout (daasuu BubbleLayout, not served by the registry here).
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container drawn as a rounded bubble with an arrow on one side. The padding leaves room for the
 * arrow on that side; a() applies it after the arrow direction changed.
 */
public class BubbleLayout extends FrameLayout {

    // Arrow direction, arrow width, arrow height, stroke width.
    public ArrowDirection a = ArrowDirection.LEFT;
    public float c;
    public float e;
    public float h;
    private final float cornersRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        c = 8 * density;
        e = 8 * density;
        cornersRadius = 4 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        a();
    }

    /** Adds the arrow's room to the padding on the arrow's side. */
    public final void a() {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        switch (a) {
            case LEFT:
            case LEFT_CENTER:
                left += (int) c;
                break;
            case RIGHT:
            case RIGHT_CENTER:
                right += (int) c;
                break;
            case TOP:
            case TOP_CENTER:
            case TOP_RIGHT:
                top += (int) e;
                break;
            default:
                bottom += (int) e;
                break;
        }
        if (h > 0) {
            left += (int) h;
            right += (int) h;
            top += (int) h;
            bottom += (int) h;
        }
        setPadding(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(0, 0, getWidth(), getHeight());
        path.reset();
        // Each direction pair draws the same arrow, centred on its side (TOP_RIGHT two arrow
        // widths in from the right), while the library places non-centre arrows at an arrow
        // position.
        switch (a) {
            case LEFT:
            case LEFT_CENTER:
                body.left += c;
                path.moveTo(body.left, body.centerY() - e / 2);
                path.lineTo(0, body.centerY());
                path.lineTo(body.left, body.centerY() + e / 2);
                break;
            case RIGHT:
            case RIGHT_CENTER:
                body.right -= c;
                path.moveTo(body.right, body.centerY() - e / 2);
                path.lineTo(getWidth(), body.centerY());
                path.lineTo(body.right, body.centerY() + e / 2);
                break;
            case TOP:
            case TOP_CENTER:
            case TOP_RIGHT:
                body.top += e;
                float x = a == ArrowDirection.TOP_RIGHT ? body.right - 2 * c : body.centerX();
                path.moveTo(x - c / 2, body.top);
                path.lineTo(x, 0);
                path.lineTo(x + c / 2, body.top);
                break;
            default:
                body.bottom -= e;
                path.moveTo(body.centerX() - c / 2, body.bottom);
                path.lineTo(body.centerX(), getHeight());
                path.lineTo(body.centerX() + c / 2, body.bottom);
                break;
        }
        path.close();
        path.addRoundRect(body, cornersRadius, cornersRadius, Path.Direction.CW);
        // Only a white fill is drawn; the stroke width h pads in a() but draws no outline, unlike
        // the library, which strokes the bubble.
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
