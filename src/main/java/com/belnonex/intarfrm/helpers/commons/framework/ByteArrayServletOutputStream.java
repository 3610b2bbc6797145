/*
 * Servlet output stream that keeps all written bytes in memory and returns them as a byte array or
 * a decoded string. The encoding used by toString is held in a static field, so each construction
 * sets it for every instance loaded by the same class loader. A null encoding means the platform
 * default charset.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;

/**
 * 出力ストリームとなります。Byte配列に出力します。
 */
class ByteArrayServletOutputStream extends ServletOutputStream {
	/**
	 * 出力ストリーム。
	 */
	private ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

	/**
	 * 文字列化に用いるエンコード。
	 */
	private static String arrayEncoding = null;

	/**
	 * 出力ストリームを作成します。
	 */
	public ByteArrayServletOutputStream() {
		// encodingなし
		arrayEncoding = null;
	}

	/**
	 * 出力ストリームを作成します。
	 * 
	 * @param aEncoding
	 *            エンコード
	 */
	public ByteArrayServletOutputStream(final String aEncoding) {
		// This replaces the shared encoding that toString of all instances reads.
		arrayEncoding = aEncoding;
	}

	/**
	 * Byte配列を文字列化します。
	 * 
	 * @return 出力ストリーム(文字列形式)
	 */
	public String toString() {
		// With no encoding set, the bytes are decoded with the platform default charset.
		if (arrayEncoding == null) {
			return this.byteStream.toString();
		}
		String str;
		try {
			str = this.byteStream.toString(arrayEncoding);
		} catch (UnsupportedEncodingException e) {
			// An unknown encoding name is logged at debug level, and decoding falls back to the
			// platform default instead of failing.
			FrameworkLog.Instance.debug("Encoding : " + arrayEncoding + " is not supported.");
			str = this.byteStream.toString();
		}
		return str;
	}

	/**
	 * 出力ストリームをByte配列を返します
	 * 
	 * @return 出力ストリーム(Byte配列形式)
	 */
	public byte[] toByteArray() {
		return this.byteStream.toByteArray();
	}

	/**
	 * 出力ストリームに引数を書き込みます。
	 * 
	 * @param aW
	 *            出力ストリームに出力するint
	 */
	public void write(final int aW) {
		// Only the single-byte write is overridden. The inherited array writes reach the buffer
		// through it one byte at a time, keeping the low eight bits.
		this.byteStream.write(aW);
	}

	/**
	 * Byte配列出力ストリームを取得します。
	 * 
	 * @return Byte配列出力ストリーム
	 */
	ByteArrayOutputStream getByteStream() {
		return this.byteStream;
	}
}
