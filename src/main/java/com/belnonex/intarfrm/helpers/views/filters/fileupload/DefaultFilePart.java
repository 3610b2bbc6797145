/*
 * Holds one file part of a multipart request, read through a PartInputStream built from the
 * servlet stream and boundary. The stream is consumed once: loadOnMemory copies it into data, or
 * writeToTemporary copies it into a file, and isSerialized reports the second case. getData,
 * getInputStream and writeTo read whichever copy exists, so one of the two loads must run before
 * them. partIn is transient, so after deserialization only data or file remains.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.StreamHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.servlet.ServletInputStream;

class DefaultFilePart
  implements FilePart, Serializable {

  /**
   * シリアライズ判定用
   */
  private static final long serialVersionUID = 1L;

  private String name;
  private String fileName;
  private String filePath;
  private String contentType;
  /**
   * Null after deserialization, which is why closeInputStream checks it.
   */
  private transient PartInputStream partIn;
  /**
   * Set only when writeToTemporary completes; a non-null value is what isSerialized tests.
   */
  private File file;
  /**
   * Filled by loadOnMemory and null until then.
   */
  private byte[] data;

  public DefaultFilePart(String name, ServletInputStream in, String boundary, String fileName, String origFilePath, String contentType) {
    this.name = name;
    this.fileName = fileName;
    this.filePath = origFilePath;
    this.contentType = contentType;

    // Construction only wraps the stream; no bytes are read until a load method runs.
    this.partIn = new PartInputStream(in, boundary);
    this.file = null;
    this.data = null;
  }

  public String getName() {
    return this.name;
  }

  public String getFileName() {
    return this.fileName;
  }

  public String getOriginalFilePath() {
    return this.filePath;
  }

  public String getContentType() {
    return this.contentType;
  }

  public File getFile() {
    if (this.file == null) {
      // Before writeToTemporary has succeeded there is no file to return.
      throw new InvalidOperationException("File data is not created.");
    }
    return this.file;
  }

  public boolean isSerialized() {
    return (this.file != null);
  }

  /**
   * When serialized, the whole file is read into a new array on each call; otherwise the held data
   * array itself is returned, which is null before loadOnMemory.
   */
  public byte[] getData() {
    if (isSerialized()) {
      ByteArrayOutputStream bos = null;
      BufferedOutputStream buffos = null;
      InputStream stream = null;
      BufferedInputStream buffis = null;
      FileUploadException fe = null;
      try {
        bos = new ByteArrayOutputStream();
        buffos = new BufferedOutputStream(bos);
        stream = new FileInputStream(this.file);
        buffis = new BufferedInputStream(stream);
        // Copies in chunks of 65536 bytes (64 × 1024).
        byte b[] = new byte[65536];
        int read = -1;
        while ((read = buffis.read(b, 0, b.length)) != -1)
          buffos.write(b, 0, read);
      } catch (IOException ex) {
        fe = new FileUploadException("Exception is occured in loading file data on memory.", ex);
        // fe records the read failure so that a close failure in the finally block does not
        // replace it.
        throw fe;
      } finally {
        try {
          StreamHelper.closeStream(buffis, stream);
        } catch (IOException e) {
          if (fe == null) {
            throw new FileUploadException("Exception is occured in closing stream on memory.", e);
          }
        }
        try {
          StreamHelper.closeStream(buffos, bos);
        } catch (IOException ex) {
          if (fe == null) {
            throw new FileUploadException("Exception is occured in closing stream on memory.", ex);
          }
        }
      }
      // toByteArray runs after the finally block has closed buffos, which flushes its remaining
      // buffered bytes into bos; reading earlier could lose the tail.
      return bos.toByteArray();
    }
    return this.data;
  }

  /**
   * Drains the part stream into data and closes it, so it cannot run after writeToTemporary or a
   * second time.
   */
  public void loadOnMemory() {
    ByteArrayOutputStream bos = null;
    BufferedOutputStream buffos = null;
    BufferedInputStream buffis = null;
    FileUploadException fe = null;
    try {
      bos = new ByteArrayOutputStream();
      buffos = new BufferedOutputStream(bos);
      buffis = new BufferedInputStream(this.partIn);
      byte b[] = new byte[65536];
      int read = -1;
      while ((read = buffis.read(b, 0, b.length)) != -1)
        buffos.write(b, 0, read);
    } catch (IOException ex) {
      fe = new FileUploadException("Exception is occured in loading file data on memory.", ex);
      throw fe;
    } finally {
      try {
        // partIn is closed here too, leaving nothing for a later writeToTemporary to read.
        StreamHelper.closeStream(buffis, this.partIn);
      } catch (IOException ex) {
        if (fe == null) {
          throw new FileUploadException("Exception is occured in closing stream on memory.", ex);
        }
      }
      try {
        StreamHelper.closeStream(buffos, bos);
      } catch (IOException ex) {
        if (fe == null) {
          throw new FileUploadException("Exception is occured in closing stream on memory.", ex);
        }
      }
    }
    if (bos != null) {
      // data is replaced only after the whole part was read and every stream closed without error.
      this.data = bos.toByteArray();
    }
  }

  /**
   * Streams the part straight into target; on any failure it throws and file stays null, so
   * isSerialized remains false.
   */
  void writeToTemporary(File target) {
    if (target == null) {
      throw new IllegalArgumentException();
    }
    // A directory cannot be opened as an output file, so it is rejected before any bytes are read.
    if (target.isDirectory()) {
      throw new FileUploadException("File name is invalid.");
    }

    FileOutputStream fos = null;
    BufferedOutputStream os = null;
    FileUploadException fe = null;
    try {
      fos = new FileOutputStream(target);
      os = new BufferedOutputStream(fos);

      byte b[] = new byte[65536];
      int read = -1;
      while ((read = this.partIn.read(b, 0, b.length)) != -1) {
        os.write(b, 0, read);
      }
    } catch (IOException ioex) {
      fe = new FileUploadException("Error in writing temporary file. target:" + target.getPath(), ioex);
      throw fe;
    } finally {
      try {
        this.partIn.close();
      } catch (IOException e) {
        if (fe == null) {
          throw new FileUploadException("Error in closing stream partInputStream." + e.toString(), e);
        }
      }
      try {
        StreamHelper.closeStream(os, fos);
      } catch (IOException e) {
        if (fe == null) {
          throw new FileUploadException("Error in closing stream. " + e.toString(), e);
        }
      }
    }
    // file is assigned only after both streams closed successfully.
    this.file = target;
  }

  /**
   * Copies the stored content to f, taking the in-memory data first, then the temporary file, and
   * throwing FileUploadException when neither exists.
   */
  public void writeTo(File f)
    throws IOException {
    if (f == null) {
      throw new IllegalArgumentException();
    }
    if (f.isDirectory()) {
      throw new FileUploadException("File name is invalid.");
    }

    InputStream is = null;
    BufferedInputStream bis = null;
    try {
      if (this.data == null) {
        if (this.file == null) {
          throw new FileUploadException("Fail to create file data.");
        }
        is = new FileInputStream(this.file);
      } else {
        is = getInputStream();
      }
      bis = new BufferedInputStream(is);
      OutputStream os = null;
      try {
        os = new BufferedOutputStream(new FileOutputStream(f));
        byte b[] = new byte[65536];
        int read = -1;
        while ((read = bis.read(b, 0, b.length)) != -1)
          os.write(b, 0, read);
      } finally {
        // The output is closed in its own finally before the input streams are closed in the outer
        // one; close errors propagate as IOException.
        if (os != null) {
          os.close();
        }
      }
    } finally {
      StreamHelper.closeStream(bis, is);
    }
  }

  /**
   * Constant markers that tell file parts from parameter parts; DefaultParamPart returns the
   * opposite values.
   */
  public boolean isParam() {
    return false;
  }

  public boolean isFile() {
    return true;
  }

  public InputStream getInputStream() {
    try {
      // Each call opens a new FileInputStream, which the caller must close.
      if (isSerialized()) {
        return new FileInputStream(this.file);
      }
      // Returns null when the part was never loaded into memory or written to a file.
      if (getData() == null) {
        return null;
      }
      return new ByteArrayInputStream(getData());
    } catch (IOException ex) {
      // Raised, for example, when the temporary file can no longer be opened.
      throw new FileUploadException("Exception is occured in opening file data stream.", ex);
    }
  }

  public void closeInputStream()
    throws IOException {
    // Closes the part stream only while it is still held, for parts that were never loaded.
    if (this.partIn != null)
      StreamHelper.closeStream(this.partIn);
  }
}
