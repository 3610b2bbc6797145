/*
 * Search condition prepared for screen display, holding ConditionViewItem entries in the inherited
 * item list. createDisplayItems converts a plain ConditionInfo. It copies the id, name and
 * language, wraps each item in order, then places the fixed item by its position. The add
 * overloads write straight into the list returned by getItems.
 */
package com.belnonex.intarfrm.helpers.views.conditions;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionException;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionItem;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * 画面表示向けの検索条件情報です。
 */
public class ConditionView extends ConditionInfo {

  /**
   * シリアライズ判定用
   */
  private static final long serialVersionUID = 1L;

  /**
   * 指定したＩＤで検索条件を構築します。
   * @param id 検索条件を特定するＩＤ
   */
  public ConditionView(String id, String name, LanguageInfo language) {
    super(id, name, language);
  }

  public void add(ConditionViewItem item) {
    super.getItems().add(item);
  }

  public void add(int index, ConditionViewItem condItem) {
    super.getItems().add(index, condItem);
  }

  /**
   * {@link ConditionInfo}から画面表示可能な{@link ConditionView}を作成します。
   * @param condInfo 変換前のオブジェクト
   * @return 画面表示可能なオブジェクト
   */
  public static ConditionView createDisplayItems(ConditionInfo condInfo) {
    ArgumentValidator.checkNull(condInfo, "condInfo");
    // A ConditionView or any subclass is rejected with ConditionException, so an already converted
    // view is never wrapped a second time.
    if (ConditionView.class.isAssignableFrom(condInfo.getClass())) {
      throw new ConditionException(String.format(ConditionMessages.CV0001, ConditionView.class.getSimpleName(),
          condInfo.getClass().getSimpleName()));
    }

    ConditionView condView = new ConditionView(condInfo.getId(), condInfo.getName(), condInfo.getLanguage());
    // Each item is wrapped in a ConditionViewItem, which works out its display label from the
    // owner at construction.
    for (ConditionItem item : condInfo.getItems()) {
      condView.add(new ConditionViewItem(item));
    }

    if (condInfo.hasFixedItem()) {
      // With items A and B, TOP gives [fixed, A, B] and BOTTOM gives [A, B, fixed]; any other
      // position leaves the fixed item out.
      switch (condInfo.getFixedItemPosition()) {
        case TOP:
          condView.add(0, new ConditionViewItem(condInfo.getFixedItem()));
          break;
        case BOTTOM:
          condView.add(new ConditionViewItem(condInfo.getFixedItem()));
          break;
        default:
          break;
      }
    }
    return condView;
  }

}
