package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.filedownload.FileDownloadInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormActionInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.logging.IfmLogContext;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 作業中のFormに対するコンテキスト。
 *
 * FormActionContextをユーザに公開しないための基底クラス。
 */
public abstract class FormActionContextBase implements java.io.Serializable{
	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * デフォルト言語保持用セッションキー。
	 */
	public static String SESSION_LANG_NAME = "__QQ_" + LanguageInfo.class.getName();

	/**
	 * 処理中の{@link HttpServletRequest} のインスタンス。
	 */
	protected final HttpServletRequest request;

    /**
	 * 処理中の{@link HttpServletResponse} のインスタンス。
	 */
 	protected final HttpServletResponse response;

	/**
	 * VirtualSession。
	 */
	protected VirtualSession virtualSession;

	/**
	 * {@link FormDataSet}インスタンス。
	 */
	private FormDataSet formBean;

	/**
	 * 現在処理中の{@link FrameworkUtil.CommandType}
	 */
	public FrameworkUtil.CommandType commandType;

	/**
	 * 現在処理中の{@link FrameworkUtil.ResourceType}
	 */
	public FrameworkUtil.ResourceType resourceType;

	/**
	 * 処理中に発生した例外を格納。
	 */
	protected Throwable commandException;

	/**
	 * CacheStore指定フラグ。trueの場合、PutFormBeanが実行されない。
	 */
	boolean dontStoreCache = false;

	/**
	 * isRequestAsync.
	 */
	protected boolean isRequestAsync = false;

	/**
	 * ClickedButtonInfoインスタンス。
	 */
	protected ClickedButtonInfo clicked;

	/**
	 * FormActionInfo.
	 */
	protected FormActionInfo formAction;

	/**
	 * LoadActionFlag.
	 */
	private boolean isLoadAction = false;

	/**
	 * ViewType.
	 */
	private String viewType;

	/**
	 * ダウンロード情報
	 */
	private FileDownloadInfo downloadInfo;

	/**
	 * PgId.
	 */
	private String pgId;

	/**
	 * FormId.
	 */
	private String formId;

	/**
	 * コンストラクタ。
	 * @param req {@link HttpServletRequest} インスタンス。
	 * @param res {@link HttpServletResponse} インスタンス。
	 */
	protected FormActionContextBase(HttpServletRequest req, HttpServletResponse res) {
		// Only the request and response are fixed at construction. The virtual session, form bean
		// and the other fields stay null or false until their setters run.
		this.request = req;
		this.response = res;
	}

	/**
	 * {@link HttpServletRequest} のインスタンスを返す。
	 * @return {@link HttpServletRequest} のインスタンス。
	 */
    public HttpServletRequest getRequest() {
		return request;
	}

    /**
     * {@link HttpServletResponse} のインスタンスを返す。
     * @return {@link HttpServletResponse} のインスタンス。
     */
    public HttpServletResponse getResponse() {
		return response;
	}

    /**
     * VirtualSessionを設定する。
     * @param vs {@link VirtualSession} のインスタンス。
     */
	public void setVirtualSession(final VirtualSession vs) {
		this.virtualSession = vs;
	}

	/**
	 * VirtualSessionを返す。
	 * @return 処理中の{@link VirtualSession}
	 */
	public VirtualSession getVirtualSession() {
		return this.virtualSession;
	}

	/**
	 * {@link FormDataSet}のインスタンスを返す。
	 * @return formBean {@link FormDataSet}
	 */
	public FormDataSet getFormBean() {
		return this.formBean;
	}

	/**
	 * formBeanの設定。
	 * @param formBean {@link FormDataSet}
	 */
	public void setFormBean(final FormDataSet formBean) {
		// The field is assigned before the cache step, so getFormBean() returns the new bean even
		// if the registration below throws.
		this.formBean = formBean;
		// dontStoreHistory() must be called before this method to keep the bean out of the map.
		// When the flag is false, a virtual session must already be set, or getVirtualSession()
		// returns null and this line throws NullPointerException.
		if (!this.dontStoreCache){
			this.getVirtualSession().getFormBeanMap().putFormBean(formBean);
		}
	}

