package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.FormSortKey;
import com.belnonex.intarfrm.helpers.commons.beans.ListPagingInfo;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionItem;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadConstants;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadInfo;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadUtil;
import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerAction;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItem;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessage;
import com.belnonex.intarfrm.helpers.views.conditions.ConditionView;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.FilePart;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.FileUploadContext;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.MimePart;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.FormResult;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonResult;
import com.belnonex.intarfrm.skeletons.views.taglibs.HtmlGeneratorSelector;

import com.belnonex.intarfrm.helpers.models.entity.DataTransfer;
import com.belnonex.intarfrm.helpers.models.entity.SqlDeleteBuilder;
import com.belnonex.intarfrm.helpers.models.entity.SqlInsertBuilder;
import com.belnonex.intarfrm.helpers.models.entity.SqlOperatorType;
import com.belnonex.intarfrm.helpers.models.entity.SqlSelectBuilder;
import com.belnonex.intarfrm.helpers.models.entity.StatementDelete;
import com.belnonex.intarfrm.helpers.models.entity.StatementInsert;
import com.belnonex.intarfrm.helpers.models.entity.StatementSelect;
import com.belnonex.intarfrm.helpers.models.transactions.DbTransaction;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import example.ExampleMessages;
import example.programs.p01.f02.F02Controller;

/**
 * Actions of form f01: load (in the session's language, with the choices of kind and size and two
 * rows of M1), fill (M1 with the number of rows asked), page (the page of M1 a pager link asks
 * for), check (validated by the framework: accepts a form without check errors), lang (changes the
 * form's language), save (keeps the posted memo), next (moves to f02), ajax (answers
 * JSON), upload (answers the posted fields and files, offering the files for download), sort (sorts
 * M1 by the clicked sortKeys, "item" or "item true" for descending), add, delete (the clicked row
 * of M1), commit, rollback (M1's changes), rows (answers M1's page and its rows' states as JSON),
 * kinds (answers the choices of kind and the caption of the kind chosen) and fail (throws).
 */
public class F01Controller extends IfmControllerAction<FormActionContextBase> {

