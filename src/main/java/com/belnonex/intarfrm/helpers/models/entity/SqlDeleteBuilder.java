package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

/**
 * <strong>SqlDelete文を構築機能を提供します。</strong><br>
 * <br>
 */
public class SqlDeleteBuilder extends SqlBuilder {

	/** SQL文の構築クラス */
	private StringBuilder deleteSql = new StringBuilder();

	/**
	 * <pre>コンストラクタ
	 *      パラメータで指定されたテーブル名でDELETE文を生成するオブジェクトを生成します。</pre>
	 *
	 * @param tableName テーブル名
	 * @throws DatabaseException 発生する例外はありません
	 */
	public SqlDeleteBuilder(String tableName) throws DatabaseException {
		super(tableName);
	}

	/**
	 * <pre>コンストラクタ
	 *  パラメータで指定されたテーブルでDELETE文を生成するオブジェクトを生成します。</pre>
	 *
	 * @param table テーブルオブジェクト
	 * @throws DatabaseException 発生する例外はありません
	 */
	public SqlDeleteBuilder(DatabaseTable table) throws DatabaseException {
		// A null table is turned into a null name, so the String constructor's null-or-empty check
		// rejects it. A non-null table yields the same name as the base DatabaseTable constructor.
		super(table != null ? table.getSqlText() : null);
	}

	/**
	 * Where句の設定
	 * <br>
	 * 任意の条件文追加.<br>.
	 *
	 * @param column カラム
	 * @param condition 条件文(HolderをつけないようSql文のみ)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhere(DatabaseColumn column, String condition) throws DatabaseException {
		// This override widens the base method to public so callers can add conditions; the
		// behaviour is entirely the base class's.
		super.addWhere(column, condition);
	}

	/**
	 * Where句の設定
	 * <br>
	 * 大小比較演算子 文追加.<br>.
	 * Holderをそのまま設定する為、プレースホルダ変換の必要なし.
	 *
	 * @param column カラム名
	 * @param operator 比較演算子
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhere(DatabaseColumn column, SqlOperatorType operator, String placeHolderName)
		throws DatabaseException {
		// A public pass-through like the others in this class; all validation happens in
		// SqlBuilder.
		super.addWhere(column, operator, placeHolderName);
	}

	/**
	 * Where句の設定
	 * <br>
	 * 大小比較演算子文追加.<br>"=?"に相当するプレースホルダが付きます.
	 *
	 * @param column カラム名
	 * @param operator 比較演算子
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param value プレースホルダに格納する値
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereBindParam(DatabaseColumn column, SqlOperatorType operator, String placeHolderName, Object value)
		throws DatabaseException {
		super.addWhereBindParam(column, operator, placeHolderName, value);
	}

	/**
	 * Where句の設定
	 * <br>
	 * 引数で指定された比較演算子 文追加.<br>"=?"に相当するプレースホルダが付きます.
	 *
	 * @param column カラム名
	 * @param operator 比較演算子
	 * @param value プレースホルダに格納する値
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereBindParam(DatabaseColumn column, SqlOperatorType operator, Object value)
		throws DatabaseException {
		super.addWhereBindParam(column, operator, value);
	}

	/**
	 * Where句の設定
	 * <br>
	 * NULL比較演算子(IS NULL)文追加.
	 *
	 * @param column Column
	 * @param condition the sql null condition type
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhere(DatabaseColumn column, SqlNullConditionType condition) throws DatabaseException {
		super.addWhere(column, condition);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		// The base overload supplies isEscape = true.
		super.addWhereLike(column, placeHolderName, wildcard);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, String placeHolderName, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		super.addWhereLikeBindParam(column, placeHolderName, value, wildcard);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		super.addWhereLikeBindParam(column, value, wildcard);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 プレースホルダ変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard, Boolean isEscape)
		throws DatabaseException {
		super.addWhereLike(column, placeHolderName, wildcard, isEscape);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
		SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
		super.addWhereLikeBindParam(column, placeHolderName, value, wildcard, isEscape);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard,
		Boolean isEscape) throws DatabaseException {
		super.addWhereLikeBindParam(column, value, wildcard, isEscape);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		// The base overload supplies isEscape = true for NOT LIKE as well.
		super.addWhereNotLike(column, placeHolderName, wildcard);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
		SqlLikeWildcardType wildcard) throws DatabaseException {
		super.addWhereNotLikeBindParam(column, placeHolderName, value, wildcard);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		super.addWhereNotLikeBindParam(column, value, wildcard);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 プレースホルダ変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard, Boolean isEscape)
		throws DatabaseException {
		super.addWhereNotLike(column, placeHolderName, wildcard, isEscape);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
		SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
		super.addWhereNotLikeBindParam(column, placeHolderName, value, wildcard, isEscape);
	}

	/**
	 * Where句の設定
	 * <br>
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard,
		Boolean isEscape) throws DatabaseException {
		super.addWhereNotLikeBindParam(column, value, wildcard, isEscape);
	}

	/**
	 * Where句の設定
	 * <br>
	 * IN演算子(In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereIn(DatabaseColumn column, String placeHolderName, int conditions) throws DatabaseException {
		// conditions is forwarded unchecked; SqlBuilder does not range-check it either.
		super.addWhereIn(column, placeHolderName, conditions);
	}

	/**
	 * Where句の設定
	 * <br>
	 * IN演算子(In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereInBindParam(DatabaseColumn column, String placeHolderName, Object value, int conditions)
		throws DatabaseException {
		super.addWhereInBindParam(column, placeHolderName, value, conditions);
	}

	/**
	 * Where句の設定
	 * <br>
	 * IN演算子(In)文追加.
	 *
	 * @param column カラム名
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereInBindParam(DatabaseColumn column, Object value, int conditions)
		throws DatabaseException {
		super.addWhereInBindParam(column, value, conditions);
	}

	/**
	 * Where句の設定
	 * <br>
	 * NOT IN演算子(Not In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotIn(DatabaseColumn column, String placeHolderName, int conditions) throws DatabaseException {
		super.addWhereNotIn(column, placeHolderName, conditions);
	}

	/**
	 * Where句の設定
	 * <br>
	 * NOT IN演算子(Not In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotInBindParam(DatabaseColumn column, String placeHolderName, Object value, int conditions)
		throws DatabaseException {
		super.addWhereNotInBindParam(column, placeHolderName, value, conditions);
	}

	/**
	 * Where句の設定
	 * <br>
	 * NOT IN演算子(Not In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	@Override
	public void addWhereNotInBindParam(DatabaseColumn column, Object value, int conditions)
		throws DatabaseException {
		super.addWhereNotInBindParam(column, value, conditions);
	}

	/**
	 * <pre>DELETE文(SqlText)を取得します。
	 *     ・DELETE文(SqlText)に対して可変となる値は、プレースホルダにて表現されます。</pre>
	 *
	 * @return DELETE文(プレースホルダ形式)
	 */
	public String getSqlText() {
		// This is empty until toStatement has run, and afterwards it holds the text of the most
		// recent build.
		return this.deleteSql.toString();
	}

