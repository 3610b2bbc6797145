package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * <strong>SqlInsert文、SqlUpdate文、SqlDelete文それぞれのWhere句の記述をまとめた基底クラスです。</strong><br>
 * (SqlSelectクラスは独自の実装を持つため個別の処理を実装しています。)<br>
 */
public abstract class SqlBuilder {

	/**
	 * <pre>コンストラクタ
	 *  コンストラクタパラメータで指定された文字列からテーブル名を設定します。</pre>
	 *
	 * @param tableName テーブル名
	 * @throws DatabaseException テーブル名がnull又は空文字の時に発生
	 */
	protected SqlBuilder(String tableName) {
		// The name is rejected when null or empty before it is stored, because
		// checkColumnIsInTable calls equals on this final field and relies on it never being null.
		ArgumentValidator.checkStringNullOrEmpty(tableName, "tableName");
		this.tableName = tableName;
	}

	/**
	 * <pre>コンストラクタ
	 *  コンストラクタパラメータで指定されたDatabaseTableオブジェクトからテーブル名を設定します。</pre>
	 *
	 * @param table DatabaseTableオブジェクト
	 * @throws DatabaseException テーブルがnullの場合に発生
	 */
	protected SqlBuilder(DatabaseTable table) {
		ArgumentValidator.checkNull(table, "table");
		// The table's SQL text becomes the name, so a column passes checkColumnIsInTable only if
		// its getTableText returns exactly this same text.
		this.tableName = table.getSqlText();
	}

	/**
	 * SQL文を生成してStatementHolderオブジェクトを返します。<br>
	 * 各SqlStatementクラスで実装します。
	 *
	 * @param conn データベース接続オブジェクト
	 * @return StatementHolder SQLステートメントオブジェクト
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	public abstract StatementHolder toStatement(IfmConnection conn) throws DatabaseException;

	/**
	 * フィールド名とフィールド値をマップするための内部クラスのリスト。
	 */
	protected final List<SqlColumn> columns = new ArrayList<SqlColumn>();

	/**
	 * 条件式格納のWhere句リスト。
	 */
	protected final List<SqlWhere> where = new ArrayList<SqlWhere>();

	/**
	 * 対象テーブル名
	 */
	protected final String tableName;

