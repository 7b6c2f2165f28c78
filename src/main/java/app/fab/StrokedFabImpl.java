package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImplBase;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

import ripple.RippleColors;
import shadow.ShadowDelegate;

/**
 * Floating action button implementation that drives its shadow with platform elevation
 * and state list animators.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class StrokedFabImpl extends FloatingActionButtonImplBase {
    public StrokedFabImpl(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
       super(view,shadowViewDelegate);
    }

   

    @Override
    public final void e(@NonNull Rect padding) {
        // The padding branches must match r(). Any case that neither branch covers zeroes the
        // Rect, so values already in the caller's Rect never carry over.
        if (z.a()) {
            super.e(padding);
        } else if (f && getSizeDimension() < k) {
            // Center the content inside the larger target size
            int offset = (k - getSizeDimension()) / 2;
            // Each side gets half of the shortfall. For example, k 48 and size 40 give 4 on each
            // side. An odd shortfall drops a pixel to integer division: 48 and 41 give 3.
            padding.set(offset, offset, offset, offset);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void f(
            ColorStateList backgroundTintList,
            @Nullable PorterDuff.Mode backgroundTintMode,
            ColorStateList rippleColor,
            int borderWidth) {

        // checkNotNull throws when a is null, so a must be set before this runs.
        com.google.android.material.shape.b_2 shapeDrawable = Preconditions.checkNotNull(a);
        // The wrapper reports itself as stateful, so it receives state changes and the tint list
        // can pick the colour for each state.
        b = new AlwaysStatefulShapeDrawable(shapeDrawable);
        b.setTintList(backgroundTintList);
        // A null mode keeps the drawable's default tint mode.
        if (backgroundTintMode != null) {
            b.setTintMode(backgroundTintMode);
        }
        b.initializeElevationOverlay(y.getContext());
        Drawable layerDrawable;
        // Only a positive width adds the border layer. With zero or a negative width, d is null
        // and the shape alone sits under the ripple.
        if (borderWidth > 0) {
            Context context = y.getContext();
            StrokeDrawable borderDrawable = new StrokeDrawable(Preconditions.checkNotNull(a));
            int strokeTopOuterColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int strokeTopInnerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int strokeEndInnerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int strokeEndOuterColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterStrokeColor = strokeTopOuterColor;
            borderDrawable.topInnerStrokeColor = strokeTopInnerColor;
            borderDrawable.endInnerStrokeColor = strokeEndInnerColor;
            borderDrawable.endOuterStrokeColor = strokeEndOuterColor;
            float width = borderWidth;
            if (borderDrawable.borderWidth != width) {
                borderDrawable.borderWidth = width;
                // The paint stroke is 4/3 of the border width, so a width of 3 gives a stroke of
                // 4.0. The shader flag and invalidateSelf make the next draw use the new width.
                borderDrawable.paint.setStrokeWidth(width * 1.3333F);
                borderDrawable.invalidateShader = true;
                borderDrawable.invalidateSelf();
            }
            borderDrawable.setBorderTint(backgroundTintList);
            d = borderDrawable;
            // Layers draw in array order, so the shape b paints over the border d.
            layerDrawable = new LayerDrawable(new Drawable[] {Preconditions.checkNotNull( d), Preconditions.checkNotNull(b)});
        } else {
            d = null;
            layerDrawable = b;
        }
        // With a null mask, the ripple is clipped to the composite of its content layers.
        RippleDrawable rippleDrawable =
                new RippleDrawable(RippleColors.sanitize(rippleColor), layerDrawable, null);
        // c and e hold the same ripple. p() recolours it through c.
        c = rippleDrawable;
        e = rippleDrawable;
    }

    @Override
    public final float d() {
        return y.getElevation();
    }

    @Override
    public final void i() {
        // No op
    }

    @Override
    public final void k(int[] state) {
        // No op
    }

    @Override
    public final void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // WARNING: The ordering of these aren't alphabetical, the first matching state is used
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(
                FloatingActionButtonImplBase.G, createShadowAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(
                FloatingActionButtonImplBase.H, createShadowAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                FloatingActionButtonImplBase.I, createShadowAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                FloatingActionButtonImplBase.J, createShadowAnimator(elevation, hoveredFocusedTranslationZ));

        // For K, elevation is set at once. Then translationZ runs through the listed steps one
        // after another.
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(y, "elevation", elevation).setDuration(0));
        // On API 24 and below, an extra 100 ms step holds translationZ before it drops to 0. The
        // value held is read now, when l() runs, not when the state is entered.
        if (Build.VERSION.SDK_INT <= 24) {
            animators.add(
                    ObjectAnimator.ofFloat(
                            y,
                            View.TRANSLATION_Z,
                            y.getTranslationZ())
                            .setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, 0.0F)
                        .setDuration(100));
        set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
        set.setInterpolator(FloatingActionButtonImplBase.F);

        stateListAnimator.addState(FloatingActionButtonImplBase.K, set);
        // L sets both elevation and translationZ to 0.
        stateListAnimator.addState(FloatingActionButtonImplBase.L, createShadowAnimator(0f, 0f));

        y.setStateListAnimator(stateListAnimator);
        // When r() holds, t() reruns so the padding follows the new animator setup.
        if (r()) {
            t();
        }
    }

    @Override
    public final void p(@Nullable ColorStateList rippleColor) {
        // A non-ripple c gets the colour as a tint instead. A null c is left alone.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(RippleColors.sanitize(rippleColor));
        } else if (c != null) {
            DrawableCompat.setTintList(c, RippleColors.sanitize(rippleColor));
        }
    }

    @Override
    public final void s() {
        // No op
    }

    @Override
    public final boolean r() {
        // Must agree with the branches in e(Rect), which decide the padding.
        return z.a() || (f && getSizeDimension() < k);
    }

    @Override
    public final void j() {
        t();
    }

    @NonNull
    public final Animator createShadowAnimator(float elevation, float hoveredFocusedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        Animator elevationAnimator =
                ObjectAnimator.ofFloat(y, "elevation", elevation).setDuration(0);
        set.play(elevationAnimator)
                .with(
                        ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, hoveredFocusedTranslationZ)
                                .setDuration(100));
        set.setInterpolator(FloatingActionButtonImplBase.F);
        return set;
    }

    /**
     * Shape drawable that always reports itself as stateful, so state-based tints keep applying.
     */
    public static final class AlwaysStatefulShapeDrawable extends MaterialShapeDrawable {

        public AlwaysStatefulShapeDrawable(com.google.android.material.shape.b_2 shapeDrawable) {
            super(shapeDrawable);
        }

        /**
         * This {@link Drawable} always reports itself as stateful.
         */
        @Override
        public final boolean isStateful() {
            return true;
        }
    }
}