	/**
	 * SQL文を生成してStatementHolderオブジェクトを返します。
	 *
	 * @param conn
	 *            データベース接続オブジェクト
	 * @return StatementHolder SQLステートメントオブジェクト
	 * @throws DatabaseException
	 *             処理に失敗した場合に発生
	 */
	@Override
	public StatementDelete toStatement(IfmConnection conn) throws DatabaseException {
		// By default at least one WHERE condition is required. Deleting every row requires calling
		// toStatement(conn, false) explicitly.
		return this.toStatement(conn, true);
	}

	/**
	 * SQL文を生成してStatementHolderオブジェクトを返します。
	 *
	 * @param conn データベース接続オブジェクト
	 * @param checkWhereExists WHERE句存在チェックを行うか否かのフラグ（true:存在チェックする / false:存在チェックしない）
	 * @return StatementHolder SQLステートメントオブジェクト
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	public StatementDelete toStatement(IfmConnection conn, boolean checkWhereExists) throws DatabaseException {
		// conn is checked before the WHERE guard, so a null connection fails even when conditions
		// exist.
		ArgumentValidator.checkNull(conn, "conn");

		// When the check is skipped and no conditions exist, appendWhere appends nothing, so the
		// statement becomes "DELETE FROM <table>" and affects every row.
		if (checkWhereExists) {
			// ガード句
			super.checkWhereExists();
		}

		// The buffer is recreated on each call, so repeated calls do not append a second statement
		// to the first.
		this.deleteSql = new StringBuilder();

		// The statement must exist before appendWhere runs, because appendWhere reads its
		// connection's provider and registers the WHERE placeholders on it.
		StatementDelete retval = new StatementDelete(conn);
		// For a table named "EMP" with conditions, this produces "DELETE FROM EMP WHERE ...".
		this.deleteSql.append("DELETE FROM ").append(this.tableName);

		// Where句生成
		super.appendWhere(this.deleteSql, retval);

		// The SQL is set only after the WHERE text is complete, so it matches the placeholders
		// already registered.
		retval.setScalerSql(this.deleteSql.toString());

		return retval;
	}
}
