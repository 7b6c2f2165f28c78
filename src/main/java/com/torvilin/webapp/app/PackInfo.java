/*
 * A mutable holder for an install package's attach id, byte size and parent app type, mapped from
 * JSON keys through JsonKey.
 */
package com.torvilin.webapp.app;

import json.JsonKey;

public final class PackInfo {

    /**
     * 安装包标识
     */
    @JsonKey("APKXH")
    public String attachId;
    /**
     * 安装包大小
     */
    @JsonKey("APKDX")
    public Long size;
    /**
     * 父应用类型
     *
     * @see AppType
     */
    @JsonKey("APPLX")
    public String appType;


}
