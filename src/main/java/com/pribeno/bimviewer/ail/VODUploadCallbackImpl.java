/*
 * Adapts VOD upload SDK events into optional React Native callbacks, configured through setters
 * before the upload begins. started() must supply the client, credential and address first, since
 * onUploadStarted and onUploadTokenExpired use them directly. On start the credential and address
 * are bound to the file; on success the SDK's file info is copied into a FileInfo carrying the
 * video id and sent as JSON. On token expiry the expired callback is told, and the upload resumes
 * only if tokenExpired has stored a replacement credential.
 */
package com.pribeno.bimviewer.ail;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.aliyun.vod.common.utils.StringUtils;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.pribeno.bimviewer.ail.VO.FileInfo;

public class VODUploadCallbackImpl extends VODUploadCallback {

    /**
     * Each JS callback is optional; a null one is skipped when its event fires.
     */
    private Callback succeed;
    private Callback failed;
    private Callback progress;
    private Callback retry;
    private Callback retryResume;
    private Callback start;
    private Callback expired;
    //上传凭证过期后用于恢复上传的新凭证
    private String reUploadAuth;
    /**
     * Reported to JS as the fileId of the success payload; it stays null unless setVideoId is
     * called.
     */
    private String videoId;
    /**
     * Set together by started(); a null uploader throws when the start or expiry event arrives.
     */
    private VODUploadClient uploader;
    private String uploadAuth;
    private String uploadAddress;




    @Override
    public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
        super.onUploadSucceed(uploadFileInfo);
        // Copying into FileInfo puts the video id next to the SDK's bucket, endpoint, path, type,
        // object, status and VOD info in one JSON object.
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileId(videoId);
        fileInfo.setBucket(uploadFileInfo.getBucket());
        fileInfo.setEndpoint(uploadFileInfo.getEndpoint());
        fileInfo.setFilePath(uploadFileInfo.getFilePath());
        fileInfo.setFileType(uploadFileInfo.getFileType());
        fileInfo.setObject(uploadFileInfo.getObject());
        fileInfo.setStatus(uploadFileInfo.getStatus());
        fileInfo.setVodInfo(uploadFileInfo.getVodInfo());

        Log.e("成功：", new Gson().toJson(fileInfo));

        if (succeed != null) {
            succeed.invoke(new Gson().toJson(fileInfo));
        }
    }

    @Override
    public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
        super.onUploadFailed(uploadFileInfo, code, message);
        Log.e("失败：", "code:" + code + "message:" + message);
        if (failed != null) {
            failed.invoke(new Gson().toJson(uploadFileInfo), code, message);
        }
    }

    @Override
    public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
        super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
    }

    @Override
    public void onUploadTokenExpired() {
        super.onUploadTokenExpired();
        if (expired != null) {
            // The expired callback receives the original credential, not the replacement held in
            // reUploadAuth.
            expired.invoke(uploadAuth);
        }
        // Resumes only when a non-blank replacement was stored beforehand; otherwise nothing here
        // resumes the upload.
        if (!StringUtils.isBlank(reUploadAuth)) {
            uploader.resumeWithAuth(reUploadAuth);
        }
    }

    @Override
    public void onUploadRetry(String code, String message) {
        super.onUploadRetry(code, message);
        if (retry != null) {
            retry.invoke(code, message);
        }
    }

    @Override
    public void onUploadRetryResume() {
        super.onUploadRetryResume();
        if (retryResume != null) {
            retryResume.invoke();
        }
    }

    @Override
    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
        super.onUploadStarted(uploadFileInfo);
        uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
        Log.e("开始上传回调", "uploadFileInfo:" + new Gson().toJson(uploadFileInfo)
        + "uploadAddress:" + uploadAddress);
        if (start != null) {
            start.invoke(new Gson().toJson(uploadFileInfo));
        }
    }


    public void setSucceed(Callback succeed) {
        this.succeed = succeed;
    }

    public void setFailed(Callback failed) {
        this.failed = failed;
    }

    public void setProgress(Callback progress) {
        this.progress = progress;
    }

    public void setRetry(Callback retry) {
        this.retry = retry;
    }

    public void setRetryResume(Callback retryResume) {
        this.retryResume = retryResume;
    }

    /**
     * Stores the credential used on the next token expiry, so it must be set before that event
     * fires.
     */
    public void tokenExpired(String uploadToken) {
        this.reUploadAuth = uploadToken;
    }

    /**
     * Must be called before the upload starts so the start and expiry handlers have a client and
     * credentials.
     */
    public void started(VODUploadClient uploader, String uploadAuth, String uploadAddress) {
        this.uploader = uploader;
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;

    }

    public void setStart(Callback start) {
        this.start = start;
    }


    public void setExpired(Callback expired) {
        this.expired = expired;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


}
