/*
 * Plain bean holding a plugin's name, package name, symbol and download URL through getters and
 * setters. Each field is null until its setter is called, and no setter checks the value it is
 * given.
 */
package com.torvilin.webapp.app;

/**
 * 功能插件
 */
public class AppPlugin {

    private String name;
    private String packageName;
    private String symbol;
    private String downloadUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
