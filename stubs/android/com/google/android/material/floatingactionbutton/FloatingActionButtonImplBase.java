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
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Stand-in for Material's FloatingActionButtonImpl, which is package-private: the base of a
 * floating action button's background and elevation handling, with only the members
 * app.fab.StrokedFabImpl uses.
 */
public abstract class FloatingActionButtonImplBase {

    /** Interpolator of the elevation animators. */
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new LinearInterpolator();

    // Button states, most specific first: pressed, hovered and focused, focused, hovered, enabled, any.
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = {};

    /** Shape of the button. */
    @Nullable protected ShapeAppearanceModel shapeAppearance;
    /** Background shape drawable. */
    @Nullable protected MaterialShapeDrawable shapeDrawable;
    /** Ripple over the background. */
    @Nullable protected Drawable rippleDrawable;
    /** Border drawn under the shape, or null. */
    @Nullable protected Drawable borderDrawable;
    /** Whole background content. */
    @Nullable protected Drawable contentBackground;
    /** Whether the button is padded up to the minimum touch target size, minTouchTargetSize. */
    protected boolean ensureMinTouchTargetSize;
    protected int minTouchTargetSize;
    protected final FloatingActionButton view;
    protected final ShadowViewDelegate shadowViewDelegate;

    protected FloatingActionButtonImplBase(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    /** Padding around the button's content; none here. */
    public void getPadding(@NonNull Rect padding) {
        padding.setEmpty();
    }

    /** Recomputes the padding through getPadding(Rect) and applies it to the view. */
    protected final void updatePadding() {
        Rect padding = new Rect();
        getPadding(padding);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /** Size of the button, which FloatingActionButton keeps to its own package. */
    protected final int getSizeDimension() {
        return view.getSizeDimension();
    }

    public abstract void initializeBackgroundDrawable(ColorStateList backgroundTintList, @Nullable PorterDuff.Mode backgroundTintMode,
            ColorStateList rippleColor, int borderWidth);

    public abstract float getElevation();

    public abstract void jumpDrawableToCurrentState();

    public abstract void onDrawableStateChanged(int[] state);

    public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void setRippleColor(@Nullable ColorStateList rippleColor);

    public abstract void updateFromViewRotation();

    public abstract boolean shouldAddPadding();

    public abstract void onCompatShadowChanged();
}
