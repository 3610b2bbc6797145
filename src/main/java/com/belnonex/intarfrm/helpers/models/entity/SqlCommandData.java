/*
 * Records one statement execution for logging: SQL text, elapsed time, query timeout and bound
 * parameters, all read once from an IfmStatement in the constructor. Callable statements
 * contribute named parameters, or positional ones if there are no named ones. Prepared statements
 * contribute positional ones, and any other statement leaves the map empty. toString renders the
 * record as CRLF-separated lines, including every parameter value.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.transactions.IfmCallableStatement;
import com.belnonex.intarfrm.helpers.models.transactions.IfmPreparedStatement;
import com.belnonex.intarfrm.helpers.models.transactions.IfmStatement;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * <strong>SQL文実行情報に記録するSQL文実行情報です。</strong><br>
 * <p>
 * 本クラスではフィールド「parameterMap」にパラメタ情報を保持し、toStringで出力します。<br>
 * ｢parameterMap｣のパラメタ情報に機密情報が存在する可能性について留意してください。
 * </p>
 */
public class SqlCommandData {

	/** SQL文 */
	private String commandText;

	public void setCommandText(String value) {
		this.commandText = value;
	}

	/** SQL文 */
	public String getCommandText() {
		return this.commandText;
	}

	/** タイムアウト値(秒) */
	private int commandTimeOut;

	/** タイムアウト値(秒) */
	public int getCommandTimeOut() {
		return this.commandTimeOut;
	}

	public void setCommandTimeOut(int value) {
		this.commandTimeOut = value;
	}


	/** 実行処理時間 */
	private long timeSpan;

	/** 実行処理時間 */
	public long getTimeSpan() {
		return this.timeSpan;
	}

	public void setTimeSpan(long value) {
		this.timeSpan = value;
	}

	/** パラメタ */
	private HashMap<Object, Object> parameterMap;

	/** パラメタ一覧 */
	public HashMap<Object, Object> getParameters() {
		return this.parameterMap;
	}

	public void setParameters(HashMap<Object, Object> value) {
		this.parameterMap = value;
	}

	/**
	 * コンストラクタ
	 * <p>
	 * パラメータで指定されたステートメントからSQL文実行情報を記録するためのインスタンスを生成します。<br>
	 * <br>
	 * </p>
	 *
	 * @param cmd SQL-Command
	 */
	public SqlCommandData(IfmStatement cmd) {
		// Uses an elapsed time of zero, so the record shows 0 ns unless setTimeSpan is called
		// afterwards.
		this(cmd, 0L);
	}

	/**
	 * コンストラクタ
	 * <p>
	 * パラメータで指定されたステートメントからSQL文実行情報を記録するためのインスタンスを生成します。<br>
	 * <br>
	 * </p>
	 *
	 * @param cmd SQL-Command
	 * @param timeSpan SQL実行時間（ナノ秒）
	 */
	public SqlCommandData(IfmStatement cmd, long timeSpan) {
		ArgumentValidator.checkNull(cmd, "cmd");
		// Created before the type checks so the map is empty rather than null for statements
		// without parameters.
		this.parameterMap = new HashMap<Object, Object>();
		this.commandText = cmd.getSqlText();
		this.timeSpan = timeSpan;
		if (cmd instanceof IfmCallableStatement) {
			HashMap<Integer, Object> paramMap = ((IfmCallableStatement) cmd).getParameters();
			HashMap<String, Object> namedParamMap = ((IfmCallableStatement) cmd).getNamedParameters();

			// Named parameters win: if any exist, positional ones are not copied, so the map never
			// mixes String and Integer keys.
			if (namedParamMap != null && namedParamMap.size() > 0) {
				this.parameterMap.putAll(namedParamMap);
			} else if (paramMap != null && paramMap.size() > 0) {
				this.parameterMap.putAll(paramMap);
			}
		} else if (cmd instanceof IfmPreparedStatement) {
			HashMap<Integer, Object> paramMap = ((IfmPreparedStatement) cmd).getParameters();

			if (paramMap != null && paramMap.size() > 0) {
				this.parameterMap.putAll(paramMap);
			}
		}
		try {
			this.commandTimeOut = cmd.getQueryTimeout();
		} catch (SQLException e) {
			// SQLException発生時にタイムアウトを0として続行とする
			this.commandTimeOut = 0;
		}
	}

	/**
	 * Returns a string that represents the current object.
	 *
	 * @return A string that represents the current object.
	 *
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("CommandText:\r\n%s\r\n", this.commandText));
		// Elapsed time is labelled in nanoseconds and the timeout in seconds, matching the units
		// the constructor documents.
		sb.append(String.format("TimeSpan: %d/ns\r\n", this.timeSpan));
		sb.append(String.format("CommandTimeout: %d/s\r\n", this.commandTimeOut));
		// The Params line is left out when the map is null, which setParameters(null) allows, or
		// empty.
		if (this.parameterMap != null && this.parameterMap.size() > 0) {
			sb.append("Params: ").append(this.parameterMap).append("\r\n");
		}

		// Drops the final two characters, the CRLF ending the last section, so "...CommandTimeout:
		// 30/s\r\n" becomes "...CommandTimeout: 30/s".
		return sb.substring(0, sb.length() - 2);
	}
}
