/*
 * Two app types, each pairing a code string with a display name: MP has code "1" and APK has code
 * "2".
 */
package com.torvilin.webapp.app;

/**
 * 应用类型
 */
public enum AppType {

    MP("1", "小程序"),
    APK("2", "安卓应用");

    private final String code;
    private final String name;

    AppType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
