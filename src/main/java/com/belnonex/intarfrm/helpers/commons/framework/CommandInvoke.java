/*
 * Holds a command path with its resolved controller class and runs the controller chain for a
 * context. invoke creates the class and loops. An IfmControllerInit returns the next controller
 * class to create. An IfmControllerAction produces an ActionResult that is stored on the context.
 * Any failure is wrapped together with the context and the controller then in progress, for
 * CommandErrorHandler.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * コマンドを実行する為のクラスです。
 *
 */
class CommandInvoke {

	private final String path;
	private final Class<? extends IfmControllerBase> commandClass;

	/**
	 * コンストラクタ。
	 * 
	 * @param commandPath
	 *            コマンドのパス。
	 * @param cls
	 *            コマンドのクラス。
	 */
	CommandInvoke(final String commandPath, final Class<? extends IfmControllerBase> cls) {
		this.path = commandPath;
		this.commandClass = cls;
	}

	/**
	 * コマンドのパスを取得する。
	 * 
	 * @return コマンドのパス。
	 */
	public String getPath() {
		return this.path;
	}

	/**
	 * コマンドのクラスを取得する。
	 * 
	 * @return コマンドのクラス。
	 */
	public Class<? extends IfmControllerBase> getCommandClass() {
		return this.commandClass;
	}

	/**
	 * コマンドを実行する。
	 * 
	 * @param ctx
	 *            Context。
	 * @throws CommandInvokeException
	 *             例外。
	 */
	public void invoke(final FormActionContextBase ctx) throws CommandInvokeException {
		IfmControllerBase current = null;
		try {
			current = this.commandClass.newInstance();
			// Trace: Init leads to Action A and sets the load flag, so a transfer result from A is
			// not followed and the loop ends. Starting directly with an action, a transfer creates
			// one more controller and sets the flag, so at most one transfer occurs.
			while (true) {
				if (IfmControllerInit.class.isInstance(current)) {
					IfmControllerInit init = (IfmControllerInit) current;

					//初期化ロード処理
					Class<? extends IfmControllerBase> cntroller = init.perform(ctx);

					// 初期化処理が返したコントローラを生成する
					current = cntroller.newInstance();
					ctx.setIsLoadAction(true);
				} else if (IfmControllerAction.class.isInstance(current)) {
					IfmControllerAction action = (IfmControllerAction) current;
					ActionResult result = action.perform(ctx);
					ctx.setResult(result);
					if (result.isTransfer && !ctx.isLoadAction()) {
						Class<? extends IfmControllerBase> cntroller = result.getCntrollerClass();
						current = cntroller.newInstance();
						ctx.setIsLoadAction(true);
					} else {
						break;
					}
				} else {
					// Controllers of any other type fail here and are wrapped like every other
					// error.
					throw new UnsupportedOperationException();
				}
			}
		} catch (Throwable e) {
			// Errors are wrapped too. current is the controller last created, or null if the first
			// newInstance failed.
			throw new CommandInvokeException(ctx, current, e);

		}
	}

	/**
	 * コマンドの呼び出し時に発生する例外。
	 */
	final class CommandInvokeException extends Exception {
		/** 一意識別子。 */
		private static final long serialVersionUID = 1L;

		/**
		 * Both fields are read by CommandErrorHandler when it selects and calls a handler.
		 */
		final FormActionContextBase ctx;
		final IfmControllerBase command;

		/**
		 * コンストラクタ。
		 * 
		 * @param context
		 *            Context。
		 * @param cmd
		 *            コントローラ
		 * @param t
		 *            例外。
		 */
		private CommandInvokeException(final FormActionContextBase context, final IfmControllerBase cmd, final Throwable t) {
			super(t);
			this.ctx = context;
			this.command = cmd;
		}

	}
}
