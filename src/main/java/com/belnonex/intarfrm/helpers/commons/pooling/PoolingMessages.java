package com.belnonex.intarfrm.helpers.commons.pooling;

/**
 * <p>pooling.ObjectPool クラスとpooling.ObjectPoolSetting クラスで利用される各メッセージを定義します。</p>
 * <p>OCS0001: %1$s must be 1 or greater.</p>
 * <p>OP0001: setting does not have object factory.</p>
 * <p>OP0002: ObjectFactory returns null.  Factory=[%1$s]</p>
 * <p>OP0003: Unknow EmptyState. state=[%1$s]</p>
 * <p>OP0004: in-use or lost control object is disposing while object disposing process.  object=[%1$s]</p>
 * <p>OP0005: Pooling cache returns [%1$s].  class=[%2$s]</p>
 */
class PoolingMessages
{
    /**
     * {@link ObjectPoolSetting}に指定した値が不正です。1未満の値が指定されています。
     */
    static final String OCS0001 = "%1$s must be 1 or greater.";
    
    /**
     * オブジェクトファクトリクラスの指定がありません。
     */
    static final String OP0001 = "setting does not have object factory.";
    
    /**
     * オブジェクトファクトリクラスがnullを返しました。
     */
    static final String OP0002 = "ObjectFactory returns null.  Factory=[%1$s]";
    
    /**
     * 未知のキューエンプティ時対処指定が行われました。
     */
    static final String OP0003 = "Unknow EmptyState. state=[%1$s]";
    
    /**
     * 貸し出したまま、もしくは、紛失したオブジェクトを破棄します。
     */
    static final String OP0004 = "in-use or lost control object is disposing while object disposing process.  object=[%1$s]";
    
    /**
     * プールからオブジェクトを取得時無効値をリトライします。
     */
    static final String OP0005 = "Pooling cache returns [%1$s].  class=[%2$s]";
}
