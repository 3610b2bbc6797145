/*
 * Holds one user's VirtualSessions keyed by access key, plus a shared map that every member
 * session can reach. A read-write lock guards the map: lookups by access key or unique key take
 * the read lock, and put, remove and getOrCreateNewVirtualSession take the write lock. containsKey
 * and getSize read the map without taking the lock. A session's unique key is fixed when it is
 * created, while its access key can be replaced through changeAccessKey, which moves the entry to
 * a new random UUID key.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.ObjectStorage;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * VirtualSessionのコレクション。
 */
public class VirtualSessionCollection implements Serializable {

	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * このコレクションのデータ。
	 */
	private Map<String, VirtualSession> virtualSessionMap;
	/**
	 * 同じアプリケーションに属するVirtualSession全部から参照できるJavaオブジェクトのリスト。
	 */
	private final ObjectStorage sharedSessionData = new ObjectStorage();
	/**
	 * スレッド間のアクセスを調整するオブジェクト。
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	/**
	 * コンストラクタ。
	 */
	public VirtualSessionCollection() {
		// The HashMap is not synchronized itself, so it depends on the lock for coordination
		// between threads.
		virtualSessionMap = new HashMap<String, VirtualSession>();
	}

	/**
	 * 指定したキーがコレクション内に存在するかどうかを返す。
	 *
	 * @param accessKey virtualSessionを識別するキー。
	 * @return 存在する場合はtrue
	 */
	public boolean containsKey(final String accessKey) {
		return virtualSessionMap.containsKey(accessKey);
	}

	/**
	 * 指定したキーと対応するVirtualSessionを返す。
	 *
	 * @param accessKey virtualSessionを識別するキー。
	 * @return 対応するVirtualSession。存在しない場合はnull
	 */
	public VirtualSession getByAccessKey(final String accessKey) {
		VirtualSession vs = null;
		ReentrantReadWriteLock.ReadLock rLock = lock.readLock();
		try {
			rLock.lock();
			vs = virtualSessionMap.get(accessKey);
		} finally {
			rLock.unlock();
		}
		return vs;
	}

	/**
	 * 指定したUniqueKeyを持つVirtualSessionを返す。
	 *
	 * @param uniqueKey VirtualSessionを識別するキー。
	 * @return 対応するVirtualSession。存在しない場合はnull
	 */
	public VirtualSession getByUniqueKey(final String uniqueKey) {
		VirtualSession vs = null;
		ReentrantReadWriteLock.ReadLock rLock = lock.readLock();
		try {
			// データ取得
			rLock.lock();

			// 繰り返し処理
			for (Map.Entry<String, VirtualSession> e : virtualSessionMap.entrySet()) {
				String key = e.getValue().getUniqueKey();
				if (key.equals(uniqueKey)) {
					vs = e.getValue();
				}
			}
		} finally {
			rLock.unlock();
		}
		return vs;
	}

	/**
	 * 同じアプリケーションに属するVirtualSession全部から参照できるJavaオブジェクトのリスト。
	 *
	 * @return VirtualSession全部から参照できるJavaオブジェクトのリスト。
	 */
	public Map<String, Serializable> getSharedSessionData() {
		return sharedSessionData;
	}

	/**
	 * VirtualSessionを一つ追加する。
	 *
	 * @param virtualSession 追加するVirtualSession。
	 */
	void put(final VirtualSession virtualSession) {
		ReentrantReadWriteLock.WriteLock wLock = lock.writeLock();
		try {
			wLock.lock();
			// The entry is filed under the session's current access key, replacing any session
			// already stored under that key.
			virtualSessionMap.put(virtualSession.getAccessKey(), virtualSession);
		} finally {
			wLock.unlock();
		}
	}

	/**
	 * 指定したキーと対応するVirtualSessionをコレクションから削除する。
	 *
	 * @param accessKey virtualSessionを識別するキー。
	 */
	public void remove(final String accessKey) {
		ReentrantReadWriteLock.WriteLock wLock = lock.writeLock();
		try {
			wLock.lock();
			virtualSessionMap.remove(accessKey);
		} finally {
			wLock.unlock();
		}
	}

	/**
	 * VirtualSessionのAccessKeyを変更する。
	 *
	 * @param vs AccessKeyを変更するVirtualSession
	 * @return このVirtualSessionの新しいAccessKey
	 */
	public String changeAccessKey(final VirtualSession vs) {
		// remove and put each take the write lock on their own, so between the two calls the
		// session cannot be found by either its old key or its new key.
		remove(vs.getAccessKey());
		String newAccessKey = UUID.randomUUID().toString();
		vs.setAccessKey(newAccessKey);
		put(vs);
		return newAccessKey;
	}

	/**
	 * 新しいVirtualSessionを作成する。新しいUniqueKeyとAccessKeyを持つ。
	 *
	 * @return 新しいVirtualSession
	 */
	public VirtualSession createNewVirtualSession() {
		// The unique key comes from the VirtualSession constructor, the access and verification
		// keys are fresh random UUIDs, and the window ID stays null.
		VirtualSession vs = new VirtualSession(this);
		vs.setAccessKey(UUID.randomUUID().toString());
		vs.setVerificationKey(UUID.randomUUID().toString());

		put(vs);

		return vs;
	}

	/**
	 * 既存のVirtualSessionを取得またはあたらしいVirtualSessionを作成する。
	 * 新しいUniqueKeyとAccessKeyを持つ。
	 *
	 * @param windowId VirtualSessionに与える取得キー
	 * @return 取得、または新しいVirtualSession
	 */
	public VirtualSession getOrCreateNewVirtualSession(final String windowId) {
		VirtualSession vs = null;
		ReentrantReadWriteLock.WriteLock wLock = lock.writeLock();
		// The lock is taken before try, so unlock runs only once the lock is held. The whole
		// search and insert run under one write lock, so two requests with the same window ID
		// cannot both miss and both create a session.
		wLock.lock();
		try {
			for(VirtualSession item : virtualSessionMap.values()) {
				// A null or empty windowId never matches, so each such call creates a new session.
				// For example, two calls with "" give two separate sessions.
				if (!StringHelper.isNullOrEmpty(windowId) && windowId.equals(item.getWindowId())) {
					vs = item;
					break;
				}
			}

			if (vs == null) {
				vs = new VirtualSession(this);
				vs.setAccessKey(UUID.randomUUID().toString());
				vs.setVerificationKey(UUID.randomUUID().toString());
				vs.setWindowId(windowId);
				virtualSessionMap.put(vs.getAccessKey(), vs);
			}
		} finally {
			wLock.unlock();
		}

		return vs;
	}

	/**
	 * 事実上のVirtualSession数を表す。
	 *
	 * @return 事実上のVirtualSession数
	 */
	public int getSize() {
		return virtualSessionMap.size();
	}

}
