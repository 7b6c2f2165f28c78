package com.torvilin.webapp.file;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import callback.ActivityResultListener;

/**
 * Fragment that opens the chooser as soon as it is first created and forwards every result to
 * delegate.
 * delegate must be set before a result arrives.
 */
public class FileReceiveFragment extends Fragment implements ActivityResultListener {

    public ActivityResultListener delegate;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored with its activity has no delegate; the open chooser still answers
        // the fragment that started it.
        if (savedInstanceState == null) FileChooser.chooseFile(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }
}
