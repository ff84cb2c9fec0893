/*
 * Holds the details of one uploaded file, filled through setters and never read back in Java. Its
 * values reach JS only as JSON made from it, and the tests read fileId and filePath back under
 * those names.
 */
package com.pribeno.bimviewer.ail.VO;

import com.alibaba.sdk.android.vod.upload.model.VodInfo;

/**
 * 上传成功的文件信息，以JSON传给JS
 */
public class FileInfo {

    private String fileId;
    private String bucket;
    private String endpoint;
    private String filePath;
    private int fileType;
    private String object;
    private String status;
    /**
     * The metadata given with the file, which may be null, as the tests pass it.
     */
    private VodInfo vodInfo;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVodInfo(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }
}
