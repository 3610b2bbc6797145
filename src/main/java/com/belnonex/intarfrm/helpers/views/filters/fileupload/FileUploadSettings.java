package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.File;

/**
 * {@link FileUploadSettings} is class to hold settings of file upload.
 * <p>
 * if "working-directory" is not set, upload to memory.
 * </p>
 * <p>
 * if "max-size value" = 0, size of total upload is unlimited.
 * </p>
 * <br>
 * <br>
 */
public class FileUploadSettings {

    /**
     * Instance of class
     */
    private static FileUploadSettings instance = new FileUploadSettings();

    /**
     * Key of map
     */
    public static final String KEYNAME = FileUploadSettings.class.getName();

    /**
     * Null means no working directory; upload() then rejects serialize mode.
     */
    private File uploadDirectory;

    /** unlimited as default */
    private int maxSize = 0;

    /** kilobytes as default */
    private String maxSizeUnit = "K";

    /** Upload to memory as default */
    private FileUploadMode mode = FileUploadMode.InMemory;

    /**
     * Constructor
     */
    private FileUploadSettings() {}

    /**
     * Get object of FileUploadSettings.
     */
    public static FileUploadSettings getInstance() {
        // One instance per class loader, shared by init, upload() and every context.
        return instance;
    }

    /**
     * This method is to get path of upload files.
     * 
     * @return uploadDirectory
     */
    public File getUploadDirectory() {
        return uploadDirectory;
    }

    /**
     * This method is to set path of upload files.
     * 
     * @param dir Path to set for file upload.
     */
    public void setUploadDirectory(final String dir) {
        // An existing path is accepted without checking that it is a directory.
        File target = new File(dir);
        if (!target.exists()) { // if directory don't exist
            boolean mkdirsResult = target.mkdirs();
            if (!mkdirsResult) {
                // Unchecked, and lazyInit does not catch it, so initialization is tried again on
                // the next request.
                throw new FileUploadException("Failure to create Upload Directory. directory=" + dir);
            } else {
                this.uploadDirectory = target;
            }
        } else {
            this.uploadDirectory = target;
        }
    }

    /**
     * This method is to get max size of file upload.
     * 
     * @return maxSize File size
     */
    public int getMaxSize() {
        return this.maxSize;
    }

    /**
     * This method is to set max size of file upload.
     * 
     * @param size File size
     */
    void setMaxSize(final int size) {
        // Zero is accepted and means unlimited. A negative configured value throws here, after
        // parsing, and this escapes lazyInit.
        if (size < 0) {
            throw new FileUploadException("Size is invalid. size=" + Long.toString(size));
        }
        this.maxSize = size;
    }

    /**
     * This method is to get unit of maxudpload size.
     * 
     * @return unit of maxsize
     */
    public String getMaxSizeUnit() {
        return this.maxSizeUnit;
    }

    /**
     * This method is to set unit of maxudpload size.
     * 
     * @param unit of max size
     */
    void setMaxSizeUnit(final String unit) {
        // Not validated; upload() reads only its first character.
        this.maxSizeUnit = unit;
    }

    /**
     * This method is to get mode of uploading file.
     * 
     * @return mode of uploading
     */
    public FileUploadMode getUploadMode() {
        return this.mode;
    }

    /**
     * This method if to set mode of uploading file.
     * 
     * @param uploadMode mode for uploading
     */
    void setUploadMode(final FileUploadMode uploadMode) {
        this.mode = uploadMode;
    }

}
