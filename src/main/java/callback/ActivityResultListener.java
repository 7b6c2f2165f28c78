package callback;

import android.content.Intent;

/**
 * Receives an activity result forwarded by the fragment that started the activity.
 */
public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
