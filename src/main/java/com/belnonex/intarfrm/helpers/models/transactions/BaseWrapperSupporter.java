package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.sql.SQLException;
import java.sql.Wrapper;

/**
 * Wrapperインタフェースにサポートするクラス
 */
class BaseWrapperSupporter
{
  /**
   * 指定されたクラス、またはこのクラスの上位クラスにラップされているクラスと同じかどうかを取得する。
   *
   * @param wrapper このオブジェクトをラップされているコネクションインスタンス
   * @param target このオブジェクトをラップするクラスのクラスインスタンス
   * @return 指定されたクラス、またはこのクラスの上位クラスにラップされているクラスと同じである場合 true
   * @exception SQLException SQLでエラーが発生した場合
   * @exception IllegalArgumentException wrapper 引数または target 引数が null 参照の場合
   */
  protected boolean isWrapperFor(Wrapper wrapper, Class<?> target) throws SQLException
  {
    // 引数チェック
    ArgumentValidator.checkNull(wrapper, "wrapper");
    ArgumentValidator.checkNull(target, "target");

    // 対象インタフェースにマッチするか否かで結果を判断
    boolean result = false;
    // Checks this wrapper first, then the wrapped object, then delegates down the chain. A type
    // implemented by both gives true at the first step.
    if (target.isInstance(this) == true)
    {
      result = true;
    }
    else if (target.isInstance(wrapper) == true)
    {
      result = true;
    }
    else
    {
      // Only this last step can throw SQLException from the wrapped object.
      result = wrapper.isWrapperFor(target);
    }

    return result;
  }

  /**
   * このオブジェクトをラップするクラスのインスタンスを返す。
   *
   * @param wrapper このオブジェクトをラップされているコネクションインスタンス
   * @param target このオブジェクトをラップするクラスのクラスインスタンス
   * @return 対象クラスインスタンス
   * @exception SQLException SQLでエラーが発生した場合
   * @exception IllegalArgumentException wrapper 引数または target 引数が null 参照の場合
   */
  protected <T> T unwrap(Wrapper wrapper, Class<T> target) throws SQLException
  {
    // 引数チェック
    ArgumentValidator.checkNull(wrapper, "wrapper");
    ArgumentValidator.checkNull(target, "target");

    // 対象インタフェースにマッチするか否かで結果を判断
    try
    {
      T result = null;
      // Same order as isWrapperFor, so unwrap returns the outermost match.
      if (target.isInstance(this) == true)
      {
        // isInstance has just passed, so this cast holds.
        result = (T)this;
      }
      else if (target.isInstance(wrapper) == true)
      {
        result = (T)wrapper;
      }
      else if (wrapper.isWrapperFor(target) == true)
      {
        result = wrapper.unwrap(target);
      }
      else
      {
        // ラップされていない場合、例外スロー
        throw new SQLException(String.format("Can not unwrap object.  unwrapTo=[%1$s]", target.getName()));
      }

      return result;
    }
    catch (SQLException sqlEx)
    {
      // SQLExceptions, including the one thrown above, pass through unchanged. Only other
      // exceptions get wrapped.
      throw sqlEx;
    }
    catch (Exception ex)
    {
      throw new SQLException(String.format("Can not unwrap object.  unwrapTo=[%1$s]", target.getName()), ex);
    }
  }
}
