package com.belnonex.intarfrm.helpers.models.entity.providers;

import com.belnonex.intarfrm.helpers.models.entity.ISqlSelectParts;
import com.belnonex.intarfrm.helpers.models.entity.SqlValue;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * PostgreSQL 用のSQLを組み立てる IfmDbProvider 実装クラス
 * ページングは LIMIT / OFFSET で行い、行番号フィールドは出力しない。
 */
public class PostgreSqlProvider extends IfmDbProvider
{
  /**
   * シリアルバージョン番号
   */
  private static final long serialVersionUID = 1L;

  /**
   * The backslash is written once in the SQL literal, which PostgreSQL reads as it stands while
   * standard_conforming_strings is on (the default).
   */
  @Override
  public String getEscapeClause()
  {
    return "ESCAPE '\\'";
  }

  /**
   * The escape character itself is escaped first, so the escapes added for '%' and '_' are kept.
   */
  @Override
  public String escapeLikeParameter(String source)
  {
    return source.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
  }

  @Override
  public PreparedStatement getSelectStatement(Connection conn, ISqlSelectParts parts) throws DatabaseException
  {
    List<SqlValue> parameters = new ArrayList<SqlValue>();
    String sql = this.getSelectSql(parts, parameters, true);

    return this.createCommand(conn, sql, parameters);
  }

  /**
   * A limit of zero or below reads every row after the offset.
   */
  @Override
  public PreparedStatement getLimitOffsetStatement(Connection conn, ISqlSelectParts parts, int limit, int offset)
    throws DatabaseException
  {
    List<SqlValue> parameters = new ArrayList<SqlValue>();
    String sql = this.getSelectSql(parts, parameters, true);

    if (limit > 0)
    {
      sql += " LIMIT ?";
      parameters.add(new SqlValue(limit, Types.INTEGER));
    }
    sql += " OFFSET ?";
    parameters.add(new SqlValue(offset, Types.INTEGER));

    return this.createCommand(conn, sql, parameters);
  }

  /**
   * The select is counted as a sub-query, so DISTINCT columns count as they are read.
   */
  @Override
  public PreparedStatement getCountStatement(Connection conn, ISqlSelectParts parts) throws DatabaseException
  {
    List<SqlValue> parameters = new ArrayList<SqlValue>();
    String sql = "SELECT COUNT(*) FROM (" + this.getSelectSql(parts, parameters, false) + ") IFM_COUNT__";

    return this.createCommand(conn, sql, parameters);
  }

  /**
   * SELECT文を組み立てる。
   *
   * @param parts SELECT文の各パーツ
   * @param parameters パラメータの格納先(カラム、FROM句、WHERE句、ORDER BY句の順に追加する)
   * @param withOrderBy ORDER BY 句を付加する場合 true
   * @return SELECT文
   */
  private String getSelectSql(ISqlSelectParts parts, List<SqlValue> parameters, boolean withOrderBy)
  {
    StringBuilder sql = new StringBuilder();
    sql.append("SELECT ").append(parts.getColumns()).append(" FROM ").append(parts.getFrom());
    parameters.addAll(parts.getColumnsParameters());
    parameters.addAll(parts.getFromParameters());

    // WHERE 句の指定がある場合
    if (parts.getWhere().length() > 0)
    {
      sql.append(" WHERE ").append(parts.getWhere());
      parameters.addAll(parts.getWhereParameters());
    }

    // ORDER BY 句の指定がある場合
    if (withOrderBy && (parts.getOrderBy().length() > 0))
    {
      sql.append(" ORDER BY ").append(parts.getOrderBy());
      parameters.addAll(parts.getOrderByParameters());
    }

    return sql.toString();
  }
}
