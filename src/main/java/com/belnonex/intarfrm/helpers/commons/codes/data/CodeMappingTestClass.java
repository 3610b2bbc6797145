package com.belnonex.intarfrm.helpers.commons.codes.data;

/**
 * コード参照機能の画面アイテムマッピングクラス テストクラス.
 */
public class CodeMappingTestClass extends CodeMapping {

    /**
     * Constructor
     * @param formCodeItemId コード参照ID
     */
    public CodeMappingTestClass(String formCodeItemId) {
        super(formCodeItemId);
    }

    /**
     * Mapping要素の追加。テスト用にpublic化。
     * @param formCodeItemId コード参照ID
     * @param formItemId フォームIF
     * @param codeItemId マッピング要素ID
     */
    @Override
    public void add(String formCodeItemId, String formItemId, String codeItemId) {
        // Widens add to public so tests can fill a mapping without a concrete subclass.
        super.add(formCodeItemId, formItemId, codeItemId);
    }

}
