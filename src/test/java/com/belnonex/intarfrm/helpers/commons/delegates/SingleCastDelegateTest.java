/*
 * Checks a SingleCastDelegate built from three int types and bound to add. A direct invoke returns
 * 5 for 2 and 3, and asyncInvoke hands the callback a CallbackInfo with return value 9 for 4 and 5
 * and this object as module.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SingleCastDelegateTest {

	private final CountDownLatch done = new CountDownLatch(1);

	private CallbackInfo result;

	public int add(int a, int b) {
		return a + b;
	}

	public void onDone(CallbackInfo info) {
		result = info;
		done.countDown();
	}

	@Test
	public void invokeReturnsTheHandlersResultSyncAndToTheCallback() throws Exception {
		SingleCastDelegate d = new SingleCastDelegate(int.class, int.class, int.class);
		d.set("add", this);

		assertEquals(5, d.invoke(2, 3));

		d.asyncInvoke(new Object[] { 4, 5 }, new CallbackDelegate("onDone", this));
		// The callback runs on another thread, so the test waits up to five seconds on the latch
		// before reading result.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(9, result.getReturnValue());
		assertSame(this, result.getModule());
	}
}
