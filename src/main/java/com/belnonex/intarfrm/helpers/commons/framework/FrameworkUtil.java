/*
 * Holds the framework's shared names and patterns as constants: request parameter keys, JSP and
 * session attribute keys, format strings for URLs, JSP paths and class names, the command and
 * resource enums, and compiled regexes that classify request paths. The format strings and the
 * patterns mirror each other: String.format(RENDER_URL_FORMAT, "p01", "f01") gives
 * "/p01/f01.render", which RenderRegex matches with groups "p01" and "f01". The patterns accept
 * only lowercase letters, digits and underscores, plus a hyphen in some groups, so
 * "/P01/f01.action" matches neither action pattern. ServiceConstants.UrlUniqueKey and
 * JspKey.Identity share the value "__qi".
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.util.regex.Pattern;

/**
 * FrameworkUtil.
 */
public class FrameworkUtil {

	/**
	 * 定数。
	 */
	public static class ServiceConstants {

		/**
		 * INITのPostfix.
		 */
		public static final String InitPostfix = ".init";

		/**
		 * ACTIONのPostfix.
		 */
		public static final String ActionPostfix = ".action";

		/**
		 * RENDERのPostfix.
		 */
		public static final String RenderPostfix = ".render";

		/**
		 * リソースのPostfix.
		 */
		public static final String Resourcefix = ".resource";

		/**
		 * リソースのPostfix.Formメッセージ
		 */
		public static final String MsgResourcefix = "message.resource";

		/**
		 * リソースのPostfix.PJcommon用
		 */
		public static final String PjCommonResourcefix = "pjcommon.resource";

		/**
		 * リソースのPostfix.FormCustom
		 */
		public static final String FormResourcefix = "form.resource";

		/**
		 * ファイルダウンロードのPostfix.
		 */
		public static final String FileDownloadPrefix = ".download";

		/**
		 * 非同期リクエストを区別するためのキー。
		 */
		public static final String UrlUniqueKey = "__qi";

		/**
		 * 同一URLアクセス・のトークンチェック用キー
		 */
		public static final String VerificationKey = "__RequestVerificationToken";

		/**
		 * Get発行時のクリックItemキー
		 */
		public static final String UrlClickItemKey = "__item";

		/**
		 * Get発行時のクリックRow番号
		 */
		public static final String UrlClickRowIndexKey = "__row";

		/**
		 * Get発行時のFormActionキー
		 */
		public static final String UrlFormActionKey = "__act";

		/**
		 * ページ番号キー。
		 */
		public static final String UrlClickPageNoKey = "pageNo";

		/**
		 * ソート対象キー。
		 */
		public static final String UrlClickSortKeysKey = "sortKeys";

		/*
		 * ID
		 */
		public static final String UrlIdKey = "id";

		/*
		 * FormId
		 */
		public static final String UrlFormIdKey = "formId";

		/**
		 * 言語コード
		 */
		public static final String UrlLangKey = "lang";

		/**
		 * エラー画面のRenderURL
		 */
		public static final String ErrorUri = "/error-display-render";
	}

	/**
	 * JSP上のキー。
	 */
	public final class JspKey {

		/**
		 * FormBeanのJSP上のキー。
		 */
		public static final String FormBean = "quiqForm";

		/**
		 * VirtualSessionを保存するためのキー。
		 */
		public static final String Identity = "__qi";

		/**
		 * FormActionContextを保存するためのキー。
		 */
		public static final String Context = "quiqContext";

		/**
		 * Action結果を表すキー。
		 */
		public static final String ActionResultInfo = "quiqActionResultInfo";

		/**
		 * default constructor.
		 */
		private JspKey() {

		}
	}

	/**
	 * サーブレットリクエストの、セッションから値を参照するためのキー。
	 */
	public final class SessionKey {

		/**
		 * VirtualSessionCollectionインスタンスを格納しているキー。
		 */
		public static final String VirtualSessionCollection = "__QQ_virtualSessionCollection";

		/**
		 * default constructor.
		 */
		private SessionKey() {

		}
	}


