package com.belnonex.intarfrm.helpers.commons.utils;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collection;

/** String拡張ヘルパー. */
public final class StringHelper {
/**
	 * コンストラクタ.
	 * ユーティリティクラスのため、インスタンス生成禁止
	 */
	private StringHelper() {
	}

	/**
	 * 空チェック.
	 * このオブジェクトが<code>null</code>もしくは文字列長=0かを確認します。
	 *
	 * @param value 文字列
	 * @return チェック結果
	 */
	public static boolean isNullOrEmpty(String value) {
		if (value == null) {
			return true;
		}
		return value.length() == 0;
	}


	/**
	 * 文字列の一致を確認する.
	 * @param val1 値　1
	 * @param val2 値　2
	 * @return 一致(true) 不一致(false)
	 */
	public static boolean isEqual(String val1, String val2) {
		// Two nulls count as equal here, unlike String.equals.
		if (val1 == null && val2 == null) {
			return true;
		}

		if (val1 == null || val2 == null) {
			return false;
		}

		return val1.equals(val2);
	}

	/**
	 * 左からトリムする.
	 * 左からseqで連続するものをトリムします。
	 * @param target トリムしたい文字列
	 * @param seq トリム対象文字
	 * @return 結果文字列
	 */
	public static String trimLeft(String target, CharSequence seq) {
		if (isNullOrEmpty(target)) {
			return target;
		}

		// Removes whole repeats of seq, e.g. ("000123", "0") gives "123" and ("ababc", "ab") gives
		// "c".
		String trimStr = seq.toString();

		while (target.startsWith(trimStr)) {
			target = target.substring(trimStr.length(), target.length());
		}
		return target;
	}

	/**
	 * ホワイトスペースのトリム.
	 * 左右のホワイトスペースをトリムします。
	 * @param target トリムしたい文字列
	 * @param trimFullSpace 全角スペースのトリム
	 * @return 結果文字列
	 */
	public static String trimWhiteSpace(String target, boolean trimFullSpace) {
		if (isNullOrEmpty(target)) {
			return target;
		}

		// Only the ASCII space and, when enabled, the full-width space U+3000 are trimmed. Tabs
		// and line breaks are kept.
		char halfSpace = ' ';		// 半角スペース
		char fullSpace = '　';		// 全角スペース

		// MIN_VALUE and MAX_VALUE mean no space was found on that side.
		int leftIndex = Integer.MIN_VALUE;
		int rightIndex = Integer.MAX_VALUE;

		char[] chars = target.toCharArray();

		// 左スペース判定ループ
		for (int i = 0; i < chars.length; i++) {

			char c = chars[i];

			if (c == halfSpace) {
				leftIndex = i + 1;
			} else if (c == fullSpace && trimFullSpace) {
				leftIndex = i + 1;
			} else {
				break;
			}
		}

		// 全てのホワイトスペースなら空文字で返却
		if (leftIndex == chars.length) {
			return "";
		}

		// 右スペース判定ループ
		for (int i = chars.length - 1; i > 0; i--) {

			char c = chars[i];

			if (c == halfSpace) {
				rightIndex = i;
			} else if (c == fullSpace && trimFullSpace) {
				rightIndex = i;
			} else {
				break;
			}
		}

		// スペースが両方無い場合、左右入力データを返却
		if (leftIndex == Integer.MIN_VALUE && rightIndex == Integer.MAX_VALUE) {
			return target;
		}

		// 両方スペースがある場合、substringで結果取得
		if (leftIndex != Integer.MIN_VALUE && rightIndex != Integer.MAX_VALUE) {
			// e.g. "  ab  " gives leftIndex 2 and rightIndex 4, so the result is "ab".
			return target.substring(leftIndex, rightIndex);
		}

		// 以下のどちらか
		// 　左は有るが、右は無い
		// 　左は無いが、右はある
		if (leftIndex != Integer.MIN_VALUE) {
			return target.substring(leftIndex);
		}

		return target.substring(0, rightIndex);
	}

	/**
	 * あらゆるオブジェクトを文字列化する.
	 * ToStringメソッドの実装に関係なく、プロパティ値の文字列を結合してトレースしやすく出力します。
	 * @param object 文字列化するオブジェクト
	 * @return 文字列化したオブジェクト
	 */
	public static String toString(Object object) {
		// Defaults to one property per line.
		return toString(object, true);
	}

