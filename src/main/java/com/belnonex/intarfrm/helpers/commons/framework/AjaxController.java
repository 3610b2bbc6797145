/*
 * Renders a server-side resource into a string and writes JSON text back to the client.
 * createDesign includes the given URL into an AjaxHttpServletResponseWrapper, so the included
 * output is captured in memory instead of reaching the real response. flushToResponse then writes
 * JSON to the real response and closes its writer. Both methods use the request and response taken
 * from the context at construction.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * jsonをHttpServletResponseに書き込むAjaxControllerクラス
 */
public class AjaxController {
	
	/** The request */
	private HttpServletRequest request;
	
	/** The response */
	private HttpServletResponse response;
	
	/**
	 * コンストラクタです。
	 * @param ctx Context
	 */
	public AjaxController(final FormActionContextBase ctx) {
		// Request and response are captured once here; later calls use these references, not the
		// context.
		this.request = ctx.getRequest();
		this.response = ctx.getResponse();
	}
	
	/**
	 * 指定されたUrlのページを出力し、その内容を文字列で返す
	 * @param url UrlのString
	 * @return UrlのhtmlのString
	 * @throws ServletException サーブレット例外
	 * @throws IOException IO例外
	 */
	public String createDesign(final String url) throws ServletException, IOException {
		AjaxHttpServletResponseWrapper resWrapper = new AjaxHttpServletResponseWrapper(response);
		this.request.getRequestDispatcher(url).include(this.request, resWrapper);
		// getOutputStream on the wrapper flushes its writer first, so text the included resource
		// wrote through getWriter is already in the buffer. It also creates the buffer if nothing
		// was written, so an empty include yields an empty string.
		ByteArrayServletOutputStream stream = (ByteArrayServletOutputStream)resWrapper.getOutputStream();
		stream.close();
		return (stream).toString();
	}
	
	/**
	 * 引数のjsonをHttpServletResponseに書し込みます。
	 * @param htmlJsonStr json文字列
	 * @throws IOException IO例外
	 */
	public void flushToResponse(final String htmlJsonStr) throws IOException {
			// Content type and encoding are set before getWriter, because the writer's encoding is
			// fixed once it is obtained.
			this.response.setContentType("application/json; charset=UTF-8");
			this.response.setCharacterEncoding("utf-8");
			PrintWriter pw = this.response.getWriter();
			pw.write(htmlJsonStr);
			
			// Closing the writer finishes the response body, so nothing can be written to it after
			// this call.
			pw.close();
	}

}
