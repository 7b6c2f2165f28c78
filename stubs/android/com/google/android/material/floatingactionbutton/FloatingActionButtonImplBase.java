package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.b_2;

import shadow.ShadowDelegate;

/**
 * Stand-in for a renamed Material internal: the base of a floating action button's background
 * and elevation handling, with only the members app.fab.StrokedFabImpl uses.
 */
public abstract class FloatingActionButtonImplBase {

    /** Interpolator of the elevation animators. */
    public static final TimeInterpolator F = new LinearInterpolator();

    // Button states, most specific first: pressed, hovered and focused, focused, hovered, enabled, any.
    public static final int[] G = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] H = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] I = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] J = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] K = {android.R.attr.state_enabled};
    public static final int[] L = {};

    /** Shape of the button. */
    @Nullable protected b_2 a;
    /** Background shape drawable. */
    @Nullable protected MaterialShapeDrawable b;
    /** Ripple over the background. */
    @Nullable protected Drawable c;
    /** Border drawn under the shape, or null. */
    @Nullable protected Drawable d;
    /** Whole background content. */
    @Nullable protected Drawable e;
    /** Whether the button is padded up to the minimum touch target size k. */
    protected boolean f;
    protected int k;
    protected final FloatingActionButton y;
    protected final ShadowDelegate z;

    protected FloatingActionButtonImplBase(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
        y = view;
        z = shadowViewDelegate;
    }

    /** Padding around the button's content; none here. */
    public void e(@NonNull Rect padding) {
        padding.setEmpty();
    }

    /** Recomputes the padding through e(Rect) and applies it to the view. */
    protected final void t() {
        Rect padding = new Rect();
        e(padding);
        y.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /** Size of the button, which FloatingActionButton keeps to its own package. */
    protected final int getSizeDimension() {
        return y.getSizeDimension();
    }

    public abstract void f(ColorStateList backgroundTintList, @Nullable PorterDuff.Mode backgroundTintMode,
            ColorStateList rippleColor, int borderWidth);

    public abstract float d();

    public abstract void i();

    public abstract void k(int[] state);

    public abstract void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void p(@Nullable ColorStateList rippleColor);

    public abstract void s();

    public abstract boolean r();

    public abstract void j();
}
