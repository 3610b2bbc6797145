package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.xml.XmlException;

import java.io.File;
import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FileUploadFilter
 */
public class FileUploadFilter implements Filter {

    /**
     * Appended to AppConfig.getConfigPath(); with "/" as separator, "/conf" gives
     * "/conf/file-transfer.xml".
     */
    protected static final String CONFIG_RESOURCE_PATH = File.separator + "file-transfer.xml";
    private static final String CONTENT_TYPE = "content-type";
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private ServletContext servletContext;

    private boolean initialized;

    public void init(final FilterConfig config) {
        this.servletContext = config.getServletContext();
    }

    public void destroy() {
        // do nothing
    }

  /**
   * Loads the upload configuration once.
   */
  private synchronized void lazyInit() {
    // Runs once. After a FileUploadResourceException or XmlException it is not retried, and uploads
    // use the shared defaults. Other exceptions, such as a failed directory creation, leave the
    // flag false, so the next request tries again.
    if (!initialized) {
      try {
        String configPath = AppConfig.getConfigPath() + CONFIG_RESOURCE_PATH;
        FileUpload.init(this.servletContext, configPath);
      } catch (FileUploadResourceException | XmlException e) {
        initialized = true;
        return; // missing or invalid file-transfer.xml: file upload is regarded as not required
      }
      initialized = true;
    }
  }

  public void doFilter(final ServletRequest request, final ServletResponse response,
      final FilterChain chain) throws IOException, ServletException {

    try {

      // Initialize configuration file of File Upload
      lazyInit();

      if (!(request instanceof HttpServletRequest)
          || !(response instanceof HttpServletResponse)) {
        chain.doFilter(request, response);
        return;
      }

      final String contentType = ((HttpServletRequest) request).getHeader(CONTENT_TYPE);
      // Case-insensitive prefix check; everything else passes through unchanged.
      if (contentType == null || !contentType.toLowerCase().startsWith(MULTIPART_FORM_DATA)) {
        chain.doFilter(request, response);
        return;
      }

      try {
        FileUpload.upload((HttpServletRequest) request, (HttpServletResponse) response,
            this.servletContext);
      } catch (FileUploadException e) {
        throw new ServletException(e);
      }

      // Wrapped only after upload() has stored the context attribute that the wrapper reads.
      final MultipartServletRequest mpsRequest = new MultipartServletRequest(
          (HttpServletRequest) request);
      try {
        chain.doFilter(mpsRequest, response);
      } finally {
        // Also runs when the chain throws, so those files are registered for removal.
        FileUpload.postUpload((HttpServletRequest) request, (HttpServletResponse) response,
            this.servletContext);
      }

    } catch (Exception e) {
      FrameworkLog.Instance.error("FileUploadFilter Exception", e);
      // Rethrowing the caught variable keeps the declared IOException and ServletException types.
      throw e;
    }

  }
}
