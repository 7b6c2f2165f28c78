/*
 * Draws a rounded-rectangle outline whose colour is a vertical four-stop gradient. Each stroke
 * colour is first composited over the current border tint colour. setBorderTint and onStateChange
 * update that colour and set invalidateShader, and draw rebuilds the LinearGradient only while the
 * flag is set. Code that changes the four colour fields or borderWidth must set invalidateShader
 * itself.
 */
package app.fab;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Border of a floating action button: a stroke along the button's shape whose colour runs from
 * the top stroke colours down to the end ones, laid over the current border tint colour.
 */
final class StrokeDrawable extends Drawable {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int topOuterStrokeColor;
    int topInnerStrokeColor;
    int endInnerStrokeColor;
    int endOuterStrokeColor;
    float borderWidth;
    /** Set when the gradient must be rebuilt before the next draw. */
    boolean invalidateShader = true;

    private final ShapeAppearanceModel shape;
    private final RectF rect = new RectF();
    @Nullable private ColorStateList borderTint;
    private int borderTintColor;

    StrokeDrawable(ShapeAppearanceModel shape) {
        this.shape = shape;
        paint.setStyle(Paint.Style.STROKE);
    }

    void setBorderTint(@Nullable ColorStateList tint) {
        if (tint != null) {
            // A tint with no colour for the current state keeps the previous colour as its
            // default.
            borderTintColor = tint.getColorForState(getState(), borderTintColor);
        }
        borderTint = tint;
        invalidateShader = true;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (invalidateShader) {
            // Outer colours sit at the edges, inner ones one border width inside them.
            float inner = bounds.height() > 0 ? Math.min(borderWidth / bounds.height(), 0.5f) : 0f;
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom,
                    new int[] {over(topOuterStrokeColor), over(topInnerStrokeColor),
                            over(endInnerStrokeColor), over(endOuterStrokeColor)},
                    new float[] {0f, inner, 1f - inner, 1f}, Shader.TileMode.CLAMP));
            invalidateShader = false;
        }
        // The stroke width comes from paint, not from borderWidth.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(bounds);
        // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
        // inside the bounds.
        rect.inset(half, half);
        // Only the top-left corner size is used for all four corners, capped at half the width; a
        // 56-pixel-wide rect gets at most 28.
        float radius = Math.min(shape.getTopLeftCornerSize().getCornerSize(rect), rect.width() / 2f);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private int over(int strokeColor) {
        return ColorUtils.compositeColors(strokeColor, borderTintColor);
    }

    @Override
    public boolean isStateful() {
        return (borderTint != null && borderTint.isStateful()) || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (borderTint == null) {
            return false;
        }
        int color = borderTint.getColorForState(state, borderTintColor);
        // Returning false for an unchanged colour spares a rebuild of the shader and a redraw.
        if (color == borderTintColor) {
            return false;
        }
        borderTintColor = color;
        invalidateShader = true;
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // With borderWidth 0 nothing is treated as drawn.
        return borderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }
}
