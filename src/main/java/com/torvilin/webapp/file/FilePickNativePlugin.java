/*
 * Exposes a uni-app JS method that opens a file chooser from the hosting FragmentActivity and
 * answers the JS callback with a JSON result. pickDocuments stores the callback in mPickCallback
 * and starts FileChooser with this module as the listener, so the outcome later arrives in
 * onActivityResult. Each result is answered at most once, and the stored callback is then cleared.
 * Calling pickDocuments again before a result arrives replaces the stored callback, so only the
 * latest caller is answered.
 */
package com.torvilin.webapp.file;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import callback.ActivityResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickNativePlugin extends UniModule implements ActivityResultListener {
    private UniJSCallback mPickCallback = null;

    @UniJSMethod
    public void pickDocuments(UniJSCallback cb) {
        Context context = this.mWXSDKInstance.getContext();
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }

        // When the context is not a FragmentActivity, no chooser opens and cb is neither stored
        // nor invoked.
        if (activity != null) {
            mPickCallback = cb;
            // The picker's result comes back to onActivityResult through FileReceiveFragment.
            FileChooser.chooseFile(activity, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (mPickCallback == null) return;

            List<String> files = data.getStringArrayListExtra("paths");
            JSONObject json = new JSONObject();
            // A successful result that carries no paths is still reported to JS as cancel.
            if (files == null || files.isEmpty()) {
                json.put("status", "cancel");
            } else {
                json.put("status", "success");
                json.put("files", files);

                // filePath and size are added only when exactly one file was picked; File.length
                // gives 0 for a path that does not exist.
                if (files.size() == 1) {
                    json.put("filePath", files.get(0));
                    json.put("size", new File(files.get(0)).length());
                }

                // uris gathers the single data URI plus every ClipData item, so a multi-select
                // result lists each chosen URI.
                List<String> uris = new ArrayList<>();
                if (data.getData() != null) {
                    uris.add(data.getData().toString());
                }
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri().toString());
                    }
                }

                json.put("uris", uris);
            }

            if (mPickCallback != null) {
                mPickCallback.invoke(json);
            }
            mPickCallback = null;

        } else {
            // A picker left without a result is answered as cancel.
            if (mPickCallback != null) {
                JSONObject json = new JSONObject();
                json.put("status", "cancel");
                mPickCallback.invoke(json);
            }
            mPickCallback = null;
        }
    }
}
