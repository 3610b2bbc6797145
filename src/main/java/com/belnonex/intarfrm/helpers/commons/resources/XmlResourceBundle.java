/*
 * Loads one java.util.Properties XML stream into a resource bundle when it is built and answers
 * lookups from it afterwards. The properties subclass refuses a key that is already present, so a
 * key given twice in the file stops loading with a CaptionException.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

/**
 * XML形式（java.util.Properties の XML）のリソースファイルから作成するリソースバンドルです。
 * A key given twice in one file is refused (CRC0007).
 */
public class XmlResourceBundle extends java.util.ResourceBundle {

	private final Properties props = new Properties() {
		private static final long serialVersionUID = 1L;

		@Override
		public synchronized Object put(Object key, Object value) {
			// Properties.loadFromXML stores each entry through setProperty, which calls put, so
			// this check runs for every key read from the stream.
			if (containsKey(key)) {
				throw new CaptionException(String.format(ResourceMessages.CRC0007, key));
			}
			return super.put(key, value);
		}
	};

	/**
	 * ストリームの全体を読み込みます。
	 * @param stream XMLリソースのストリーム
	 * @throws IOException 読み込みに失敗した場合
	 */
	public XmlResourceBundle(InputStream stream) throws IOException {
		this.props.loadFromXML(stream);
	}

	@Override
	protected Object handleGetObject(String key) {
		// A missing key gives null here, which lets ResourceBundle go on to its parent bundle.
		return this.props.getProperty(key);
	}

	@Override
	public Enumeration<String> getKeys() {
		return Collections.enumeration(this.props.stringPropertyNames());
	}
}
