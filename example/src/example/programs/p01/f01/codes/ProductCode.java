package example.programs.p01.f01.codes;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeManager;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemSearchInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeSearchType;
import com.belnonex.intarfrm.helpers.commons.items.ImeMode;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseColumn;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseColumnInfo;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseDataContext;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseTable;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

/**
 * The code "product": the rows of example_product (WEB-INF/config/schema.sql), found by code
 * (equal) or by a part of the name, in the order of their code (captions in
 * WEB-INF/resources/inherits/codes). Its window shows 5 rows a page, at most 8 rows, and searches
 * only when asked.
 */
public class ProductCode extends CodeInfo {

	private static final long serialVersionUID = 1L;

	/** The table example_product. */
	final Table table;

	public ProductCode() throws DatabaseException {
		table = new Table();
		codeId = "product";
		codeName = "product";
		displayRow = 5;
		maxDisplayRow = 8;
		for (DatabaseColumn column : table.columns()) {
			tableColumns.add(column);
		}
		Item code = new Item("code", table.code, 1, 1, CodeSearchType.MATCH, "S02");
		code.setKeyOrder(1);
		items.add(code);
		items.add(new Item("name", table.name, 2, 3, CodeSearchType.CONTAINS, "S01"));
	}

	/** An item of the code: a column shown (in the given share of the width), sorted and searched in the given order. */
	static class Item extends CodeItemInfo {

		private static final long serialVersionUID = 1L;

		Item(String id, DatabaseColumn column, int order, int width, CodeSearchType searchType, String attribute) {
			setId(id);
			setName(id);
			setColumn(column);
			setOrder(order);
			setDispOrder(order);
			setSortOrder(order);
			setWidth(width);
			CodeItemSearchInfo search = new CodeItemSearchInfo(this);
			search.setOrder(order);
			search.setSearchType(searchType);
			search.setImeMode(ImeMode.NONE);
			search.setAttribute(AttributeManager.getInstance().getAttributeInfo(attribute));
		}
	}

	/** The table example_product. */
	static class Table extends DatabaseTable {

		private static final long serialVersionUID = 1L;

		@DatabaseColumnInfo(ordinal = 1, physicalName = "code", logicalName = "code", allDigit = 4)
		final DatabaseColumn code = createColumn("code", DatabaseDataContext.MOCK_STRING);
		@DatabaseColumnInfo(ordinal = 2, physicalName = "name", logicalName = "name", allDigit = 20)
		final DatabaseColumn name = createColumn("name", DatabaseDataContext.MOCK_STRING);

		Table() throws DatabaseException {
			super("example_product", "example_product", false, 2);
		}
	}
}
