/*
 * Carries the file picker's settings as one Serializable object, so a caller fills it through the
 * setters and passes it as an Intent extra. AntFilePickActivity reads theme, title and
 * notFoundFiles from it. AntFilePickFragment and its subclasses read the list rules: maxNum,
 * fileSize with isGreater, and fileTypes with chooseMode.
 */
package com.leon.lfilepickerlibrary.model;

import java.io.Serializable;

/**
 * What the caller asks of the file picker; handed to AntFilePickActivity under "param".
 */
public class ParamEntity implements Serializable {
    private String title;
    /**
     * Style resource id that AntFilePickActivity passes to setTheme before super.onCreate, so the
     * whole picker layout inflates with it.
     */
    private int theme;
    private String titleColor;
    private int titleStyle;
    private String backgroundColor;
    private int backIcon;
    private boolean multiMode;
    private String addText;
    private int iconStyle;
    /**
     * Extensions that ExternalStoragePickFragment compares case-insensitively with File.extension,
     * so they carry no leading dot: "PDF" matches report.pdf but ".pdf" matches nothing. A null
     * array accepts every file.
     */
    private String[] fileTypes;
    /**
     * Toast text AntFilePickActivity shows when confirm finds no checked entry; the picker then
     * stays open.
     */
    private String notFoundFiles;
    /**
     * Upper bound on checked entries; 0 or below sets none. With 3, checking a fourth entry
     * unchecks it again and shows a toast.
     */
    private int maxNum;
    /** true: files are chosen; false: folders are. */
    private boolean chooseMode = true;
    private String path;
    /** Size limit in bytes; 0 means none. */
    private long fileSize;
    /** true: only files larger than fileSize; false: only files up to fileSize. */
    private boolean isGreater;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    public void setIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
    }

    public String[] getFileTypes() {
        return fileTypes;
    }

    public void setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
    }

    public String getNotFoundFiles() {
        return notFoundFiles;
    }

    public void setNotFoundFiles(String notFoundFiles) {
        this.notFoundFiles = notFoundFiles;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Named getChooseMode rather than isChooseMode; Kotlin still reads it as the property
     * chooseMode, as ExternalStoragePickFragment does.
     */
    public boolean getChooseMode() {
        return chooseMode;
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * With fileSize 1048576 and isGreater false, a 2 MB file is dropped and a 500 KB file is kept.
     * Folders skip the size test in AntFilePickFragment.load.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isGreater() {
        return isGreater;
    }

    /**
     * Kotlin sees isGreater() and setGreater as one property named isGreater, which is how
     * AntFilePickFragment reads it.
     */
    public void setGreater(boolean greater) {
        isGreater = greater;
    }
}