	/**
	 * {@link ActionResult} インスタンスを取得する
	 * @return {@link ActionResult} オブジェクト。
	 */
	public ActionResult getResult() {
		// The result is held by the virtual session, not by this context, so a virtual session
		// must be set before this call and before setResult.
		return this.virtualSession.getResult();
	}

	/**
	 * {@link ActionResult} インスタンスを設定する
	 * @param result コマンド処理結果を格納したインスタンス。
	 */
	public void setResult(final ActionResult result) {
		this.virtualSession.setResult(result);
	}

	/**
	 * {@link ActionResult} インスタンスを設定する
	 * @param result ActionResult
	 * @param exception ActionメソッドのException。
	 */
	void setResult(final ActionResult result, final Throwable exception) {
		// The result is stored first, then the exception. A null exception clears any earlier one.
		this.setResult(result);
		this.commandException = exception;
	}

	/**
	 * 非同期リクエストか否か。
	 * @return true=非同期、false=同期
	 */
	public boolean isRequestAsync() {
		return this.isRequestAsync;
	}

	/**
	 * 非同期リクエストか否か。
	 * @param isAsync 非同期リクエストか否か
	 */
	public void setRequestAsync(final boolean isAsync) {
		this.isRequestAsync = isAsync;
	}

	/**
	 * 参照履歴の対象外リクエストとして振舞いたい場合に設定する。
	 */
	public void dontStoreHistory() {
        // Only later setFormBean calls are affected. Nothing in this class sets the flag back to
        // false.
        this.dontStoreCache = true;
	}

	/**
	 * クリックされたボタンに関する情報を保持する。
	 * @return ClickedButtonInfoインスタンス。
	 */
	public ClickedButtonInfo getClicked(){
		return this.clicked;
	}

	/**
	 * formActionを取得する。
	 * @return formAction FormActionInfo
	 */
	public FormActionInfo getFormAction() {
		return this.formAction;
	}

	/**
	 * 現在処理しているFormActionInfoをFormActionContextに設定する。
	 * @param formActionInfo {@link FormActionInfo} インスタンス。
	 */
	public void setFormAction(final FormActionInfo formActionInfo) {
		this.formAction = formActionInfo;
	}

	/**
	 * 初期化リクエストか否か。
	 * @return true=初期化処理、false=画面処理
	 */
	public boolean isLoadAction(){
		return this.isLoadAction;
	}

	/**
	 * 初期化リクエストか否か。
	 * @param isLoadActFlg 初期化リクエストか否か
	 */
	public void setIsLoadAction(final boolean isLoadActFlg) {
		this.isLoadAction = isLoadActFlg;
		
		// Passing true also replaces formAction with a FormActionInfo named "_Load". Passing false
		// leaves the current formAction as it is.
		if (isLoadActFlg){
			setFormAction(new FormActionInfo("_Load"));
		}

	}

	/**
	 * ViewType.
	 * @return viewType
	 */
	public String getViewType() {
		return this.viewType;
	}

	/**
	 * viewTypeを設定する。
	 * @param viewType String
	 */
	public void setViewType(final String viewType) {
		this.viewType = viewType;
	}

	/**
	 * ダウンロード情報。
	 * @return downloadInfo
	 */
	public FileDownloadInfo getDownloadInfo(){
		return this.downloadInfo;
	}

	/**
	 * ダウンロード情報。
	 * @param downloadInfo {@link FileDownloadInfo}
	 */
	public void setDownloadInfo(final FileDownloadInfo downloadInfo){
		this.downloadInfo = downloadInfo;
	}

	/**
	 * 処理中に発生した例外を取得する。
	 * @return 処理中に発生したエラー
	 */
	public Throwable getCommandException() {
		return this.commandException;
	}

