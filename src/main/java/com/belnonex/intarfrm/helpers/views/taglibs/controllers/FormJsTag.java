package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.InvalidTagException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * This is a tag for JavaScript of the form.<br>
 * This tag loads the JavaScript file for specified form, 
 * then outputs the &lt;script&gt; tag in HTML format.<br>
 * <br>
 * The output &lt;script&gt; tag depends on the configuration.<br>
 * If "loadJsInline" is true, this tag outputs full of the JavaScript content.<br>
 * Otherwise, this tag outputs set of the application path and the js path.<br>
 * The file path is specified with following format.<br>
 * "/views/programs/" + {program id} + "/intarfrm-form-" + {form id} + ".js"<br>
 * 
 *
 */
public class FormJsTag extends IfmTagBase {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * The format of <script> tag which link to js file.
   */
  private static final String LINK_FORMAT = "<script type=\"text/javascript\" src=\"@url\"></script>";
  
  /**
   * The format of <script> tag which directly contains of js.
   */
  private static final String INLINE_FORMAT = "<script type=\"text/javascript\">@source</script>";
  
  
  /*
   * (非 Javadoc)
   * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {

    // Get the formBean
    FormDataSet formBean = super.getFormBean();
    
    // Output
    StringBuilder scriptTags = new StringBuilder();
    // Context path is prefixed only in link mode; inline mode resolves the same path inside the
    // web application.
    String appName = this.pageContext.getServletContext().getContextPath();
    
    // Contents of output
    {
      // Create the url
      String formJsUrl =
          ("/views/programs/" +
          formBean.INFO.getProgramId() + "/" +
          "intarfrm-form-" +
          formBean.INFO.getFormId() + ".js");
      
      // Inline mode reads the file with the configured conversion encoding and embeds its stripped
      // contents.
      if (FrameworkConfig.getLoadJsInline()) {
        scriptTags.append(INLINE_FORMAT.replace("@source", getJsContents(formJsUrl, FrameworkConfig.getParamConvertTo()))).append("\n");
      } else {
        scriptTags.append(LINK_FORMAT.replace("@url", appName + formJsUrl)).append("\n");
      }
    }

    try {
      JspWriter out = pageContext.getOut();
      out.write(scriptTags.toString());
    } catch (Exception e) {
      throw new JspException(e);
    }
    return Tag.SKIP_BODY;
  }
  
  /**
   * This method return contents of js file.<br>
   * @param path    The url of the js file.<br>
   * @param encode  Encode.<br>
   * @return View contents.<br>
   */
  private String getJsContents(String path, String encode) {
    // The existence check gives a clear error before any stream is opened.
    String absPath = this.pageContext.getServletContext().getRealPath(path);
    File f = new File(absPath);
    if (!f.exists())
      throw new InvalidTagException("JavaScript file is not found. path: " + absPath);
    
    final StringBuilder sb = new StringBuilder();
    
    FileInputStream stream = null;
    InputStreamReader input = null;
    BufferedReader reader = null;
    Throwable exp = null;
    try {
      stream = new FileInputStream(f);
      input = new InputStreamReader(stream, encode);
      reader = new BufferedReader(input);
      
      // スペースと\t削除（先頭行のBOMも読み飛ばす）
      for (String data = reader.readLine(); data != null; data = reader.readLine()) {
        data = (sb.length() == 0 && data.startsWith("\uFEFF") ? data.substring(1) : data).trim();
        
        // Tab無視
        data = data.replace("\t", "");
        
        // "//" で始まる行は無視
        if (data.startsWith("//"))
          continue;
        
        // "//" より右の内容は削除（行は改行で区切ったまま）
        int idx = data.indexOf("//");
        if (idx >= 0) {
          sb.append(data.substring(0, idx)).append('\n');
        } else {
          sb.append(data).append('\n');
        }
      }
    } catch (java.io.UnsupportedEncodingException e) {
      exp = new InvalidTagException("Can't read the file. path: " + absPath, e);
    } catch (java.io.FileNotFoundException e) {
      exp = new InvalidTagException("JavaScript file is not found. path: " + absPath, e);
    } catch (java.io.IOException e) {
      exp = new InvalidTagException("Can't read the file. path: " + absPath, e);
    } finally {
      // リソース解放
      try {if (reader != null) reader.close();} catch (IOException e) {exp = e;}
      try {if (input != null) input.close();} catch (IOException e) {exp = e;}
      try {if (stream != null) stream.close();} catch (IOException e) {exp = e;}
    }
    
    // 読み込み失敗
    if (exp != null) {
      throw new InvalidOperationException("JavaScript file read error. path: " + absPath + " " + exp.toString(), exp);
    }
    
    // コメント削除
    final java.util.regex.Pattern p = java.util.regex.Pattern.compile("/\\*.*?\\*/", java.util.regex.Pattern.DOTALL);
    final java.util.regex.Matcher mat = p.matcher(sb);
    final StringBuffer sbuffer = new StringBuffer();
    while (mat.find()) mat.appendReplacement(sbuffer, "");
    mat.appendTail(sbuffer);
    
    return sbuffer.toString();
  }
}