	/**
	 * サーブレットリクエストの、セッションから値を参照するためのキー。
	 */
	public final class FrameworkDataKey {

		/**
		 * 最後にレンダリングされたFormActionInformationを格納しているキー。
		 */
		public static final String LastRenderedForm = "LAST_RENDERED_FORM";

		/**
		 * default constructor.
		 */
		private FrameworkDataKey() {

		}
	}

	/**
	 * URL生成のためのフォーマット。
	 */
	public final class UrlHelper {

		/**
		 * .renderTagへのUrlを生成するためのフォーマット
		 */
		public static final String RENDER_URL_FORMAT = "/%1$s/%2$s.render";

		/**
		 * CodeTag用Render
		 */
		public static final String CODERENDER_URL_FORMAT = "/%1$s/%2$s/%3$s.render";

		/**
		 * CodeTag表示JSP格納パス
		 */
		public static final String CODEJSP_COD_URL_FORMAT = "/views/pjcommon/code/jsp/code%1$s.jsp";

		/**
		 * CodeTag結果表示JSP格納パス
		 */
		public static final String CODEJSP_COD_RESULT_URL_FORMAT = "/views/pjcommon/code/jsp/code-m1%1$s.jsp";

		/**
		 * 共通コンポーネント格納パス
		 */
		public static final String FORMCOMJSP_URL = "/views/pjcommon/jsp/formlayout%1$s.jsp";

		/**
		 * JSP格納パス
		 */
		public static final String FORMJSP_URL_FORMAT = "/views/programs/%1$s/%2$s_form%3$s.jsp";

		/**
		 * 一覧JSP格納パス
		 */
		public static final String FORMJSP_LIST_URL_FORMAT = "/views/programs/%1$s/%2$s_%3$s%4$s.jsp";

		/**
		 * 初期データ取得クラスの#パスの定義。
		 */
		public static final String INIT_PATH_FORMAT = "%1$s.programs.%2$s.%3$sInit";

		/**
		 * Controllerクラスの#パスの定義。
		 */
		public static final String CONT_PATH_FORMAT = "%1$s.programs.%2$s.%3$s.%4$sController";

		/**
		 * CodeItemの#パスの定義。
		 */
		public static final String CODE_PATH_FORMAT = "%1$s.programs.%2$s.%3$s.codes.%4$sCodeItem";

		/**
		 * FormActionContextの#パスの定義。
		 */
		public static final String CONTEXT_PATH = "com.belnonex.intarfrm.skeletons.commons.framework.FormActionContext";

		/**
		 * JsonConverterの#パスの定義。
		 */
		public static final String JCONVERTER_PATH = "com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonConverter";

		/**
		 * ResourceControllerの#パスの定義。
		 */
		public static final String RESOURCE_CONT_PATH = "com.belnonex.intarfrm.skeletons.commons.framework.ResourceController";

		/**
		 * Common処理のServiceControllerの#パス定義。
		 */
		public static final String SERVICE_CONT_PATH = "com.belnonex.intarfrm.skeletons.projectCommons.controllers.ProjectServiceController";

		/**
		 * default constructor.
		 */
		private UrlHelper() {

		}
	}

	/**
	 * コマンド種類。
	 */
	public enum CommandType {

		/**
		 * 初期化アクション。
		 */
		INIT(0),

		/**
		 * 実行アクション。
		 */
		ACTION(1),

		/**
		 * 画面遷移アクション。
		 */
		RENDER(2),

		/**
		 * ファイルダウンロードアクション。
		 */
		DOWNLOAD(3),

		/**
		 * リソースアクション。
		 */
		RESOURCE(4);

		/**
		 * 保持index
		 */
		private final int index;

		/*
		 * default constructor.
		 */
		private CommandType(final int idx) {
			// Each constant passes a fixed number, from INIT at 0 through RESOURCE at 4, in
			// declaration order, so today getIndex equals ordinal() for every constant; if the
			// constants were reordered without changing these numbers, the two would no longer
			// agree.
			this.index = idx;
		}

