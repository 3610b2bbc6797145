/*
 * Loads an XML document from a string that is tried first as a URL and then as a local file path,
 * and parses it into a DOM Document. Every failure surfaces as an XmlException built from the
 * XmlMessages templates with the path filled in. External general and parameter entities are
 * switched off before parsing.
 */
package com.belnonex.intarfrm.helpers.commons.xml;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StreamHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * XMLのラッパークラスです。
 *
 * <h3>remarks</h3>
 * XMLの読み込みのみ
 */
public final class XmlUtil {

    /**
     * コンストラクタ
     */
    private XmlUtil() {

    }

    /**
     * URL またはファイルパスから XML を読み込みます。
     * @param path URL またはファイルパス
     * @return 読み込んだドキュメント
     */
    public static Document readXml(String path) {

        ArgumentValidator.checkStringNullOrEmpty(path, "path");

        DocumentBuilderFactory dbfactory = null;
        DocumentBuilder builder = null;
        Document doc = null;
        InputStream stream = null;

        try {

            URL xmlUrl = new URL(path);
            stream = xmlUrl.openStream();

        } catch (Exception ex) {

            File file = new File(path);
            if (file.exists()) {
                try {
                    stream = new BufferedInputStream(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    throw new XmlException(String.format(XmlMessages.XU0001, path), e);
                }
            }
        }

        // The stream is still null here when the URL gave none and no file exists at the path.
        if (stream == null) {
            throw new XmlException(String.format(XmlMessages.XU0001, path));
        }

        BufferedInputStream bufStream = null;
        try {

            bufStream = new BufferedInputStream(stream);
            dbfactory = DocumentBuilderFactory.newInstance();
            // 外部エンティティを解決しない
            dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder = dbfactory.newDocumentBuilder();
            doc = builder.parse(bufStream);

        } catch (Exception e) {
            throw new XmlException(String.format(XmlMessages.XU0002, path), e);
        } finally {
            // Runs after parsing whether it succeeded or not, and closes both the raw and the
            // buffered stream.
            try {
                StreamHelper.closeStream(stream, bufStream);
            } catch (IOException ex) {
                throw new XmlException(String.format(XmlMessages.XU0002, path), ex);
            }
        }

        return doc;
    }
}
