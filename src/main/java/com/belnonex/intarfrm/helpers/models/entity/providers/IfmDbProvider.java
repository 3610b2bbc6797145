/*
 * Base for database-specific SQL helpers: subclasses supply LIKE escaping and build select,
 * limit/offset and count statements from ISqlSelectParts, while createCommand is the shared
 * routine that prepares a SQL string and binds its parameters.
 */
package com.belnonex.intarfrm.helpers.models.entity.providers;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.ISqlSelectParts;
import com.belnonex.intarfrm.helpers.models.entity.SqlValue;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class IfmDbProvider implements Serializable
{
  /**
   * シリアルバージョン番号
   */
  private static final long serialVersionUID = 1L;

  /**
   * 行番号を出力するフィールド名を取得または設定する。
   */
  private String rowNumberField = "IFM_ROW_NUMBER__";

  /**
   * 行番号を出力するフィールド名を取得する。
   *
   * @return 行番号を出力するフィールド名
   */
  public String getRowNumberField()
  {
    return this.rowNumberField;
  }

  /**
   * 行番号を出力するフィールド名を設定する。
   *
   * @param rowNumberField 行番号を出力するフィールド名
   */
  public void setRowNumberField(String rowNumberField)
  {
    // 引数整合性チェック
    ArgumentValidator.checkStringNullOrEmpty(rowNumberField, "rowNumberField");

    this.rowNumberField = rowNumberField;
  }

  public abstract String getEscapeClause();

  public abstract String escapeLikeParameter(String source);

  public abstract PreparedStatement getSelectStatement(Connection conn, ISqlSelectParts parts) throws DatabaseException;

  public abstract PreparedStatement getLimitOffsetStatement(Connection conn, ISqlSelectParts parts, int limit, int offset) throws DatabaseException;

  public abstract PreparedStatement getCountStatement(Connection conn, ISqlSelectParts parts) throws DatabaseException;

  /**
   * Prepares sql on conn and binds each SqlValue in iteration order to positions 1, 2, 3 and so
   * on; the caller owns the returned statement and must close it.
   */
  public PreparedStatement createCommand(Connection conn, String sql, Iterable<SqlValue> parameters) throws DatabaseException
  {
    // 引数整合性チェック
    ArgumentValidator.checkStringNullOrEmpty(sql, "sql");
    ArgumentValidator.checkNull(parameters, "parameters");

    PreparedStatement statement = null;

    try
    {
      statement = conn.prepareStatement(sql);
      int index = 1;
      for (SqlValue value : parameters)
      {
        int type = value.getSqlType();
        // Integer.MIN_VALUE は型指定なしを表す
        if (type != Integer.MIN_VALUE)
        {
          if (value.getValue() == null)
          {
            // With a known type, a null value is bound as SQL NULL of that type; in the untyped
            // branch below a null goes straight to setObject.
            statement.setNull(index, type);
          }
          else
          {
            // A negative size means none was given, so only the type is passed; a size of 0 or
            // more becomes setObject's scaleOrLength, e.g. size 2 with DECIMAL binds two decimal
            // places.
            if (value.getSize() < 0)
            {
              statement.setObject(index, value.getValue(), type);
            }
            else
            {
              statement.setObject(index, value.getValue(), type, value.getSize());
            }
          }
        }
        else
        {
          statement.setObject(index, value.getValue());
        }
        index++;
      }
    }
    catch (SQLException e)
    {
      if (statement != null)
      {
        try
        {
          statement.close();
        }
        catch (SQLException closeException)
        {
          // The binding or prepare error stays the primary exception and the close failure rides
          // along as suppressed.
          e.addSuppressed(closeException);
        }
      }
      throw new DatabaseException(e);
    }

    return statement;
  }

}
