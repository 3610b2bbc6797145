package com.belnonex.intarfrm.helpers.views.conditions;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionItem;

/**
 * 画面表示向けの検索条件情報の項目です。<br/>
 * {@link ConditionView}と組み合わせた際に、表示されるラベルが条件に応じて付加情報付きになります。<br/>
 * FixedItem持ちとFixedItem無しで表示上の特性が異なります。<br/>
 * <ul>
 * <li>FixedItem持ち</li>
 * <li>FixedItemで無い場合：(value)*区切り文字*(caption)になります。</li>
 * <li>FixedItemの場合：(caption)のまま</li>
 * <li>FixedItem無し</li>
 * <li>ラベルは(caption)のまま</li>
 * </ul>
 * @see ConditionItem
 * @see ConditionView
 */
public class ConditionViewItem extends ConditionItem {

  /**
   * シリアライズ判定用
   */
  private static final long serialVersionUID = 1L;

  /**
   * 表示上のラベル
   */
  private String label;

  /**
   * ＩＤと値を指定して項目を構築します。
   * @param id システム上の識別ID
   * @param value データベース上の値
   * @param isFixedItem FixedItemかどうか
   */
  public ConditionViewItem(String id, String value, boolean isFixedItem) {
    super(id, value, isFixedItem);
  }

  /**
   * The label is computed once from the source item and its owner. Later caption changes on the
   * source are not seen.
   */
  public ConditionViewItem(ConditionItem item) {
    super(item.getId(), item.getValue(), item.isFixedItem());
    ConditionInfo owner = item.getOwner();
    if (owner != null && owner.hasFixedItem()) {
      if (item.isFixedItem()) {
        this.label = item.getCaption();
      } else {
        // Only non-fixed items get a prefix, and only when the owner has a fixed item. Value "01",
        // separator ":" and caption "Tokyo" give "01:Tokyo".
        this.label = String.format("%1$s%2$s%3$s", item.getValue(), owner.getSeparator(), item.getCaption());
      }
    } else {
      // With no owner, or an owner without a fixed item, the plain caption is kept.
      this.label = item.getCaption();
    }
  }

  /**
   * Returns the label computed at construction, or the inherited caption when no label was computed.
   */
  @Override
  public String getCaption() {
    return this.label != null ? this.label : super.getCaption();
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("id=[").append(this.getId()).append("] ");
    sb.append("value=[").append(this.getValue()).append("] ");
    sb.append("label=[").append(this.getCaption()).append("]");
    return sb.toString();
  }

}
