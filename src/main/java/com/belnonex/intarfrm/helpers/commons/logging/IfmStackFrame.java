/*
 * Records the class, method, file and line of one stack trace element, chosen by an index counted
 * from the code that constructs the frame. The values are read once, in the constructor.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

/**
 *
 * スタックフレームの情報を取得しやすくしています
 *
 */
public class IfmStackFrame {

  /** インデックス初期値　Index=1 で呼び出し元参照 */
  private static int defaultIndex = 1;

  /** インデックス */
  private int index;

  /** 完全名 */
  private String fullName;

  /** クラス名 */
  private String className;

  /** メソッド名 */
  private String method;

  /** ファイル名 */
  private String fileName;

  /** 行番号 */
  private int lineNumber;

  // コンストラクタ
  // ====================================================================
  public IfmStackFrame() {
    this(defaultIndex);
  }

  public IfmStackFrame(int index) {
    this.index = index;

    // Element 0 of a fresh Throwable's trace is this constructor, so the index is shifted by one.
    // With index 1, element 1 is the method that wrote new IfmStackFrame(1), and element 2, the
    // one read, is that method's caller.
    int stindex = index + 1;
    StackTraceElement[] traces = (new Throwable()).getStackTrace();

    // If the trace is too short, every name stays null and the line stays 0.
    if (traces.length > stindex) {

      this.fullName = traces[stindex].getClassName();
      // Keeps the text after the last dot, so "com.example.Foo" gives "Foo". fullName must be
      // assigned first because it is read here.
      this.className =
          traces[stindex].getClassName().substring(
              fullName.lastIndexOf(".") + 1);
      this.method = traces[stindex].getMethodName();
      this.fileName = traces[stindex].getFileName();
      this.lineNumber = traces[stindex].getLineNumber();
    }
  }

  // アクセサ
  // ====================================================================
  /**
   * インデックスの取得
   * @return インデックス
   */
  public int getIndex() {
    return this.index;
  }

  /**
   * インデックスの設定
   * @param index インデックス
   */
  public void setIndex(int index) {
    // Changing the index afterwards does not re-read the trace.
    this.index = index;
  }

  /**
   * 完全名取得
   * @return 完全名
   */
  public String getFullName() {
    return this.fullName;
  }

  /**
   * クラス名取得
   * @return クラス名
   */
  public String getClassName() {
    return this.className;
  }

  /**
   * メソッド名取得
   * @return メソッド名
   */
  public String getMethod() {
    return this.method;
  }

  /**
   * ファイル名取得
   * @return ファイル名
   */
  public String getFileName() {
    return this.fileName;
  }

  /**
   *行番号取得
   * @return 行番号
   */
  public int getLine() {
    return this.lineNumber;
  }
}
