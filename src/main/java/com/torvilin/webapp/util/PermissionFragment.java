/*
 * Fragment that requests permissions under request code 0 as soon as it is created. Its result
 * callback passes to the superclass and then throws a NullPointerException that this class does
 * not catch.
 */
package com.torvilin.webapp.util;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] permissions = null;

        requestPermissions(permissions, 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        throw new NullPointerException();
    }

}
