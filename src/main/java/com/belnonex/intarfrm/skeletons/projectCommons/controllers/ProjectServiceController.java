/*
 * Routes each request by its servlet path. preAction tries the framework's regexes in a fixed
 * order, records the command type and the program and form IDs on the context, and sets or
 * restores the virtual session before the action runs. initialize only passes the packageName init
 * parameter to AppConfig, and afterAction does nothing. A path that no pattern or resource suffix
 * accepts ends in CommandNotFoundException.
 */
package com.belnonex.intarfrm.skeletons.projectCommons.controllers;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.framework.CommandNotFoundException;
import com.belnonex.intarfrm.helpers.commons.framework.DefaultServiceController;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.FrameworkUtil;
import com.belnonex.intarfrm.helpers.commons.framework.VirtualSession;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.regex.Matcher;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * プロジェクトのサービス制御。リクエストのパスからコマンド種別、プログラムID、フォームIDを決め、仮想セッションを設定します。
 */
public class ProjectServiceController extends DefaultServiceController {

	private static final long serialVersionUID = 1L;

	/** アプリケーションのパッケージ名を指定するサーブレットの初期化パラメータ名 */
	public static final String PACKAGE_NAME_PARAM = "packageName";

	@Override
	public void initialize(final ServletConfig config) throws ServletException {
		// If the parameter is absent, getInitParameter returns null, and that null is what
		// AppConfig receives.
		AppConfig.setPackageName(config.getInitParameter(PACKAGE_NAME_PARAM));
	}

	@Override
	public FormActionContextBase preAction(final FormActionContextBase ctx) throws ServletException {
		String path = ctx.getRequest().getServletPath();
		Matcher mch;

		// INIT is tested first and captures only a program ID. It always gets a freshly created
		// virtual session, never a restored one.
		if ((mch = FrameworkUtil.Regexes.InitRegex.matcher(path)).matches()) {
			// 初期化：新しい仮想セッションを作成する
			ctx.commandType = FrameworkUtil.CommandType.INIT;
			ctx.setPgId(mch.group(1));
			// getSession() without an argument creates the HTTP session when the request has none,
			// so it exists before createNewVirtualSession runs.
			ctx.getRequest().getSession();
			ctx.setVirtualSession(ctx.getVirtualSessionCollection().createNewVirtualSession());
			return ctx;
		}

		if ((mch = FrameworkUtil.Regexes.Resource.matcher(path)).matches()) {
			ctx.commandType = FrameworkUtil.CommandType.RESOURCE;
			// The resource kind comes from the path suffix, tested in the order message, project
			// common, form custom. A path matching Resource with none of these suffixes is
			// rejected.
			if (path.endsWith(FrameworkUtil.ServiceConstants.MsgResourcefix)) {
				ctx.resourceType = FrameworkUtil.ResourceType.MESSAGE;
			} else if (path.endsWith(FrameworkUtil.ServiceConstants.PjCommonResourcefix)) {
				ctx.resourceType = FrameworkUtil.ResourceType.PJCOMMON;
			} else if (path.endsWith(FrameworkUtil.ServiceConstants.FormResourcefix)) {
				ctx.resourceType = FrameworkUtil.ResourceType.FORMCUSTOM;
			} else {
				throw new CommandNotFoundException("Command not found. url:" + path);
			}
			// リソースは仮想セッションがなくても取得できる
			if (StringHelper.isNullOrEmpty(ctx.getRequest().getParameter(FrameworkUtil.ServiceConstants.UrlUniqueKey))) {
				// With no UrlUniqueKey value (null or empty), a VirtualSession is built directly
				// on the collection instead of through createNewVirtualSession.
				ctx.setVirtualSession(new VirtualSession(ctx.getVirtualSessionCollection()));
			} else {
				ctx.restoreVirtualSession();
			}
			return ctx;
		}

		// The || chain stops at the first match, so mch ends as the matcher that matched, and
		// group(1) and group(2) below read from it. A later pattern runs only when every earlier
		// one failed.
		if ((mch = FrameworkUtil.Regexes.GetActionRegex.matcher(path)).matches()
				|| (mch = FrameworkUtil.Regexes.PostActionRegex.matcher(path)).matches()
				|| (mch = FrameworkUtil.Regexes.CodeRegex.matcher(path)).matches()) {
			ctx.commandType = FrameworkUtil.CommandType.ACTION;
		} else if ((mch = FrameworkUtil.Regexes.RenderRegex.matcher(path)).matches()) {
			ctx.commandType = FrameworkUtil.CommandType.RENDER;
		} else if ((mch = FrameworkUtil.Regexes.DownloadRegex.matcher(path)).matches()) {
			ctx.commandType = FrameworkUtil.CommandType.DOWNLOAD;
		} else {
			throw new CommandNotFoundException("Command not found. url:" + path);
		}
		// Every pattern reaching this point must define at least two groups: group 1 is the
		// program ID and group 2 the form ID.
		ctx.setPgId(mch.group(1));
		ctx.setFormId(mch.group(2));
		// __qi の仮想セッションを復元する
		ctx.restoreVirtualSession();
		return ctx;
	}

	@Override
	public void afterAction(final FormActionContextBase ctx) throws ServletException {
		// 共通の後処理はない
	}
}
