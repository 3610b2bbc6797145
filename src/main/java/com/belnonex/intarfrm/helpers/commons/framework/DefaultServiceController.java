/*
 * Base request service that runs one command for a prepared context; subclasses supply preAction
 * and afterAction. action chooses a path by command type. RENDER includes the form layout JSP.
 * DOWNLOAD runs the shared file download command. Every other type resolves the servlet path to a
 * controller, invokes it, and executes the ActionResult it leaves on the context. ServletException
 * and CommandInvokeException pass through unchanged, and other failures are wrapped in
 * ServletException.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadCommonCommand;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * <pre>
 * サーブレットのサービスを共通で行うクラス。
 * 
 * 各メソッドはサーブレットのサービス内から呼び出されるイベントとして実装されています。
 * </pre>
 */
public abstract class DefaultServiceController implements RequestServiceController {

	private static final long serialVersionUID = 1L;

	/**
	 * The default service needs no setup, so this does nothing.
	 */
	public void initialize(final ServletConfig config) throws ServletException {
		// 規定のサービスなので何もしない
	}

	public abstract FormActionContextBase preAction(final FormActionContextBase ctx)
			throws BrowserCheckException, javax.servlet.ServletException, CommandException;

	public abstract void afterAction(final FormActionContextBase ctx)
			throws javax.servlet.ServletException, CommandException;

	/**
	 * 実行処理をして結果を出力する
	 * @param ctx コントローラ別の画面独自のコンテキスト
	 */
	public void action(FormActionContextBase ctx) throws javax.servlet.ServletException,
			CommandInvoke.CommandInvokeException {
		try {
			// The form bean is loaded from the virtual session, keyed by program ID and form ID,
			// only for ACTION and RENDER; other types run without setting one here.
			if (ctx.commandType == FrameworkUtil.CommandType.ACTION || ctx.commandType == FrameworkUtil.CommandType.RENDER) {
				FormDataSet formBean = ctx.getVirtualSession().getFormBeanMap().getFormBean(ctx.getPgId(), ctx.getFormId());
				ctx.setFormBean(formBean);
			}

			// The download and explicit-action paths clear the result first, so an earlier result
			// on this context cannot be executed again; render leaves it as it is.
			if (ctx.commandType == FrameworkUtil.CommandType.RENDER) {
				// ◆ 画面レンダリング
				Render.invokeRender(ctx);
			} else if (ctx.commandType == FrameworkUtil.CommandType.DOWNLOAD) {
				// ◆ ファイルダウンロード処理
				ctx.setResult(null);
				Download.invokeDownload(ctx);
			} else {
				// ◆ 明示的なアクション
				ctx.setResult(null);
				// ■ コントローラ及びアクション処理の実行及び結果保持
				Action.invokeAction(ctx);
			}
		} catch (javax.servlet.ServletException e) {
			// These two types are rethrown unchanged so that callers can tell them apart from the
			// wrapped failures below.
			throw e;
		} catch (CommandInvoke.CommandInvokeException e) {
			throw e;
		} catch (Throwable t) {
			throw new javax.servlet.ServletException(t);
		}
	}

	/**
	 * <p>
	 * 明示的アクション（initやaction）の実行を表すクラス。
	 * </p>
	 */
	private static class Action {

		/**
		 * アクション及び初期化処理を実行する。
		 * 
		 * @param ctx
		 *            Context。
		 * @throws Exception
		 *             例外。
		 */
		private static void invokeAction(final FormActionContextBase ctx) throws Exception {

			CommandInvoke inv = null;

			//FormActionContext{コントローラ用}
			ctx.createFormAction();

			// 成功する可能性のあるコマンドのFQCNを生成して実際にあるかどうかをチェックする
			String uri = ctx.getRequest().getServletPath();

			// Resolution uses the servlet path. Null means that no pattern matched or no suitable
			// class loaded, and it is reported below as CommandNotFoundException.
			inv = CommandResolver.resolveCommand(uri, AppConfig.getPackageName());

			if (inv != null) {
				inv.invoke(ctx);
				// 結果が返ってきたら結果を実行する
				ActionResult result = ctx.getResult();
				// A missing result after invoke becomes ResultNotFoundException. A non-servlet
				// exception from executeResult, such as IOException, is wrapped in
				// CommandException.
				if (result != null) {
					try {
						result.executeResult(ctx);
					} catch (javax.servlet.ServletException e) {
						throw e;
					} catch (Exception e) {
						throw new CommandException(e);
					}
				} else {
					throw new ResultNotFoundException(inv);
				}
			} else {
				throw new CommandNotFoundException("Command not found. url:" + uri);
			}

		}

	}

	/**
	 * ファイルダウンロード処理クラス。
	 */
	private static class Download {

		/**
		 * Downlaod処理の実行。
		 * 
		 * @param ctx
		 *            Context(共通用)。
		 * @throws Exception
		 *             例外。
		 */
		private static void invokeDownload(final FormActionContextBase ctx) throws Exception {
			// Each download uses a new command instance, so no state carries over between
			// requests.
			FileDownloadCommonCommand command = new FileDownloadCommonCommand();
			command.perform(ctx);
		}
	}

	/**
	 * レンダリング処理を表すクラス。
	 */
	private static class Render {

		/**
		 * レンダリング処理を行う。
		 * 
		 * @param ctx
		 *            Context。
		 * @throws Exception
		 *             例外。
		 */
		private static void invokeRender(final FormActionContextBase ctx)
				throws Exception {
			if (ctx.getCommandException() != null) {
				// The recorded command exception is exposed to the JSP under the same attribute
				// name that CommandErrorHandler uses in the session.
				ctx.getRequest().setAttribute("__QQ_exception", ctx.getCommandException());
			}
			// コンテンツタイプを設定する
			ctx.getResponse().setContentType(FrameworkConfig.getContentType());

			// 画面レイアウトのJSPに渡す値の情報
			ctx.getRequest().setAttribute("quiqContext", ctx);
			// The layout JSP reads the context, the form bean, the echoed __qi parameter and the
			// body JSP path from these attributes.
			ctx.getRequest().setAttribute("quiqForm", ctx.getFormBean());
			ctx.getRequest().setAttribute("__qi", ctx.getRequest().getParameter("__qi"));
			// Example: program "sales", form "entry", view type "sp" give
			// "/views/programs/sales/entry_form.sp.jsp"; with no view type the result is
			// "entry_form.jsp".
			ctx.getRequest().setAttribute("jspUrl", String.format("/views/programs/%1$s/%2$s_form%3$s.jsp",
					ctx.getFormBean().INFO.getProgramId(), ctx.getFormBean().INFO.getFormId(), StringHelper
							.isNullOrEmpty(ctx.getViewType()) ? "" : "." + ctx.getViewType()));

			try {
				// ViewTypeに応じたレイアウトJSPをインクルードする
				String uri = String.format("/views/pjcommon/jsp/formlayout%1$s.jsp", StringHelper.isNullOrEmpty(ctx.getViewType()) ? ""
						: "." + ctx.getViewType());
				// The layout path uses the same view-type suffix rule as ActionResult.buildJsp.
				RequestDispatcher rd = ctx.getRequest().getRequestDispatcher(uri);

				// include returns control to this method after the JSP has written to the
				// response.
				rd.include(ctx.getRequest(), ctx.getResponse());


			} catch (javax.servlet.ServletException ex) {
				throw ex;
			} catch (Throwable t) {
				throw new javax.servlet.ServletException(t);
			}
		}
	}

}
