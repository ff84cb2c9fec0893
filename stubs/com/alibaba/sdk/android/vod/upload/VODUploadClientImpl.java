// Stand-in for the client of the Aliyun VOD upload SDK, which no registry here serves, and whose
// servers can't be reached. It uploads for real, into a local object store: each added file is
// copied to files/<bucket>/<object> in the app's folder, as the file's upload address names them.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {

    private final Context context;
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    // The local store checks no credential; it is kept as the SDK keeps it.
    private String uploadAuth;
    private String uploadAddress;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    @Override
    public void start() {
        // Works through the files one after another on the calling thread, so every callback has
        // run by the time start returns; the SDK's client instead uploads to Aliyun storage in the
        // background and reports later.
        for (UploadFileInfo info : files) {
            info.setStatus("UPLOADING");
            callback.onUploadStarted(info);
            try {
                upload(info);
                info.setStatus("SUCCESS");
                callback.onUploadSucceed(info);
            } catch (Exception e) {
                info.setStatus("FAILURE");
                callback.onUploadFailed(info, e.getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    private void upload(UploadFileInfo info) throws Exception {
        // The address is Base64 of a JSON object with the Endpoint, the Bucket and the FileName.
        JSONObject address = new JSONObject(
                new String(Base64.decode(uploadAddress, Base64.DEFAULT), StandardCharsets.UTF_8));
        info.setLocation(address.getString("Endpoint"), address.getString("Bucket"), address.getString("FileName"));
        File source = new File(info.getFilePath());
        File target = new File(context.getFilesDir(), info.getBucket() + "/" + info.getObject());
        try (InputStream in = new FileInputStream(source)) {
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long uploaded = 0, total = source.length();
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    uploaded += n;
                    callback.onUploadProgress(info, uploaded, total);
                }
            }
        }
    }
}
