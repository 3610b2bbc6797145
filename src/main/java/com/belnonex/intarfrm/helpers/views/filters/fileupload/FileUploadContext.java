package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class is for parsing multiple files after submitting multi file upload from client.
 */
public class FileUploadContext implements Serializable {

  private static final long serialVersionUID = 1L;
  
  /**
   * Request attribute key under which upload() stores the context.
   */
  public static final String CONTEXT = FileUploadContext.class.getName() + ".context";

  /** List to hold uploaded files */
  private Hashtable<String, List<MimePart>> fileparts;

  /** List to hold parameters along with uploaded files */
  private Hashtable<String, ParamPart[]> paramparts;

  /** Max size of uploaded files */
  private int maxSize;

  /** Directory contains uploaded files */
  private File directory;

  /** Whether uploaded files are held in memory */
  private boolean isInMemory;

  /** Whether temporary files are deleted after the request */
  private boolean fileDeleting;

  /** Is there a size over of uploaded file */
  private boolean overMaxSize;

  /**
   * Creates a context from the upload settings.
   * 
   * @param settings upload settings
   */
  public FileUploadContext(final FileUploadSettings settings) {
    // This is the raw configured number; the unit is not applied here.
    this.maxSize = settings.getMaxSize();
    this.directory = settings.getUploadDirectory();
    this.isInMemory = settings.getUploadMode() == FileUploadMode.InMemory;
    // On by default, so postUpload registers temporary files for removal unless
    // setFileDeleting(false) is called.
    this.fileDeleting = true;
  }

  /**
   * 
   * @return fileparts This is list of uploaded files
   */
  Hashtable<String, List<MimePart>> getFileParts() {
    return this.fileparts;
  }

  /**
   * 
   * @return paramparts This is list of parameter of uploaded files
   */
  Map<String, ParamPart[]> getParamParts() {
    return this.paramparts;
  }

  /**
   * getMaxSize is to get max file size of upload.
   * 
   * @return maxSize maximum size of upload
   */
  public int getMaxSize() {
    return this.maxSize;
  }

  /**
   * Sets the directory of the uploaded files; it must be an existing directory.
   * 
   * @param dir directory
   */
  public void setDirectory(final File dir) {
    // Requires an existing directory. A failed mkdirs in upload() surfaces here as
    // IllegalArgumentException.
    if (dir == null || !dir.isDirectory()) {
      throw new IllegalArgumentException();
    }
    this.directory = dir;
  }

  /**
   * 
   * @return directory
   */
  public File getDirectory() {
    return this.directory;
  }

  /**
   * isUsingInMemory is to check if file upload to memory.
   * 
   * @return isInMemory This is boolean type. (true: upload to memory)
   */
  public boolean isUsingInMemory() {
    return this.isInMemory;
  }

  /**
   * isFileDeleting is to check whether or not temporary files which occur when uploading delete
   * from server.
   * 
   * @return fileDeleting boolean
   */
  public boolean isFileDeleting() {
    return this.fileDeleting;
  }

  /**
   * setFileDeleting is to set whether or not temporary files which occur when uploading delete
   * from server.
   * 
   * @param flag boolean
   */
  void setFileDeleting(final boolean flag) {
    this.fileDeleting = flag;
  }

  /**
   * Returns the file part list of the name when files were uploaded, otherwise the first
   * parameter part of the name.
   * 
   * @param name part name
   * @return part or null
   */
  public Object getPart(final String name) {
    if (name == null) {
      throw new IllegalArgumentException();
    }

    // The file map is searched first; a name with no file part falls back to the parameter map.
    // Files come back as a List and parameters as a single ParamPart, so callers must check the
    // type.
    if (this.fileparts != null) {
      List<MimePart> p = null;
      p = this.fileparts.get(name);
      if (p != null) {
        return p;
      }
    }

    if (this.paramparts != null) {
      MimePart p = null;
      final Object obj = this.paramparts.get(name);
      if (obj != null) {
        // Only the first value of a repeated parameter is returned.
        p = ((ParamPart[]) obj)[0];
      }
      return p;
    }

    return null;
  }

  /**
   * 
   * @param name part name
   * @return file parts of the name or null
   */
  public List<MimePart> getFiles(final String name) {
    if (this.fileparts == null) {
      return null;
    }
    return this.fileparts.get(name);
  }

  /**
   * 
   * @param name part name
   * @return first file part of the name or null
   */
  public MimePart getFile(final String name) {
    if (this.fileparts == null) {
      return null;
    }
    final List<MimePart> part = this.fileparts.get(name);
    if (part == null) {
      return null;
    }
    // A stored list always holds at least one part, because setPart appends after any removal.
    return part.get(0);
  }

