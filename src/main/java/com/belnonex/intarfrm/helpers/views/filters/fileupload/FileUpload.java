/*
 * Configures and runs multipart upload handling for servlet requests. init reads the XML
 * configuration into the shared FileUploadSettings and publishes it in the servlet context. upload
 * reads those settings back, checks the declared request length against the limit, and parses the
 * parts into a FileUploadContext stored as a request attribute. postUpload then reads that
 * attribute and hands the on-disk files to a RemoveFileHandler kept in the session, so it must run
 * after upload on the same request.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.framework.SessionInvalidatedException;
import com.belnonex.intarfrm.helpers.commons.xml.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 
 * {@link FileUpload} is class to provide fun components of upload process.
 */
abstract class FileUpload {

  /**
   * Reads the file-transfer configuration and stores the upload settings in the servlet context.
   * 
   * @param sc servlet context receiving the settings
   * @param configFilePath path of file-transfer.xml
   */
  public static void init(final ServletContext sc, final String configFilePath) {
    // This is the shared singleton, so init changes the same object that upload falls back to when
    // the context attribute is absent.
    final FileUploadSettings uploadSetting = FileUploadSettings.getInstance();
    if (configFilePath == null) {
      throw new FileUploadResourceException("Not found configuration file (file-transfer.xml)...");
    }

    Document doc = null;
    doc = XmlUtil.readXml(configFilePath);
    String directory = null;
    FileUploadMode uploadMode = FileUploadMode.Serialize;
    int maxSize = -1;
    String maxSizeUnit = "K";

    final XPath xpath = XPathFactory.newInstance().newXPath();

    String expression = null;
    Node directoryNode = null;
    Node maxSizeNode = null;

    try {
      expression = "/file-transfer/upload/working-directory";
      directoryNode = (Node) xpath.evaluate(expression, doc.getFirstChild(), XPathConstants.NODE);

      expression = "/file-transfer/upload/max-size";
      maxSizeNode = (Node) xpath.evaluate(expression, doc.getFirstChild(), XPathConstants.NODE);

      // A working-directory element selects Serialize mode and uses its text as the directory;
      // without it, uploads are held in memory.
      if (directoryNode != null) {
        uploadMode = FileUploadMode.Serialize;
        directory = directoryNode.getTextContent();
      } else {
        uploadMode = FileUploadMode.InMemory;
        directory = null;
      }
    } catch (XPathExpressionException e) {
      throw new FileUploadResourceException(e);
    }

    // max-size and both its attributes are required: a missing element or attribute raises a
    // NullPointerException that the outer catch rewraps, and it also rewraps the invalid-number
    // exception thrown inside.
    try {
      final NamedNodeMap maxSizeAttrs = maxSizeNode.getAttributes();
      final Node valueAttr = maxSizeAttrs.getNamedItem("value");
      final Node unitAttr = maxSizeAttrs.getNamedItem("unit");
      final String valueAttrValue = valueAttr.getNodeValue();
      try {
        maxSize = Integer.parseInt(valueAttrValue);
      } catch (NumberFormatException ex) {
        throw new FileUploadResourceException(
            "The value attribute of max-size tag is invalid. at file-transfer.xml//max-size[@value=\""
                + valueAttrValue + "\"]");
      }
      maxSizeUnit = unitAttr.getNodeValue();
    } catch (Exception e) {
      throw new FileUploadResourceException(
          "/file-transfer/upload/max-size is invalid. ", e);
    }

    // setUploadDirectory creates a missing directory and throws FileUploadException if that fails,
    // and setMaxSize rejects a negative value the same way; neither is a
    // FileUploadResourceException.
    if (directory != null) {
      uploadSetting.setUploadDirectory(directory);
    }
    uploadSetting.setMaxSize(maxSize);
    uploadSetting.setMaxSizeUnit(maxSizeUnit);
    uploadSetting.setUploadMode(uploadMode);

    // upload looks the settings up under this key.
    sc.setAttribute(FileUploadSettings.KEYNAME, uploadSetting);
  }

