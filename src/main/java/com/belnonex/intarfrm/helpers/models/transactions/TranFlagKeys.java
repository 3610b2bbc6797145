package com.belnonex.intarfrm.helpers.models.transactions;

/**
 * トランザクション状態管理の際に使用するフラグのキーを提供します。
 */
public enum TranFlagKeys {

  /**
   * Queryを１回でも実行した場合のフラグ。Transactionの状態管理のために使用します。
   */
  QUERY_EXECUTED,
  /**
   * UpdateSQLもしくはBatchUpdateを１回でも実行した場合のフラグ。Transactionの状態管理のために使用します。
   */
  UPDATE_EXECUTED,
  /**
   * バッチ処理（updateBatch etc）を実行した場合のフラグ。Transactionの状態管理のために使用します。
   */
  BATCH_EXECUTED,
  /**
   * Transactionを非アクティブにした場合のフラグ。Transactionの状態管理のために使用します。
   */
  TRAN_COMMITED,
  /**
   * Connectionを一度でも返却した場合のフラグ。Transactionの状態管理のために使用します。
   */
  CONN_RETURNED;

}