	/**
	 * FormIdを取得する。
	 * @return formId FormId
	 */
	public String getFormId() {
		return this.formId;
	}

	/**
	 * FormIdを設定する。
	 * @param id FormId
	 */
	public void setFormId(final String id) {
		this.formId = id;
	}

	/**
	 * PgIdインスタンスを取得する。
	 * @return pgId PgId
	 */
	public String getPgId() {
		return this.pgId;
	}

	/**
	 * PgIdを設定する。
	 * @param id PgId
	 */
	public void setPgId(final String id) {
		this.pgId = id;
	}

	/**
	 * 現在設定されている言語設定。
	 * @return languageInfo
	 */
	public LanguageInfo getCurrentLanguage() {
		// The lookup order is the form bean's own language, then the session attribute, then the
		// default language. The default is stored in the session so later calls return the same
		// instance.
		if (this.getFormBean() != null) {
			return this.getFormBean().INFO.getLanguage();
		} else {
			// getSession() creates a session if none exists, so this path always has one.
			HttpSession session = this.getRequest().getSession();
			LanguageInfo lang = (LanguageInfo) session.getAttribute(SESSION_LANG_NAME);
			if (lang == null) {
				lang = LanguageManager.getDefaultLanguage();
				session.setAttribute(SESSION_LANG_NAME, lang);
			}
			return lang;
		}

	}

	/**
	 * 現在設定されている言語設定をセッションに設定する。
	 * @param lang languageinfo
	 */
	public void setCurrentLanguage(final LanguageInfo lang) {
		// The session attribute is written before the form bean check. If the exception below is
		// thrown, the session language has already changed.
		HttpSession session = this.getRequest().getSession();
		session.setAttribute(SESSION_LANG_NAME, lang);
		FormDataSet frmBean = this.getFormBean();
		if (frmBean == null){
			throw new InvalidOperationException("This process requires FormBean instance.");
		}
		FormInfo form = this.getFormBean().INFO;
		// When INFO is null, only the session value is updated.
		if (form != null) {
			form.setLanguage(lang);
		}
	}

	/**
	 * VirtualSessionCollectionを取得する。
	 * @return VirtualSessionCollection
	 */
	public VirtualSessionCollection getVirtualSessionCollection() {
		// getSession(false) never creates a session. Without one, a new collection is returned
		// that is not stored anywhere, so it does not outlive this call.
		HttpSession session = this.getRequest().getSession(false);
		VirtualSessionCollection retval = null;
		if (session != null) {
			retval = (VirtualSessionCollection) session.getAttribute(FrameworkUtil.SessionKey.VirtualSessionCollection);
			if (retval == null) {
				retval = new VirtualSessionCollection();
				session.setAttribute(FrameworkUtil.SessionKey.VirtualSessionCollection, retval);
			}
		} else {
			retval = new VirtualSessionCollection();
		}
		return retval;
	}

	/**
	 * VirtualSessionを復元する。
	 * @throws ServletException VirtualSession情報なし。
	 */
	public void restoreVirtualSession() throws ServletException {
		// getSession() creates a session if needed. A newly created session holds no collection
		// and ends in the ServletException below.
		HttpSession session = this.request.getSession();
		VirtualSessionCollection collection = (VirtualSessionCollection) session.getAttribute(FrameworkUtil.SessionKey.VirtualSessionCollection);
		if (collection == null){
			throw new ServletException("VirtualSessionCollection is not found on this session.");
		}

		String key = this.request.getParameter(FrameworkUtil.ServiceConstants.UrlUniqueKey);
		// A missing or empty key leaves the current virtual session unchanged.
		if (key != null && !key.equals("")) {
			VirtualSession vs = collection.getByAccessKey(key);
			this.setVirtualSession(vs);
		}
	}

	/**
	 * FormActionInfoを作る。
	 */
	public abstract void createFormAction();

	/**
	 * {@link IfmLogContext}インスタンスを取得する。
	 * @return IfmLogContext
	 */
	public abstract IfmLogContext getLogContext();
}
