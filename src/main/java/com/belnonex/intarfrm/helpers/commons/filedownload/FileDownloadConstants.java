/*
 * Shared constants: the session attribute name that holds the download map, and the
 * Content-Disposition types.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

public class FileDownloadConstants {

    /**
     * 定数定義.
     *
     */
    public final class SessionKey {
        /**
         * ダウンロード情報のハッシュマップ.
         */
        public static final String DOWNLOAD_INFO_MAP = "__QQ_intarfrm_filedownload_HashMap";

        private SessionKey() {
        }
    }

    /**
     * Content-Dispositionの種類の定義.
     *
     */
    public enum ContentDispositionType {
        /**
         * toString gives the header token that the download command writes. valueOf in the
         * configuration reader still matches the upper-case constant names.
         */
        INLINE {
            @Override
            public String toString() {
                return "Inline";
            }
        },
        ATTACHMENT {
            @Override
            public String toString() {
                return "Attachment";
            }
        }
    }
}
