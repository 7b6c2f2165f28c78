/*
 * Callback that receives a chosen file's path and its size.
 */
package com.torvilin.webapp.file;

public interface WebFileChooseListener {

    void onFileChoose(String path, long size);

}
