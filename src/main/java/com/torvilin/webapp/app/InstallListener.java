package com.torvilin.webapp.app;

/**
 * 应用安装监听回调
 */
public interface InstallListener {
}
