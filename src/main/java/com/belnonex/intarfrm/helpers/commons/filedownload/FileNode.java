/*
 * Holds one file element of the download configuration: its extension, its content type text and
 * its disposition. FileDownloadConfiguration fills it field by field while parsing and stores it
 * under the lower-cased extension, with the empty extension marking the default entry.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadConstants.ContentDispositionType;

/**
 * ファイルノード.
 *
 */
class FileNode {

    /**
     * Kept in the case written in the configuration, while the map key is lower-cased.
     */
    private final String extension;
    private String contentType;
    private ContentDispositionType contentDisposition;

    /**
     * ファイルノード.
     * @param extension 拡張子
     */
    public FileNode(String extension) {
        this.extension = extension;
    }

    /**
     * contentTypeの取得.
     * @return contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * contentTypeの設定.
     * @param cType contentType
     */
    public void setContentType(String cType) {
        this.contentType = cType;
    }

    /**
     * contentDispositionの取得.
     * @return ContentDispositionType
     */
    public ContentDispositionType getContentDisposition() {
        return contentDisposition;
    }

    /**
     * contentDispositionの設定.
     * @param cDisposition ContentDispositionType
     */
    public void setContentDisposition(ContentDispositionType cDisposition) {
        this.contentDisposition = cDisposition;
    }

    /**
     * 拡張子の取得.
     * @return extension
     */
    public String getExtension() {
        return extension;
    }
}
