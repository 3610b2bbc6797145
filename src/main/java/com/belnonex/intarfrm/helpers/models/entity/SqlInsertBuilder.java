package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

/**
 * 
 * SQLの組み立て機能を提供する機能クラスです。.<br>
 * このクラスは、プログラムから適切な文字列でSQLを作成可能であるSQLBuilderのSQL文字列の組み立てルールから、SQL命令を作り出します。
 * 
 */
public class SqlInsertBuilder extends SqlBuilder {

	// SQL文
	private StringBuilder insertSql = new StringBuilder();

	/**
	 * 
	 * SqlInsertBuilderオブジェクトを初期化します。<br>
	 * 
	 * @param tableName テーブル名
	 * @throws DatabaseException DatabaseException
	 * 
	 */
	public SqlInsertBuilder(String tableName) throws DatabaseException {

		super(tableName);
	}

	/**
	 * 
	 * SqlInsertBuilderオブジェクトを初期化します。<br>
	 * 
	 * @param table 発行するSQLに利用する実テーブルクラス
	 * @throws DatabaseException DatabaseException
	 * 
	 */
	public SqlInsertBuilder(DatabaseTable table) throws DatabaseException {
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
	public void addColumn(DatabaseColumnCollection columnList)
			throws DatabaseException {
		super.addColumn(columnList);
	}

	/**
	 * 
	 * このSQL文に、命令対象列を入力値つきで追加します。<br>
	 * 
	 * @param column 命令対象列を表す列クラス
	 * @param value 列に対する入力値
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public void addColumn(DatabaseColumn column, Object value) throws DatabaseException {
		super.addColumn(column, value);
	}

	/**
	 * Columns match by their SQL text, so two column objects with the same text count as one.
	 */
	public boolean isColumnAdded(DatabaseColumn column) {
		for (SqlColumn col : this.columns) {
			if (col.getColumn().getSqlText().equals(column.getSqlText())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 編集した文字列を取得します。<br>
	 * 
	 * @return 編集後のSQL文字列
	 */
	public String getSqlText() {
		// Stays empty until toStatement runs, then holds the text of the last build.
		return this.insertSql.toString();
	}

	/**
	 * 
	 * SQL文を組み立て、SQL発行情報として取得します。<br>
	 * 
	 * @return StatementInsert
	 * @throws DatabaseException DatabaseException
	 */
	@Override
	public StatementInsert toStatement(IfmConnection conn) throws DatabaseException {

		// The connection is checked before anything else, so a null one fails before any SQL is
		// built.
		ArgumentValidator.checkNull(conn, "conn");
		super.checkColumns();

		StatementInsert retval = new StatementInsert(conn);

		StringBuilder cols = new StringBuilder();// カラム名のリスト
		StringBuilder vals = new StringBuilder();// バインド変数[?]のリスト
		// With columns A and B on table T, the result is "INSERT INTO T (A, B) VALUES (?, ?)".
		int size = this.columns.size();
		for (int i = 0; i < size; i++) {

			// カラム名のリスト
			cols.append(this.columns.get(i).getColumn().getSqlText());
			// バインド変数[?]のリスト
			vals.append("?");
			// それぞれの間をコンマでつなぐ
			if (i != size - 1) {
				// No comma follows the last item, so both lists keep the same number of entries.
				cols.append(", ");
				vals.append(", ");
			}

			// Placeholders are added in the same order as the "?" markers, so binding position i
			// gets column i's value.
			PlaceHolder ph = new PlaceHolder(null, this.columns.get(i).getColumn());
			ph.setValue(this.columns.get(i).getValue());
			retval.addPlaceHolderOnBody(ph);
		}

		// SQL文を作る
		this.insertSql = new StringBuilder();
		// 基本parts

		// "INSERT INTO DBNAME.schema.テーブル名 "
		this.insertSql.append("INSERT INTO ").append(this.tableName).append(" ");

		// (カラム名のリスト)
		this.insertSql.append("(").append(cols.toString()).append(")");

		// "VALUES "
		this.insertSql.append(" VALUES ");

		// (バインド変数のリスト)
		this.insertSql.append("(").append(vals.toString()).append(")");

		// SQL文をセット
		retval.setScalerSql(this.insertSql.toString());

		// insertSql is replaced on every call, so building twice never joins old text onto new.
		return retval;
	}

}