		/**
		 * indexを取得
		 *
		 * @return int index
		 */
		public int getIndex() {
			// Returns the number given in the constructor, so DOWNLOAD gives 3; the field is
			// final, so the value stays the same for the life of the constant.
			return this.index;
		}

	}

	/**
	 * リソース種類。
	 */
	public enum ResourceType {

		/**
		 * フレームワークメッセージ。
		 */
		MESSAGE(0),

		/**
		 * 共通コンポーネント用。
		 */
		PJCOMMON(1),

		/**
		 * FORMカスタム定義。
		 */
		FORMCUSTOM(2);

		/**
		 * 保持index
		 */
		private final int index;

		/*
		 * default constructor.
		 */
		private ResourceType(final int idx) {
			// Constants pass fixed numbers in declaration order: MESSAGE gets 0, PJCOMMON 1 and
			// FORMCUSTOM 2.
			this.index = idx;
		}

		/**
		 * indexを取得
		 *
		 * @return int index
		 */
		public int getIndex() {
			// Returns the number stored by the constructor; for example, PJCOMMON.getIndex()
			// returns 1.
			return this.index;
		}

	}

	/**
	 * 正規表現。
	 */
	public static class Regexes {
		/**
		 * POST行為の<code>.action</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{プログラムID}/{フォームID}.action</code> のように指定し、一番目から、プログラムIDとフォームIDを取り出せるようにしなければならない。
		 */
		public static final Pattern PostActionRegex = Pattern.compile("^/([a-z0-9_]*)/([a-z0-9_]*)\\.action$");

		/**
		 * GET行為の<code>.action</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{プログラムID}/{フォームID}/{アクション名}.action</code> のように指定し、一番目から、プログラムID、フォームID、アクション名を取り出せるようにしなければならない。
		 */
		public static final Pattern GetActionRegex = Pattern.compile("^/([a-z0-9_]*)/([a-z0-9_]*)/([a-z0-9_-]*)\\.action$");

		/**
		 * <行為の<code>.init</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{プログラムID}.init</code> のように指定し、一番目から、プログラムIDを取り出せるようにしなければならない。
		 */
		public static final Pattern InitRegex = Pattern.compile("^/([a-z0-9_]*)\\.init$");

		/**
		 * 行為の<code>.code</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{プログラムID}/{フォームID}/{名前}.code</code> のように指定し、一番目から三番目のグループを取り出せるようにしなければならない。
		 */
		public static final Pattern CodeRegex = Pattern.compile("^/([a-z0-9_]*)/([a-z0-9_]*)/([a-z0-9_-]*)\\.code$");

		/**
		 * <行為のリストアイテムを検索するための正規表現。
		 * ボタンアイテムのクリックを表現する。グループを取り出し、一番目はプロパティ名、二番目はアイテムインデックス。
		 */
		public static final Pattern ListButtonItemRegex = Pattern.compile("^([a-z0-9_]*)-([0-9]*)$");

		/**
		 * <行為の<code>.render</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{プログラムID}/{フォームID}.render</code> のように指定し、一番目から、プログラムIDとフォームIDを取り出せるようにしなければならない。
		 */
		public static final Pattern RenderRegex = Pattern.compile("^/([a-z0-9_]*)/([a-z0-9_-]*)\\.render$");

		/**
		 * <行為の<code>.download</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{プログラムID}/{フォームID}.download</code> のように指定し、一番目から、プログラムIDとフォームIDを取り出せるようにしなければならない。
		 */
		public static final Pattern DownloadRegex = Pattern.compile("^/([a-z0-9_]*)/([a-z0-9_-]*)\\.download$");

		/**
		 * 行為の<code>.resource</code>リクエストかどうかを決定する正規表現。
		 * このフレームワークが指定するアクションリクエストは、<code>/{名前}.resource</code> のように指定し、一番目のグループを取り出せるようにしなければならない。
		 */
		public static final Pattern Resource = Pattern.compile("^/([a-z0-9_]*)\\.resource$");
	}

}
