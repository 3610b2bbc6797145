/*
 * Loads the download settings from file-transfer.xml in the application config directory once,
 * when the class is first initialized, and answers lookups by file extension. The static
 * initializer reads the buffer size, then stores one FileNode per file element in FILE_NODES,
 * keyed by lower-cased extension. An element without an extension attribute is stored under the
 * empty key as a default. getContentType and getContentDisposition start from a built-in value,
 * let the default entry override it, and then let the matching extension entry override that.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidConfigurationException;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadConstants.ContentDispositionType;
import com.belnonex.intarfrm.helpers.commons.xml.XmlUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ダウンロードファイルの設定.
 *
 */
public final class FileDownloadConfiguration {

    /**
     * Must stay declared above the static block, together with FILE_NODES. Static initializers run
     * in textual order, and the block reads this path and fills that map.
     */
    private static String CONFIG_PATH =
            AppConfig.getConfigPath() + File.separator + "file-transfer.xml";

    private static String workingDirectory = null;
    private static int bufferSize;
    private static final Map<String, FileNode> FILE_NODES = new HashMap<String, FileNode>();

    static {
        Document doc = XmlUtil.readXml(CONFIG_PATH);
        try {
            searchRoot(doc.getFirstChild());
            searchFile(doc.getFirstChild());
        } catch (XPathExpressionException e) {
            // Throwing from a static initializer makes class initialization fail, so the class
            // cannot be used at all when the XPath evaluation fails.
            throw new InvalidConfigurationException(e);
        }
    }

    private FileDownloadConfiguration() {
    }

    /**
     * ファイル保存先ディレクトリへの.
     * パス取得
     * @return
     *     ファイル保存先ディレクトリへのパス
     */
    static String getWorkingDirectory() {
        return workingDirectory;
    }

    /**
     * バッファサイズの取得.
     * @return バッファサイズ
     */
    static int getBufferSize() {
        return bufferSize;
    }

    /**
     * 拡張子に対応する.
     * ContentTypeの取得
     * @param fileExtension
     *            拡張子
     * @return
     *            拡張子に対応するContentType
     *
     */
    static String getContentType(String fileExtension) {
        String retval = "application/octet-stream";

        // Blank or missing content types are skipped, so they never replace a usable value. With a
        // default entry of text/plain and a "pdf" entry of application/pdf, "PDF" gives
        // application/pdf and "zip" gives text/plain.
        FileNode defNode = FILE_NODES.get("");
        if (defNode != null) {
            if (defNode.getContentType() != null && defNode.getContentType().length() != 0) {
                retval = defNode.getContentType();
            }
        }
        FileNode node = FILE_NODES.get(fileExtension.toLowerCase());
        if (node != null) {
            if (node.getContentType() != null && node.getContentType().length() != 0) {
                retval = node.getContentType();
            }
        }
        return retval;
    }

    /**
     * 拡張子に対応する.
     * ContentDispositionの取得
     * @param fileExtension
     *            拡張子
     * @return
     *            拡張子に対応する ContentDispositionType
     *
     */
    static ContentDispositionType getContentDisposition(String fileExtension) {
        ContentDispositionType retval = ContentDispositionType.ATTACHMENT;

        // Unlike getContentType, there is no blank check here, because searchFile always stores a
        // disposition and falls back to ATTACHMENT.
        if (FILE_NODES.get("") != null) {
            retval = FILE_NODES.get("").getContentDisposition();
        }
        if (FILE_NODES.get(fileExtension.toLowerCase()) != null) {
            retval = FILE_NODES.get(fileExtension.toLowerCase()).getContentDisposition();
        }
        return retval;
    }

    /**
     * ダウンロード情報設定ファイルより.
     * パラメータを読み込む
     * @param root
     *            ドキュメント
     *
     * @throws XPathExpressionException
     *            Xpath処理中にエラーが発生した場合
     */
    private static void searchRoot(Node root) throws XPathExpressionException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        String expression = "/file-transfer/download/buffer-size";
        // The expression is absolute, so it resolves from the document root whichever node of the
        // document is passed in.
        Node node = (Node) xpath.evaluate(expression, root, XPathConstants.NODE);

        String value = node.getTextContent();
        try {
            bufferSize = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // Any value that is not a plain integer, including one with surrounding whitespace
            // such as " 8192 ", gives a buffer of 4096 bytes.
            bufferSize = 4096;
        }
    }

    /**
     * ドキュメントより.
     * 拡張子に応じたFILE_NODESを設定
     * @param root
     *            ドキュメント
     *
     * @throws XPathExpressionException
     *            Xpath処理中にエラーが発生した場合
     */
    private static void searchFile(Node root) throws XPathExpressionException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        String expression = "/file-transfer/download/file";

        NodeList nodes = (NodeList) xpath.evaluate(expression, root, XPathConstants.NODESET);

        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);

            // The empty key marks the default entry, which applies to every extension that has no
            // entry of its own.
            String key = "";
            if (n.getAttributes().getNamedItem("extension") != null) {
                key = n.getAttributes().getNamedItem("extension").getNodeValue();
            }
            FileNode value = new FileNode(key);

            Node typeNode = (Node) xpath.evaluate("content-type", n, XPathConstants.NODE);
            value.setContentType(typeNode.getTextContent());

            Node dispositionNode = (Node) xpath.evaluate("content-disposition", n, XPathConstants.NODE);
           try {
               // valueOf matches the constant names, so "inline" or "Inline" becomes INLINE after
               // upper-casing. Unknown text, or a missing content-disposition element, makes this
               // throw and falls back to ATTACHMENT.
               value.setContentDisposition(ContentDispositionType
                        .valueOf(dispositionNode.getTextContent().toUpperCase()));
           } catch (Exception e) {
               value.setContentDisposition(ContentDispositionType.ATTACHMENT);
           }

            // A later element with the same extension, in any letter case, replaces an earlier
            // one.
            FILE_NODES.put(key.toLowerCase(), value);
        }
    }
}