	public F01Controller() {
		super("p01", "f01");
	}

	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		String action = context.getFormAction().getFormActionId();
		if (context.isLoadAction()) {
			LanguageInfo lang = context.getCurrentLanguage();
			F01Form form = new F01Form();
			form.USER_DATA.put("memo", "");
			context.setFormBean(form);
			context.setCurrentLanguage(lang);
			FormItemInfo kind = form.INFO.getItem("kind");
			kind.getSelectableListHolder().setData(kind.getCondition().getSelectableList(kind));
			form.INFO.getItem("size").getSelectableListHolder().setCustomItems(
					Arrays.asList(new SelectableItem("S", "Small"), new SelectableItem("L", "Large")));
			form.M1().newRow();
			form.M1().newRow();
		} else if ("check".equals(action)) {
			FormDataSet form = context.getFormBean();
			if (!form.hasCheckErrors()) {
				form.addServerMessage(new ServerMessage(ExampleMessages.INSTANCE.ACCEPTED, form.CARD.get("name")));
			}
		} else if ("lang".equals(action)) {
			context.setCurrentLanguage(LanguageManager.getInstance().get(context.getRequest().getParameter("lang")));
		} else if ("store".equals(action)) {
			store(context.getFormBean(), new BigDecimal(context.getRequest().getParameter("id")));
		} else if ("read".equals(action)) {
			read(context.getFormBean(), new BigDecimal(context.getRequest().getParameter("id")));
		} else if ("save".equals(action)) {
			context.getFormBean().USER_DATA.put("memo", context.getRequest().getParameter("memo"));
		} else if ("next".equals(action)) {
			return new FormResult(F02Controller.class);
		} else if ("ajax".equals(action)) {
			JsonResult result = new JsonResult();
			result.ajaxData.put("memo", context.getFormBean().USER_DATA.get("memo"));
			return result;
		} else if ("upload".equals(action)) {
			return upload(context);
		} else if ("fill".equals(action)) {
			F01Form form = (F01Form) context.getFormBean();
			form.M1().clear();
			int rows = Integer.parseInt(context.getRequest().getParameter("rows"));
			for (int i = 1; i <= rows; i++) {
				form.M1().newRow().put(form.INFO.getItem("qty"), BigDecimal.valueOf(i));
			}
		} else if (HtmlGeneratorSelector.PAGE_ACTION.equals(action)) {
			((F01Form) context.getFormBean()).M1().getPage().pageAbsolute(context.getClicked().getPageNo());
		} else if ("sort".equals(action)) {
			F01Form.M1List m1 = ((F01Form) context.getFormBean()).M1();
			m1.setSortState(FormSortKey.parse(context.getClicked().getSortKeys()));
			m1.executeSort();
			m1.getPage().pageTop();
		} else if ("add".equals(action)) {
			((F01Form) context.getFormBean()).M1().newRow();
		} else if ("delete".equals(action)) {
			F01Form.M1List m1 = ((F01Form) context.getFormBean()).M1();
			m1.deleteRow(m1.displayRowAt(context.getClicked().getRowNo()));
			// back to the last page when the page deleted its last row
			m1.getPage().setPageStartRow(m1.getPage().indexOfPageStartRow());
		} else if ("commit".equals(action)) {
			((F01Form) context.getFormBean()).M1().commit();
		} else if ("rollback".equals(action)) {
			F01Form.M1List m1 = ((F01Form) context.getFormBean()).M1();
			m1.rollback();
			// back to the last page that still has rows
			m1.getPage().setPageStartRow(m1.getPage().indexOfPageStartRow());
		} else if ("rows".equals(action)) {
			return rows((F01Form) context.getFormBean());
		} else if ("kinds".equals(action)) {
			return kinds(context.getFormBean());
		} else if ("fail".equals(action)) {
			throw new IllegalStateException("f01 failed on purpose");
		}
		return new FormResult("p01", "f01");
	}

	/**
	 * Answers the posted fields and files as JSON, and offers each file for download under a key of
	 * the session's download map.
	 */
	@SuppressWarnings("unchecked")
	private ActionResult upload(FormActionContextBase context) throws IOException {
		HttpSession session = context.getRequest().getSession();
		HashMap<String, FileDownloadInfo> offers = (HashMap<String, FileDownloadInfo>) session
				.getAttribute(FileDownloadConstants.SessionKey.DOWNLOAD_INFO_MAP);
		if (offers == null) {
			offers = new HashMap<String, FileDownloadInfo>();
			session.setAttribute(FileDownloadConstants.SessionKey.DOWNLOAD_INFO_MAP, offers);
		}
		FileUploadContext upload = (FileUploadContext) context.getRequest().getAttribute(FileUploadContext.CONTEXT);
		List<Map<String, Object>> files = new ArrayList<Map<String, Object>>();
		for (List<MimePart> parts : upload.getFilePartMap().values()) {
			for (MimePart part : parts) {
				FilePart file = (FilePart) part;
				String key = FileDownloadUtil.generateRandom(16);
				offers.put(key, new FileDownloadInfo(new OfferedFile(file.getFileName(), file.getData())));
				Map<String, Object> info = new HashMap<String, Object>();
				info.put("field", file.getName());
				info.put("name", file.getFileName());
				info.put("type", file.getContentType());
				info.put("path", file.isSerialized() ? file.getFile().getPath() : null);
				info.put("key", key);
				files.add(info);
			}
		}
		JsonResult result = new JsonResult();
		result.ajaxData.put("fields", context.getRequest().getParameterMap());
		result.ajaxData.put("overflow", upload.sizeOverflow());
		result.ajaxData.put("files", files);
		return result;
	}

	/**
	 * Answers the rows of M1 on its page (quantity, note, data state), the page out of the pages,
	 * the rows shown out of all, whether the page is the first or the last, and the deleted rows
	 * kept until commit or rollback.
	 */
	private static ActionResult rows(F01Form form) {
		F01Form.M1List m1 = form.M1();
		List<String> rows = new ArrayList<String>();
		for (F01Form.Row row : m1.displayRows()) {
			rows.add(row.toFormatString(form.INFO.getItem("qty")) + " " + row.toFormatString(form.INFO.getItem("note"))
					+ " " + row.dataState());
		}
		ListPagingInfo page = m1.getPage();
		JsonResult result = new JsonResult();
		result.ajaxData.put("rows", rows);
		result.ajaxData.put("page", page.indexOfCurrentPage() + "/" + page.getPageCount());
		result.ajaxData.put("shown", (page.indexOfPageStartRow() + 1) + "-" + (page.indexOfPageLastRow() + 1) + "/"
				+ m1.totalRowCount());
		result.ajaxData.put("first", !page.canPageBackwarding());
		result.ajaxData.put("last", !page.canPageForwarding());
		result.ajaxData.put("deleted", m1.deletedRows().size());
		return result;
	}

	/**
	 * Answers the choices of kind as its condition shows them (value and label, the fixed item at
	 * its position) and the caption of the kind chosen.
	 */
	private static ActionResult kinds(FormDataSet form) {
		FormItemInfo kind = form.INFO.getItem("kind");
		List<List<String>> choices = new ArrayList<List<String>>();
		for (ConditionItem item : ConditionView.createDisplayItems(kind.getCondition()).getItems()) {
			choices.add(Arrays.asList(item.getValue(), item.getCaption()));
		}
		JsonResult result = new JsonResult();
		result.ajaxData.put("choices", choices);
		result.ajaxData.put("caption", kind.getCondition().getCaption(form.CARD.get(kind)));
		return result;
	}

	/** Stores the card of f01 under the id in example_memo (replacing an earlier row). */
	private static void store(FormDataSet form, BigDecimal id) throws Exception {
		MemoTable t = new MemoTable();
		F01Form.CardItems items = ((F01Form.Info) form.INFO).card;
		try (DbTransaction tran = new DbTransaction()) {
			IfmConnection conn = tran.getConnection();
			SqlDeleteBuilder del = new SqlDeleteBuilder(t);
			del.addWhereBindParam(t.id, SqlOperatorType.EQUAL, id);
			StatementDelete delete = del.toStatement(conn);
			delete.delete();
			delete.close();
			SqlInsertBuilder ins = new SqlInsertBuilder(t);
			ins.addColumn(t.columns());
			StatementInsert insert = ins.toStatement(conn);
			insert.setValueToBody(t.id, id);
			DataTransfer.set(t.memo, items.NAME, form.CARD, insert);
			DataTransfer.set(t.amount, items.AMOUNT, form.CARD, insert);
			DataTransfer.set(t.due, items.BIRTHDAY, form.CARD, insert);
			insert.insert();
			insert.close();
			tran.commit();
		}
	}

	/** Reads the card of f01 from the row of example_memo with the id. */
	private static void read(FormDataSet form, BigDecimal id) throws Exception {
		MemoTable t = new MemoTable();
		F01Form.CardItems items = ((F01Form.Info) form.INFO).card;
		try (DbTransaction tran = new DbTransaction()) {
			SqlSelectBuilder sel = new SqlSelectBuilder(t);
			sel.addColumn(t.columns());
			sel.addWhereBindParam(t.id, SqlOperatorType.EQUAL, id);
			StatementSelect select = sel.toStatement(tran.getConnection());
			ResultSet rs = select.executeSelect();
			if (rs.next()) {
				DataTransfer.get(t.memo, items.NAME, rs, form.CARD);
				DataTransfer.get(t.amount, items.AMOUNT, rs, form.CARD);
				DataTransfer.get(t.due, items.BIRTHDAY, rs, form.CARD);
			}
			select.close();
		}
	}
}
