/*
 * Static entry point that builds a MultipartParser for a request and file-name charset; building
 * it already reads the opening delimiter and throws FileUploadException when the request is not
 * multipart/form-data.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * MultipartParserインスタンスを生成してくれるFactoryクラス。
 */
abstract class MultipartParserFactory {
    /**
     * コンストラクタ
     */
    protected MultipartParserFactory() {
    }

    /**
     * MultipartParseインスタンスを生成する。
     * @param request
     * @return
     * @throws IOException
     */
    public static MultipartParser createMultipartParser(final HttpServletRequest request, final String encode)
    throws IOException {
        return new MultipartParser(request, encode);
    }
}
