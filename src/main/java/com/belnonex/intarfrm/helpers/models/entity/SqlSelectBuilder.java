package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.converters.SqlDataConverterBase;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLの組み立て機能を提供する機能クラスです。.<br>
 * このクラスは、プログラムから適切な文字列でSQLを作成可能であるSQLBuilderのSQL文字列の組み立てルールから、SQL命令を作り出します。
 * 
 */
public class SqlSelectBuilder extends SqlBuilder {
	// ORDER BY句
	private final List<Order> order = new ArrayList<Order>();

	// SELECT文
	private StringBuilder selectSql = new StringBuilder();

	// COUNT文
	private StringBuilder countSql = new StringBuilder();

	/**
	 * 
	 * SqlSelectBuilderオブジェクトを初期化します。<br>
	 * 
	 * @param tableName テーブル名
	 * @throws DatabaseException DatabaseException
	 * 
	 */
	public SqlSelectBuilder(String tableName) throws DatabaseException {

		super(tableName);
	}

	/**
	 * 
	 * SqlSelectBuilderオブジェクトを初期化します。<br>
	 * 
	 * @param table 発行するSQLに利用する実テーブルクラス
	 * @throws DatabaseException DatabaseException
	 * 
	 */
	public SqlSelectBuilder(DatabaseTable table) throws DatabaseException {

		super(table);
	}

