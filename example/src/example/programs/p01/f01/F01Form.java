/*
 * Builds the data of form f01: its layout (Info), the card's values and the rows of M1, all owned
 * by one form instance. The constructor creates INFO first, then the card, then the M1 list data.
 * The list data takes its layout from INFO and is stored under M1 so that M1() can find it.
 * CardItems and ListItems fill their fields with the items their border holds, by the ids in their
 * annotations. The controller reaches the same items either through these fields or through
 * INFO.getItem with those ids. New rows of M1 come from M1List.createNewRow, each bound to M1's
 * layout.
 */
package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.commons.beans.CardData;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.beans.ManagedListData;
import com.belnonex.intarfrm.helpers.commons.codes.CodeType;
import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.items.FormActionInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupType;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemConstant;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListMode;
import com.belnonex.intarfrm.helpers.commons.items.FormModeType;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicCodeInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicConditionInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicDataInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicModeInfoAttribute;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicModeInfoAttributes;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicValidationInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemControl;

import example.conditions.Kind;
import example.programs.p01.f01.codes.ProductCodeItem;

/**
 * Form f01 of program p01: group G1 holds the card (name, amount, birthday, kind, agree, size) and the list M1
 * (qty, note). The action "check" validates the posted form. Kind takes its choices from the
 * condition Kind, product has the code look-up ProductCodeItem; M1 holds all its rows, sortable
 * by qty and note, and keeps its deleted rows until commit or rollback.
 */
public class F01Form extends FormDataSet {

	private static final long serialVersionUID = 1L;

	public F01Form() {
		// INFO has to exist before the list data is made, because the list takes its layout from
		// INFO.getListInfo.
		INFO = new Info(this);
		// Holds the card's values, which the controller reads through CARD.get with an item or an
		// id.
		CARD = new CardData(this) {
			private static final long serialVersionUID = 1L;
		};
		// The list data is stored under M1 in listDataMap. M1() casts what getListData(M1)
		// returns, so the object stored here must be an M1List and the key must match.
		M1List m1 = new M1List(this);
		m1.setInfo(INFO.getListInfo(FormBorderType.M1));
		listDataMap.put(FormBorderType.M1, m1);
	}

	/** The rows of the list M1. */
	public M1List M1() {
		return (M1List) getListData(FormBorderType.M1);
	}

	/** The form's layout: group G1 with the card and the list M1 (5 rows), mode MODE1. */
	public static class Info extends FormInfo {

		private static final long serialVersionUID = 1L;

		public final CardItems card;
		public final ListItems m1;

		/**
		 * Package-private, so only F01Form creates its layout, with the form as owner.
		 */
		Info(FormDataSet owner) {
			super(owner);
			setProgramId("p01");
			setFormId("f01");
			FormGroupInfo g1 = new FormGroupInfo(FormGroupType.G1, this);
			// The instance initializer sets the list mode while the anonymous list is being built,
			// before it is used below.
			FormListInfo list = new FormListInfo(g1, FormBorderType.M1) {
				private static final long serialVersionUID = 1L;

				{
					// all rows held, deleted rows kept until commit or rollback
					setListMode(FormListMode.MODE_2);
				}
			};
			// Five rows a page: with 12 rows filled, pages begin at the 1st, 6th and 11th row, and
			// the last page shows 11-12/12.
			list.setDisplayRowCount(5);
			// The card items take the card layout of this Info, and the list items take the list
			// just built.
			card = new CardItems(getCardInfo());
			m1 = new ListItems(list);
			// Stored under its own id so the posted action id finds it. Validation runs for check,
			// and the controller then adds the accepted message only when no check errors remain.
			FormActionInfo check = new FormActionInfo("check");
			check.setValidation(true);
			getFormActions().put(check.getFormActionId(), check);
			// Every item's mode attributes are given for MODE1 only, so this mode decides how each
			// item shows and is checked.
			getModes().add(FormModeType.MODE1);
			setCurrentMode(FormModeType.MODE1);
			setCurrentGroup(g1);
		}
	}

	/** The card items. */
	public static class CardItems extends FormItemConstant {

		private static final long serialVersionUID = 1L;

