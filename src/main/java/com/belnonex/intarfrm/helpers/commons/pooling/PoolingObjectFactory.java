package com.belnonex.intarfrm.helpers.commons.pooling;

/**
 * Pooling用のオブジェクトを生成するために利用するファクトリクラスです。
 */
public abstract class PoolingObjectFactory<T>
{
    /**
     * ObjectPoolSettingのインスタンスを格納します。
     */
    private ObjectPoolSetting<T> owner;
    
    /**
     * クラスの新しいインスタンスを初期化します。
     */
    protected PoolingObjectFactory()
    {
        super();
    }

    /**
     * 設定を取得します。
     *
     * @return 設定
     */
    protected ObjectPoolSetting<T> getSetting()
    {
        // Null until the factory is passed to ObjectPoolSetting.setFactory.
        return this.owner;
    }

    /**
     * 設定を指定します。
     *
     * @param setting
     *            設定
     */
    /*package*/void setSetting(final ObjectPoolSetting<T> setting)
    {
        // Package-private. The shown code calls it only from ObjectPoolSetting.setFactory.
        this.owner = setting;
    }

    /**
     * オブジェクトを生成します。
     *
     * @param insame
     *          {@link ObjectPool}内でオーナーされているか
     * @return 生成されたオブジェクト
     * @throws ObjectPoolException
     */
    public abstract T createObject(final boolean insame)
        throws ObjectPoolException;

    /**
     * オブジェクトを破棄します。
     *
     * @param obj
     *            オブジェクト
     * @param insame
     *          {@link ObjectPool}内でオーナーされているか
     * @throws ObjectPoolException
     */
    public abstract void disposeObject(final T obj, final boolean insame)
        throws ObjectPoolException;
}