	/**
	 * 
	 * このSQL文に、命令対象列を追加します。<br>
	 * 
	 * @param column 命令対象列を表す列クラス
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addColumn(DatabaseColumn column) throws DatabaseException {

		super.addColumn(column);
	}

	/**
	 * 
	 * このSQL文に、複数の命令対象列を追加します。<br>
	 * 
	 * @param columnList 配列化した命令対象列を表す列クラス
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addColumn(DatabaseColumn[] columnList) throws DatabaseException {

		super.addColumn(columnList);
	}

	/**
	 * 
	 * このSQL文に、複数の命令対象列を追加します。<br>
	 * 
	 * @param columnList リスト化した命令対象列を表す列クラス
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addColumn(DatabaseColumnCollection columnList) throws DatabaseException {

		super.addColumn(columnList);
	}

    /**
     * Columns match by their SQL text. A null argument throws NullPointerException.
     */
    public boolean isColumnAdded(DatabaseColumn column) {
        for(SqlColumn col : this.columns) {
            if (column.getSqlText().equals(col.getColumn().getSqlText())) {
                return true;
            }
        }
        return false;
    }
	/**
	 * 
	 * WHERE句を追加します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param condition 条件文字列
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhere(DatabaseColumn column, String condition) throws DatabaseException {
		super.addWhere(column, condition);
	}
    /**
	 * 
	 * WHERE句を追加します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param operator 条件式演算子
	 * @param placeHolderName 置換文字列
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhere(DatabaseColumn column, SqlOperatorType operator, String placeHolderName)
			throws DatabaseException {

		super.addWhere(column, operator, placeHolderName);
	}

	/**
	 * 
	 * WHERE句を追加します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param operator 条件式演算子
	 * @param value 検索条件値
	 * @param placeHolderName 置換文字列
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereBindParam(DatabaseColumn column, SqlOperatorType operator, String placeHolderName,
			Object value) throws DatabaseException {

		super.addWhereBindParam(column, operator, placeHolderName, value);
	}

	/**
	 * 
	 * WHERE句を追加します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param operator 条件式演算子
	 * @param value 検索条件値
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereBindParam(DatabaseColumn column, SqlOperatorType operator, Object value)
			throws DatabaseException {

		super.addWhereBindParam(column, operator, value);
	}

	/**
	 * 
	 * Null条件のWHERE句を追加します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param condition Null条件式演算子
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhere(DatabaseColumn column, SqlNullConditionType condition)
			throws DatabaseException {

		super.addWhere(column, condition);
	}

	/**
	 * 
	 * WHERE句のLIKE文を追加します。<br>
	 * ポジショナルパラメータは使用せず、直接入力値を参照します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard)
			throws DatabaseException {

		super.addWhereLike(column, placeHolderName, wildcard);
	}

	/**
	 * 
	 * WHERE句のLIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
			SqlLikeWildcardType wildcard) throws DatabaseException {

		super.addWhereLikeBindParam(column, placeHolderName, value, wildcard);
	}

	/**
	 * 
	 * WHERE句のLIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard)
			throws DatabaseException {

		super.addWhereLikeBindParam(column, value, wildcard);
	}

	/**
	 * 
	 * WHERE句のLIKE文を追加します。<br>
	 * ポジショナルパラメータは使用せず、直接入力値を参照します。<br>
	 * エスケープ文字指定が可能です。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @param isEscape エスケープ有無
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard,
			Boolean isEscape) throws DatabaseException {

		super.addWhereLike(column, placeHolderName, wildcard, isEscape);
	}

	/**
	 * 
	 * WHERE句のLIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * エスケープ文字指定が可能です。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @param isEscape エスケープ有無
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
			SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {

		super.addWhereLikeBindParam(column, placeHolderName, value, wildcard, isEscape);
	}

	/**
	 * 
	 * WHERE句のLIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * エスケープ文字指定が可能です。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @param isEscape エスケープ有無
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard, Boolean isEscape)
			throws DatabaseException {

		super.addWhereLikeBindParam(column, value, wildcard, isEscape);
	}

	/**
	 * 
	 * WHERE句のNOT LIKE文を追加します。<br>
	 * ポジショナルパラメータは使用せず、直接入力値を参照します。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard)
			throws DatabaseException {

		super.addWhereNotLike(column, placeHolderName, wildcard);
	}

	/**
	 * 
	 * WHERE句のNOT LIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
			SqlLikeWildcardType wildcard) throws DatabaseException {

		super.addWhereNotLikeBindParam(column, placeHolderName, value, wildcard);
	}

	/**
	 * 
	 * WHERE句のNOT LIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard)
			throws DatabaseException {

		super.addWhereNotLikeBindParam(column, value, wildcard);
	}

	/**
	 * 
	 * WHERE句のNOT LIKE文を追加します。<br>
	 * ポジショナルパラメータは使用せず、直接入力値を参照します。<br>
	 * エスケープ文字指定が可能です。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @param isEscape エスケープ有無
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard,
			Boolean isEscape) throws DatabaseException {

		super.addWhereNotLike(column, placeHolderName, wildcard, isEscape);
	}

	/**
	 * 
	 * WHERE句のNOT LIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * エスケープ文字指定が可能です。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @param isEscape エスケープ有無
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
			SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {

		super.addWhereNotLikeBindParam(column, placeHolderName, value, wildcard, isEscape);
	}

	/**
	 * 
	 * WHERE句のNOT LIKE文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * エスケープ文字指定が可能です。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param wildcard ワイルドカード位置
	 * @param value 直接入力値
	 * @param isEscape エスケープ有無
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotLikeBindParam(DatabaseColumn column, Object value,
			SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {

		super.addWhereNotLikeBindParam(column, value, wildcard, isEscape);
	}

	/**
	 * 
	 * WHERE句のIN文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param conditions 条件数
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereIn(DatabaseColumn column, String placeHolderName, int conditions)
			throws DatabaseException {

		super.addWhereIn(column, placeHolderName, conditions);
	}

	/**
	 * 
	 * WHERE句のIN文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param value 直接入力値
	 * @param conditions 条件数
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereInBindParam(DatabaseColumn column, String placeHolderName, Object value, int conditions)
			throws DatabaseException {

		super.addWhereInBindParam(column, placeHolderName, value, conditions);
	}

	/**
	 * 
	 * WHERE句のIN文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param value 直接入力値
	 * @param conditions 条件数
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereInBindParam(DatabaseColumn column, Object value, int conditions)
			throws DatabaseException {

		super.addWhereInBindParam(column, value, conditions);
	}

	/**
	 * 
	 * WHERE句のNOT IN文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param conditions 条件数
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotIn(DatabaseColumn column, String placeHolderName, int conditions)
			throws DatabaseException {

		super.addWhereNotIn(column, placeHolderName, conditions);
	}

	/**
	 * 
	 * WHERE句のNOT IN文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param placeHolderName 置換文字列
	 * @param value 直接入力値
	 * @param conditions 条件数
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotInBindParam(DatabaseColumn column, String placeHolderName, Object value,
			int conditions) throws DatabaseException {

		super.addWhereNotInBindParam(column, placeHolderName, value, conditions);
	}

	/**
	 * 
	 * WHERE句のNOT IN文を追加します。<br>
	 * ポジショナルパラメータは使用しません。<br>
	 * 
	 * @param column WHERE条件対象列を表す列クラス
	 * @param value 直接入力値
	 * @param conditions 条件数
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addWhereNotInBindParam(DatabaseColumn column, Object value, int conditions)
			throws DatabaseException {

		super.addWhereNotInBindParam(column, value, conditions);
	}

	/**
	 * 
	 * ORDER BYのソートを追加します。<br>
	 * 
	 * @param column ソート対象列
	 * @param orderBy ソート順
	 */
	public void addOrderBy(DatabaseColumn column, SqlOrderByType orderBy) {

		// Null arguments are rejected here, so the switch in Order never receives null.
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(orderBy, "orderBy");

		// Sort keys are kept in call order, so the first one added is the primary sort key.
		this.order.add(new Order(column, orderBy));
	}

