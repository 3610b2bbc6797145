/*
 * Holds String.format patterns for messages of the transaction package, grouped by prefix; %1$s,
 * %2$s and %3$s are positional arguments. The two connection factories use DCF0001 to log a
 * setting, and IfmDriverConnectionFactory uses QDCF0001 when its driver class cannot be loaded.
 * The class is package-private, so only this package can use these constants.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

class TranMessages {

  static final String DT0001 = "Transaction can not end, beause one or more connection(s) is not commited or rollbacked.";
  static final String BS0001 = "TranFlagKey is invalid.  key=[%1$s]";

  static final String BWS0001 = "Can not unwrap object.  unwrapTo=[%1$s]";

  /**
   * Example: format(DCF0001, "DataSource", "jdbc/app") yields "[DataSource]=[jdbc/app]".
   */
  static final String DCF0001 = "[%1$s]=[%2$s]";
  static final String DCF0002 = "Can not create [%1$s].  Class=[%2$s]";
  static final String DCF0003 = "Connection is not closed after dispoling.  ConnectionFactory=[%1$s]";

  static final String DCM0001 = "Fail to initialize ConnectionSource.  error=[%1$s]";
  static final String DCM0002 = "Default connection source is not found.";
  static final String DCM0003 = "Connection source is not found.  SourceId=[%1$s]";

  static final String DCS0001 = "Initializing connection source.  SourceId=[%1$s] DEFAULT=[%2$s]";
  static final String DCS0002 = "Connection source is normally initialized.  SourceId=[%1$s] DEFAULT=[%2$s]";

  static final String QC0001 = "One or more update(DML) SQL or batch is executed, but commit or rollback is not executed yet.";

  static final String QCP0001 = "Idle=[%1$s] EmptyState=[%2$s] Extra=[%3$s]";
  static final String QCP0002 = "Connection %1$s.  isIdle=[%2$s] hash=[%3$s]";

  static final String QDCF0001 = "JDBC Driver is not found. Driver=[%1$s]";

}
