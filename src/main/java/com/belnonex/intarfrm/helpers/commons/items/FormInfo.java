/*
 * Holds a form's ordered groups of items and tracks which group and mode are current, answering
 * item, list and group queries by walking the groups on each call rather than from a cached index.
 * setLanguage must run before any caption method, because it alone creates the resource manager
 * those methods read. getModes must be called before setCurrentMode or getCurrentMode, since only
 * it creates the mode collection. Switching the current group or mode ends with
 * resetCurrentDisplayMode, so every item's display mode is recomputed after either change.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.html.FormHtmlTagBuilder;
import com.belnonex.intarfrm.helpers.commons.html.IHtmlTagBuilder;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceManagerBase;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSetBase;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.LinkedList;

public class FormInfo implements IFormItemManager {
    private static final long serialVersionUID = 1L;

    /**
     * One builder shared by every FormInfo instance; getTagNameBuilder hands out this same object.
     */
    static IHtmlTagBuilder tagNameBuilder = new FormHtmlTagBuilder();

    /**
     * Order matters: group navigation steps by list position, and addGroup keeps group types
     * unique within it.
     */
    private LinkedList<FormGroupInfo> groups;
    private FormActionInfoCollection formActions;
    private String programId;
    private String formId;
    private FormDataSet owner;
    private FormCardInfo cardInfo;

    protected LanguageInfo language;
    protected FormResourceManagerBase resourceManager;

    private String customCaptionKey;

    private FormModeInfoCollection modes;
    /**
     * Key into modes; starts as MODE1 before any mode has been applied.
     */
    private FormModeType currentMode = FormModeType.MODE1;

    /**
     * Card info and form actions receive this form as their owner; programId, formId, language and
     * the resource manager stay null until set.
     */
    public FormInfo(FormDataSet owner) {
        this.groups = new LinkedList<FormGroupInfo>();
        this.owner = owner;
        this.cardInfo = new FormCardInfo(this);
        this.customCaptionKey = null;
        this.formActions = new FormActionInfoCollection(this);
    }

    public LinkedList<FormGroupInfo> getGroups() {
        return groups;
    }

    public FormActionInfoCollection getFormActions() {
        return formActions;
    }

    public String getProgramId() {
        return programId;
    }

    protected void setProgramId(String id) {
        programId = id;
    }

    public String getFormId() {
        return formId;
    }

    protected void setFormId(String id) {
        formId = id;
    }

    public LanguageInfo getLanguage() {
        return language;
    }

    /**
     * フォーム上の全リスト情報を取得する.
     * @return フォーム上の全リスト情報.
     */
    public Iterable<FormListInfo> getListBorders() {
        // Concatenates each group's lists in group order, so lists from earlier groups come first;
        // the result is empty when there are no groups.
        LinkedList<FormListInfo> listInfo = new LinkedList<FormListInfo>();

        for (FormGroupInfo groupInfo : this.groups) {
            listInfo.addAll(groupInfo.getListBorders());
        }

        return listInfo;
    }

    /**
     * Returns the first list with a matching border type, searching groups in order; throws
     * InfoException instead of returning null when none matches.
     */
    public FormListInfo getListInfo(FormBorderType listType) {
        for (FormGroupInfo grp : this.groups) {
            for (FormListInfo listInfo : grp.getListBorders()) {
                if (listInfo.getBorderType() == listType) {
                    return listInfo;
                }
            }
        }

        throw new InfoException(StringHelper.formatString("List %1$s is not found.", listType));
    }

    public IHtmlTagBuilder getTagNameBuilder() {
        return tagNameBuilder;
    }

    /**
     * 表示Labelに設定する言語情報を設定し、CaptionText等を読み込みを行う.
     * @param langInfo 変更を行う表示言語
     */
    public void setLanguage(LanguageInfo langInfo) {
        ArgumentValidator.checkNull(langInfo, "langInfo");

        // The first call creates and loads the resource manager for formId, wrapping any exception
        // in InfoException; static labels are not refreshed on this path.
        if (this.resourceManager == null) {
            try {
                this.resourceManager = FormResourceManager.createInstance();
                this.resourceManager.initialize(this.formId, langInfo);
            }
            catch (Exception e) {
                throw new InfoException(e);
            }
        } else if (!langInfo.equals(this.language)) {
            // 言語が異なる場合は再読み込み
            this.resourceManager.initialize(this.formId, langInfo);
            // 固定ラベル常置項目の初期化
            initStaticLabel(langInfo);
        }

        // Runs on every call, even when the language is unchanged, so data items drop their cached
        // decimal formats.
        clearDecimalFormatCache();

        // Stored last so the equals check above compares against the previous language.
        this.language = langInfo;
    }

    /**
     * Writes each static-label item's label into the owner data: card items into the CARD map,
     * list items into every displayed row of their owning list.
     */
    public void initStaticLabel(LanguageInfo langInfo) {
        for (FormItemInfo item : this.getItems()) {
            if (item.isStaticLabel() == true) {
                // カード項目
                if (item.isCardItem()) {
                    this.getOwnerData().CARD.put(item, item.getStaticLabel());
                }
                // リスト項目
                else {
                    for (ListRowData row : this.getOwnerData().getListData(item.getOwnerBorder()).displayRows()) {
                        row.put(item, item.getStaticLabel());
                    }
                }
            }
        }
    }

    public String getCustomCaptionKey() {
        return this.customCaptionKey;
    }

    public void setCustomCaptionKey(String customCaptionKey) {
        this.customCaptionKey = customCaptionKey;
    }

    public String getCaption() {
        // A non-empty custom caption key takes precedence and is read through FormResourceSet, so
        // the resource set must be of that type; otherwise the form's default caption is returned.
        if (StringHelper.isNullOrEmpty(this.customCaptionKey) == false) {
            return ((FormResourceSet) this.getCaptionResource()).getCustomCaption(this.customCaptionKey);
        }
        return this.getCaptionResource().getFormCaption();
    }

    public void setCaption(String caption) {
        this.getCaptionResource().setFormCaption(caption);
    }

    public FormResourceSetBase getCaptionResource() {
        return this.resourceManager.getResourceSet();
    }

    protected void setOwnerData(FormDataSet ownerData) {
        this.owner = ownerData;
    }

    public FormDataSet getOwnerData() {
        return this.owner;
    }

    public FormCardInfo getCardInfo() {
        return this.cardInfo;
    }

    protected void setCardInfo(FormCardInfo value) {
        this.cardInfo = value;
    }

    /**
     * Linear scan by group type; since addGroup keeps types unique, at most one group can match.
     * Throws InfoException when absent.
     */
    public FormGroupInfo getGroup(FormGroupType groupType) {
        for (FormGroupInfo grp : this.groups) {
            if (grp.getGroupType() == groupType) {
                return grp;
            }
        }

        throw new InfoException(StringHelper.formatString(
                "Group is not found in this form.  Group=[%1$s]", groupType));
    }

    /**
     * Returns the first group flagged current; throws InfoException when no group carries the
     * flag.
     */
    public FormGroupInfo getCurrentGroup() {
        for (FormGroupInfo grp : this.groups) {
            if (grp.isCurrent()) {
                return grp;
            }
        }

        throw new InfoException("Current group is not found.");
    }

    public void setCurrentGroup(FormGroupInfo current) {
        ArgumentValidator.checkNull(current, "current");
        // Ownership is compared by identity, so a group owned by another form is rejected.
        if (current.getOwnerForm() != this) {
            throw new InfoException(StringHelper.formatString(
                    "Group is not consist of this form.  Group=[%1$s]", current.getGroupType()));
        }

        // All flags are cleared before the new one is set, leaving exactly one current group.
        for (FormGroupInfo grp : this.groups) {
            grp.setCurrent(false);
        }
        current.setCurrent(true);

        this.resetCurrentDisplayMode();
    }

    public void setCurrentGroup(FormGroupType current) {
        this.setCurrentGroup(this.getGroup(current));
    }

    /**
     * With groups A, B, C and B current, index 1 leads to C and true is returned; with C current
     * it returns false and nothing changes.
     */
    public boolean moveGroupToNext() {
        if (this.canMoveGroupToNext()) {
            FormGroupInfo current = this.getCurrentGroup();
            int index = this.groups.indexOf(current);
            FormGroupInfo newCurrent = this.groups.get(index + 1);

            this.setCurrentGroup(newCurrent);
            return true;
        }

        return false;
    }

    public boolean canMoveGroupToNext() {
        FormGroupInfo current = this.getCurrentGroup();
        int index = this.groups.indexOf(current);

        // True unless the current group is last; with three groups, indices 0 and 1 qualify.
        if (index < this.groups.size() - 1) {
            return true;
        }

        return false;
    }

    public boolean moveGroupToPrev() {
        if (this.canMoveGroupToPrev()) {
            FormGroupInfo current = this.getCurrentGroup();
            int index = this.groups.indexOf(current);
            FormGroupInfo newCurrent = this.groups.get(index - 1);

            this.setCurrentGroup(newCurrent);
            return true;
        }

        return false;
    }

    public boolean canMoveGroupToPrev() {
        FormGroupInfo current = this.getCurrentGroup();
        int index = this.groups.indexOf(current);

        // False only when the first group is current.
        if (index > 0) {
            return true;
        }

        return false;
    }

    public void clearDecimalFormatCache() {
        for (FormItemInfo item : this.getItems()) {
            if (item.isDataItem()) {
                item.getDataInfo().clearDecimalFormatCache();
            }
        }
    }

    /**
     * Appends in call order, which fixes navigation order; a second group of an already present
     * type throws InfoException.
     */
    protected void addGroup(FormGroupInfo group) {
        ArgumentValidator.checkNull(group, "group");

        for (FormGroupInfo grp : this.groups) {
            if (grp.getGroupType() == group.getGroupType()) {
                throw new InfoException(StringHelper.formatString(
                        "Group is already added.  Group=[%1$s]", group.getGroupType()));
            }
        }

        this.groups.add(group);
    }

    @Override
    public FormItemCollection getItems() {
        // A new collection on each call with items in group order, so adding to or removing from
        // it leaves the groups' own collections untouched.
        FormItemCollection list = new FormItemCollection();
        for (FormGroupInfo grp : this.groups) {
            FormItemCollection grpItems = grp.getItems();
            if (grpItems.size() > 0) {
                list.addAll(grpItems);
            }
        }
        return list;
    }

    @Override
    public FormItemInfo getItem(String itemId) {
        // Builds the full item list, then matches ignoring case; returns null when no item has
        // that id.
        return this.getItems().get(itemId);
    }

    public FormModeInfoCollection getModes() {
        // Created lazily on first call; setCurrentMode and getCurrentMode read the field directly
        // and rely on this having run.
        if (this.modes == null) {
            this.modes = new FormModeInfoCollection(this);
        }

        return this.modes;
    }

    public void setCurrentMode(FormModeInfo formModeInfo) {
        ArgumentValidator.checkNull(formModeInfo, "formModeInfo");
        // Membership is checked against the collection's values, so only modes held by this form
        // are accepted.
        if (this.modes.containsValue(formModeInfo) == false) {
            throw new InfoException(StringHelper.formatString(
                    "Mode is not found. formModeInfo=[%1$s]", formModeInfo));
        }

        // モードを適用
        formModeInfo.apply();

        // Recorded only after apply returns, so an exception from apply leaves the previous mode
        // current.
        this.currentMode = formModeInfo.getModeType();

        this.resetCurrentDisplayMode();
    }

    public void setCurrentMode(FormModeType type) {
        // Looks the mode up by type; a missing type yields null, which the overload's null check
        // rejects.
        this.setCurrentMode(this.modes.get(type));
    }

    public FormModeInfo getCurrentMode() {
        return this.modes.get(this.currentMode);
    }

    /**
     * Each item recalculates its own display mode; invoked after every group or mode change.
     */
    public void resetCurrentDisplayMode() {
        for (FormItemInfo item : this.getItems()) {
            item.resetCurrentDisplayMode();
        }
    }
}