	/**
	 * 
	 * SELECT対象のSQL文文字列を取得します。<br>
	 * 
	 * @return SQL文文字列
	 */
	public String getSelectSqlText() {
		// Stays empty until toStatement runs, then holds the text of the last build.
		return this.selectSql.toString();
	}

	/**
	 * 
	 * COUNT(*)対象のSQL文文字列を取得します。<br>
	 * 
	 * @return SQL文文字列
	 */
	public String getCountSqlText() {
		// Holds the same FROM and WHERE text as the SELECT, but never an ORDER BY.
		return this.countSql.toString();
	}

	/**
	 * 
	 * SQL文を組み立て、SQL発行情報として取得します。<br>
	 * 
	 * @return StatementSelect
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public StatementSelect toStatement(IfmConnection conn) throws DatabaseException {

		ArgumentValidator.checkNull(conn, "conn");
		// Must run before the loop below, which assumes at least one column is present.
		super.checkColumns();

		// SQL文を作る
		this.selectSql = new StringBuilder();
		// Both builders are replaced on every call, so a rebuild never appends onto earlier text.
		this.countSql = new StringBuilder();

		StatementSelect retval = new StatementSelect(conn);

		// "SELECT "
		this.selectSql.append("SELECT ");

		int size = this.columns.size();
		DatabaseColumn current = null;
		// With columns A and B, this writes "SELECT A, B". The comma is skipped after the last
		// column.
		for (int i = 0; i < size; i++) {
			current = this.columns.get(i).getColumn();
			this.selectSql.append(current.getSqlText());

			if (i != size - 1) {
				this.selectSql.append(", ");
			}
		}

		// "FROM DBNAME.テーブル名 "
		this.selectSql.append(" FROM ");
		// FROM is taken from the first column's table text, not from tableName. get(0) throws
		// IndexOutOfBoundsException on an empty column list.
		this.selectSql.append(this.columns.get(0).getColumn()
				.getTableText());

		this.countSql.append("SELECT COUNT(*) FROM ");
		this.countSql.append(this.columns.get(0).getColumn()
				.getTableText());

		// 条件を生成
		super.appendWhere(this.selectSql, retval);
		// A throwaway StatementSelect takes the count query's placeholders, so retval does not
		// receive the WHERE placeholders a second time. Both texts get the same WHERE clause.
		super.appendWhere(this.countSql, new StatementSelect(conn));

		// ORDER BY goes after WHERE and only onto the SELECT text.
		this.appendOrder(this.selectSql);

		// カウントSQLにはorderByを付加しない
		retval.setCountSql(this.countSql.toString());
		retval.setSelectSql(this.selectSql.toString());

		return retval;
	}

	/**
	 * 
	 * ORDER BY句を追加します。<br>
	 * 
	 * @param sb ORDER BYを追加するStringBuilder
	 */
	private void appendOrder(StringBuilder sb) {

		// With no sort keys, no ORDER BY keyword is written.
		if (this.order.size() == 0) {
			return;
		}

		sb.append(" ORDER BY ");

		int size = this.order.size();
		for (int i = 0; i < size; i++) {
			// Each entry is written through Order.toString, e.g. " ORDER BY A ASC, B DESC" for two
			// keys.
			sb.append(this.order.get(i));

			if (i != size - 1) {
				sb.append(", ");
			}
		}

	}

