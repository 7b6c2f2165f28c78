/*
 * Creates the Animator for a view appearing in, or disappearing from, a scene root on API 21 and
 * above. Either method may return null.
 */
package transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface VisibilityAnimator {

    @Nullable
    Animator createAppear(@NonNull ViewGroup sceneRoot, @NonNull final View view);

    @Nullable
    Animator createDisappear(@NonNull ViewGroup sceneRoot, @NonNull final View view);

}
