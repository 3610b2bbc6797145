package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;

import java.util.LinkedList;

/**
 * ワーカー実行させるためのクラスです。
 * コールバックを実行するためのインスタンスを生成します。
 */
class InvokingWorker implements Runnable {

	// ===============================================================================
	//   Fields
	// ===============================================================================

	/** 登録済みデリゲートオブジェクトリスト */
	private LinkedList<DelegateHandlerInfo> delegates;

	/** 被呼び出しにより実行されるコールバックデリゲートオブジェクト */
	private CallbackDelegate callback;

	/** 共通エラーハンドリング用デリゲート(スレッド間での実行時例外を受けます) */
	private AsyncErrorDelegate errorHandler;

	/** パラメータ */
	private Object[] parameters;

	/** 単一実行有無 */
	private boolean isSingleCast;


	// ===============================================================================
	//   Constructors
	// ===============================================================================

	/**
	 * コンストラクタです。
	 * @param singleDelegate 登録済みのイベントハンドラ
	 * @param objArrParameters パラメータ
	 * @param callbackDlgte コールバックデリゲート
	 * @param errHandler 共通エラーハンドリングデリゲート
	 */
	InvokingWorker(SingleCastDelegate singleDelegate, Object[] objArrParameters, CallbackDelegate callbackDlgte,
				AsyncErrorDelegate errHandler) {
		this.delegates = new LinkedList<DelegateHandlerInfo>();
		this.delegates.add(singleDelegate.get());
		this.isSingleCast = true;
		this.setParameters(objArrParameters, callbackDlgte, errHandler);
	}

	/**
	 * コンストラクタです。
	 * @param multiDelegate 登録済みのイベントハンドラ
	 * @param objArrParameters パラメータ
	 * @param callbackDlgte コールバックデリゲート
	 * @param errHandler 共通エラーハンドリングデリゲート
	 */
	InvokingWorker(MultiCastDelegate multiDelegate, Object[] objArrParameters, CallbackDelegate callbackDlgte,
				AsyncErrorDelegate errHandler) {
		// Takes a copy of the delegate's list, so adding to or removing from it later does not
		// affect the worker's iteration.
		this.delegates = new LinkedList<DelegateHandlerInfo>(multiDelegate.getInvocationList());
		this.isSingleCast = false;
		this.setParameters(objArrParameters, callbackDlgte, errHandler);
	}

	// ===============================================================================
	//   Implementaions
	// ===============================================================================

	/**
	 * 引数を設定します。
	 * @param objArrParameters パラメータ
	 * @param callbackDlgte コールバックデリゲート
	 * @param errHandler 共通エラーハンドリングデリゲート
	 */
	private void setParameters(Object[] objArrParameters, CallbackDelegate callbackDlgte,
					AsyncErrorDelegate errHandler) {
		this.parameters = objArrParameters;
		this.callback = callbackDlgte;
		this.errorHandler = errHandler;
	}

	/**
	 * スレッドを実行します。
	 */
	@Override
	public void run() {
		try {
			// Incremented inside the try so the finally always undoes it, even when a delegate,
			// the error handler or the callback throws.
			AsyncDelegateInvoker.COUNTER.incrementAndGet();

			Object result = null;
			AsyncErrorInfo errorInfo = null;

			Throwable causeError = null;
			// すべてのデリゲートを呼び出します。
			for (DelegateHandlerInfo d : this.delegates) {
				try {
					// Each call overwrites result, so only the last successful delegate's return
					// value reaches a single-cast callback.
					result = d.invoke(this.parameters);
				} catch (Throwable t) {
					// Kept for the callback even when no error handler is set.
					causeError = t;
					if (this.errorHandler != null) {
						// 呼び出し時エラーが発生した場合はエラーデリゲートに通知します。
						errorInfo = new AsyncErrorInfo(d.getMethod(), this.parameters, t);
						this.errorHandler.invoke(errorInfo);
					}
					// The first failure stops the loop, so later delegates in the list never run.
					break;
				}
			}

			// コールバックが指定されていない場合はここで終了します。
			if (this.callback == null) { return; }

			// コールバックを呼び出します(コールバックは常に一つです)。

			// コールバックが指定されている場合は戻り値を取得します。
			// 戻り値は最後の実行結果です。
			CallbackInfo callbackInfo = null;	// 戻り値取得のためのコールバック

			if (this.isSingleCast) {
				// A single-cast worker always holds exactly one entry, so the target is taken from
				// index 0.
				DelegateHandlerInfo d = this.delegates.get(0);
				callbackInfo = new CallbackInfo(result, d.getTarget(), this.parameters);

			} else {
				// Multicast callbacks receive neither a return value nor a target, only the
				// parameters.
				callbackInfo = new CallbackInfo(null, null, this.parameters);
			}
			callbackInfo.setError(causeError);

			// エラーが指定されている場合、コールバックキャンセルまたはエラー受け渡しを行います。
			if (errorInfo != null) {
				// A handler that cancels the callback suppresses it completely, and only a debug
				// line is logged.
				if (errorInfo.isCancelCallback()) {
					FrameworkLog.Instance.debug(
							String.format(DelegateMessages.ADI0001, this.callback.toString()));
					return;
				} else {
					// Replaces the raw Throwable with whatever error the handler left in
					// errorInfo.
					callbackInfo.setError(errorInfo.getError());
				}
			}

			// コールバック本体を呼び出します。
			this.callback.invoke(callbackInfo);

		} finally {
			AsyncDelegateInvoker.COUNTER.decrementAndGet();
		}
	}
}
