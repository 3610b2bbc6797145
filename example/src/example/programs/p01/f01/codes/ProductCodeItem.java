package example.programs.p01.f01.codes;

import com.belnonex.intarfrm.helpers.commons.beans.parsers.RequestParameterDataParser;
import com.belnonex.intarfrm.helpers.commons.codes.CodeType;
import com.belnonex.intarfrm.helpers.commons.codes.ICodeItemCommand;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeMapping;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeSearchType;
import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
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

import java.util.List;

/**
 * The code look-up of f01's item product (/p01/f01/product.code): binds the search values
 * (code--product-code-search, code--product-name-search) into the search form of the code and
 * answers its caption and the rows of example_product that match them.
 */
public class ProductCodeItem extends IfmControllerAction<FormActionContextBase> implements ICodeItemCommand {

	private final ProductCode code;
	private FormItemInfo ownerFormItem;
	private ItemCodeInfo itemCodeInfo;

	public ProductCodeItem() throws DatabaseException {
		super("p01", "f01");
		code = new ProductCode();
	}

	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		LanguageInfo lang = context.getCurrentLanguage();
		ProductCodeForm form = new ProductCodeForm(code, lang);
		RequestParameterDataParser.parseForm(form, context.getRequest());

		SqlSelectBuilder select = new SqlSelectBuilder(code.table);
		for (CodeItemInfo item : code.getItems()) {
			select.addColumn(item.getColumn());
		}
		for (CodeItemInfo item : code.iteratorSearchItem()) {
			Object value = form.getCard().get(item.getFormBeanId());
			CodeSearchType type = item.getSearchItem().getSearchType();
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
		List<DbRecord> rows;
		try (DbTransaction tran = new DbTransaction()) {
			IfmConnection conn = tran.getConnection();
			rows = new RawSqlSelectBuilder(select.getParts(conn.getProvider())).getResultRecords(conn, 0, 0);
		}

		JsonResult result = new JsonResult();
		result.ajaxData.put(AjaxDataNames.CAPTION, form.getInfo().getCaption());
		result.ajaxData.put(AjaxDataNames.CODE_DATA, AjaxDataHelper.getCodeData(rows, code, lang));
		return result;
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
