/*
 * Fills the project's process-wide registries when the servlet context starts: languages,
 * resource-manager factories and instances, a data binder for each item control, the validator
 * chains, the validation message manager and the tag HTML generator. initialize writes into
 * singletons and static settings owned by other classes. destroy empties only the language list
 * and the three validator lists, so the resource managers, binders and message manager set by
 * initialize remain in place afterwards.
 */
package com.belnonex.intarfrm.skeletons.commons.initializing;

import com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders.CheckboxRequestParameterDataBinder;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders.RequestParameterDataBinderBase;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders.SelectableItemRequestParameterDataBinder;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders.SimpleRequestParameterDataBinder;
import com.belnonex.intarfrm.helpers.commons.delegates.ResourceConfig;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer;
import com.belnonex.intarfrm.helpers.commons.items.ItemControl;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.messages.FrameworkMessageManager;
import com.belnonex.intarfrm.helpers.commons.resources.AttributeResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.AttributeResourceReader;
import com.belnonex.intarfrm.helpers.commons.resources.CodeResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.CodeResourceReader;
import com.belnonex.intarfrm.helpers.commons.resources.ConditionResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.ConditionResourceReader;
import com.belnonex.intarfrm.helpers.commons.resources.FileResourceReaderHelper;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceReader;
import com.belnonex.intarfrm.helpers.commons.resources.MessageResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.MessageResourceReader;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceReader;
import com.belnonex.intarfrm.helpers.commons.validating.InputValidationManager;
import com.belnonex.intarfrm.helpers.commons.validating.validators.AttributeValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.DateTimeValidRangeValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.DateTimeValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.InvalidCharacterValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.LengthValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.RequiredValueValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.SelectableItemValidator;
import com.belnonex.intarfrm.helpers.commons.validating.validators.ValidRangeValidator;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.config.HtmlDisplaySettingBase;
import com.belnonex.intarfrm.skeletons.commons.messages.ProjectMessageManager;
import com.belnonex.intarfrm.skeletons.views.taglibs.HtmlGeneratorSelector;

import java.util.Arrays;

import javax.servlet.ServletContextEvent;

/**
 * プロジェクトの初期化処理。フォームが使う言語、リソースマネージャ、項目コントロールのデータバインダ、入力チェックの検証クラス、
 * 入力チェックのメッセージ情報、タグのHTML生成と一覧情報（listInfo タグ）のキーを登録します。
 * 言語はコンテキストパラメータ languages（カルチャ文字列のカンマ区切り、先頭が既定の言語）から読み込みます。
 */
public class ProjectInitializer implements ApplicationInitializer {

	/** 言語を指定するコンテキストパラメータ名 */
	public static final String LANGUAGES_PARAM = "languages";

	/** 一覧情報（行数、ページ）のプロジェクト共通リソースのキー */
	public static final String LIST_INFO_KEY = "ListInfo";

	/** 一覧に行がないときのプロジェクト共通リソースのキー */
	public static final String LIST_NO_RECORD_KEY = "ListNoRecord";

	/** 入力チェックのメッセージ情報（FrameworkMessageManager は同じIDを二度登録できないため、一度だけ生成します） */
	private static FrameworkMessageManager messages;

