package app.download;

import android.net.Uri;

/**
 * Called with the Uri of a file that was chosen or fetched.
 */
public interface UriCallback {

    void onUri(Uri uri);
}
