/*
 * Reads a multipart/form-data request body line by line and hands out one part at a time. The
 * constructor checks the content type, builds the delimiter from the boundary parameter and
 * consumes the first delimiter line, so the stream is left at the first part's headers. Each
 * nextPart call reads header lines up to the blank line and takes name, file name and content type
 * from them. It then returns a DefaultParamPart for a plain field, a DefaultFilePart for a file,
 * or null; the previous file part's stream is closed first. hasNext reports whether readLine has
 * reached the end of the stream.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * マルチパートのリクエストをパースする。
 */
class MultipartParser {
    private static final String CONTENT_TYPE = "content-type";
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private static final String BOUNDARY_SEPARATOR = "--"; // 境界の先頭に付加される文字列
    /**
     * デフォルトの文字コードISO-8859-1
     */
    public static final String DEFAULT_ENCODING = "ISO-8859-1";
    /** ファイル名の文字コード */
    private String fileNameEncoding = "UTF-8";

    /**
     * バウンダリーの文字列
     */
    private String boundary;

    /**
     * Requestの入力ストリーム
     */
    protected ServletInputStream in;

    /**
     * 読み込みバッファ
     */
    private byte[] buf;

    /**
     * 直前に取り出したファイルパート
     */
    private DefaultFilePart lastFilePart;

    /**
     * ストリーム内のデータを使い切った場合はfalse
     */
    private boolean hasMoreStreamData;

    /**
     * コンストラクタ
     * @param request
     * @throws IOException
     */
    public MultipartParser(final HttpServletRequest request, final String encode) throws IOException {
        fileNameEncoding = encode;
        this.init(request);
    }

