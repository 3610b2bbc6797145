package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * マルチスレッドで非同期実行を行う。
 *
 */
@IfmInheritSourceCode()
public final class AsyncDelegateInvoker {

	/**
	 * コンストラクタ。
	 */
	private AsyncDelegateInvoker() {
	}

	/**
	 * 実行クラス利用時に最大となる実行数。
	 */
	private static final int MAX_COUNT = 16;

	/**
	 * 現在の実行数。
	 */
	static final AtomicInteger COUNTER = new AtomicInteger();

	/**
	 * 関数を非同期実行する。
	 *
	 * @param delegate   対象のデリゲート。
	 * @param obj        非同期実行する関数で利用するオブジェクト。
	 * @param callback   非同期実行する関数と対になるコールバック関数。
	 * @param errHandler エラーハンドラ。
	 */
	static void invoke(SingleCastDelegate delegate, Object[] obj, CallbackDelegate callback, AsyncErrorDelegate errHandler) {

		// Blocks the caller, polling once per millisecond, while COUNTER is above MAX_COUNT;
		// COUNTER is never changed in this class, so whatever updates it decides when the wait
		// ends, unless the caller is interrupted.
		waitExecuting();
		
		// 実行.
		InvokingWorker worker = new InvokingWorker(delegate, obj, callback, errHandler);
		// Every call starts a new thread; no thread is reused.
		Thread thread = new Thread(worker);
		thread.start();
	}

	/**
	 * 関数を非同期実行する。
	 *
	 * @param delegate   対象のデリゲート。
	 * @param obj        非同期実行する関数で利用するオブジェクト。
	 * @param callback   非同期実行する関数と対になるコールバック関数。
	 * @param errHandler エラーハンドラ。
	 */
	static void invoke(MultiCastDelegate delegate, Object[] obj, CallbackDelegate callback,
			AsyncErrorDelegate errHandler) {

		waitExecuting();
		
		// 実行.
		InvokingWorker worker = new InvokingWorker(delegate, obj, callback, errHandler);
		Thread thread = new Thread(worker);
		thread.start();
	}

	private static void waitExecuting() {
		// 最大数を超えている場合は少し待つ.
		while (COUNTER.get() > MAX_COUNT) {
			try {
				// On interrupt the interrupt status is restored and the wait ends.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
