/*
 * Answers a product code look-up request in one of two ways, after parsing the request into a
 * ProductCodeForm and building one SELECT from the code's items. The SELECT reads every code
 * item's column, adds a bound condition for each search item whose form value is not empty, and
 * orders by the sort items ascending. With no code action parameter, perform reads the matching
 * rows and returns JSON with the caption and code data. With one, search fills the form's M1 list
 * with one page of the rows inside the transaction, and a Window result later renders that form.
 * The owner item and item code info are only stored and handed back through the ICodeItemCommand
 * accessors.
 */
package example.programs.p01.f01.codes;

import com.belnonex.intarfrm.helpers.commons.beans.parsers.RequestParameterDataParser;
import com.belnonex.intarfrm.helpers.commons.codes.CodeActionType;
import com.belnonex.intarfrm.helpers.commons.codes.CodeType;
import com.belnonex.intarfrm.helpers.commons.codes.CodeUtil;
import com.belnonex.intarfrm.helpers.commons.codes.ICodeItemCommand;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeListData;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeListRow;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeMapping;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeSearchType;
import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.FrameworkUtil;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerAction;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemCodeInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.AjaxDataHelper;
import com.belnonex.intarfrm.helpers.commons.utils.AjaxDataHelper.AjaxDataNames;
import com.belnonex.intarfrm.helpers.models.entity.DbRecord;
import com.belnonex.intarfrm.helpers.models.entity.RawSqlSelectBuilder;
import com.belnonex.intarfrm.helpers.models.entity.SqlOperatorType;
import com.belnonex.intarfrm.helpers.models.entity.SqlOrderByType;
import com.belnonex.intarfrm.helpers.models.entity.SqlSelectBuilder;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.DbTransaction;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonResult;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;

/**
 * The code look-up of f01's item product (/p01/f01/product.code): binds the search values
 * (code--product-code-search, code--product-name-search) into the search form of the code and
 * answers its caption and the rows of example_product that match them. With a code action
 * (quiqAction: INVOKE, SEARCH or PAGING with pageNo) it renders the code window instead.
 */
public class ProductCodeItem extends IfmControllerAction<FormActionContextBase> implements ICodeItemCommand {

	/**
	 * The code definition shared by every request to this action: table, items, search and sort
	 * items, and the display limits used in search.
	 */
	private final ProductCode code;
	/**
	 * Set and read only through the accessors at the end of the class; perform and search never
	 * consult it.
	 */
	private FormItemInfo ownerFormItem;
	private ItemCodeInfo itemCodeInfo;

	public ProductCodeItem() throws DatabaseException {
		super("p01", "f01");
		code = new ProductCode();
	}

	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		// The same language drives the form's captions and the conversion of rows into code data
		// for the JSON answer.
		LanguageInfo lang = context.getCurrentLanguage();
		ProductCodeForm form = new ProductCodeForm(code, lang);
		// Request parameters are bound into the form's card, which the search loop below reads by
		// each item's form bean id.
		RequestParameterDataParser.parseForm(form, context.getRequest());

		// Every code item becomes a selected column, so both the JSON rows and the M1 rows can
		// read any item's column by its SQL text.
		SqlSelectBuilder select = new SqlSelectBuilder(code.table);
		for (CodeItemInfo item : code.getItems()) {
			select.addColumn(item.getColumn());
		}
		for (CodeItemInfo item : code.iteratorSearchItem()) {
			Object value = form.getCard().get(item.getFormBeanId());
			CodeSearchType type = item.getSearchItem().getSearchType();
			// A null or empty value adds no condition, so a request with all search values blank
			// matches every row of the table.
			if (value == null || "".equals(value)) {
				continue;
			} else if (CodeSearchType.getOperatorType(type) == SqlOperatorType.LIKE) {
				select.addWhereLikeBindParam(item.getColumn(), value, CodeSearchType.getLikeWildcardType(type));
			} else {
				select.addWhereBindParam(item.getColumn(), CodeSearchType.getOperatorType(type), value);
			}
		}
		for (CodeItemInfo item : code.iteratorSortItem()) {
			select.addOrderBy(item.getColumn(), SqlOrderByType.Ascending);
		}
		// A null action means a plain look-up answered as JSON; any other value, even an unknown
		// one, leads to the window.
		String action = context.getRequest().getParameter(CodeUtil.CODEACTIONKEY);
		List<DbRecord> rows;
		// The transaction is closed on both paths, including the early window return, so all rows
		// the window needs are copied into M1 before it closes.
		try (DbTransaction tran = new DbTransaction()) {
			IfmConnection conn = tran.getConnection();
			// Built once from the connection's provider, so the count and each page read in search
			// run the same SQL and bind values.
			RawSqlSelectBuilder query = new RawSqlSelectBuilder(select.getParts(conn.getProvider()));
			if (action != null) {
				search(context, form, action, query, conn);
				// Returned inside the try, so the transaction closes before the result is run and
				// Window must not touch the database.
				return new Window(form);
			}
			rows = query.getResultRecords(conn, 0, 0);
		}