		/**
		 * Up to 10 characters. It is required and has requiredCheck in MODE1, so an empty name is
		 * a check error. Its value is the one put into the accepted message. store writes it to
		 * the memo column.
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 1, id = "name", name = "NAME", attribute = "S01", control = ItemControl.TXT)
		@ItemBasicDataInfo(total = 10)
		@ItemBasicValidationInfo(required = true)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true, requiredCheck = true))
		public final FormItemInfo NAME;

		/**
		 * Optional; when filled, it must lie between 1 and 100000, with 7 digits in all. store and
		 * read map it to the amount column.
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 2, id = "amount", name = "AMOUNT", attribute = "N01", control = ItemControl.TXT)
		@ItemBasicDataInfo(total = 7, format = "12")
		@ItemBasicValidationInfo(required = false, minValue = 1, maxValue = 100000)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo AMOUNT;

		/**
		 * store and read map this item to the due column of example_memo.
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 3, id = "birthday", name = "BIRTHDAY", attribute = "D01", control = ItemControl.TXT)
		@ItemBasicDataInfo(format = "52")
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo BIRTHDAY;

		/**
		 * A drop-down filled from the condition Kind. One character holds "1", "2" or the empty
		 * value of the fixed item "any".
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 4, id = "kind", name = "KIND", attribute = "S02", control = ItemControl.DRL)
		@ItemBasicDataInfo(total = 1)
		@ItemBasicConditionInfo(conditionType = Kind.class, useStaticItem = true)
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo KIND;

		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 5, id = "agree", name = "AGREE", attribute = "S02", control = ItemControl.CHK)
		@ItemBasicDataInfo(total = 1)
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo AGREE;

		/**
		 * Radio buttons whose choices come not from a condition but from the controller's load
		 * action, which sets S (Small) and L (Large).
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 6, id = "size", name = "SIZE", attribute = "S02", control = ItemControl.RDO)
		@ItemBasicDataInfo(total = 1)
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo SIZE;

		/**
		 * Four characters, like the code column of example_product. Typed codes are looked up
		 * through ProductCodeItem.
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.CARD, sortNo = 7, id = "product", name = "PRODUCT", attribute = "S02", control = ItemControl.TXT)
		@ItemBasicDataInfo(total = 4)
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		@ItemBasicCodeInfo(id = "product", code = ProductCodeItem.class, codeType = CodeType.COD, autoCodeNameGet = true)
		public final FormItemInfo PRODUCT;

		/**
		 * Each field is looked up by the id in its annotation, so an id changed in one place must
		 * be changed in the other.
		 */
		CardItems(FormBorderInfo owner) {
			super(owner);
			NAME = items().get("name");
			AMOUNT = items().get("amount");
			BIRTHDAY = items().get("birthday");
			KIND = items().get("kind");
			AGREE = items().get("agree");
			SIZE = items().get("size");
			PRODUCT = items().get("product");
		}
	}

	/** The items of the list M1. */
	public static class ListItems extends FormItemConstant {

		private static final long serialVersionUID = 1L;

		/**
		 * Three digits and sortable. The controller's fill action writes 1 to n here, and sort
		 * accepts "qty" or "qty true".
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.M1, sortNo = 11, id = "qty", name = "QTY", attribute = "N02", control = ItemControl.TXT)
		@ItemBasicDataInfo(total = 3, format = "11", isSortable = true)
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo QTY;

		/**
		 * Sortable, as "note" or "note true" in the clicked sortKeys.
		 */
		@ItemBasicInfo(group = FormGroupType.G1, border = FormBorderType.M1, sortNo = 12, id = "note", name = "NOTE", attribute = "S01", control = ItemControl.TXT)
		@ItemBasicDataInfo(total = 10, isSortable = true)
		@ItemBasicValidationInfo(required = false)
		@ItemBasicModeInfoAttributes(values = @ItemBasicModeInfoAttribute(modeType = FormModeType.MODE1, displayMode = ControlDisplayMode.ENABLE, itemCheck = true))
		public final FormItemInfo NOTE;

		/**
		 * The list items are looked up by id in the same way as the card items.
		 */
		ListItems(FormBorderInfo owner) {
			super(owner);
			QTY = items().get("qty");
			NOTE = items().get("note");
		}
	}

	/** The rows of the list M1. */
	public static class M1List extends ManagedListData<FormListInfo, Row> {

		private static final long serialVersionUID = 1L;

		M1List(FormDataSet owner) {
			super(owner);
		}

		/**
		 * Each newRow call in the controller gets its row from here. getInfo returns the layout
		 * the form's constructor set through setInfo, which happens before any row is made.
		 */
		@Override
		protected Row createNewRow() {
			return new Row(getInfo());
		}
	}

	/** A row of the list M1. */
	public static class Row extends ListRowData {

		private static final long serialVersionUID = 1L;

		Row(FormListInfo owner) {
			super(owner);
		}
	}
}
