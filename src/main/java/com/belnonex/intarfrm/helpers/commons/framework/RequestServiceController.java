package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.Serializable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * リクエストを処理するコントローラー
 *
 */
public interface RequestServiceController extends Serializable {

	/**
	 * 初期画面表示時に行う処理。プロジェクト、または各プロジェクトで別途定義するオブジェクトへの初期のデータの設定などの処理を行う。
	 *
	 * @param config コンフィグ
	 *
	 * @throws ServletException サーブレットで処理不可能なエラーが発生した場合
	 */
	void initialize(ServletConfig config) throws ServletException;

	/**
	 * 前処理を行う。
	 *
	 * @param context アクションコンテキスト
	 *
	 * @return アクションコンテキスト
	 * @throws BrowserCheckException ブラウザの種類を取得できなかった場合
	 * @throws ServletException サーブレットで処理不可能なエラーが発生した場合
	 * @throws CommandException フレームの処理でエラーが発生したことを示す。 処理は中断される。
	 */
	FormActionContextBase preAction(FormActionContextBase context)
			throws BrowserCheckException, ServletException, CommandException;

	/**
	 * アクション処理を行う。
	 *
	 * @param context アクションコンテキスト
	 *
	 * @throws ServletException サーブレットで処理不可能なエラーが発生した場合
	 * @throws CommandInvokeException コマンドの実行でエラーが発生した場合（想定外のエラー）
	 */
	void action(FormActionContextBase context) throws ServletException, CommandInvoke.CommandInvokeException;

	/**
	 * 後処理を行う。
	 *
	 * @param context アクションコンテキスト
	 *
	 * @throws ServletException サーブレットで処理不可能なエラーが発生した場合
	 * @throws CommandException フレームの処理でエラーが発生したことを示す。 処理は中断される。
	 */
	void afterAction(FormActionContextBase context) throws ServletException, CommandException;

}