  /**
   * 
   * @param name part name
   * @param part file part
   */
  void setPart(final String name, final FilePart part) {
    if (name == null || part == null) {
      throw new IllegalArgumentException();
    }
    if (this.fileparts == null) {
      this.fileparts = new Hashtable<String, List<MimePart>>();
    }
    // if fileList doesn't have a file, a file added to fileList
    if (!this.fileparts.containsKey(name.toString())) {
      List<MimePart> childPart = new ArrayList<MimePart>();
      childPart.add(part);
      this.fileparts.put(name.toString(), childPart);

    } else {
      List<MimePart> childPart = this.fileparts.get(name.toString());
      final String fileName = part.getFileName();
      childPart.removeIf(mimePart -> ((FilePart) mimePart).getFileName().equals(fileName));
      // The new part is always appended last.
      childPart.add(part);
      this.fileparts.put(name.toString(), childPart);
    }
  }

  /**
   * Appends a parameter part to the values of the name.
   * 
   * @param name part name
   * @param p parameter part
   */
  void setPart(final String name, final ParamPart p) {
    if (name == null || p == null) {
      throw new IllegalArgumentException();
    }
    if (this.paramparts == null) {
      this.paramparts = new Hashtable<String, ParamPart[]>();
    }
    // The array is replaced by a copy one longer, keeping arrival order. Example: a second "tag"
    // value turns a 1-element array into a 2-element one.
    final Object obj = this.paramparts.remove(name);
    if (obj != null) {
      final ParamPart[] orig = (ParamPart[]) obj;
      final ParamPart[] newOne = new ParamPart[orig.length + 1];
      System.arraycopy(orig, 0, newOne, 0, orig.length);
      newOne[orig.length] = p;
      this.paramparts.put(name, newOne);
    } else {
      final ParamPart[] newOne = { p };
      this.paramparts.put(name, newOne);
    }
  }

  /**
   * getParameterMap is to get parameter of file from client. This method is generally for
   * HttpservletRequest.
   * 
   * @return map HashMap<String, String[]>
   */
  public Map<String, String[]> getParameterMap() {
    // A new map is built on each call; it is empty when there are no parameters.
    final Map<String, String[]> map = new HashMap<String, String[]>();
    if (this.paramparts != null) {
      // Hashtable methods lock the table itself, so holding this lock keeps puts from interleaving
      // with the iteration.
      synchronized (this.paramparts) {
        final Iterator<String> it = this.paramparts.keySet().iterator();
        while (it.hasNext()) {
          final String name = it.next();
          final ParamPart[] pp = this.paramparts.get(name);
          final String values[] = new String[pp.length];
          for (int i = 0; i < pp.length; i++) {
            values[i] = pp[i].getValue();
          }
          map.put(name, values);
        }
      }
    }
    return map;
  }

  /**
   * Same as {@link #getParameterMap()}, decoding the values with the given encoding.
   * 
   * @param encoding character encoding
   * @return map HashMap<String, String[]>
   * @throws UnsupportedEncodingException when the encoding is not supported
   */
  public Map<String, String[]> getParameterMap(final String encoding)
      throws UnsupportedEncodingException {
    final Map<String, String[]> map = new HashMap<String, String[]>();
    if (this.paramparts != null) {
      synchronized (this.paramparts) {
        final Iterator<String> it = this.paramparts.keySet().iterator();
        while (it.hasNext()) {
          final String name = it.next();
          final ParamPart[] pp = this.paramparts.get(name);
          final String values[] = new String[pp.length];
          for (int i = 0; i < pp.length; i++) {
            // Throws UnsupportedEncodingException for an unknown encoding, leaving no partial map.
            values[i] = pp[i].getValue(encoding);
          }
          map.put(name, values);
        }
      }
    }
    return map;
  }

  /**
   * 
   * @return copy of the file parts
   */
  public HashMap<String, List<MimePart>> getFilePartMap() {
    if (this.fileparts == null) {
      return new HashMap<String, List<MimePart>>();
    }
    // Shallow copy: the lists inside are shared with this context.
    return new HashMap<String, List<MimePart>>(this.fileparts);
  }

  @Override
  public String toString() {
    return new StringBuilder().append("--------------------------------------\n")

        .append("FileParts : ").append(this.fileparts).append("\n").append("ParamParts: ")
        .append(this.paramparts).append("\n").append("Directory : ")
        .append(this.directory == null ? "null" : this.directory.getPath()).append("\n")
        .append("maxSize   : ").append(this.maxSize).append("\n").append("inmemory? : ")
        .append(this.isInMemory).append("\n").append("--------------------------------------")
        .toString();

  }

  /**
   * 
   * @return true when the request exceeded the max size
   */
  public boolean sizeOverflow() {
    return this.overMaxSize;
  }

  /**
   * One-way flag; nothing clears it for the life of the context.
   */
  void setSizeOverflowError() {
    this.overMaxSize = true;
  }
}
