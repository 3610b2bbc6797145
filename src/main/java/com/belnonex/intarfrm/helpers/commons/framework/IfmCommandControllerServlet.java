/*
 * Sends DELETE, GET, POST and PUT requests down one shared path: each handler wraps the
 * container's request and response in framework wrappers and passes them to doService. init builds
 * the request controller by reflection through SkeletonClassFactory and configures it once, and
 * every later request uses that instance. doService creates a per-request context, calls
 * preAction, action and afterAction on the controller in that order, and passes any Throwable to
 * CommandErrorHandler. On every path it then commits the response and logs the elapsed time.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.logging.PerformanceLogData;
import com.belnonex.intarfrm.helpers.commons.utils.SimpleStopwatch;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * コマンド処理を制御するサーブレット
 */
public class IfmCommandControllerServlet extends HttpServlet implements Serializable {

	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * リクエストコントロール
	 */
	private RequestServiceController controller;

	/**
	 * サービスコントローラを生成し、サーブレットコンフィグで初期化する。
	 *
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		try {
			// If the class is missing, of the wrong type or cannot be built, the failure is
			// wrapped in a ServletException, so the container does not put this servlet into
			// service.
			controller = SkeletonClassFactory.<RequestServiceController>createServiceController();
		}catch(Exception e) {
			throw new ServletException(e);
		}
		// Sits outside the try, so a ServletException from initialize reaches the container
		// unwrapped.
		controller.initialize(config);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServlet#doDelete(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doDelete(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
		// All four verb handlers are identical, so a change to the wrapping has to be made in each
		// one.
		HttpServletRequestIfmWrapper request = new HttpServletRequestIfmWrapper(req);
		HttpServletResponseIfmWrapper response = new HttpServletResponseIfmWrapper(res);
		doService(request, response);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
		HttpServletRequestIfmWrapper request = new HttpServletRequestIfmWrapper(req);
		HttpServletResponseIfmWrapper response = new HttpServletResponseIfmWrapper(res);
		doService(request, response);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
		HttpServletRequestIfmWrapper request = new HttpServletRequestIfmWrapper(req);
		HttpServletResponseIfmWrapper response = new HttpServletResponseIfmWrapper(res);
		doService(request, response);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPut(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPut(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
		HttpServletRequestIfmWrapper request = new HttpServletRequestIfmWrapper(req);
		HttpServletResponseIfmWrapper response = new HttpServletResponseIfmWrapper(res);
		doService(request, response);
	}


	/**
	 * 実際の処理を行う。
	 * 処理後、応答の確定と性能ログの出力を行う。
	 *
	 * @param request 要求
	 * @param response 応答
	 * @throws ServletException サーブレットで処理不可能なエラーが発生した場合
	 * @throws IOException 入出力エラーが発生した場合
	 */
	private void doService(final HttpServletRequestIfmWrapper request, final HttpServletResponseIfmWrapper response)
			throws ServletException, IOException {

		// The wrappers are passed as plain servlet types to context creation and error handling,
		// while the wrapper-typed variables are kept for rollback and commit.
		HttpServletRequest req = request;
		HttpServletResponse res = response;
		// Starts as true, so a failure before the command type is read, for example in
		// createContext, is logged as COMMAND.
		boolean isAction = true;
		SimpleStopwatch watch = new SimpleStopwatch(true);
		try {
			FormActionContextBase context = SkeletonClassFactory.<FormActionContextBase>createContext(req, res);
			controller.preAction(context);
			// The command type is read from the context after preAction, and preAction's return
			// value is ignored, so the same context object goes on to action. Only RENDER is
			// logged as JSP.
			if (context.commandType == FrameworkUtil.CommandType.RENDER) {
				isAction = false;
			}
			controller.action(context);
			controller.afterAction(context);
		} catch (Throwable t) {
			// Catches Errors as well as exceptions. A null result from handleError means the error
			// was handled and the request ends normally, while a non-null result means handling
			// itself failed.
			response.rollback();
			Throwable rethrow = CommandErrorHandler.getInstance().handleError(req, res, t);
			if (rethrow != null) {
				throw new ServletException("Error is occured during error handling.", rethrow);
			}

		} finally {

			// Runs even when the ServletException above is thrown, so the response is committed
			// and the timing is logged for failed requests too.
			response.commit();
			watch.stop();
			// ログ出力
			PerformanceLogData logData = new PerformanceLogData(
					isAction ? PerformanceLogData.PerformanceLogType.COMMAND : PerformanceLogData.PerformanceLogType.JSP);
			logData.setStopwatch(watch, req.getRequestURI());
			FrameworkLog.Instance.debug(logData.getMessage());
		}
	}

}
