/*
 * Holds what the download command needs for one file: the data factory, the content type and the
 * disposition. The constructor looks up the content type and disposition in
 * FileDownloadConfiguration by the extension of the factory's file name. The setters can replace
 * those values afterwards, and the download command reads instances from the session's download
 * map.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadConstants.ContentDispositionType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * ダウンロード情報入れクラス.
 *
 */
public class FileDownloadInfo implements Serializable {
    private static final long serialVersionUID = 0;

    private ContentDispositionType disposition;
    private String contentType;
    private IDownloadDataFactory factory;

    /**
     * ダウンロード情報.
     * @param factory 内部ファイルを扱う抽象インターフェイス
     */
    public FileDownloadInfo(IDownloadDataFactory factory) {
        ArgumentValidator.checkNull(factory, "factory");
        this.factory = factory;
        // Only the text after the last dot counts. "report.tar.gz" looks up "gz", and a name
        // without a dot looks up "", the default entry.
        String ext = FileDownloadUtil.getFileExtension(factory.getFileName());
        this.contentType = FileDownloadConfiguration.getContentType(ext);
        this.disposition = FileDownloadConfiguration.getContentDisposition(ext);
    }

    /**
     * Content-Dispositionの取得.
     * @return ContentDispositionType
     */
    public ContentDispositionType getContentDisposition() {
        return disposition;
    }

    /**
     * Content-Dispositionの設定.
     * @param disposition ContentDispositionType
     */
    public void setContentDisposition(ContentDispositionType disposition) {
        this.disposition = disposition;
    }

    /**
     * Content-Typeの取得.
     * @return contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Content-Typeの設定.
     * @param contentType Content-Type
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * ファクトリの取得.
     * @return
     *            ファクトリ
     */
    public IDownloadDataFactory getFactory() {
        return factory;
    }
}
