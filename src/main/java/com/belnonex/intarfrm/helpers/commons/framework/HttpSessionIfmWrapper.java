/*
 * Session object that forwards every HttpSession method to the session given at construction,
 * adding no behaviour of its own; this includes the deprecated value and session-context methods.
 * It also implements Serializable, but the wrapped session sits in a transient field, so the
 * session is left out when the wrapper is serialized.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.Serializable;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Wrapper for HttpSession.
 */
public class HttpSessionIfmWrapper implements HttpSession , Serializable {
	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 対象のセッションオブジェクト。
	 */
	private final transient HttpSession obj;

	/**
	 * constructor.
	 * @param session 設定対象オブジェクト。
	 */
	HttpSessionIfmWrapper (final HttpSession session){
		// The constructor is package-private, so only classes in this package create wrappers; a
		// null session is stored as is, and each later call then throws NullPointerException.
		this.obj = session;
	}

	@Override
	@SuppressWarnings("deprecation")
	public Object getAttribute(final String name) {
		return this.obj.getAttribute(name);
	}

	@Override
	@SuppressWarnings("deprecation")
	public Enumeration getAttributeNames() {
		return this.obj.getAttributeNames();
	}

	@Override
	public long getCreationTime() {
		return this.obj.getCreationTime();
	}

	@Override
	public String getId() {
		return this.obj.getId();
	}

	@Override
	public long getLastAccessedTime() {
		return this.obj.getLastAccessedTime();
	}

	@Override
	public int getMaxInactiveInterval() {
		return this.obj.getMaxInactiveInterval();
	}

	@Override
	public ServletContext getServletContext() {
		return this.obj.getServletContext();
	}

	@SuppressWarnings("deprecation")
	@Override
	public HttpSessionContext getSessionContext() {
		return this.obj.getSessionContext();
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object getValue(final String name) {
		return this.obj.getValue(name);
	}

	@SuppressWarnings("deprecation")
	@Override
	public String[] getValueNames() {
		return this.obj.getValueNames();
	}

	@Override
	public void invalidate() {
		// Invalidation acts on the wrapped session itself, so every other holder of that session
		// sees it end too.
		this.obj.invalidate();
	}

	@Override
	public boolean isNew() {
		return this.obj.isNew();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void putValue(final String name, final Object value) {
		this.obj.putValue(name, value);
	}

	@Override
	public void removeAttribute(final String name) {
		this.obj.removeAttribute(name);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void removeValue(final String name) {
		this.obj.removeValue(name);
	}

	@Override
	public void setAttribute(final String name, final Object value) {
		// Attributes live in the wrapped session, not in the wrapper, so values set here are
		// visible through the original session and the other way round.
		this.obj.setAttribute(name, value);
	}

	@Override
	public void setMaxInactiveInterval(final int interval) {
		this.obj.setMaxInactiveInterval(interval);
	}

}
