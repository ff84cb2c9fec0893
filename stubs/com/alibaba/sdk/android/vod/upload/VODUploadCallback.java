// Stand-in for the event callback of the Aliyun VOD upload SDK, which no registry here serves.
// Every event is optional: a subclass overrides those it wants.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public abstract class VODUploadCallback {

    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    }

    public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
    }

    public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
    }

    public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }
}
