// Stand-in for the video metadata of the Aliyun VOD upload SDK, which no registry here serves.
// The app sets no metadata, so it has no fields.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
