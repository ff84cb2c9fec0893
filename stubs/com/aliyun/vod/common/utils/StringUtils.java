// Stand-in for the string helper of the Aliyun VOD upload SDK, which no registry here serves.
package com.aliyun.vod.common.utils;

public class StringUtils {

    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }
}
