package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidConfigurationException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * バッファ同期などための独自 {@link HttpServletResponseWrapper} の実装。
 * バッファされたレスポンスを提供し、最終的なレスポンスの生成を行う。
 */
class HttpServletResponseIfmWrapper extends HttpServletResponseWrapper {

    /**
     * 内部のHttpServletResponse。
     */
    private final HttpServletResponse response;

    /**
     * 送信待ちのバッファ。
     */
    private ByteArrayServletOutputStream stream;

    /**
     * 送信待ちのWriter。
     */
    private PrintWriter writer;

    /**
     * レスポンスOutputStream内容。
     */
    private enum State {
        /**
         * The state is Unknown until the first getWriter() or getOutputStream() call. After that
         * it is fixed, and the other method throws.
         */
        Unknown, Stream, Writer
    }

    /**
     * レスポンスOutputStream内容。
     */
    private State state = State.Unknown;

    /**
     * コンストラクタ。
     * @param resp HttpServletResponse
     */
    HttpServletResponseIfmWrapper(final HttpServletResponse resp) {
        super(resp);
        this.response = resp;
        // rollback() creates the buffer and the writer, so both are non-null before any
        // getWriter() call.
        this.rollback();
    }

    /**
     * Sets the value of a header. The corresponding actual method
     * is called on the wrapped response object.
     * @param name a String specifying the name of the header
     * @param val a String specifying the header's value
     */
    @Override
    public void setHeader(final String name, final String val) {
        // Both calls reach the response given at construction unless setResponse() has replaced
        // the wrapped one. setHeader overwrites, so the header keeps one value.
        super.setHeader(name, val);
        this.response.setHeader(name, val);
    }

    /**
     * <P>
     * Throws a <code>RuntimeException</code> if getOutputStream() has already been called.
     * </P>
     * @return a buffered PrintWriter
     * Returns a writer that can send
     * characters to the client
     */
    @Override
    public PrintWriter getWriter() {
        // Text written through this writer goes into the in-memory buffer and reaches the client
        // only in commit().
        if (this.state == State.Stream) {
            throw new RuntimeException("getOutputStream() have been called.");
        }
        this.state = State.Writer;
        return this.writer;
    }

    /**
     * <P>
     * Throws a <code>RuntimeException</code> if getWriter() has already been called. A flush is called on the PrintWriter before the wrapped
     * response object is called.
     * </P>
     * @return a ServletOutputStream to be used for binary data
     * Returns an output stream that can send binary data to the client
     */
    @Override
    public ServletOutputStream getOutputStream() {
        if (this.state == State.Writer) {
            throw new RuntimeException("getWriter() have been called.");
        }
        this.state = State.Stream;
        // Any buffered text is flushed into the byte buffer before switching to binary output.
        this.writer.flush();

        // The buffer is returned, so binary output reaches the client only in commit().
        return this.stream;
    }

    /**
     * Calls sendError(int sc, String msg) on the wrapped response object.
     * @param sc int error code
     * @param msg String message
     * @throws IOException if an input or output exception occurred.
     */
    @Override
    public void sendError(final int sc, final String msg) throws IOException {
        // The error goes directly to the underlying response. Buffered content is left as it is.
        this.response.sendError(sc, msg);
    }

    /**
     * Calls sendError(int sc) on the wrapped response object.
     * @param sc int error code
     * @throws IOException if an input or output exception occurred.
     */
    @Override
    public void sendError(final int sc) throws IOException {
        this.response.sendError(sc);
    }

    /**
     * The default behavior of this method is to return sendRedirect(String location) on the wrapped response object.
     * @param location a string specifying the complete URL
     * @throws IOException if an input or output exception occurred.
     */
    @Override
    public void sendRedirect(final String location) throws IOException {
        this.response.sendRedirect(location);
    }

    /**
     * 対象のレスポンスを取得。
     * @return ServletResponse
     */
    public ServletResponse getResponse() {
        return this.response;
    }

    /**
     * {@inheritDoc} . コンテンツタイプを取得する。
     * @return コンテンツタイプ。
     */
    @Override
    public String getContentType() {
        return this.response.getContentType();
    }

    /**
     * {@inheritDoc}. コンテンツタイプを設定する。
     * @param type コンテンツタイプ
     */
    @Override
    public void setContentType(final String type) {
        this.response.setContentType(type);
    }

    /**
     * レスポンスを同期する。可能な場合はcharsetの変換等を行う。
     * @throws ServletException 例外。
     */
    public void commit() throws ServletException {

        try {
            // The writer does not autoflush, so pending text must be flushed into the byte buffer
            // before it is read.
            this.writer.flush();
            /*
             * HttpServletResponse.getWriter() もしくは HttpServletResponse.getOutputStream() が呼び出されているか判定
             */
            if (this.state == State.Stream) {
            	// In stream mode the buffered bytes are copied as they are, with no charset
            	// conversion.
            	byte[] arr = this.stream.toByteArray();
                if (arr.length != 0) {
                	// 無条件でバイナリ書き込みで良いか？
                	response.getOutputStream().write(arr, 0,arr.length);
                }
            } else {

            	writer.flush();
            	byte[] bytes = this.stream.toByteArray();

            	if (bytes.length != 0) {
                    // The bytes were encoded with getParamConvertTo() in rollback(), so decoding
                    // with the same charset restores the text. For example, "é" takes 2 bytes in
                    // UTF-8 and decodes back to 1 char. The real writer then encodes it in the
                    // response's charset.
                    String moji = new String(bytes, FrameworkConfig.getParamConvertTo());
                    this.response.getWriter().write(moji);
                }
            }
        } catch (IOException e) {
            // The IOException is rethrown as a ServletException so callers handle a single
            // exception type.
            throw new ServletException(e);
        }
	}

    /**
     * レスポンスをロールバックする。
     */
    public void rollback() {
        // Anything buffered is discarded. A writer obtained earlier from getWriter() still points
        // at the old buffer. state is not reset.
        this.stream = new ByteArrayServletOutputStream();
        try {
        	// autoflush is false, so text reaches the byte buffer only when flush() is called.
        	this.writer = new PrintWriter(new OutputStreamWriter(this.stream,FrameworkConfig.getParamConvertTo()),false);
        } catch (UnsupportedEncodingException e) {
		 	// An unknown charset name in the configuration fails here, at construction or
		 	// rollback.
		 	throw new InvalidConfigurationException("Unsurported encoding.", e);
        }
    }

}
