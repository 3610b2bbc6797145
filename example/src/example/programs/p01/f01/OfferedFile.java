/*
 * Holds an uploaded file's bytes in memory so they can be downloaded later. The controller's
 * upload action wraps each posted file in one and keeps it in the session's download map under a
 * random key.
 */
package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.commons.filedownload.IDownloadDataFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * The bytes of an uploaded file, offered for download under its file name.
 */
public class OfferedFile implements IDownloadDataFactory, Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private long fileSize;
	private final byte[] data;

	public OfferedFile(String fileName, byte[] data) {
		this.fileName = fileName;
		// The size is taken from the array once; setFileSize can change it later without touching
		// the bytes.
		this.fileSize = data.length;
		this.data = data;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Each call returns a new stream, so the file can be read more than once.
	 */
	public InputStream getDataStream() {
		return new ByteArrayInputStream(data);
	}
}