	/**
	 * O/Rマッパ向けに、SELECT文の各部品を取得します。
	 * 
	 * @param provider IfmDbProvider
	 * @return ISqlSelectParts
	 * @throws DatabaseException
	 */
	public ISqlSelectParts getParts(IfmDbProvider provider) throws DatabaseException {
		// Unlike toStatement, FROM here comes from tableName, and the parts are handed to
		// RawSqlSelectBuilder instead of being joined into one string.
		RawSqlSelectBuilder ret = new RawSqlSelectBuilder();
		for (SqlColumn col : this.columns) {
			ret.appendColumn(col.getColumn().getSqlText());
		}
		ret.setFromClause(this.tableName);
		for (Order current : this.order) {
			// Order strings are added in call order, the same as in appendOrder.
			ret.appendOrderByString(current.toString());
		}

		// The values are collected where by where and placeholder by placeholder. They are passed
		// together with this text, so their order must follow the markers in it.
		String where = this.getWhereSql(provider);
		ArrayList<SqlValue> values = new ArrayList<SqlValue>();
		for (SqlWhere current : this.where) {
			for (PlaceHolder ph : current.getPlaceHolders()) {
				// The SQL type comes from the converter of the where column's data type, not from
				// the Java type of the value.
				SqlDataConverterBase conv = ph.getParentWhere().getColumn().getDataType().getConverter();

				Object value = ph.getValue(provider);
				values.add(new SqlValue(value, conv.getSqlType()));
			}
		}
		// Without conditions the where text is empty, and no WHERE part is added.
		if (where.length() > 0) {
			ret.appendWhere(where, values);
		}
		return ret;
	}

	/**
	 * 
	 * SELECT文のORDER BYを表すインナークラスです。<br>
	 *
	 */
	private final class Order {
		/**
		 * One ORDER BY key. The direction is fixed as "ASC" or "DESC" when the key is made.
		 */
		private final DatabaseColumn column;

		private final String ordinal;

		private Order(DatabaseColumn dbColumn, SqlOrderByType sort) {

			this.column = dbColumn;

			String moji = "";
			switch (sort) {
			case Ascending:
				moji = "ASC";
				break;
			case Descending:
				moji = "DESC";
				break;
			// No current constant reaches this branch. Any constant added later would sort
			// ascending.
			default:
				moji = "ASC";
				break;
			}
			this.ordinal = moji;
		}

		@Override
		public String toString() {

			StringBuilder sb = new StringBuilder();

			// For example, a column with SQL text NAME sorted Descending gives "NAME DESC".
			sb.append(this.column.getSqlText()).append(" ").append(this.ordinal);
			return sb.toString();
		}

	}
}
