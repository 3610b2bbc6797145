package com.belnonex.intarfrm.helpers.commons.utils;

import java.io.Closeable;
import java.io.IOException;

/** Stream拡張ヘルパー. */
public final class StreamHelper {

	/**
	 * コンストラクタ.
	 * ユーティリティクラスのため、インスタンス生成禁止
	 */
	private StreamHelper() {
	}

	/**
	 * 指定されたストリームを順に閉じます。null は無視します。
	 * Every stream is closed even when one fails; the first failure is thrown afterwards.
	 *
	 * @param streams 閉じるストリーム
	 * @throws IOException 閉じる際にエラーが発生した場合
	 */
	public static void closeStream(Closeable... streams) throws IOException {
		IOException first = null;
		for (Closeable stream : streams) {
			if (stream == null) {
				continue;
			}
			try {
				stream.close();
			} catch (IOException e) {
				if (first == null) {
					first = e;
				}
			}
		}
		if (first != null) {
			throw first;
		}
	}
}
