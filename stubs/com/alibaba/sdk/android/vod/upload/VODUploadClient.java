// Stand-in for the client interface of the Aliyun VOD upload SDK, which no registry here serves.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {

    /** Sets the callback that receives the upload's events. */
    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    /** Called from onUploadStarted: the credential and the address (Base64 of a JSON object) of that file. */
    void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress);

    /** Goes on with a new credential after onUploadTokenExpired. */
    void resumeWithAuth(String uploadAuth);

    /** Uploads the added files in order. */
    void start();
}
