/*
 * Holds the configuration an ObjectPool reads: how many objects to create up front (default 10)
 * and the cap on extras (default INFINITE, -1, meaning no cap). It also holds what to do when the
 * queue is empty (default CREATE_EXTRA) and the factory, which starts unset. Setters reject
 * out-of-range values with IllegalArgumentException. Setting a factory also points that factory
 * back at this setting.
 */
package com.belnonex.intarfrm.helpers.commons.pooling;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * ObjectPoolの設定情報を格納したクラスです。
 */
public class ObjectPoolSetting<T>
{
    /**
     * 無限大の値
     */
    public static final int INFINITE = -1;

    /**
     * アイドル数を格納します。
     */
    private int idleSize = 10;

    /**
     * エキストラの最大数を格納します。
     */
    private int extraSize = INFINITE;

    /**
     * 容器内に何もないときの動作を格納します。
     */
    private ObjectPool.EmptyPoolState emptyState =
        ObjectPool.EmptyPoolState.CREATE_EXTRA;

    /**
     * オブジェクト生成ファクトリーを格納します。
     */
    private PoolingObjectFactory<T> factory;
    
    /**
     * アイドル数を取得します。
     * 
     * @return アイドル数
     */
    public int getIdleSize()
    {
        return this.idleSize;
    }

    /**
     * アイドル数を指定します。
     * 
     * @param idleSize
     *            アイドル数
     */
    public final void setIdleSize(int idleSize)
    {
        // Zero and negative counts are rejected, so a pool built from this setting starts with one
        // or more objects.
        if (idleSize < 1) {
            throw new IllegalArgumentException(
                    String
                        .format(
                            PoolingMessages.OCS0001,
                            "idleSize"));
        }
        this.idleSize = idleSize;
    }

    /**
     * エキストラの最大数を取得します。
     * 
     * @return エキストラの最大数
     */
    public int getExtraSize()
    {
        return extraSize;
    }

    /**
     * エキストラの最大数を指定します。
     * 
     * @param extraSize
     *          エキストラの最大数
     */
    public void setExtraSize(int extraSize)
    {
        // Example: -1 (INFINITE) and 5 are accepted, while 0 and -2 are rejected.
        if (extraSize != INFINITE && extraSize < 1) {
            throw new IllegalArgumentException(
                    String
                        .format(
                            PoolingMessages.OCS0001,
                            "extraSize"));
        }
        this.extraSize = extraSize;
    }

    /**
     * 容器に何もないときの動作を取得します。
     * 
     * @return 対応
     */
    public ObjectPool.EmptyPoolState getEmptyPoolState()
    {
        return this.emptyState;
    }

    /**
     * 容器に何もないときの動作を指定します。
     * 
     * @param state
     *            対応
     */
    public void setEmptyPoolState(ObjectPool.EmptyPoolState state)
    {
        ArgumentValidator.checkNull(state, "emptyState");
        this.emptyState = state;
    }

    /**
     * ファクトリーを取得します。
     * 
     * @return ファクトリー
     */
    public PoolingObjectFactory<T> getFactory()
    {
        return this.factory;
    }

    /**
     * ファクトリーを指定します。
     * 
     * @param factory
     *            ファクトリー
     */
    public void setFactory(PoolingObjectFactory<T> factory)
    {
        ArgumentValidator.checkNull(factory, "factory");
        this.factory = factory;
        // The back reference lets the factory read this setting through getSetting.
        this.factory.setSetting(this);
    }

    /**
     * ファクトリーが設定されているかどうか取得します。
     * 
     * @return ファクトリーが設定されているかどうか
     */
    public boolean hasFactory()
    {
        // The ObjectPool constructor checks this and refuses a setting without a factory.
        return this.factory != null;
    }
}
