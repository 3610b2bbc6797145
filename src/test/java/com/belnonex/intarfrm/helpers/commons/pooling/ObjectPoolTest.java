/*
 * Exercises ObjectPool with one idle object and a recording factory. Each factory call is appended
 * to calls as "create" or "dispose" plus the insame flag, so each test can compare the exact
 * sequence of creations and disposals. newPool builds a setting with the chosen empty-pool
 * behaviour and extra limit. borrowInBackground starts a borrow on another thread and asserts that
 * it is still blocked after 100 ms. The main thread then returns an object and checks which object
 * the waiting borrow receives.
 */
package com.belnonex.intarfrm.helpers.commons.pooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ObjectPoolTest {

	/** Factory calls, as "create true" or "dispose false" (the insame flag). */
	private final List<String> calls = new ArrayList<String>();

	/**
	 * The idle size is fixed at 1, so the first borrow takes the idle object, created with insame
	 * true; later borrows depend on state and extraSize.
	 */
	private ObjectPool<Object> newPool(ObjectPool.EmptyPoolState state, int extraSize) throws ObjectPoolException {
		ObjectPoolSetting<Object> setting = new ObjectPoolSetting<Object>();
		setting.setIdleSize(1);
		setting.setExtraSize(extraSize);
		setting.setEmptyPoolState(state);
		setting.setFactory(new PoolingObjectFactory<Object>() {
			@Override
			public Object createObject(boolean insame) {
				calls.add("create " + insame);
				return new Object();
			}

			@Override
			public void disposeObject(Object obj, boolean insame) {
				calls.add("dispose " + insame);
			}
		});
		return new ObjectPool<Object>(setting);
	}

	private static FutureTask<Object> borrowInBackground(final ObjectPool<Object> pool) throws Exception {
		// The method reference serves as the task's Callable; get() later returns the borrowed
		// object or rethrows what the borrow threw.
		FutureTask<Object> task = new FutureTask<Object>(pool::borrowObject);
		new Thread(task).start();
		// Gives a borrow that does not block time to finish, so the isDone check can catch it.
		Thread.sleep(100);
		assertFalse("the borrow did not wait", task.isDone());
		return task;
	}

	@Test
	public void idleObjectIsReusedAndAnExtraIsMadeWhenEmpty() throws Exception {
		// With CREATE_EXTRA and no extra limit, the second borrow creates an extra object (insame
		// false); returning that extra disposes it, as the expected "dispose false" shows.
		ObjectPool<Object> pool = newPool(ObjectPool.EmptyPoolState.CREATE_EXTRA, ObjectPoolSetting.INFINITE);

		Object idle = pool.borrowObject();
		Object extra = pool.borrowObject();
		pool.returnObject(extra);
		pool.returnObject(idle);

		assertNotSame(idle, extra);
		// The same idle object is handed out again, and no further create is recorded.
		assertSame(idle, pool.borrowObject());
		assertEquals(Arrays.asList("create true", "create false", "dispose false"), calls);
	}

	@Test(timeout = 5000)
	public void waitSettingWaitsForTheIdleObject() throws Exception {
		// With WAIT, a borrow on an empty pool blocks instead of creating an extra, so only one
		// create is ever recorded.
		ObjectPool<Object> pool = newPool(ObjectPool.EmptyPoolState.WAIT, ObjectPoolSetting.INFINITE);
		Object idle = pool.borrowObject();

		FutureTask<Object> waiting = borrowInBackground(pool);
		pool.returnObject(idle);

		assertSame(idle, waiting.get(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("create true"), calls);
	}

	@Test(timeout = 5000)
	public void extraSizeLimitWaitsForAnExtraToBeReturned() throws Exception {
		// With the extra limit at 1, one idle and one extra object are out after two borrows, so
		// the third borrow must wait.
		ObjectPool<Object> pool = newPool(ObjectPool.EmptyPoolState.CREATE_EXTRA, 1);
		pool.borrowObject();
		Object extra = pool.borrowObject();

		FutureTask<Object> waiting = borrowInBackground(pool);
		pool.returnObject(extra);

		// The returned extra is disposed, and the waiting borrow gets a newly created extra, hence
		// "dispose false" followed by "create false".
		assertNotSame(extra, waiting.get(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("create true", "create false", "dispose false", "create false"), calls);
	}
}