	/**
	 * あらゆるオブジェクトを文字列化する.
	 * ToStringメソッドの実装に関係なく、プロパティ値の文字列を結合してトレースしやすく出力します。
	 * @param object 文字列化するオブジェクト
	 * @param needReturn 改行を含ませるか
	 * @return 文字列化したオブジェクト
	 */
	public static String toString(Object object, boolean needReturn) {

		if (object == null) {
			return "null";
		}

		// getMethods lists public methods, inherited ones included, in no guaranteed order, so the
		// property order can vary between runs.
		StringBuilder sb = new StringBuilder();

		// クラスのメソッドを取得する
		for (Method method : object.getClass().getMethods()) {

			// メソッド名を取得する
			String name = method.getName();

			// メソッド名の先頭が"get"と"is"のものを抜き出す（プロパティゲッター扱い）
			if ((name.startsWith("get") && name.length() > 3)
					|| (name.startsWith("is") && name.length() > 2)) {

				// The prefix is stripped from the label, e.g. getName gives [Name=...] and
				// isActive gives [Active=...].
				int subIndex = 3;

				if (name.startsWith("is")) {
					subIndex = 2;
				}

				// getClassを除外する
				// 戻り値がvoidのものを除外する
				// 引数を持っているものを除外する
				if (name.equals("getClass")
						|| method.getReturnType().equals(void.class)
						|| method.getParameterTypes().length > 0) {
					continue;
				}

				sb.append("[").append(name.substring(subIndex)).append("=");

				// ゲッターメソッドの取得
				Object value = null;
				try {
					// Each getter really runs, side effects included. A getter that throws adds
					// $GET_ERROR$ instead of failing the whole call.
					value = method.invoke(object);
					if (value == null) {
						sb.append("null]");
					} else {
						sb.append(value.toString()).append("]");
					}

				} catch (Exception e) {
					// 取得に失敗したことがわかるような文字列を追加
					sb.append("$GET_ERROR$]");
				}

				// 区切り（改行もしくは空白）
				if (needReturn) {
					// The separator also follows the last property.
					sb.append("\r\n");
				} else {
					sb.append(" ");
				}

			}
		}

		// 文字列として出力
		return sb.toString();
	}

	/**
	 * スタックトレースを文字列で取得する.
	 * @param t 例外処理の例外
	 * @return スタックトレース
	 */
	public static String getStackTraceLog(Throwable t) {
		ArgumentValidator.checkNull(t, "t");

		StringBuilder sb = new StringBuilder();
		// The first line holds only the message, which may be null.
		sb.append(String.format("message=[%1$s]\r\n", t.getMessage()));

		// Frames are listed for the exception and then for each cause in turn.
		while (t != null) {
			// スタックトレース
			for (StackTraceElement e : t.getStackTrace()) {
				sb.append(String.format("class=[%1$s], method=[%2$s] line=[%3$s]\r\n",
						e.getClassName(), e.getMethodName(), e.getLineNumber()));
			}
			// 原因例外を取得
			t = t.getCause();
		}
		return sb.toString();
	}

	/**
	 * 数値による比較.
	 * @param val1 比較値1
	 * @param val2 比較値2
	 * @return 比較の結果
	 */
	public static boolean compareValueAsNumber(String val1, String val2) {
		boolean compResult = false;

		// Null, empty, non-numeric or out-of-long-range input gives false. "007" and "7" compare
		// equal.
		if (isNullOrEmpty(val1) || isNullOrEmpty(val2)) {
			compResult = false;
		} else {
			try {
				long value = Long.parseLong(val1);
				long itemValue = Long.parseLong(val2);

				if (value == itemValue) {
					compResult = true;
				}

			} catch (NumberFormatException nex) {
				compResult = false;
			}
		}
		return compResult;
	}

	/**
	 * 文字列なし対応 フォーマット.
	 * formatをparametersで編集し、文字列として返却します。
	 *
	 * @param format 書式
	 * @param parameters 書式の%1$sに置換する文字列
	 * @return 文字列の編集を行った文字列
	 */
	public static String formatString(String format, Object... parameters) {
		// A null or empty format yields "" instead of an exception.
		if (format == null || "".equals(format)) {
			return "";
		}

		// With no parameters the format is returned as is, so % sequences stay unexpanded and
		// cannot throw.
		if (parameters == null || parameters.length == 0) {
			return format;
		}

		// Uses positional references such as %1$s. Too few arguments throws
		// MissingFormatArgumentException.
		return String.format(format, parameters);
	}

	/**
	 * 文字列結合.
	 * @param separator 区切り文字
	 * @param values 結合対象
	 * @return 結合した文字列 引数がnullもしくは空の場合は空文字
	 */
	public static String join(String separator, Collection<String> values) {

		// A null separator also gives "" even when values are present. Null elements print as
		// "null".
		if (separator == null || values == null || values.isEmpty()) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;

		for (String current : values) {
			if (!isFirst) {
				sb.append(separator);
			}

			sb.append(current);

			isFirst = false;
		}

		return sb.toString();
	}

	/**
	 * Looked up when the class loads. The lookup throws if the JVM lacks the Windows-31J charset.
	 */
	public static final Charset SHIFT_JIS_CHARSET = Charset.forName("WINDOWS-31J");
}
