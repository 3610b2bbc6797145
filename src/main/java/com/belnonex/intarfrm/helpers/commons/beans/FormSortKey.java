package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* フォームデータの順序キーを表します。
*/
public class FormSortKey implements Serializable {

 private static final long serialVersionUID = 1L;

 // sortKeyの制約に違反している文字を探す
 private static final Pattern PATTERN = Pattern.compile("[^\\w\\.]");

 /**
  * ソートキーを表す文字列を保持します。
  */
 private String sortKey;

 /**
  * ソートキーを表す文字列を取得します。
  * @return ソートキーを表す文字列を返します。
  */
 public String getSortKey() {
     return sortKey;
 }

 /**
  * ソートキーを表す文字列を設定します。
  * @param key 値を設定します。
  */
 public void setSortKey(String key) {
	 ArgumentValidator.checkStringNullOrEmpty(key, "key");
	 Matcher matcher = PATTERN.matcher(key);
     if (matcher.find()) {
         throw new IllegalArgumentException("sortKey contains invalid character: " + matcher.group());
     }
     this.sortKey = key;
 }

 /**
  * 降順であることを表します。
  */
 private Boolean desc;

 /**
  * 降順であることを表します。
  * @return boolean 値を返します。
  */
 public boolean getDesc() {
     return desc;
 }

 /**
  * 降順であることを表します。
  * @param desc 値を設定します。
  */
 public void setDesc(boolean desc) {
     this.desc = desc;
 }

 /**
  * オブジェクトを初期化します。
  *
  * @param sortKey ソートキーを表す文字列
  * @param desc 降順の場合に<code>true</code>
  */
 public FormSortKey(String sortKey, boolean desc) {
     setSortKey(sortKey);
     setDesc(desc);
 }

 /**
  * オブジェクトを昇順で初期化します。
  *
  * @param key ソートキーを表す文字列
  */
 public FormSortKey(String key) {
     setSortKey(key);
     setDesc(false);
 }

 /**
  * ソートキーを表す文字列の<see cref="List"/>から<see cref="SortKey"/>の<see cref="List"/>を取得します。
  *
  * @param keys ソートキーを表す文字列の<see cref="List"/>
  * @return ソートキーを表す<see cref="SortKey"/>の<see cref="List"/>
  */
 public static List<FormSortKey> parse(List<String> keys) {
     // A null list gives an empty list, and null entries are skipped.
     if (keys == null) {
         return new ArrayList<FormSortKey>();
     }
     List<FormSortKey> list = new ArrayList<FormSortKey>();
     for (String key : keys) {
         if (key != null) {
             FormSortKey sortKey = parse(key);
             list.add(sortKey);
         }
     }
     return list;
 }

 /**
  * ソートキーを表す文字列から<see cref="SortKey"/>を取得します。
  *
  * @param key ソートキーを表す文字列
  * @return ソートキーを表す<see cref="SortKey"/>
  */
 public static FormSortKey parse(String key) {
	 ArgumentValidator.checkStringNullOrEmpty(key, "key");
     // The first token is the key. A second token equal to "true", in any case, makes the order
     // descending, and further tokens are ignored. For example, "name TRUE" gives name descending.
     String[] ps = key.split(" ");
     boolean desc = false;

     if (ps.length > 1 && ps[1].toLowerCase(new Locale("en-US")).equals("true")) {
         desc = true;
     }
     // Only the first token becomes the key, so the flag text does not become part of it.
     return new FormSortKey(ps[0], desc);
 }

 /**
  * 指定オブジェクトがSortKeyクラスと等しいかどうかを比較します。
  *
  * @param obj 指定オブジェクト
  * @return 一致する場合に<code>true</code>
  */
 @Override
 public boolean equals(Object obj) {
     if (obj == this) {
         return true;
     }
     FormSortKey other = (obj instanceof FormSortKey ? (FormSortKey) obj : null);
     if (other == null) {
         return false;
     }
     // Equality is decided by comparing the key text and the order.
     return sortKey.equals(other.sortKey) && desc.equals(other.desc);
 }

 /**
  * 指定オブジェクトのハッシュコードを取得します。
  *
  * @return ハッシュコード
  */
 @Override
 public int hashCode() {
     return sortKey.hashCode() ^ desc.hashCode();
 }

 /**
  * 指定オブジェクトを文字列で表します。
  *
  * @return 文字列化したインスタンス
  */
 @Override
 public String toString() {
     // The output has the form "key desc", for example "name true", which parse reads back.
     return sortKey + " " + desc;
 }
}