    /**
     * 初期化
     * @param request
     */
    private void init(final HttpServletRequest request) throws IOException {
        // One readLine call is capped at 8192 bytes; ServletInputStream.readLine stops at that
        // length, so a longer line comes back in pieces over several calls.
        this.buf = new byte[8192];
        this.hasMoreStreamData = true;

        // マルチパートのリクエストであること
        final String contentType = request.getHeader(CONTENT_TYPE);
        if (contentType != null && contentType.toLowerCase().startsWith(MULTIPART_FORM_DATA)) {
            // The boundary is the value of the header's boundary parameter and gets "--" prefixed.
            // For example, "boundary=----abc" gives "------abc", which is the delimiter line as it
            // appears in the body.
            this.boundary = contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).split(";")[0].trim();
            this.boundary = BOUNDARY_SEPARATOR + this.boundary;

            this.in = request.getInputStream();

            // The first line is the opening delimiter; it is read and dropped so nextPart starts
            // at the first part's headers, and an empty body is rejected here.
            final String line = this.readLine();
            if (line == null) {
                this.hasMoreStreamData = false;
                throw new FileUploadException("No mime data.");
            }
        } else {
            throw new FileUploadException("Not multipart/form-data.");
        }
    }

    /**
     * ファイル名のエンコードを設定する。
     * @param encoding
     */
    public void setFileNameEncoding(final String encoding) {
        this.fileNameEncoding = encoding;
    }

    /**
     * 読み込んだ一行を返す。<br>
     * 空行の場合は空文字列を返す。<br>
     * 読み込み終わりの場合はnullを返す。<br>
     * @return
     * @throws IOException
     */
    protected String readLine() throws IOException {
        StringBuffer sb = null;

        final int result = this.in.readLine(this.buf, 0, this.buf.length);
        if (result > 0) {
            sb = new StringBuffer();
            // Decoding as ISO-8859-1 maps each byte to exactly one char, so the text can later be
            // turned back into the same bytes, as splitContentDisposition does for file names.
            sb.append(new String(this.buf, 0, result, DEFAULT_ENCODING));
            final int length = sb.length();
            // Strips the line ending: "abc\r\n" (5 chars) becomes "abc", "abc\n" becomes "abc",
            // and a bare "\r\n" becomes the empty string that ends a part's headers.
            if (sb.charAt(length - 2) == '\r') {
                sb.setLength(length - 2);
            } else {
                sb.setLength(length - 1);
            }
            return sb.toString();
        } else if (result == 0) {
            // 空行の場合
            return "";
        } else {
            // 終端に達した
            this.hasMoreStreamData = false;
            // Once this point is reached hasNext returns false, which lets nextPart callers tell
            // the end of the stream apart from the null returned for an empty file field.
            return null;
        }
    }

    /**
     * 次のパートを取り出す。
     * @return
     * @throws IOException
     */
    public MimePart nextPart() throws IOException {
        // Only file parts are kept in lastFilePart; a DefaultParamPart returned earlier is not
        // closed here.
        if (this.lastFilePart != null) {
            // 前の処理が終わっていなければ、ストリームを閉じて次に備える
            this.lastFilePart.closeInputStream();
            this.lastFilePart = null;
        }

        final List<String> header = new ArrayList<>();
        String line = this.readLine();
        if (line == null) {
            // ファイルアップロードの終端
            return null;
        }

        header.add(line);

        // パートのヘッダを取得する
        while ((line = this.readLine()) != null // 終端に達した（終了）
            && line.length() > 0) {
            header.add(line);
        }

        // A stream that ends before the blank line closing the headers is treated like the normal
        // end of the upload.
        if (line == null) {
            // ファイルアップロードの終端
            return null;
        }

        String name = null;
        String filename = null;
        String origName = null;

        // ヘッダからパート内の情報を取り出す。
        String contentType = "text/plain"; // デフォルトのcontent-type
        // When a header occurs more than once the last one wins; a part with no content-type line
        // keeps text/plain.
        for (final String l : header) {
            if (l.toLowerCase().startsWith("content-disposition")) {
                // content-disposition行の場合
                final String[] fileInfo = this.splitContentDisposition(l);

                name = fileInfo[0];
                filename = fileInfo[1];
                origName = fileInfo[2];
            } else if (l.toLowerCase().startsWith(CONTENT_TYPE)) {
                // content-type行の場合
                final String type = this.splitContentType(l);
                if (type != null) {
                    contentType = type;
                }
            }
        }

        // No filename attribute gives a parameter part, a non-empty filename gives a file part,
        // and filename="" (no file chosen) returns null while hasNext stays true.
        if(filename == null) { // 送信されたのがファイルではなく普通のパラメータだったとき
            return new DefaultParamPart(name, this.in, boundary);
        } else if (filename.length() > 0) {
            // ファイル情報を生成し、パートを返す。
            this.lastFilePart = new DefaultFilePart(name, this.in, this.boundary, filename, origName, contentType);
        } else {
            // ファイル名がない場合。（ファイル未選択）
            this.lastFilePart = null;
        }
        return this.lastFilePart;
    }

    boolean hasNext() throws IOException {
        return this.hasMoreStreamData;
    }

    /**
     * コンテントディスポジジョン行を分割して返す。
     * @param line
     * @return name, filename, origname
     * @throws IOException
     */
    private final String[] splitContentDisposition(final String line) throws IOException {
        String name = null;
        String filename = null;
        String origname = null;

        // Searches run on the lowercased copy so attribute names match in any case, while name and
        // filename are cut from the original line to keep their case.
        final String lowerline = line.toLowerCase();
        // For Content-Disposition: form-data; name="f"; filename="C:\d\a.txt", ind is 0 and ind2
        // is 30, so the text between is "form-data"; name becomes "f", origname "C:\d\a.txt" and
        // filename "a.txt".
        final int ind = lowerline.indexOf("content-disposition: ");
        final int ind2 = lowerline.indexOf(";");
        if (ind == -1 || ind2 == -1) {
            throw new FileUploadException("Content Disposition line missed: " + line);
        }

        // content-disposition
        // ["content-disposition: "の長さ(21)] ~ ";"の間を切り出す
        final String disposition = lowerline.substring(ind + 21, ind2);
        if (!disposition.equals("form-data")) {
            throw new FileUploadException("Content Disposition of "
                    + disposition
                    + " is not supported");
        }

        // name
        final int ind3 = lowerline.indexOf("name=\"", ind2);
        final int ind4 = lowerline.indexOf("\"", ind3 + 7);
        if (ind3 == -1 || ind4 == -1) {
            throw new FileUploadException("Content Disposition line missed: " + line);
        }
        name = line.substring(ind3 + 6, ind4);

        // ファイル名
        final int ind5 = lowerline.indexOf("filename=\"", ind4 + 2);
        final int ind6 = lowerline.indexOf("\"", ind5 + 10);
        // Without a filename attribute, filename and origname stay null, which nextPart reads as a
        // plain field.
        if (ind5 != -1 && ind6 != -1) { // ファイル名がある場合
            filename = line.substring(ind5 + 10, ind6);

            /*
             * ISO-8859-1として読み込んだファイル名を、設定された文字コードで再デコードする。
             */
            filename = new String(filename.getBytes(DEFAULT_ENCODING), this.fileNameEncoding);
            origname = filename;

            // origname keeps the full sent path while filename keeps only what follows the last /
            // or \.
            final int sep = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
            if (sep > -1) {
                filename = filename.substring(sep + 1); // パス部分を除去する
            }
        }

        return new String[] {name, filename, origname};
    }

    /**
     * コンテントタイプ行を分割して返す。
     * @param line
     * @return
     */
    private final String splitContentType(final String line) {
        String contentType = null;
        if (line.toLowerCase().startsWith(CONTENT_TYPE)) {
            // Everything after the first space is the type, so "Content-Type: image/png" gives
            // "image/png"; nextPart only passes lines starting with content-type, so the else-if
            // branch is not reached from there.
            final int ind7 = line.indexOf(" ");
            if (ind7 == -1) {
                throw new FileUploadException("Invalid content-type.");
            }
            contentType = line.substring(ind7 + 1);
        } else if (line.length() != 0) {
            throw new FileUploadException("Invalid after content-dispositioan.");
        }
        return contentType;
    }
}
