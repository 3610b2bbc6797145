package com.belnonex.intarfrm.helpers.commons.configurations;

import static org.junit.Assert.assertEquals;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.nio.charset.Charset;

import org.junit.Test;

public class FrameworkConfigTest {

	@Test
	public void unsetByteCheckEncodingFallsBackToShiftJis() {
		Charset before = FrameworkConfig.getCheckByteEncode();
		FrameworkConfig.setCheckByteEncode(null);
		try {
			assertEquals(StringHelper.SHIFT_JIS_CHARSET, FrameworkConfig.getCheckByteEncode());
		} finally {
			FrameworkConfig.setCheckByteEncode(before);
		}
	}
}
