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
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;

/**
 * Floating action button implementation that drives its shadow with platform elevation
 * and state list animators.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class StrokedFabImpl extends FloatingActionButtonImplBase {
    public StrokedFabImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
       super(view,shadowViewDelegate);
    }

   

    @Override
    public final void getPadding(@NonNull Rect padding) {
        // The padding branches must match shouldAddPadding(). Any case that neither branch covers
        // zeroes the Rect, so values already in the caller's Rect never carry over.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(padding);
        } else if (ensureMinTouchTargetSize && getSizeDimension() < minTouchTargetSize) {
            // Center the content inside the larger target size
            int offset = (minTouchTargetSize - getSizeDimension()) / 2;
            // Each side gets half of the shortfall. For example, a minimum of 48 and size 40 give 4 on
            // each side. An odd shortfall drops a pixel to integer division: 48 and 41 give 3.
            padding.set(offset, offset, offset, offset);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void initializeBackgroundDrawable(
            ColorStateList backgroundTintList,
            @Nullable PorterDuff.Mode backgroundTintMode,
            ColorStateList rippleColor,
            int borderWidth) {

        // checkNotNull throws when shapeAppearance is null, so it must be set before this runs.
        // The wrapper reports itself as stateful, so it receives state changes and the tint list
        // can pick the colour for each state.
        shapeDrawable = new AlwaysStatefulShapeDrawable(Preconditions.checkNotNull(shapeAppearance));
        shapeDrawable.setTintList(backgroundTintList);
        // A null mode keeps the drawable's default tint mode.
        if (backgroundTintMode != null) {
            shapeDrawable.setTintMode(backgroundTintMode);
        }
        shapeDrawable.initializeElevationOverlay(view.getContext());
        Drawable layerDrawable;
        // Only a positive width adds the border layer. With zero or a negative width, borderDrawable
        // is null and the shape alone sits under the ripple.
        if (borderWidth > 0) {
            Context context = view.getContext();
            StrokeDrawable borderDrawable = new StrokeDrawable(Preconditions.checkNotNull(shapeAppearance));
            borderDrawable.topOuterStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
            borderDrawable.topInnerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
            borderDrawable.endInnerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
            borderDrawable.endOuterStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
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
            this.borderDrawable = borderDrawable;
            // Layers draw in array order, so the shape drawable paints over the border.
            layerDrawable = new LayerDrawable(new Drawable[] {Preconditions.checkNotNull(this.borderDrawable), Preconditions.checkNotNull(shapeDrawable)});
        } else {
            borderDrawable = null;
            layerDrawable = shapeDrawable;
        }
        // With a null mask, the ripple is clipped to the composite of its content layers.
        rippleDrawable =
                new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor), layerDrawable, null);
        // rippleDrawable and contentBackground hold the same ripple. setRippleColor recolours it
        // through rippleDrawable.
        contentBackground = rippleDrawable;
    }

    @Override
    public final float getElevation() {
        return view.getElevation();
    }

    @Override
    public final void jumpDrawableToCurrentState() {
        // No op
    }

    @Override
    public final void onDrawableStateChanged(int[] state) {
        // No op
    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // WARNING: The ordering of these aren't alphabetical, the first matching state is used
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(
                PRESSED_ENABLED_STATE_SET, createShadowAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(
                HOVERED_FOCUSED_ENABLED_STATE_SET, createShadowAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                FOCUSED_ENABLED_STATE_SET, createShadowAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                HOVERED_ENABLED_STATE_SET, createShadowAnimator(elevation, hoveredFocusedTranslationZ));

        // For ENABLED_STATE_SET, elevation is set at once. Then translationZ runs through the listed
        // steps one after another.
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
        // On API 24 and below, an extra 100 ms step holds translationZ before it drops to 0. The
        // value held is read now, when onElevationsChanged runs, not when the state is entered.
        if (Build.VERSION.SDK_INT <= 24) {
            animators.add(
                    ObjectAnimator.ofFloat(
                            view,
                            View.TRANSLATION_Z,
                            view.getTranslationZ())
                            .setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0.0F)
                        .setDuration(100));
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

        stateListAnimator.addState(ENABLED_STATE_SET, set);
        // EMPTY_STATE_SET sets both elevation and translationZ to 0.
        stateListAnimator.addState(EMPTY_STATE_SET, createShadowAnimator(0f, 0f));

        view.setStateListAnimator(stateListAnimator);
        // When shouldAddPadding() holds, the padding is updated to follow the new animator setup.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    public final void setRippleColor(@Nullable ColorStateList rippleColor) {
        // A non-ripple rippleDrawable gets the colour as a tint instead. A null one is left alone.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        } else if (rippleDrawable != null) {
            DrawableCompat.setTintList(rippleDrawable, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        }
    }

    @Override
    public final void updateFromViewRotation() {
        // No op
    }

    @Override
    public final boolean shouldAddPadding() {
        // Must agree with the branches in getPadding(Rect), which decide the padding.
        return shadowViewDelegate.isCompatPaddingEnabled() || (ensureMinTouchTargetSize && getSizeDimension() < minTouchTargetSize);
    }

    @Override
    public final void onCompatShadowChanged() {
        updatePadding();
    }

    @NonNull
    public final Animator createShadowAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        Animator elevationAnimator =
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0);
        set.play(elevationAnimator)
                .with(
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ)
                                .setDuration(100));
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }

    /**
     * Shape drawable that always reports itself as stateful, so state-based tints keep applying.
     */
    public static final class AlwaysStatefulShapeDrawable extends MaterialShapeDrawable {

        public AlwaysStatefulShapeDrawable(ShapeAppearanceModel shapeAppearance) {
            super(shapeAppearance);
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
