// Stand-in for the file record of the Aliyun VOD upload SDK, which no registry here serves.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private final String filePath;
    private final VodInfo vodInfo;
    private final int fileType = 0; // a video: addFile takes no other kind
    private String endpoint;
    private String bucket;
    private String object;
    private String status = "INIT";

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public int getFileType() {
        return fileType;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    /** Where the file is stored, as the upload address names it. */
    public void setLocation(String endpoint, String bucket, String object) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
