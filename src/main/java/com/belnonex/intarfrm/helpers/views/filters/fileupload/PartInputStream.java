package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * マルチパートの一つのパートの本体を読み込むストリームです。
 * It returns the body up to the CRLF before the delimiter line and consumes that line, so the
 * parser reads the next part's headers from the same servlet stream. close() skips the rest of the
 * part, may be called again, and leaves the servlet stream open.
 */
class PartInputStream extends InputStream {

	private final ServletInputStream in;
	private final byte[] boundary;
	private final byte[] line = new byte[8192];
	private final byte[] buf = new byte[8192 + 2];
	private int pos;
	private int count;
	private boolean eof;
	private boolean pendingCrLf;
	private boolean pendingCr;
	private boolean atLineStart = true;

	PartInputStream(ServletInputStream in, String boundary) {
		this.in = in;
		this.boundary = boundary.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/**
	 * 次の行を読み込み、本体として返す内容をバッファに置きます。
	 */
	private void fill() throws IOException {
		this.pos = 0;
		this.count = 0;
		while (this.count == 0 && !this.eof) {
			int read = this.in.readLine(this.line, 0, this.line.length);
			if (read == -1) {
				this.eof = true;
				break;
			}
			boolean lineStart = this.atLineStart;
			this.atLineStart = this.line[read - 1] == '\n';
			if (lineStart && startsWithBoundary(read)) {
				// 区切り行：直前の改行は本体に含めない
				this.eof = true;
				break;
			}
			if (this.pendingCrLf) {
				this.buf[this.count++] = '\r';
				this.buf[this.count++] = '\n';
			}
			if (this.pendingCr) {
				// A CR held back from the last read ends the line with an LF alone, else it is body data.
				this.pendingCr = false;
				if (read == 1 && this.line[0] == '\n') {
					this.pendingCrLf = true;
					continue;
				}
				this.buf[this.count++] = '\r';
			}
			boolean endsCrLf = read >= 2 && this.line[read - 2] == '\r' && this.line[read - 1] == '\n';
			// A full line buffer can end with the CR of a CRLF whose LF comes with the next read.
			boolean endsCr = !endsCrLf && this.line[read - 1] == '\r';
			int length = endsCrLf ? read - 2 : endsCr ? read - 1 : read;
			System.arraycopy(this.line, 0, this.buf, this.count, length);
			this.count += length;
			this.pendingCrLf = endsCrLf;
			this.pendingCr = endsCr;
		}
	}

	private boolean startsWithBoundary(int length) {
		if (length < this.boundary.length) {
			return false;
		}
		for (int i = 0; i < this.boundary.length; i++) {
			if (this.line[i] != this.boundary[i]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int read() throws IOException {
		if (this.pos >= this.count) {
			fill();
			if (this.pos >= this.count) {
				return -1;
			}
		}
		return this.buf[this.pos++] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		if (this.pos >= this.count) {
			fill();
			if (this.pos >= this.count) {
				return -1;
			}
		}
		int n = Math.min(len, this.count - this.pos);
		System.arraycopy(this.buf, this.pos, b, off, n);
		this.pos += n;
		return n;
	}

	@Override
	public int available() throws IOException {
		return this.count - this.pos;
	}

	@Override
	public void close() throws IOException {
		while (!this.eof) {
			fill();
		}
		this.pos = this.count;
	}
}
