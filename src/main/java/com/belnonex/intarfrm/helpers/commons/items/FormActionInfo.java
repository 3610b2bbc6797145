/*
 * Holds the settings of one form action in a simple container. The internal action ID is checked
 * and fixed in the constructor. Everything else can be changed: scope, forward targets, validation
 * and async flags, target border and group, and three free-form parameters. The owner form is
 * filled in by FormActionInfoCollection.put through the package-private setOwnerForm, so it stays
 * null while the action belongs to no collection.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

public class FormActionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     *  アクションIDと無関係に強制的にバリデーションを行う場合にtrue
     */
    private boolean isSubmitAction;

    /**
     *  非同期処理
     */
    private boolean isAsync;

    /**
     *  内部処理で使用しているアクションID
     */
    private final String formActionId;

    /**
     *  オーナーのフォーム情報
     */
    private FormInfo ownerForm;

    /**
     *  クライアント側から送られてくる実際のアクションID(nullの可能性あり)
     */
    private String actionId;

    /**
     *  アクションの対象範囲
     */
    private ActionTargetType actionTarget;

    /**
     *  転送先フォームID
     */
    private String forwardFormId;

    /**
     *  転送先プログラムID
     */
    private String forwardProgramId;

    /**
     *  バリデーション有無
     */
    private boolean validation;

    /**
     *  対象ボーダー
     */
    private FormBorderType targetBorder;

    /**
     *  対象グル－プ
     */
    private FormGroupType targetGroup;

    /**
     *  アクションパラメータ
     */
    private String actionParam1;

    /**
     *  アクションパラメータ
     */
    private String actionParam2;

    /**
     *  アクションパラメータ
     */
    private String actionParam3;

    /**
     * 一致するアクションIDを持つFormActionInfo構造体の初期化
     * @param  formActionId    内部処理で使用しているアクションID
     */
    public FormActionInfo(String formActionId) {
        super();

        // Sets the default scope to the whole form, so an action whose target is never set does
        // not have a null scope.
        this.actionTarget = ActionTargetType.EntireForm;

        // The ID is checked before it is stored, and the check reports the problem under the label
        // actionId. FormActionInfoCollection.addRange later uses this ID as the map key.
        ArgumentValidator.checkStringNullOrEmpty(formActionId, "actionId");
        this.formActionId = formActionId;
    }

    /**
     *  アクションIDと無関係に強制的にバリデーションを行う場合にtrue
     * @return
     */
    public boolean getSubmitAction() {
        // False unless setSubmitAction(true) has been called, because the field has no
        // initializer.
        return this.isSubmitAction;
    }

    /**
     *  アクションIDと無関係に強制的にバリデーションを行う場合にtrue
     * @param isSubmitAction
     */
    public void setSubmitAction(boolean isSubmitAction) {
        this.isSubmitAction = isSubmitAction;
    }

    /**
     * 非同期処理ならtrue
     * @return
     */
    public boolean getAsync() {
        // False unless setAsync(true) has been called.
        return this.isAsync;
    }

    /**
     * 非同期処理ならtrueを設定
     * @param isAsync
     */
    public void setAsync(boolean isAsync) {
        this.isAsync = isAsync;
    }

    /**
     * 内部処理で使用しているアクションID
     * @return
     */
    public String getFormActionId() {
        // Fixed for the life of the object. Unlike getActionId, this ID can never be replaced
        // after construction.
        return this.formActionId;
    }

    /**
     *  オーナーのフォーム情報
     * @return
     */
    public FormInfo getOwnerForm() {
        // Null until the action is put into a FormActionInfoCollection. It also stays null when
        // that collection was created with the no-argument constructor.
        return this.ownerForm;
    }

    /**
     *  オーナーのフォーム情報
     * @param ownerForm
     */
    void setOwnerForm(FormInfo ownerForm) {
        // Package-private, so code outside this package cannot change the owner directly.
        this.ownerForm = ownerForm;
    }

    /**
     * アクションID
     *
     * @return
     */
    public String getActionId() {
        return this.actionId;
    }

    /**
     * アクションID
     *
     * @param actionId
     */
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     *  FormActionInfo構造体のActionTargetプロパティを取得します。
     *
     *  <P>
     *  このプロパティで、アクションの実行範囲を指示できます。
     *  アクションの実行範囲の種類については、 ActionTargetType列挙体の項目を参照してください。
     *
     * @return
     */
    public ActionTargetType getActionTarget() {
        return this.actionTarget;
    }

    /**
     *  FormActionInfo構造体のActionTargetプロパティを設定します。
     *
     * @param target
     */
    public void setActionTarget(ActionTargetType target) {
        // Accepts null, which replaces the EntireForm default set in the constructor.
        this.actionTarget = target;
    }

    /**
     *  転送先フォームID
     *
     * @param formId
     */
    public void setForwardFormId(String formId) {
        this.forwardFormId = formId;
    }

    /**
     *  転送先フォームID
     *
     * @return
     */
    public String getForwardFormId() {
        return this.forwardFormId;
    }

    /**
     *  転送先プログラムID
     *
     * @param formId
     */
    public void setForwardProgramId(String formId) {
        this.forwardProgramId = formId;
    }

    /**
     *  転送先プログラムID
     *
     * @return
     */
    public String getForwardProgramId() {
        return this.forwardProgramId;
    }

    /**
     *  バリデーションを行うアクションの場合に<b>true</b>が設定される。
     *
     * @return 値がtrueの場合にバリデーションが行われる
     */
    public boolean needValidation() {
        // False unless setValidation(true) has been called. This flag is stored apart from the
        // submit-action flag, and nothing here combines the two.
        return this.validation;
    }

    /**
     *  バリデーションを行うアクションの場合に<b>true</b>が設定される。
     *
     * @param value 値がtrueの場合にバリデーションが行われる
     */
    public void setValidation(boolean value) {
        this.validation = value;
    }

    /**
     *  対象ボーダー
     *
     * @return
     */
    public FormBorderType getTargetBorder() {
        // Null until set. The constructor gives no default border.
        return this.targetBorder;
    }

    /**
     *  対象ボーダー
     *
     * @param value
     */
    public void setTargetBorder(FormBorderType value) {
        this.targetBorder = value;
    }

    /**
     *  対象グループ
     *
     * @return
     */
    public FormGroupType getTargetGroup() {
        // Null until set. The constructor gives no default group.
        return this.targetGroup;
    }

    /**
     *  対象グループ
     *
     * @param value
     */
    public void setTargetGroup(FormGroupType value) {
        this.targetGroup = value;
    }

    /**
     *  アクションパラメータ
     *
     * @param value
     */
    public void setActionParam1(String value) {
        // Stored as given, null included. This class gives the three parameters no meaning of its
        // own.
        this.actionParam1 = value;
    }

    /**
     *  アクションパラメータ
     *
     * @return
     */
    public String getActionParam1() {
        return this.actionParam1;
    }

    /**
     *  アクションパラメータ
     *
     * @param value
     */
    public void setActionParam2(String value) {
        this.actionParam2 = value;
    }

    /**
     *  アクションパラメータ
     *
     * @return
     */
    public String getActionParam2() {
        return this.actionParam2;
    }

    /**
     *  アクションパラメータ
     *
     * @param value
     */
    public void setActionParam3(String value) {
        this.actionParam3 = value;
    }

    /**
     *  アクションパラメータ
     *
     * @return
     */
    public String getActionParam3() {
        return this.actionParam3;
    }
}
