/*
 * Process-wide registry that maps exception types to IfmCommandTrap handler classes and runs the
 * matching handler when a command fails. addHandler adds or replaces a mapping keyed by exception
 * class and keeps registration order. handleError unwraps the failure, picks the first registered
 * type that the cause is an instance of, creates a fresh handler and executes the ActionResult it
 * returns. handleError returns null when handling succeeded, and otherwise returns a Throwable for
 * the caller instead of throwing it.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.LinkedList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <pre>
 * アプリケーションで発生した例外を処理するエラーハンドラーを登録するためのシングルトンクラスです。
 * </pre>
 * 
 */
public final class CommandErrorHandler {

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static CommandErrorHandler instance = new CommandErrorHandler();
	/**
	 * Lookup stops at the first matching entry, so a supertype registered before one of its
	 * subtypes takes precedence over it.
	 */
	private LinkedList<HandlerPair> handlers = new LinkedList<HandlerPair>();

	private CommandErrorHandler() {
	}

	public static CommandErrorHandler getInstance() {
		return CommandErrorHandler.instance;
	}

	public void addHandler(final Class<? extends Throwable> targetError, final Class<? extends IfmCommandTrap> targetHandler) {
		ArgumentValidator.checkNull(targetError, "targetError");
		ArgumentValidator.checkNull(targetHandler, "targetHandler");

		// IfmCommandTrapはNG
		if (targetHandler.equals(IfmCommandTrap.class)) {
			throw new IllegalArgumentException("targetHandler must not be IfmCommandTrap.");

		}
		try {
			// A trial instance is created so that a handler lacking an accessible no-arg
			// constructor is rejected at registration rather than during error handling; the
			// instance is discarded.
			targetHandler.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("can not create targetHandler instance.");
		}

		HandlerPair pair = new HandlerPair();
		pair.targetError = targetError;
		pair.targetHandler = targetHandler;

		// Pairs compare by targetError only, so registering the same exception type again replaces
		// its handler and keeps its original position.
		if (this.handlers.contains(pair)) {
			int index = this.handlers.indexOf(pair);
			HandlerPair oldPair = handlers.get(index);
			oldPair.targetHandler = pair.targetHandler;
		} else {
			this.handlers.add(pair);
		}

	}

	Throwable handleError(final HttpServletRequest req, final HttpServletResponse res, final Throwable wrappedErr) {
		// ラップされた例外から原因となる例外を取り出す
		Throwable cause = null;
		// A CommandInvokeException always yields its cause. A ServletException yields its cause if
		// it has one, otherwise itself. Anything else is used as given.
		if (wrappedErr instanceof CommandInvoke.CommandInvokeException) {
			cause = wrappedErr.getCause();
		} else if (wrappedErr instanceof ServletException) {
			if (wrappedErr.getCause() != null) {
				cause = wrappedErr.getCause();
			} else {
				cause = wrappedErr;
			}
		} else {
			cause = wrappedErr;
		}

		// コンテキストを取得する
		FormActionContextBase ctx = null;
		// The context carried by a CommandInvokeException is reused; otherwise a new context is
		// built, and a failure while building it is returned unhandled.
		if (wrappedErr instanceof CommandInvoke.CommandInvokeException) {
			CommandInvoke.CommandInvokeException cie = (CommandInvoke.CommandInvokeException) wrappedErr;
			ctx = cie.ctx;

		} else {
			try {
				ctx = SkeletonClassFactory.createContext(req, res);
			} catch (Throwable t) {
				return t;
			}
		}

		// 該当するPairを探す
		Class<? extends IfmCommandTrap> trapClass = null;
		for (HandlerPair p : handlers) {
			// isInstance also matches subclasses: an entry for RuntimeException catches
			// IllegalStateException.
			if (p.targetError.isInstance(cause)) {
				trapClass = p.targetHandler;
				break;
			}
		}

		if (trapClass != null) {
			IfmCommandTrap trap = null;
			try {
				trap = trapClass.newInstance();
				ActionResult result = null;

				if (wrappedErr instanceof CommandInvoke.CommandInvokeException) {
					CommandInvoke.CommandInvokeException cie = (CommandInvoke.CommandInvokeException) wrappedErr;
					result = trap.perform(cause, req, res, cie.command, ctx);
				} else {
					result = trap.perform(cause, req, res, null, ctx);
				}
				// The cause is stored in the session. The failing request's URL, plus "?" and the
				// query string when present, is stored under a second session key.
				req.getSession().setAttribute("__QQ_exception",cause);
				//アクセスエラーの発生したページのURLを記憶する
				if (ctx.getRequest() != null&& !StringHelper.isNullOrEmpty(ctx.getRequest().getRequestURI())){
					StringBuilder url = new StringBuilder();
					url.append(ctx.getRequest().getRequestURL());
					if (!StringHelper.isNullOrEmpty(ctx.getRequest().getQueryString())){
						url.append("?");
						url.append(ctx.getRequest().getQueryString());
					}
					req.getSession().setAttribute("__QQ_errUrl", url.toString());
				}

				// A null result becomes a ServletException, which the catch below returns to the
				// caller.
				if (result == null)throw new ServletException("CommandResult is null. ");

				result.executeResult(ctx);
				return null;

			} catch (Throwable t) {
				// Failures of the handler itself, including executeResult, are returned rather
				// than propagated.
				return t;
			}

		} else {
			// When no registration matches, a ServletException wrapping the cause is returned,
			// naming the cause's class.
			return new ServletException("Can not handle this type of error.  error=["
					+ cause.getClass().getName() + "]", cause);
		}

	}

	/**
	 * Equality and hash use only targetError, which lets contains and indexOf find an existing
	 * registration. A null or non-pair argument gives false through the caught exception.
	 */
	private class HandlerPair {
		private Class<? extends Throwable> targetError;
		private Class<? extends IfmCommandTrap> targetHandler;

		public int hashCode() {
			return this.targetError.hashCode();
		}

		public boolean equals(Object obj) {
			try {
				if (this == obj)
					return true;
				HandlerPair comp = (HandlerPair) obj;
				return this.targetError.equals(comp.targetError);
			} catch (Exception e) {
				return false;
			}
		}

	}

}
