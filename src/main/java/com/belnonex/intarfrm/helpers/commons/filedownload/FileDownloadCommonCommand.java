/*
 * Serves a file download for an HTTP request. perform hands the request and response to
 * executeDownload, which reads the "__key" parameter and looks it up in a map of FileDownloadInfo.
 * That map is stored in the session under FileDownloadConstants.SessionKey.DOWNLOAD_INFO_MAP, so
 * the entry must be in place before the download request arrives. putFile then validates the file
 * name, sets the Content-Type, Content-Length and Content-Disposition headers, and copies the
 * factory's data stream to the response in chunks of the configured buffer size.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmCommandEdge;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *
 * ダウンロードコマンド(Command Job).
 *
 */
public class FileDownloadCommonCommand extends IfmCommandEdge {

    @Override
    public void perform(FormActionContextBase context) throws Exception {
        executeDownload(context.getRequest(), context.getResponse());
    }

    /**
     * ダウンロードファイル取得.
     * @param req request
     * @param res response
     * @throws InvalidFileNameException ファイル名のチェックエラー
     */
    private void executeDownload(HttpServletRequest req, HttpServletResponse res)
            throws InvalidFileNameException {
        try {
            HttpSession session = req.getSession();
            // A missing parameter and a key absent from the map each raise FileDownloadException
            // inside the try. The generic catch below then wraps it as the cause of a second
            // FileDownloadException.
            String downLoadKey = req.getParameter("__key");
            if (downLoadKey == null) {
                throw new FileDownloadException("Cannot get query parameter value.");
            }
            HashMap<String, FileDownloadInfo> downloadInfoMap =
                    (HashMap<String, FileDownloadInfo>) session.getAttribute(
                            FileDownloadConstants.SessionKey.DOWNLOAD_INFO_MAP);
            if (!downloadInfoMap.containsKey(downLoadKey)) {
                throw new FileDownloadException("The download key does not exist.");
            }
            FileDownloadInfo info = downloadInfoMap.get(downLoadKey);

            putFile(req, res, info);
        } catch (InvalidFileNameException ex) {
            // Rethrown unchanged so the caller still sees the checked file name error rather than
            // a wrapped runtime exception.
            throw ex;
        } catch (Exception ex) {
            // A client that closes the connection mid-download ends the request quietly. The
            // container's exception class is matched by name, so no servlet container class is
            // needed at compile time.
            if (ex.getClass().getName().equals("org.apache.catalina.connector.ClientAbortException")) {
                return;
            } else {
               throw new FileDownloadException("Some exception occured.", ex);
            }
        }
    }

    /**
     * データ書き込み.
     * @param request request
     * @param response response
     * @param info ダウンロード情報
     * @throws IOException 書き込みエラー
     * @throws InvalidFileNameException 不正なファイル名
     */
    private void putFile(HttpServletRequest request, HttpServletResponse response, FileDownloadInfo info)
            throws IOException, InvalidFileNameException {
        InputStream is = null;
        ServletOutputStream out = null;

        String downloadFileName = info.getFactory().getFileName();
        // Validation runs before any header is set, so a rejected name stops the method before it
        // writes anything to the response.
        FileDownloadUtil.checkFileName(downloadFileName);

        response.setContentType(info.getContentType());

        // A negative size is treated as unknown, and the Content-Length header is left out.
        if (info.getFactory().getFileSize() >= 0) {
            response.setHeader("Content-Length", String.valueOf(info.getFactory().getFileSize()));
        }

        if (!StringHelper.isNullOrEmpty(info.getFactory().getFileName())) {
            StringBuilder sb = new StringBuilder();
            sb.append(info.getContentDisposition().toString());
            sb.append("; filename*=utf-8''");
            // URLEncoder produces form encoding, which turns spaces into "+". Replacing them gives
            // percent-encoding, so "my file.pdf" is sent as "Attachment;
            // filename*=utf-8''my%20file.pdf".
            sb.append(URLEncoder.encode(downloadFileName, "UTF-8").replace("+", "%20"));

            response.setHeader("Content-Disposition", sb.toString());
        }

        try {
            is = info.getFactory().getDataStream();

            // All headers are set before the output stream is taken and written, since headers
            // added after the response is committed do not reach the client.
            out = response.getOutputStream();

            byte[] buffer = new byte[FileDownloadConfiguration.getBufferSize()];
            int size;
            // read returns -1 at the end of the stream. Only the bytes actually read are written,
            // so a short final read of 100 bytes into a 4096-byte buffer writes just those 100.
            while ((size = is.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
