/*
 * Lends out objects made by the factory in its setting. The constructor creates idleSize objects
 * up front, then queues and records each one; borrowObject hands them out and returnObject takes
 * them back. poolingMap stores Long.MIN_VALUE for an idle pooled object and the lending time in
 * milliseconds for a lent one, which lets getFromQueue and disposePool tell idle objects from lent
 * ones. When the queue is empty, the setting decides between spinning until a return arrives and
 * building an extra object outside the pool. Extras are counted by extraCounter, tracked in
 * extraMap and disposed on return. disposePool tears everything down and warns about objects still
 * lent.
 */
package com.belnonex.intarfrm.helpers.commons.pooling;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * オブジェクトの再利用を行うプールクラス。
 */
public class ObjectPool<T>
{
    /**
     * 未使用時にオブジェクトをプールするためのキューを格納します。
     */
    private final ConcurrentLinkedQueue<T> poolingQueues;
    
    /**
     * 未使用時にオブジェクトをプールするためのマップを格納します。
     */
    private final HashMap<T, Long> poolingMap;

    /**
     * ObjectPool の設定を格納します。
     */
    private final ObjectPoolSetting<T> setting;

    /**
     * エキストラオブジェクトのカウンターを格納します。
     */
    private final AtomicInteger extraCounter;

    /**
     * エキストラオブジェクトのマップを格納します。
     */
    private HashMap<T, Long> extraMap;

    /**
     * 新しい ObjectPool インスタンス初期化します。
     *
     * @param setting
     *            プールの設定を指定します。
     * @throws ObjectPoolException
     *             オブジェクトの生成に失敗
     * @throws IllegalArgumentException
     *             設定にファクトリーが指定されていません。
     */
    public ObjectPool(final ObjectPoolSetting<T> setting)
        throws ObjectPoolException
    {
        ArgumentValidator.checkNull(setting, "setting");
        this.setting = setting;

        if (!this.setting.hasFactory()) {
            throw new IllegalArgumentException(
                    PoolingMessages.OP0001);
        }

        this.poolingQueues = new ConcurrentLinkedQueue<T>();
        // With load factor 1.0 the map resizes only after holding more entries than its table
        // size, so idleSize entries fit without rehashing. HashMap rounds the capacity up to a
        // power of two, so 10 becomes 16.
        this.poolingMap = new HashMap<T, Long>(
                this.setting.getIdleSize(),
                1.0f);

        this.extraCounter = new AtomicInteger();
        if (this.setting.getExtraSize() != ObjectPoolSetting.INFINITE) {
            this.extraMap = new HashMap<T, Long>(
                    this.setting.getIdleSize(),
                    1.0f);
        }
        else {
            this.extraMap = new HashMap<T, Long>();
        }

        T obj;
        // A null from the factory stops construction with a CreateObject error.
        for (int i = 0; i < this.setting.getIdleSize(); i++) {
            obj = this.setting.getFactory().createObject(true);
            if (obj == null) {
                throw new ObjectPoolException(
                        ObjectPoolException.ErrorType.CreateObject,
                        String
                                .format(
                                        PoolingMessages.OP0002,
                                        this.setting.getFactory()
                                                .getClass()
                                                .getName()));
            }
            // Long.MIN_VALUE is the idle marker that getFromQueue and disposePool check; a lent
            // object carries its borrow time instead.
            this.poolingMap.put(obj, Long.MIN_VALUE);
            this.poolingQueues.offer(obj);
        }
    }

    /**
     * 全てのオブジェクトを破棄します。
     *
     * @throws ObjectPoolException
     */
    public synchronized void disposePool()
        throws ObjectPoolException
    {
        final String format =
                PoolingMessages.OP0004;
        
        // 貸し出しキューをクリアする
        if (this.poolingQueues.size() > 0) {
            this.poolingQueues.clear();
        }
        
        // プール済みオブジェクトの破棄
        for (T obj : this.poolingMap.keySet()) {
            // An entry that is not the idle marker belongs to an object that was never returned.
            // It is still disposed, with a warning.
            if (this.poolingMap.get(obj) != Long.MIN_VALUE) {
                FrameworkLog.Instance.warn(String.format(
                        format,
                        obj));
            }
            this.setting.getFactory().disposeObject(obj, true);
        }
        this.poolingMap.clear();
        
        // 拡張領域のオブジェクトの破棄
        for (T obj : this.extraMap.keySet()) {
            // Returned extras are removed from extraMap, so anything still here is lent out. Each
            // one is logged and disposed as not owned by the pool.
            FrameworkLog
                    .Instance
                    .warn(String
                            .format(
                                    format,
                                    obj));
            this.setting.getFactory().disposeObject(obj, false);
        }
        this.extraMap.clear();
        // Resetting the counter frees all extra slots for createExtra.
        this.extraCounter.set(0);
    }

