/*
 * Read-only server version details, filled from JSON keys through JsonKey; name carries no key.
 */
package com.torvilin.webapp.app;

import json.JsonKey;

public class Version {

    /**
     * 安装包标识
     */
    @JsonKey("WJID")
    private String attachId;
    /**
     * 应用ID
     */
    @JsonKey("XH")
    private String appId;
    /**
     * 版本号
     */
    @JsonKey("BBH")
    private Float code;
    /**
     * 版本名称
     */
    private String name;
    /**
     * 备注
     */
    @JsonKey("BZ")
    private String comment;
    /**
     * 版本大小
     */
    @JsonKey("BBDX")
    private Float packSize;

    public String getAttachId() {
        return attachId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Compared as a float against the installed integer versionCode.
     */
    public Float getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Callers multiply this by 1024*1024 to get bytes and supply their own default when it is
     * null: 48.9 for app upgrades, 0 for plugins.
     */
    public Float getPackSize() {
        return packSize;
    }

}
