package com.torvilin.webapp.file;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import com.leon.lfilepickerlibrary.R;
import com.leon.lfilepickerlibrary.ui.AntFilePickActivity;
import com.torvilin.webapp.Sandbox;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;

/** The parts of a pick that the app's start and the user do. */
final class Picking {

    /** An activity that the file picker serves, as after the app's start. */
    static FragmentActivity host() throws ReflectiveOperationException {
        Sandbox.clearFileProviderCache();
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A PDF on external storage that MediaStore lists. */
    static File document(String name, String content) throws IOException {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return file;
        }
    }

    /** The picker that host started: the first listed file is checked and confirmed, or the picker is left. */
    static void pickFirst(FragmentActivity host, boolean confirm) {
        pickFirst(host, startedPicker(host), confirm);
    }

    /** The same for a picker that was started before host was recreated. */
    static void pickFirst(FragmentActivity host, Intent started, boolean confirm) {
        AntFilePickActivity picker = Robolectric.buildActivity(AntFilePickActivity.class, started).setup().get();
        if (confirm) {
            ListView list = picker.findViewById(R.id.lfile_list);
            shadowOf(list).performItemClick(0);
            picker.findViewById(R.id.lfile_confirm).performClick();
        } else {
            picker.onBackPressed();
        }
        ShadowActivity shadow = shadowOf(picker);
        shadowOf(host).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    static Intent startedPicker(FragmentActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }
}
