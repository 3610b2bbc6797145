/*
 * Tests MultiCastDelegate with handlers bound by method name, either to this object or, for the
 * static second, to the class. In the synchronous case, adding a handler that returns int fails
 * with CREATE_ERROR. Both first handlers then run in order, and the throwing second surfaces as a
 * DelegateException whose cause holds its message. In the asynchronous case, second fails first,
 * the error delegate receives the method and the wrapped error, and the callback reports isError
 * true.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MultiCastDelegateTest {

	/**
	 * In the async test the handlers run on another thread, so calls is a CopyOnWriteArrayList,
	 * and the latch lets the test wait for onDone.
	 */
	private final List<Object> calls = new CopyOnWriteArrayList<Object>();

	private final CountDownLatch done = new CountDownLatch(1);

	public void first(String s) {
		calls.add("first " + s);
	}

	public static void second(String s) {
		throw new IllegalStateException("second " + s);
	}

	public int counted(String s) {
		return 0;
	}

	public void onError(AsyncErrorInfo info) {
		calls.add(info.getMethod().getName());
		// getCause is stored because the reported error wraps the handler's IllegalStateException,
		// which the cast in the async test relies on.
		calls.add(info.getError().getCause());
	}

	public void onDone(CallbackInfo info) {
		calls.add(info.isError());
		done.countDown();
	}

	@Test
	public void invokeCallsEveryHandlerInOrder() {
		MultiCastDelegate d = new MultiCastDelegate(String.class);
		try {
			d.add("counted", this);
			fail("a handler returning int was added");
		} catch (DelegateException e) {
			assertEquals(DelegateException.ErrorType.CREATE_ERROR, e.getErrorType());
		}
		d.add("first", this);
		d.add(DelegateHandlerInfo.createInstanceDelegate("first", this));
		d.add("second", MultiCastDelegateTest.class);

		try {
			d.invoke("x");
			fail("the failing handler was not reported");
		} catch (DelegateException e) {
			assertEquals("second x", e.getCause().getMessage());
		}
		assertEquals(Arrays.asList("first x", "first x"), calls);
	}

	@Test
	public void asyncFailureGoesToTheErrorDelegateThenTheCallback() throws Exception {
		MultiCastDelegate d = new MultiCastDelegate(String.class);
		d.add("second", MultiCastDelegateTest.class);
		d.add("first", this);

		d.asyncInvoke(new Object[] { "y" }, new CallbackDelegate("onDone", this), new AsyncErrorDelegate("onError", this));

		assertTrue(done.await(5, TimeUnit.SECONDS));
		// The failure stops the run, so "first" is never called.
		assertEquals(3, calls.size());
		assertEquals("second", calls.get(0));
		assertEquals("second y", ((IllegalStateException) calls.get(1)).getMessage());
		assertEquals(Boolean.TRUE, calls.get(2));
	}
}
