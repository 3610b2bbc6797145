package example.conditions;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionItem;
import com.belnonex.intarfrm.helpers.commons.conditions.FixedItemType;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

/**
 * The kinds of an order: food (1) and tool (2), with the fixed item "any" (empty value) on top
 * (captions in WEB-INF/resources/inherits/conditions/kind).
 */
public class Kind extends ConditionInfo {

	private static final long serialVersionUID = 1L;

	public Kind(LanguageInfo language) {
		super("kind", "Kind", language);
		getItems().add(new ConditionItem("food", "1", false));
		getItems().add(new ConditionItem("tool", "2", false));
		setFixedItem(new ConditionItem("any", "", true));
		setFixedItemPosition(FixedItemType.TOP);
	}
}
