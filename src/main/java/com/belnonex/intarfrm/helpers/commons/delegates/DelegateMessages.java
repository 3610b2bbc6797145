package com.belnonex.intarfrm.helpers.commons.delegates;

/**
 * デリゲートメッセージを保持するクラスです。
 * <p>・メッセージ本文をクラス直下に配置しています。
 */
class DelegateMessages {
    /** AED0001:Message  メッセージ本文 */
    final static String AED0001 = "This method is unavailable.";
    /** AED0002:Message  メッセージ本文 */
    final static String AED0002 = "Error is occurred at AsyncErrorDelegate#invoke(AsincErrorInfo).\r\n%1$s";
    /** CBD0001:Message  メッセージ本文 */
    final static String CBD0001 = "Error is occurred at CallbackDelegate#invoke(CallbackInfo).\r\n%1$s";
    /** BD0001:Message  メッセージ本文 */
    final static String BD0001 = "Return type is unmatched.  Type=[%1$s] Invalid=[%2$s]";
    /** BD0002:Message  メッセージ本文 */
    final static String BD0002 = "Parameter type(s) is unmatched.  Type=[%1$s] Invalid=[%2$s]";
    /** DHI0001:Message  メッセージ本文 */
    final static String DHI0001 = "Method is not found in class.  class=[%1$s] method=[%2$s] type=[%3$s] paramType=[%4$s]";
    /** ADI0001:Message  メッセージ本文 */
    final static String ADI0001 = "Callback is canceled.  callback=[%1$s]";
    /** RH0001:Message  メッセージ本文 */
    public static final String RH0001 = "resource handler is not set. Type=[%1$s]";
}