	public void initialize(ServletContextEvent servletContextEvent) {
		// 言語（先頭が既定の言語）
		String[] cultures = servletContextEvent.getServletContext().getInitParameter(LANGUAGES_PARAM).split(",");
		// If the languages parameter is absent, getInitParameter returns null and the split above
		// throws NullPointerException, so the parameter must be set.
		for (int i = 0; i < cultures.length; i++) {
			// The trimmed culture fills both LanguageInfo arguments. With "ja, en", ja is added as
			// the default (index 0) and en as a non-default language.
			LanguageInfo lang = new LanguageInfo(cultures[i].trim(), cultures[i].trim());
			lang.setDefault(i == 0);
			LanguageManager.getInstance().add(lang);
		}

		// フォーム、コード、条件のリソースマネージャは呼び出しごとに生成する
		ResourceConfig.setHandler(FormResourceManager.class.getSimpleName(),
				ResourceConfig.getMethod(ProjectInitializer.class, "createFormResourceManager"));
		// Handlers are keyed by the manager's simple class name and point at the static factory
		// methods by name, so renaming those methods requires changing these strings too.
		ResourceConfig.setHandler(CodeResourceManager.class.getSimpleName(),
				ResourceConfig.getMethod(ProjectInitializer.class, "createCodeResourceManager"));
		ResourceConfig.setHandler(ConditionResourceManager.class.getSimpleName(),
				ResourceConfig.getMethod(ProjectInitializer.class, "createConditionResourceManager"));
		// メッセージ、属性、プロジェクト共通のリソースは全言語分を読み込む
		FileResourceReaderHelper helper = new FileResourceReaderHelper();
		// One FileResourceReaderHelper is shared by these three readers, whereas each per-call
		// manager created by the factories below gets a helper of its own.
		MessageResourceManager.setInstance(new MessageResourceManager(new MessageResourceReader(helper)));
		AttributeResourceManager.setInstance(new AttributeResourceManager(new AttributeResourceReader(helper)));
		ProjectCommonResourceManager.setInstance(new ProjectCommonResourceManager(new ProjectCommonResourceReader(helper)));

		// 項目コントロールのデータバインダ
		RequestParameterDataBinderBase simple = new SimpleRequestParameterDataBinder();
		RequestParameterDataBinderBase selectable = new SelectableItemRequestParameterDataBinder();
		// Every ItemControl value receives a binder. CHK gets its own checkbox binder, the four
		// selectable controls share one instance, and all remaining controls share the single
		// simple binder.
		for (ItemControl control : ItemControl.values()) {
			if (control == ItemControl.CHK) {
				control.setDataBinder(new CheckboxRequestParameterDataBinder());
			} else if (control == ItemControl.DRL || control == ItemControl.RDO || control == ItemControl.LST
					|| control == ItemControl.CHL) {
				control.setDataBinder(selectable);
			} else {
				control.setDataBinder(simple);
			}
		}
		// Called only after the loop has set a binder on every control value.
		ItemControl.validateInitialize();

		// 入力チェックの検証クラス（登録順に実行され、最初のエラーで止まる）
		InputValidationManager validation = InputValidationManager.getInstance();
		// addAll appends to the existing chains, so running initialize again without destroy would
		// register each validator twice. Only strings get InvalidCharacterValidator and only
		// numbers get ValidRangeValidator, while dates use date parsing and date range checks in
		// place of attribute and length checks.
		validation.getStringCheckList().addAll(Arrays.asList(new RequiredValueValidator(), new InvalidCharacterValidator(),
				new AttributeValidator(), new LengthValidator(), new SelectableItemValidator()));
		validation.getNumberCheckList().addAll(Arrays.asList(new RequiredValueValidator(), new AttributeValidator(),
				new LengthValidator(), new ValidRangeValidator(), new SelectableItemValidator()));
		validation.getDateCheckList().addAll(Arrays.asList(new RequiredValueValidator(), new DateTimeValidator(),
				new DateTimeValidRangeValidator(), new SelectableItemValidator()));

		// The lock makes the null check and the creation one step, so concurrent or repeated
		// initialize calls create at most one ProjectMessageManager. destroy does not reset
		// messages, so a restart reuses the same instance.
		synchronized (ProjectInitializer.class) {
			if (messages == null) {
				messages = new ProjectMessageManager();
			}
		}

		// タグのHTML生成と、一覧情報（listInfo タグ）のプロジェクト共通リソースのキー
		HtmlGeneratorManager.setInstance(new HtmlGeneratorSelector());
		HtmlDisplaySettingBase.getListInfoKeys().setInfoKey(LIST_INFO_KEY);
		HtmlDisplaySettingBase.getListInfoKeys().setNoRecordKey(LIST_NO_RECORD_KEY);
	}

	/**
	 * 登録した言語と検証クラスを外します（再起動で二重に登録しないため）。
	 */
	public void destroy(ServletContextEvent servletContextEvent) {
		// Clearing the static language list keeps the next initialize from adding every language
		// again, which would otherwise produce a second default language.
		LanguageManager.getLanguages().clear();
		InputValidationManager validation = InputValidationManager.getInstance();
		validation.getStringCheckList().clear();
		validation.getNumberCheckList().clear();
		validation.getDateCheckList().clear();
	}

	public boolean isExitOnError() {
		return true;
	}

	public String getName() {
		return "project";
	}

	/** フォームのリソースマネージャを生成します（ResourceConfig のハンドラ）。 */
	static FormResourceManager createFormResourceManager() {
		// Each call builds a new reader helper, so every manager obtained through ResourceConfig
		// owns its helper rather than sharing the one created in initialize.
		return new FormResourceManager(new FormResourceReader(new FileResourceReaderHelper()));
	}

	/** コードのリソースマネージャを生成します（ResourceConfig のハンドラ）。 */
	static CodeResourceManager createCodeResourceManager() {
		return new CodeResourceManager(new CodeResourceReader(new FileResourceReaderHelper()));
	}

	/** 条件のリソースマネージャを生成します（ResourceConfig のハンドラ）。 */
	static ConditionResourceManager createConditionResourceManager() {
		return new ConditionResourceManager(new ConditionResourceReader(new FileResourceReaderHelper()));
	}
}
