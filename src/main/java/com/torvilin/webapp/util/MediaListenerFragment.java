/*
 * Fragment that starts an activity for a result under request code 0 as soon as it is created.
 * When the result arrives, it only prints a stack trace.
 */
package com.torvilin.webapp.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MediaListenerFragment extends Fragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent albumIntent = null;

        startActivityForResult(albumIntent, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The exception is caught right below, so nothing leaves this method.
            throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