	/**
	 * ターゲットカラムの追加
	 *
	 * @param column Column
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addColumn(DatabaseColumn column) throws DatabaseException {
		// Null is rejected first, because checkColumnIsInTable reads the column's table text.
		ArgumentValidator.checkNull(column, "column");

		// テーブルのカラムか？
		this.checkColumnIsInTable(column);

		// This overload stores the column with a null value.
		SqlColumn sqlColumn = new SqlColumn(column);
		this.columns.add(sqlColumn);
	}

	/**
	 * ターゲットカラムの追加 (valueつき)
	 *
	 * @param column Column
	 * @param val value
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addColumn(DatabaseColumn column, Object val) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");

		// テーブルのカラムか？
		this.checkColumnIsInTable(column);

		// The value is not validated; null is stored as given.
		SqlColumn sqlColumn = new SqlColumn(column, val);
		this.columns.add(sqlColumn);
	}

	/**
	 * 複数のターゲットカラムの追加 (配列から)
	 *
	 * @param columnList 配列
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addColumn(DatabaseColumn[] columnList) throws DatabaseException {
		// The array must be non-null and non-empty. Its elements are not null-checked here, and
		// checkColumnIsInTable reads each one's table text.
		ArgumentValidator.checkArrayNullOrEmpty(columnList, "columnList");

		// Elements are added one by one. If a later element belongs to another table, the
		// exception leaves the earlier elements already in columns.
		for (DatabaseColumn c : columnList) {
			// テーブルのカラムか？
			this.checkColumnIsInTable(c);
			SqlColumn sqlColumn = new SqlColumn(c);
			this.columns.add(sqlColumn);
		}
	}

	/**
	 * 複数のターゲットカラムの追加 (コレクションから)
	 *
	 * @param columnList コレクション
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addColumn(DatabaseColumnCollection columnList) throws DatabaseException {
		ArgumentValidator.checkNull(columnList, "columnList");

		// An empty collection is rejected with its own message, in line with the empty-array check
		// of the array overload.
		if (columnList.size() == 0) {
			throw new DatabaseException("The size of columns is 0.");
		}
		// As with the array overload, columns added before a failing element stay in the list.
		for (DatabaseColumn c : columnList) {
			// テーブルのカラムか？
			this.checkColumnIsInTable(c);

			SqlColumn sqlColumn = new SqlColumn(c);
			this.columns.add(sqlColumn);
		}
	}

	/**
	 * Where句の追加<br>
	 * 任意の条件文追加.
	 *
	 * @param column カラム
	 * @param condition 条件文(HolderをつけないようSql文のみ)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhere(DatabaseColumn column, String condition) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(condition, "condition");
		// Every where-adding method checks the column's table first, so where only ever holds
		// conditions on this builder's table.
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByFree(column, condition));
	}

	/**
	 * Where句の追加<br>
	 * 大小比較演算子(=,>,<等)文追加.<br>
	 * Holderをそのまま設定する為、プレースホルダ変換の必要なし.
	 *
	 * @param column カラム
	 * @param operator 演算子
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhere(DatabaseColumn column, SqlOperatorType operator, String placeHolderName)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(operator, "operator");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByOperater(column, operator, placeHolderName));
	}

	/**
	 * Where句の追加
	 * 大小比較演算子(=,>,<等)文追加.<br>
	 * SQL主体の場合は置き換えるためのHolderを生成する必要がある<br>
	 * Holdのキーが必要の為名前を入れるよう<br>.
	 *
	 * @param column カラム名
	 * @param operator 比較演算子
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param value プレースホルダに格納する値
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereBindParam(DatabaseColumn column, SqlOperatorType operator, String placeHolderName, Object value)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(operator, "operator");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		// A null value is rejected here; the SqlNullConditionType overload is the way to test a
		// column for NULL.
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByOperater(column, operator, placeHolderName, value));
	}

	/**
	 * Where句の追加<br>
	 * 引数で指定された比較演算子(=,>,<等)文追加.<br>
	 * "=?"に相当するプレースホルダが付きます.<br>
	 *
	 * @param column カラム名
	 * @param operator 比較演算子
	 * @param value プレースホルダに格納する値
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereBindParam(DatabaseColumn column, SqlOperatorType operator, Object value)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(operator, "operator");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByOperater(column, operator, value));
	}

	/**
	 * NULL比較演算子(IS NULL,IS NOT NULL)文追加.<br>
	 *
	 * @param column Column
	 * @param condition the sql null condition type
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhere(DatabaseColumn column, SqlNullConditionType condition) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(condition, "condition");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNull(column, condition));
	}

	/**
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 *            .<br>
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		// The short LIKE overloads always pass isEscape = true.
		this.addWhereLike(column, placeHolderName, wildcard, true);
	}

	/**
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereLikeBindParam(DatabaseColumn column, String placeHolderName, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		this.addWhereLikeBindParam(column, placeHolderName, value, wildcard, true);
	}

	/**
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		this.addWhereLikeBindParam(column, value, wildcard, true);
	}

	/**
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 プレースホルダ変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard, Boolean isEscape)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		ArgumentValidator.checkNull(wildcard, "wildcard");
		this.checkColumnIsInTable(column);

		// isEscape is a Boolean and is passed on without a null check.
		this.where.add(new SqlWhereByLike(column, placeHolderName, wildcard, isEscape));
	}

	/**
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
		SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		ArgumentValidator.checkNull(value, "value");
		ArgumentValidator.checkNull(wildcard, "wildcard");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByLike(column, placeHolderName, value, wildcard, isEscape));
	}

	/**
	 * Like演算子(Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard,
		Boolean isEscape) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(value, "value");
		ArgumentValidator.checkNull(wildcard, "wildcard");
		this.checkColumnIsInTable(column);
		
		this.where.add(new SqlWhereByLike(column, value, wildcard, isEscape));
	}

	/**
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		// The short NOT LIKE overloads always pass isEscape = true.
		this.addWhereNotLike(column, placeHolderName, wildcard, true);
	}

	/**
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotLikeBindParam(DatabaseColumn column, String placeHolderName, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		this.addWhereNotLikeBindParam(column, placeHolderName, value, wildcard, true);
	}

	/**
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard)
		throws DatabaseException {
		this.addWhereNotLikeBindParam(column, value, wildcard, true);
	}

	/**
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 プレースホルダ変数名
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard, Boolean isEscape)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		ArgumentValidator.checkNull(wildcard, "wildcard");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNotLike(column, placeHolderName, wildcard, isEscape));
	}

	/**
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 追加 変数名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotLikeBindParam(DatabaseColumn column, String placeHolderName, Object value,
		SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		ArgumentValidator.checkNull(wildcard, "wildcard");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNotLike(column, placeHolderName, value, wildcard, isEscape));
	}

	/**
	 * Not Like演算子(Not Like)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value 追加 プレースホルダ格納値
	 * @param wildcard 位置(末尾/先頭/先頭/末尾)
	 * @param isEscape like文のワイルドカード文字エスケープ処理の有無
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotLikeBindParam(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard,
		Boolean isEscape) throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(wildcard, "wildcard");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNotLike(column, value, wildcard, isEscape));
	}

	/**
	 * IN演算子(In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereIn(DatabaseColumn column, String placeHolderName, int conditions) throws DatabaseException {
		// conditions is passed on without any range check, so zero or a negative count reaches
		// SqlWhereByIn unchanged.
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByIn(column, placeHolderName, conditions));
	}

	/**
	 * IN演算子(In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereInBindParam(DatabaseColumn column, String placeHolderName, Object value, int conditions)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByIn(column, placeHolderName, value, conditions));
	}

	/**
	 * IN演算子(In)文追加.
	 *
	 * @param column カラム名
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereInBindParam(DatabaseColumn column, Object value, int conditions)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByIn(column, value, conditions));
	}

	/**
	 * NOT IN演算子(Not In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotIn(DatabaseColumn column, String placeHolderName, int conditions) throws DatabaseException {
		// conditions is not range-checked here either.
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNotIn(column, placeHolderName, conditions));
	}

	/**
	 * NOT IN演算子(Not In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param placeHolderName 格納するプレースホルダの名前
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotInBindParam(DatabaseColumn column, String placeHolderName, Object value, int conditions)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkStringNullOrEmpty(placeHolderName, "placeHolderName");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNotIn(column, placeHolderName, value, conditions));
	}

	/**
	 * NOT IN演算子(Not In)文追加.<br>
	 *
	 * @param column カラム名
	 * @param value プレースホルダに格納する値
	 * @param conditions 検索に設定する配列の個数
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void addWhereNotInBindParam(DatabaseColumn column, Object value, int conditions)
		throws DatabaseException {
		ArgumentValidator.checkNull(column, "column");
		ArgumentValidator.checkNull(value, "value");
		this.checkColumnIsInTable(column);

		this.where.add(new SqlWhereByNotIn(column, value, conditions));
	}

	/**
	 * ターゲットカラムが設定されたかチェック
	 *
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void checkColumns() throws DatabaseException {
		// Called by subclasses that need at least one target column before building SQL.
		if (this.columns.size() == 0) {
			throw new DatabaseException("Target columns are not defined.");
		}
	}

	/**
	 * Where句が設定されたかチェック
	 *
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void checkWhereExists() throws DatabaseException {
		// This is the guard that keeps a statement from being built without a WHERE clause when a
		// subclass asks for it.
		if (this.where.size() == 0) {
			throw new DatabaseException("Where condition have to be defined.");
		}
	}

	/**
	 * カラムがテーブルに存在しているかチェック.
	 *
	 * @param column 対象Column
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void checkColumnIsInTable(DatabaseColumn column) throws DatabaseException {
		
		// The comparison is an exact, case-sensitive String.equals. For example, a builder created
		// with "EMP" rejects a column whose table text is "emp".
		if (!this.tableName.equals(column.getTableText())) {
			throw new DatabaseException(String.format(
					"This column is not member of the table.  TargetTable=[%1$s] ColumnTable=[%2$s]",
					this.tableName, column.getTableText()));
		}
	}

	/**
	 * Where文の生成
	 *
	 * @param sb SQL文のStringBuilder
	 * @param holder StatementHolder
	 * @throws DatabaseException 処理に失敗した場合に発生
	 */
	protected void appendWhere(StringBuilder sb, StatementHolder holder) throws DatabaseException {
		// With no conditions nothing is appended, not even the WHERE keyword, so the statement
		// applies to every row.
		if (this.where.size() == 0) {
			return;
		}
		// The leading space separates the clause from text already in sb, such as the table name.
		sb.append(" WHERE ");
		int size = this.where.size();
		for (int i = 0; i < size; i++) {
			// Conditions are joined in insertion order. Three conditions give two " AND "
			// separators, and none follows the last one.
			sb.append(this.where.get(i).toSqlText(holder.conn.getProvider()));
			if (i != (size - 1)) {
				sb.append(" AND ");
			}
			// Placeholders are registered right after their condition's text, so their order on
			// the holder follows the order of the SQL text.
			for (PlaceHolder ps : this.where.get(i).holders) {
				holder.addPlaceHolderOnWhere(ps);
			}
		}
	}

	/**
	 * Where文の生成.<br>
	 * 各条件をANDで連結します。
	 *
	 * @param provider データベースプロパイダ
	 * @return the where sql
	 */
	protected String getWhereSql(IfmDbProvider provider) {
		// Unlike appendWhere, this returns the text without the WHERE keyword and registers no
		// placeholders. It returns an empty string when there are no conditions.
		StringBuilder sb = new StringBuilder();
		for (SqlWhere wh : this.where) {
			if (sb.length() > 0) {
				sb.append(" AND ");
			}
			sb.append(wh.toSqlText(provider));
		}
		return sb.toString();
	}

}