  /**
   * Parses the multipart request and stores the parts in a {@link FileUploadContext} request
   * attribute.
   * 
   * @param request multipart request
   * @param response response
   * @param servletContext servlet context holding the upload settings
   * @return the same request
   * @throws IOException when reading the request fails
   */
  public static HttpServletRequest upload(HttpServletRequest request,
      HttpServletResponse response, ServletContext servletContext) throws IOException {

    FileUploadSettings settings = (FileUploadSettings) servletContext
        .getAttribute(FileUploadSettings.KEYNAME);
    // Without init the defaults apply: InMemory mode, max size 0 (no limit) and unit "K".
    if (settings == null) {
      settings = FileUploadSettings.getInstance();
    }
    final FileUploadContext reqContext = new FileUploadContext(settings);
    final boolean isInMemory = (settings.getUploadMode() == FileUploadMode.InMemory);

    final File orgDir = settings.getUploadDirectory();

    File sessionDir = null;
    // make a per-session directory when files are written to disk
    if (!isInMemory) {
      if (orgDir == null) {
        throw new FileUploadException(
            "Cannot use serialize upload function because the configuration is invalid on file-transfer.xml.");
      }

      // getSession(false) does not create a session, so a serialized upload without one is
      // rejected, because temporary files are grouped by session id.
      final HttpSession session = request.getSession(false);
      if (session == null) {
        throw new SessionInvalidatedException("Session is invalidated.");
      }
      String sessionId = session.getId();

      // Each session gets its own subdirectory named "s" plus the session id; setDirectory throws
      // IllegalArgumentException if it still is not a directory after mkdirs.
      sessionDir = new File(orgDir, "s" + sessionId);
      if (!sessionDir.exists()) {
        sessionDir.mkdirs();
      }
      reqContext.setDirectory(sessionDir);
    }

    // size limit check
    long limitLength = settings.getMaxSize();
    // The unit's first character scales the limit, e.g. value 10 with unit "M" gives 10 * 1048576
    // = 10485760 bytes; any other character leaves the value in bytes, and an empty unit makes
    // charAt throw.
    switch (settings.getMaxSizeUnit().charAt(0)) {
      case 'K': {
        limitLength *= 1024L;
        break;
      }
      case 'M': {
        limitLength *= 1024L * 1024L;
        break;
      }
      case 'G': {
        limitLength *= 1024L * 1024L * 1024L;
        break;
      }
    }
    final long contentLength = request.getContentLength();
    // A limit of 0 disables the check; otherwise an unknown length (-1) counts as overflow, as
    // does 20000 bytes against a 10K limit of 10240. Parsing still runs so parameters are
    // collected, but file parts are skipped below.
    if (limitLength > 0L && (contentLength < 0L || contentLength > limitLength)) {
      reqContext.setSizeOverflowError();
    }

    MultipartParser parser = null;
    // fileencode setting
    final String fileencode = FrameworkConfig.getParamConvertTo();
    if (fileencode == null) {
      throw new FileUploadException("Can't get the configuration of file encoding.");
    }

    // parse upload process
    parser = MultipartParserFactory.createMultipartParser(request, fileencode);
    MimePart p = null;
    while (parser.hasNext()) {
      p = parser.nextPart();
      // Null parts from the parser are ignored.
      if (p == null) {
        continue;
      }
      if (p instanceof FilePart) {
        if (reqContext.sizeOverflow()) {
          continue;
        }
        // The casts assume every FilePart from the parser is a DefaultFilePart.
        if (isInMemory || sessionDir == null) {
          final DefaultFilePart fp = (DefaultFilePart) p;
          fp.loadOnMemory();
        } else {
          final DefaultFilePart fp = (DefaultFilePart) p;
          final String filename = fp.getFileName();
          // A file input left empty is dropped in Serialize mode, though in memory mode it is
          // still stored.
          if (filename == null || "".equals(filename)) {
            continue;
          }
          // The random UUID name keeps uploads in the same session directory from colliding and
          // keeps the client's file name out of the path.
          final File file = new File(sessionDir, UUID.randomUUID().toString());
          fp.writeToTemporary(file);
        }
        // For a repeated field name, setPart replaces an earlier file part with the same file
        // name.
        reqContext.setPart(p.getName(), (FilePart) p);
      } else {
        reqContext.setPart(p.getName(), (ParamPart) p);
      }
    }

    // postUpload and the parameter adapter read the context from this attribute.
    request.setAttribute(FileUploadContext.CONTEXT, reqContext);

    return request;
  }

  /**
   * Registers the temporary files of the request with the session's {@link RemoveFileHandler}.
   * 
   * @param request processed request
   * @param response response
   * @param servletContext servlet context
   * @throws IOException declared for callers
   */
  public static void postUpload(HttpServletRequest request,
      HttpServletResponse response, ServletContext servletContext) throws IOException {
    HttpSession session = null;
    session = request.getSession(false);
    // Nothing is registered without a session, in memory mode, or when file deleting is turned
    // off.
    if (session != null) {
      FileUploadContext context = (FileUploadContext) request
          .getAttribute(FileUploadContext.CONTEXT);
      if (!context.isUsingInMemory()) {
        if (context.isFileDeleting()) {
          RemoveFileHandler handler = (RemoveFileHandler) session
              .getAttribute(RemoveFileHandler.KEY);
          // A new handler is stored in the session only when none exists; an existing one is
          // reused, so files accumulate across requests.
          if (handler == null) {
            handler = new RemoveFileHandler();
          }
          // File list that are created temporalily
          Map<String, List<MimePart>> fileparts = context.getFilePartMap();

          Iterator<List<MimePart>> it = null;
          it = fileparts.values().iterator();
          File f = null;
          if (it != null) {
            MimePart mp = null;
            while (it.hasNext()) {
              List<MimePart> list2 = it.next();
              if (list2 != null) {
                for (MimePart element : list2) {
                  mp = element;
                  // getFile is null for parts that were never written to disk.
                  f = ((FilePart) mp).getFile();
                  if (f != null) {
                    handler.addFile(f);
                  }
                }
              }
            }
          }
          if (session.getAttribute(RemoveFileHandler.KEY) == null) {
            session.setAttribute(RemoveFileHandler.KEY, handler);
          }
        }
      }
    }
  }
}
