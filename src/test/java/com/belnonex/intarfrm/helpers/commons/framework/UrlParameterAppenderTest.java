/*
 * Checks that an empty appender prints nothing and that a repeated key keeps its first position
 * with its last value. Keys and values are form-encoded as UTF-8, e.g. space becomes + and é
 * becomes %C3%A9.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlParameterAppenderTest {

	@Test
	public void parametersBecomeAnEncodedQueryString() {
		UrlParameterAppender query = new UrlParameterAppender();
		assertEquals("", query.toString());

		query.add("a", "1");
		query.add("b c", "x y&z=é");
		query.add("a", "2");

		assertEquals("?a=2&b+c=x+y%26z%3D%C3%A9", query.toString());
	}
}
