package com.pribeno.bimviewer.ail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Flag 0 is Base64.DEFAULT, which adds line breaks and a final newline; the client decodes
     * with DEFAULT, which accepts them.
     */
    private final String address = Base64.encodeToString(
            "{\"Endpoint\":\"https://oss.local\",\"Bucket\":\"videos\",\"FileName\":\"sv/clip.mp4\"}".getBytes(), 0);
    private final byte[] bytes = {1, 2, 3, 4, 5};
    private final List<Object> got = new ArrayList<>();

    /**
     * Rewrites the same five bytes to clip.mp4 in the cache folder on each call, so a later call
     * inside an assertion yields the same path string.
     */
    private String video() throws Exception {
        return Files.write(new File(app.getCacheDir(), "clip.mp4").toPath(), bytes).toString();
    }

    @Test
    public void uploadFileStoresTheVideoAndReportsIt() throws Exception {
        UploadVideo.uploadFile(video(), "auth", address, args -> got.add(args[0]));
        // One callback serves both outcomes: on success args[0] is the file's JSON, and on failure
        // args[1] is the exception's simple class name as the client reports it.
        UploadVideo.uploadFile("/no/clip.mp4", "auth", address, args -> got.add(args[1]));

        // The client stores the copy under files/<Bucket>/<FileName>, which here is
        // files/videos/sv/clip.mp4.
        assertArrayEquals(bytes, Files.readAllBytes(new File(app.getFilesDir(), "videos/sv/clip.mp4").toPath()));
        // Both reports are already in got when uploadFile returns, so each call reports once and
        // before it returns.
        assertEquals(2, got.size());
        assertEquals(video(), JsonParser.parseString((String) got.get(0)).getAsJsonObject().get("filePath").getAsString());
        assertEquals("FileNotFoundException", got.get(1));
    }

    @Test
    public void callbackImplReportsSuccessAndFailureToJS() throws Exception {
        VODUploadCallbackImpl events = new VODUploadCallbackImpl();
        events.setSucceed(args -> got.add(JsonParser.parseString((String) args[0]).getAsJsonObject()));
        events.setFailed(args -> got.add(args[1] + ": " + args[2]));
        events.setVideoId("v1");
        VODUploadClient uploader = new VODUploadClientImpl(app);
        // started gives the callback the client, credential and address it needs when the client
        // reports that a file has started. It must come before start, or no address is set for the
        // upload.
        events.started(uploader, "auth", address);
        uploader.init(events);
        // Two files on one client: the first is stored and the second fails. Each goes to its own
        // callback, in that order.
        uploader.addFile(video(), null);
        uploader.addFile("/no/clip.mp4", null);
        uploader.start();

        // fileId comes from setVideoId, not from anything the client produced.
        assertEquals("v1", ((JsonObject) got.get(0)).get("fileId").getAsString());
        assertEquals(video(), ((JsonObject) got.get(0)).get("filePath").getAsString());
        // The failure text is the code, then the message; FileInputStream's message begins with
        // the missing path.
        assertTrue(((String) got.get(1)).startsWith("FileNotFoundException: /no/clip.mp4"));
    }

    @Test
    public void tokenExpiryResumesWithTheReplacementAuth() {
        List<String> resumed = new ArrayList<>();
        VODUploadCallbackImpl events = new VODUploadCallbackImpl();
        events.started(new VODUploadClientImpl(app) {
            @Override
            public void resumeWithAuth(String uploadAuth) {
                resumed.add(uploadAuth);
            }
        }, "old", address);
        // The replacement credential is stored before any expiry event, so both expiry events
        // resume with "new".
        events.tokenExpired("new");
        events.onUploadTokenExpired();
        // The first expiry had no expired callback and still resumed. Once one is set, it receives
        // the original credential "old".
        events.setExpired(args -> got.add(args[0]));
        events.onUploadTokenExpired();

        assertEquals(Arrays.asList("new", "new"), resumed);
        assertEquals(Arrays.asList("old"), got);
    }
}
