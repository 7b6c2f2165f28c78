/*
 * Tests FilePickNativePlugin.pickDocuments through the Picking helpers. A confirmed pick answers a
 * JSONObject with status success, the document's absolute path as both files and filePath, and its
 * size. Leaving the picker answers status cancel.
 */
package com.torvilin.webapp.file;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSONObject;
import io.dcloud.feature.uniapp.common.UniModule;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilePickNativePluginTest {

    private final List<Object> answers = new ArrayList<>();

    private FilePickNativePlugin plugin(FragmentActivity host) {
        FilePickNativePlugin plugin = new FilePickNativePlugin();
        // The plugin reaches its host activity through this Instance that wraps it.
        plugin.mWXSDKInstance = new UniModule.Instance(host);
        return plugin;
    }

    @Test
    public void pickDocumentsAnswersThePathAndSize() throws Exception {
        FragmentActivity host = Picking.host();
        File doc = Picking.document("plan.pdf", "%PDF-1.7");

        plugin(host).pickDocuments(answers::add);
        Picking.pickFirst(host, true);

        JSONObject answer = (JSONObject) answers.get(0);
        assertEquals("success", answer.get("status"));
        assertEquals(Collections.singletonList(doc.getAbsolutePath()), answer.get("files"));
        assertEquals(doc.getAbsolutePath(), answer.get("filePath"));
        // 8 is the byte length of %PDF-1.7.
        assertEquals(8L, answer.get("size"));
    }

    @Test
    public void leavingThePickerAnswersCancel() throws Exception {
        FragmentActivity host = Picking.host();
        // An earlier pick by another caller leaves its fragment behind, which is reused.
        FileChooser.chooseFile(host, uri -> { });
        Picking.pickFirst(host, false);

        plugin(host).pickDocuments(answers::add);
        Picking.pickFirst(host, false);

        // Exactly one answer: the reused fragment answers the plugin's cancelled pick once.
        assertEquals(1, answers.size());
        assertEquals("cancel", ((JSONObject) answers.get(0)).get("status"));
    }
}