		JsonResult result = new JsonResult();
		result.ajaxData.put(AjaxDataNames.CAPTION, form.getInfo().getCaption());
		result.ajaxData.put(AjaxDataNames.CODE_DATA, AjaxDataHelper.getCodeData(rows, code, lang));
		return result;
	}

	/**
	 * Fills M1 of the window with the page of the rows found (at most maxDisplayRow of them, the
	 * max-display flag set when there are more); INVOKE searches only when the code searches on init.
	 */
	private void search(FormActionContextBase context, ProductCodeForm form, String action, RawSqlSelectBuilder query,
			IfmConnection conn) throws DatabaseException {
		// Matches the action text against each type's value; text that matches none leaves the
		// form's code action as it was.
		for (CodeActionType type : CodeActionType.values()) {
			if (type.getValue().equals(action)) {
				form.setCodeAction(type);
			}
		}
		// An INVOKE without search-on-init returns before any query, so the window opens with M1
		// empty.
		if (form.getCodeAction() == CodeActionType.INVOKE && !code.getSearchOnInit()) {
			return;
		}
		// Example: with 250 matching rows and a max display row of 200, the max-display flag is
		// set and M1 reports 200 rows in total.
		int count = query.getCount(conn);
		form.setMaxDisplay(count > code.getMaxDisplayRow());
		CodeListData m1 = form.M1();
		m1.setTotalRowCount(Math.min(count, code.getMaxDisplayRow()));
		String pageNo = context.getRequest().getParameter(FrameworkUtil.ServiceConstants.UrlClickPageNoKey);
		// Only a PAGING action uses the page number; every other action shows page 1. A
		// non-numeric pageNo makes Integer.parseInt throw NumberFormatException.
		m1.getPage().pageAbsolute(form.getCodeAction() == CodeActionType.PAGING && pageNo != null ? Integer.parseInt(pageNo) : 1);
		int start = m1.getPage().indexOfPageStartRow();
		// A start at or past the capped total reads nothing, leaving that page empty rather than
		// failing.
		if (m1.totalRowCount() > start) {
			// Reads at most one page and never past the cap: with a total of 200, a display row of
			// 50 and start 180, it reads 20 rows.
			for (DbRecord record : query.getResultRecords(conn, start, Math.min(code.getDisplayRow(), m1.totalRowCount() - start))) {
				CodeListRow row = m1.newRow();
				row.setRecord(record);
				for (CodeItemInfo item : code.getItems()) {
					// Each value is put under M1's item info with the code item's id, read from
					// the record by the column's SQL text.
					row.put(m1.getInfo().getItems().get(item.getId()), record.get(item.getColumn().getSqlText()));
				}
			}
		}
	}

	/** Renders the code window (FrameworkUtil's code JSP) with the code form as quiqForm. */
	private static final class Window extends ActionResult {

		private static final long serialVersionUID = 1L;

		private final ProductCodeForm form;

		Window(ProductCodeForm form) {
			this.form = form;
			// The JSP path comes from the framework's code JSP format filled with an empty string.
			includeUri = String.format(FrameworkUtil.UrlHelper.CODEJSP_COD_URL_FORMAT, "");
		}

		@Override
		protected void executeResult(FormActionContextBase ctx) throws IOException, ServletException {
			// The JSP reads the form and context from these request attributes, so they must be
			// set before the include.
			ctx.getRequest().setAttribute(FrameworkUtil.JspKey.FormBean, form);
			ctx.getRequest().setAttribute(FrameworkUtil.JspKey.Context, ctx);
			// The content type is set before the include, while the response can still take it.
			ctx.getResponse().setContentType(FrameworkConfig.getContentType());
			ctx.getRequest().getRequestDispatcher(getIncludeUri(ctx.getRequest())).include(ctx.getRequest(), ctx.getResponse());
		}
	}

	public CodeType getCodeType() {
		return CodeType.COD;
	}

	public CodeInfo getCodeInfo() {
		return code;
	}

	/** No mapping: the value taken from the code is the code itself. */
	public CodeMapping getMapping() {
		return null;
	}

	public FormItemInfo getOwnerFormItem() {
		return ownerFormItem;
	}

	/**
	 * Stored for the framework that drives ICodeItemCommand; this class only hands it back through
	 * the getter.
	 */
	public void setOwnerFormItem(FormItemInfo value) {
		ownerFormItem = value;
	}

	public ItemCodeInfo getItemCodeInfo() {
		return itemCodeInfo;
	}

	public void setItemCodeInfo(ItemCodeInfo value) {
		itemCodeInfo = value;
	}
}
