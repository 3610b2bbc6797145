/*
 * Response wrapper that captures everything written to it in a UTF-8 in-memory buffer instead of
 * the client response. getWriter lazily creates the buffer and a writer that encodes into it.
 * getOutputStream flushes that writer and returns the same buffer, so a caller reading the stream
 * sees all text written so far.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * HttpServletResponseWrapperクラス
 */
public class AjaxHttpServletResponseWrapper extends HttpServletResponseWrapper {
	
	/** 出力ストリーム。 */
	private ByteArrayServletOutputStream stream;
	
	/** writer。 */
	private PrintWriter writer;
	 
	/**
	* Constructor
	 * @param response 変換されるresponse
	*/
	AjaxHttpServletResponseWrapper(final HttpServletResponse response) {
		super(response);
		
	}
	
	/**
	 * outputStreamを取得します。
	 * @return 出力ストリーム
	 * @throws IOException IO例外
	 */
	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		// Flushing also creates the buffer on first use, so the returned stream is never null.
		this.getWriter().flush();
		return this.stream;
	}
	 
	/**
	 * ライタを取得します。
	 * @return ライタ
	 * @throws IOException IO例外
	 */
	@Override
	public PrintWriter getWriter() throws IOException {
		if (this.writer == null) {
		  this.stream = new ByteArrayServletOutputStream("UTF-8");
		  // Autoflush is off, so text stays in the writer until flushed; this is why
		  // getOutputStream flushes.
		  this.writer = new PrintWriter(new OutputStreamWriter(this.stream, "UTF-8"), false);
		}
		return this.writer;
	}

}
