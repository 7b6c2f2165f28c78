package ripple;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.android.material.ripple.RippleUtils;

/**
 * Stand-in for a renamed Material internal: ripple colour helpers, with only the member
 * app.fab.StrokedFabImpl calls. It forwards to Material's RippleUtils.
 */
public final class RippleColors {

    private RippleColors() {
    }

    /** A colour RippleDrawable accepts: transparent in place of null. */
    @NonNull
    public static ColorStateList sanitize(@Nullable ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
