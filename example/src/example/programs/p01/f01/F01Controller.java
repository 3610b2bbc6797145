package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadConstants;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadInfo;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadUtil;
import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerAction;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItem;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessage;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.FilePart;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.FileUploadContext;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.MimePart;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.FormResult;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import example.ExampleMessages;
import example.programs.p01.f02.F02Controller;

/**
 * Actions of form f01: load (in the session's language, with the choices of kind and two rows of
 * M1), check (validated by the framework: accepts a form without check errors), lang (changes the
 * form's language), save (keeps the posted memo), next (moves to f02), ajax (answers
 * JSON), upload (answers the posted fields and files, offering the files for download) and fail
 * (throws).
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
			form.INFO.getItem("kind").getSelectableListHolder().setCustomItems(
					Arrays.asList(new SelectableItem("1", "A"), new SelectableItem("2", "B")));
			form.M1().newRow();
			form.M1().newRow();
			form.M1().setTotalRowCount(2);
		} else if ("check".equals(action)) {
			FormDataSet form = context.getFormBean();
			if (!form.hasCheckErrors()) {
				form.addServerMessage(new ServerMessage(ExampleMessages.INSTANCE.ACCEPTED, form.CARD.get("name")));
			}
		} else if ("lang".equals(action)) {
			context.setCurrentLanguage(LanguageManager.getInstance().get(context.getRequest().getParameter("lang")));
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
}