    /**
     * プールからインスタンスを取得します。
     *
     * @return インスタンス
     * @throws ObjectPoolException
     *             未知のEmptyStateの場合
     */
    public synchronized T borrowObject()
        throws ObjectPoolException
    {
        // borrowObject is synchronized, so borrowers are served one at a time. A waiting borrower
        // keeps the monitor, but returnObject does not take it, so a return can still end the
        // wait.
        switch (this.setting.getEmptyPoolState()) {
            case WAIT:
                if (this.poolingQueues.size() == 0) {
                    // 内部キューが空の場合は返却を待つ
                    this.waitQueueReturned();
                    // waitQueueReturned returns early only on interrupt and leaves the interrupt
                    // flag set. This check turns that case into a Handling error instead of
                    // polling an empty queue.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new ObjectPoolException(
                                ObjectPoolException.ErrorType.Handling,
                                "Interrupted while waiting for a returned object.");
                    }
                }
                // 返却されるので取得
                return this.getFromQueue();
                
            case CREATE_EXTRA:
                // When an idle object is available, no extra is made, even under CREATE_EXTRA.
                if (this.poolingQueues.size() > 0) {
                    // 待たずに貸し出しキューから返す
                    return getFromQueue();
                }
                // 拡張用に一時的に作成
                return this.createExtra();
                
            default:
                throw new ObjectPoolException(
                        ObjectPoolException.ErrorType.Handling,
                        String
                                .format(
                                        PoolingMessages.OP0003,
                                        this.setting.getEmptyPoolState()));
        }
    }

    /**
     * 内部キューから取得します。
     *
     * @return インスタンス
     */
    private T getFromQueue()
        throws ObjectPoolException
    {
        // Polling can still yield null if the queue emptied after the size check. That case and
        // the in-use case below log a warning and retry through borrowObject, which works because
        // the monitor is reentrant.
        T retObject = this.poolingQueues.poll();
        if (retObject != null) {
            // 正常なインスタンスであれば
            Long contract = this.poolingMap.get(retObject);
            if (contract != null) {
                if (contract != Long.MIN_VALUE) {
                    // 返却されていないインスタンスが取り出された場合
                     FrameworkLog
                        .Instance
                        .warn(String
                                .format(
                                        PoolingMessages.OP0005,
                                        "in-use object",
                                        this.getClass()
                                                .getName()));
                    return borrowObject();
                }
                // 貸し出し日時の記録
                this.poolingMap.put(retObject, System.currentTimeMillis());
            }
        }
        else {
            // nullが返ってきた場合は取得し直す
            FrameworkLog
                   .Instance
                   .warn(String
                           .format(
                                   PoolingMessages.OP0005,
                                   "null",
                                   this.getClass().getName()));
            return borrowObject();
        }
        return retObject;
    }

    /**
     * どこかのスレッドから返却されるまで待ちます。
     */
    private void waitQueueReturned()
    {
        // Checks every millisecond. The wait ends when something is queued or the thread is
        // interrupted; the interrupt status is kept.
        while (this.poolingQueues.size() == 0) {
            try {
                // スピン中はSleepを入れる
                Thread.sleep(1);
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * プール外で使用するインスタンスを作成します。
     *
     * @return インスタンス
     *
     * @throws ObjectPoolException
     */
    private T createExtra()
        throws ObjectPoolException
    {
        final int extraSize = this.setting.getExtraSize();
        if (extraSize != ObjectPoolSetting.INFINITE) {
            // Example with extraSize 2: two extras lent out bring the counter to 2, so a third
            // request spins here until returnObject brings it back to 1.
            while (this.extraCounter.get() >= extraSize) {
                // 上限に達している間は返却を待つ
                try {
                    Thread.sleep(1);
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new ObjectPoolException(
                            ObjectPoolException.ErrorType.Handling,
                            "Interrupted while waiting for an extra slot.");
                }
            }
        }
        // The slot is reserved before the factory call. The finally block gives it back if the
        // factory returns null or throws, so failed creations never use up the limit.
        this.extraCounter.incrementAndGet();
        boolean created = false;
        try {
            T extra = this.setting.getFactory().createObject(false);
            if (extra == null) {
                throw new ObjectPoolException(
                        ObjectPoolException.ErrorType.CreateObject,
                        String.format(
                                PoolingMessages.OP0002,
                                this.setting.getFactory().getClass().getName()));
            }
            // extraMap is guarded by its own monitor because returnObject changes it without
            // holding the pool's lock.
            synchronized (this.extraMap) {
                this.extraMap.put(extra, System.currentTimeMillis());
            }
            created = true;
            return extra;
        }
        finally {
            if (!created) {
                this.extraCounter.decrementAndGet();
            }
        }
    }

    /**
     * 指定したインスタンスを返却します。
     *
     * @param val
     *            インスタンス
     * @throws ObjectPoolException
     */
    public void returnObject(T val)
        throws ObjectPoolException
    {
        ArgumentValidator.checkNull(val, "val");

        // Membership in poolingMap decides the path. A pooled object goes back to the queue marked
        // idle; anything else is treated as an extra, removed, disposed with insame false, and its
        // slot released.
        if (this.poolingMap.containsKey(val)) {
            this.poolingMap.put(val, Long.MIN_VALUE);
            this.poolingQueues.offer(val);
        }
        else {
            synchronized (this.extraMap) {
                this.extraMap.remove(val);
            }
            this.setting.getFactory().disposeObject(val, false);
            this.extraCounter.decrementAndGet();
        }
    }
    
    /**
     * 空のキューへの対処を列挙します。
     */
    public enum EmptyPoolState
    {
        /** プールの空きができるのを待ちます */
        WAIT,
        /** プール外にインスタンスを生成します */
        CREATE_EXTRA,
    }
}
