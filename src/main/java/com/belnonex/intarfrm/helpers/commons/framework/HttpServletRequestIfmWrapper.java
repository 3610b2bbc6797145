/*
 * Request wrapper that leaves every call to the wrapped HttpServletRequest and keeps its own
 * reference to it.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * {@link HttpServletRequestWrapper}のwrapper。
 */
class HttpServletRequestIfmWrapper extends HttpServletRequestWrapper {

	/**
	 * 内部のHttpServletRequest。
	 */
	private final HttpServletRequest req;

	/**
	 * コンストラクタ。
	 * @param request HttpRequest
	 */
	HttpServletRequestIfmWrapper(final HttpServletRequest request) {
		super(request);
		this.req = request;
	}

	/**
	 * wrap対象の request を取得する。
	 * @return ServletRequest
	 */
	@Override
	public ServletRequest getRequest(){
		// Returns the request passed to the constructor unchanged, with no further unwrapping.
		return this.req;
	}
}
