/*
 * Uploads one local video file through the Alibaba Cloud VOD upload SDK and reports the result to
 * JavaScript through a React Native callback. uploadFile builds a client on the application
 * context, registers an anonymous callback that closes over the credential, the upload address and
 * the JS callback, then queues the file and starts. The SDK then drives that callback: on start it
 * binds the credential and address to the file, and on token expiry it resumes with the same
 * credential. Success or failure is serialised with Gson for JS, while progress and retry events
 * are only logged.
 */
package com.pribeno.bimviewer.ail;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.pribeno.bimviewer.MainApplication;

/**
 * 上传视频
 */
public class UploadVideo {

    /**
     * 上传视频文件
     * @param uploadAuth
     * @param uploadAddress
     * @param callback
     */
     public static void uploadFile(final String filePath, final String uploadAuth, final String uploadAddress, final Callback callback) {
         // A new client per call keeps each upload's callback and credentials apart from any other
         // upload.
         final VODUploadClient uploader = new VODUploadClientImpl(MainApplication.getAppContext());
         VODUploadCallback vodUploadCallback = new VODUploadCallback() {
             @Override
             public void onUploadSucceed(UploadFileInfo uploadInfo) {
                 super.onUploadSucceed(uploadInfo);
                 // Success or failure is reported to JS, as a JSON string the bridge can pass. A React
                 // Native Callback may be invoked only once, so this must fire at most once per call.
                 callback.invoke(new Gson().toJson(uploadInfo));
             }

             @Override
             public void onUploadFailed(UploadFileInfo uploadInfo, String code, String message) {
                 super.onUploadFailed(uploadInfo, code, message);
                 OSSLog.logError("onfailed ------------------ " + uploadInfo.getFilePath() + " " + code + " " + message);
                 // On failure the JS callback gets three arguments (file info JSON, error code,
                 // message), so JS can tell it apart from the single-argument success call.
                 callback.invoke(new Gson().toJson(uploadInfo), code, message);
             }

             @Override
             public void onUploadProgress(UploadFileInfo uploadInfo, long uploadedSize, long totalSize) {
                 super.onUploadProgress(uploadInfo, uploadedSize, totalSize);
                 OSSLog.logDebug( "onProgress ------------------ " + uploadInfo.getFilePath() + " " + uploadedSize + " " + totalSize);
             }

             @Override
             public void onUploadTokenExpired() {
                 super.onUploadTokenExpired();
                 OSSLog.logError("onExpired ------------- ");
                 // Resumes with the credential given at call time, because this class keeps no
                 // other one.
                 uploader.resumeWithAuth(uploadAuth);
             }

             @Override
             public void onUploadRetry(String code, String message) {
                 super.onUploadRetry(code, message);
                 OSSLog.logError("onUploadRetry ------------- ");

             }

             @Override
             public void onUploadRetryResume() {
                 super.onUploadRetryResume();
                 OSSLog.logError("onUploadRetryResume ------------- ");

             }

             @Override
             public void onUploadStarted(UploadFileInfo uploadInfo) {
                 super.onUploadStarted(uploadInfo);
                 OSSLog.logError("onUploadStarted ------------- ");
                 // The credential and address are attached here, once the SDK reports this file as
                 // started, so they bind to that specific UploadFileInfo.
                 uploader.setUploadAuthAndAddress(uploadInfo, uploadAuth, uploadAddress);
             }
         };
         // The callback is registered before the file is queued and the upload started, so events
         // fired by start() reach it.
         uploader.init(vodUploadCallback);
         uploader.addFile(filePath, null);
         //开始上传
         uploader.start();
     }
}
