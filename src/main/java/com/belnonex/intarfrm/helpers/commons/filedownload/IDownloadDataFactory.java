package com.belnonex.intarfrm.helpers.commons.filedownload;

import java.io.IOException;
import java.io.InputStream;

/**
 * 内部ファイルを扱う抽象インターフェイス.
 *
 */
public interface IDownloadDataFactory {
    /**
     * ファイルサイズを取得.
     * @return
     *            ファイルサイズ
     */
    long getFileSize();

    /**
     * ファイルサイズの設定.
     * @param fileSize
     *            ファイルサイズ
     */
    void setFileSize(long fileSize);

    /**
     * ファイル名の取得.
     * @return
     *            ファイル名
     */
    String getFileName();

    /**
     * ファイル名の設定.
     * @param fileName
     *            ファイル名
     */
    void setFileName(String fileName);

    /**
     * データ入力ストリームを返す.
     * @return
     *            InputStream
     * @throws IOException
     *            IO処理中にエラーができた場合
     */
    InputStream getDataStream() throws IOException;
}
