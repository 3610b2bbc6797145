/*
 * Builds the search form of the code "product": a card holding the code and name to search by, and
 * a list M1 of the rows found. The constructor builds the layout from the ProductCode given and
 * the language, then creates the card and list data on that layout. Each field's annotation ties
 * it by id, "code" or "name", to an Item of ProductCode and to the border it shows in.
 */
package example.programs.p01.f01.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeCardData;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSetExtension;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormInfoExtension;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormItemAttribute;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormItemConstant;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

/**
 * The search form of the code "product": code and name to search in the card, code and name of
 * the rows found in the list M1.
 */
public class ProductCodeForm extends CodeFormDataSetExtension<CodeCardData, CodeFormInfoExtension<ProductCodeForm.Card, ProductCodeForm.Rows>, ProductCodeForm.Card, ProductCodeForm.Rows> {

	private static final long serialVersionUID = 1L;

	public ProductCodeForm(ProductCode code, LanguageInfo lang) {
		super(code);
		// The layout is set before the list data is made, since the list takes its layout from
		// info.M1().
		CodeFormInfoExtension<Card, Rows> info = new CodeFormInfoExtension<Card, Rows>(this, code, lang, new Card(), new Rows());
		setInfo(info);
		setCard(new CodeCardData(this));
		listDataMap.put(FormBorderType.M1, new CodeListData(this, info.M1()));
	}

	/** The search items. */
	public static class Card extends CodeFormItemConstant {

		private static final long serialVersionUID = 1L;

		/**
		 * codeItemId must match the id of an Item in ProductCode; order sets the field's place in
		 * the card.
		 */
		@CodeFormItemAttribute(order = 1, codeItemId = "code", borderType = FormBorderType.CARD)
		FormItemInfo CODE;

		@CodeFormItemAttribute(order = 2, codeItemId = "name", borderType = FormBorderType.CARD)
		FormItemInfo NAME;
	}

	/** The items of the rows found. */
	public static class Rows extends CodeFormItemConstant {

		private static final long serialVersionUID = 1L;

		/**
		 * These fields match the same code items as the card, but show in the list M1 of the rows
		 * found.
		 */
		@CodeFormItemAttribute(order = 1, codeItemId = "code", borderType = FormBorderType.M1)
		FormItemInfo CODE;

		@CodeFormItemAttribute(order = 2, codeItemId = "name", borderType = FormBorderType.M1)
		FormItemInfo NAME;
	}
}
