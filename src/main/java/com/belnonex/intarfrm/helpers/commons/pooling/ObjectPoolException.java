package com.belnonex.intarfrm.helpers.commons.pooling;

/**
 * Checked exception thrown by ObjectPool. ErrorType separates a factory returning null
 * (CreateObject) from an unknown empty-pool state (Handling).
 */
public final class ObjectPoolException
    extends Exception
{
    /*
     * (非 Javadoc)
     *
     * @see
     * java.io.Serializable#serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 例外のエラータイプを格納します。
     */
    private final ErrorType errorType;

    /**
     * 新しい ObjectPoolException インスタンスを初期化します。
     *
     * @param errorType
     *            エラータイプ
     * @param message
     *            メッセージ
     */
    public ObjectPoolException(ErrorType errorType,
            String message) {
        super(message);
        this.errorType = errorType;
    }

    /**
     * 新しい ObjectPoolException インスタンスを初期化します。
     *
     * @param errorType
     *            エラータイプ
     * @param cause
     *            例外
     */
    public ObjectPoolException(ErrorType errorType,
            Throwable cause) {
        super(cause);
        this.errorType = errorType;
    }

    /**
     * 新しい ObjectPoolException インスタンスを初期化します。
     *
     * @param errorType
     *            エラータイプ
     * @param message
     *            メッセージ
     * @param cause
     *            例外
     */
    public ObjectPoolException(ErrorType errorType,
            String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    /**
     * 例外のエラータイプを取得します。
     *
     * @return 例外のエラータイプ
     */
    public ErrorType getErrorType() {
        // Set once in every constructor, so callers can branch on it without reading the message
        // text.
        return this.errorType;
    }

    /**
     * 例外のエラータイプを列挙します。
     */
    public enum ErrorType
    {
        /**
         * オブジェクト生成エラー
         */
        CreateObject,

        /**
         * ハンドリングのエラー
         */
        Handling,
    }
}
