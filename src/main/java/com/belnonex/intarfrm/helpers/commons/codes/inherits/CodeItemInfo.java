package com.belnonex.intarfrm.helpers.commons.codes.inherits;

import com.belnonex.intarfrm.helpers.commons.codes.CodeException;
import com.belnonex.intarfrm.helpers.commons.formats.IIfmFormatter;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatContext;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatInfo;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatManager;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterFactory;
import com.belnonex.intarfrm.helpers.commons.items.RoundingType;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseColumn;

import java.io.Serializable;
import java.util.Locale;

/**
 * コードのアイテム情報クラス.
 */
public class CodeItemInfo implements Comparable<CodeItemInfo>, Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * アイテムの表示順
     */
    private Integer order = Integer.MIN_VALUE;

    /**
     * 主キーとして利用される要素の順序
     */
    private int keyOrder = Integer.MIN_VALUE;

    /**
     * ソートの順序
     */
    private int sortOrder = Integer.MIN_VALUE;

    /**
     * 表示アイテムの順序
     */
    private int dispOrder = Integer.MIN_VALUE;

    /**
     * アイテムのID
     */
    private String id;

    /**
     * アイテムの表示用名称
     */
    private String name;

    /**
     * 書式情報 (シリアライズ対象外。formatIdから再取得する)
     */
    private transient IfmFormatInfo format;

    /**
     * 書式情報のID
     */
    private String formatId = "00";

    /**
     * 表示アイテムの幅
     */
    private int width = Integer.MIN_VALUE;

    /**
     * 表示アイテムの固定条件
     */
    private String fixedCondition;

    /**
     * 検索条件設定
     */
    private CodeItemSearchInfo searchItem;

    /**
     * 列管理
     */
    private DatabaseColumn column;

    /**
     * ソート可能
     */
    private boolean isSortable;

    /**
     * Get item id.
     * @return ItemID
     */
    public String getId() {
        return id;
    }

    /**
     * Set item id.
     * @param id ItemID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get display name.
     * @return Item name
     */
    public String getName() {
        return name;
    }

    /**
     * Set display name.
     * @param name ItemName
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get order
     * @return display order
     */
    public int getOrder() {
        return order;
    }

    /**
     * Set order
     * @param order display order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Get key order
     * @return key order
     */
    public int getKeyOrder() {
        return keyOrder;
    }

    /**
     * Set key order
     * @param keyOrder key order
     */
    public void setKeyOrder(int keyOrder) {
        this.keyOrder = keyOrder;
    }

    /**
     * Get display order
     * @return display order
     */
    public int getDispOrder() {
        return dispOrder;
    }

    /**
     * Set display order
     * @param dispOrder display order
     */
    public void setDispOrder(int dispOrder) {
        this.dispOrder = dispOrder;
    }

    /**
     * Get format information object.
     * @return format information object
     */
    public IfmFormatInfo getFormat() {
        if (format == null) {
            // format is transient, so it is null after deserialization and is looked up again from
            // formatId. The result is then cached.
            format = IfmFormatManager.getInstance().getFormatInfo(formatId);
        }
        return format;
    }

    /**
     * Set format information object
     * @param format format information object
     */
    public void setFormat(IfmFormatInfo format) {
        ArgumentValidator.checkNull(format, "format");
        this.format = format;
        // formatId is kept in step with format, so the lazy lookup in getFormat returns the same
        // format after serialization.
        this.formatId = format.getFormatId();
    }

    /**
     * Get item width value
     * @return width value
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set item width value
     * @param width width value
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Get fixed condition.
     * @return the fixedCondition
     */
    public String getFixedCondition() {
        return fixedCondition;
    }

    /**
     * Set fixed condition.
     * @param fixedCondition the fixedCondition to set
     */
    public void setFixedCondition(String fixedCondition) {
        this.fixedCondition = fixedCondition;
    }

    /**
     * Get search settings.
     * @return the searchItem
     */
    public CodeItemSearchInfo getSearchItem() {
        return searchItem;
    }

    /**
     * Set search settings.
     * @param searchItem the searchItem to set
     */
    public void setSearchItem(CodeItemSearchInfo searchItem) {
        this.searchItem = searchItem;
    }

    /**
     * アイテムのソートに使用。 ここで定義されている順序で表示アイテムが並ぶ。
     */
    @Override
    public int compareTo(CodeItemInfo o) {
        // Compares order, then ID: CodeInfo keeps items in a TreeSet, where items of equal order
        // (an unset order is Integer.MIN_VALUE) must not collide.
        return order.equals(o.order) ? id.compareTo(o.id) : order.compareTo(o.order);
    }

    /**
     * Get column object.
     * @return the column
     */
    public DatabaseColumn getColumn() {
        return column;
    }

    /**
     * Set column object.
     * @param column the column to set
     */
    public void setColumn(DatabaseColumn column) {
        this.column = column;
    }

    /**
     * Get sort order
     * @return sort order
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Set sort order
     * @param sortOrder sort order
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Get form bean id
     * @return form bean id.
     */
    public String getFormBeanId() {
        // Uppercased with Locale.ENGLISH so the result does not depend on the default locale's
        // casing rules. Example: id "name" gives "NAME-SEARCH".
        String retval = this.id + "-search";
        return retval.toUpperCase(Locale.ENGLISH);
    }

    /**
     *
     * Get form bean id
     * @param bound set for between or not,
     * @return form bean id.
     */
    public String getFormBeanId(CodeSearchBoundType bound) {
        // Single-value search types get no bounded ID, and null is returned. Without a search
        // item, or for NONE and the BETWEEN types, an ID is built. A set search item needs a
        // non-null search type, or requireValues throws.
        if (searchItem != null && CodeSearchType.requireValues(searchItem.getSearchType()) == 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.id);
        sb.append("-search");
        // Example: id "code" with UPPER gives "CODE-SEARCH-UPPER"; with NONE it equals
        // getFormBeanId(). A null bound throws NullPointerException.
        switch (bound) {
        case UPPER:
            sb.append("-upper");
            break;
        case LOWER:
            sb.append("-lower");
            break;
        default:
            // NONE
            break;
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Get sort able.
     * @return sort able.
     */
    public boolean isSortable() {
        return isSortable;
    }

    /**
     * Set is sort able.
     * @param sortable sort able.
     */
    public void setSortable(boolean sortable) {
        this.isSortable = sortable;
    }

    /**
     * Get place holder name.
     * @return place holder.
     */
    public String createPlaceHolderName() {
        // The column must be set. Example: SQL text "T.C" gives "T.C#?#code#?#".
        return this.getColumn().getSqlText() + "#?#code#?#"; //$NON-NLS-1$
    }

    /**
     * コード参照のPlaceHolderとなる名称を返す.
     * @param bound 所属する範囲 (UPPERまたはLOWER。それ以外はCodeException)
     * @return place holder name
     */
    public String createPlaceHolderName(CodeSearchBoundType bound) {
        String suffix = null;
        if (bound == CodeSearchBoundType.LOWER) {
            suffix = "-lower"; //$NON-NLS-1$
        }
        else if (bound == CodeSearchBoundType.UPPER) {
            suffix = "-upper"; //$NON-NLS-1$
        }
        else {
            // NONE and null both end here, unlike getFormBeanId, which accepts NONE.
            throw new CodeException("Unknown value of CodeSearchBoundType."); //$NON-NLS-1$
        }
        // The suffix stays lower case; unlike the form bean IDs, nothing here is uppercased.
        return this.getColumn().getSqlText() + "#?#code#?#" + suffix; //$NON-NLS-1$
    }


    public boolean isSearchItem() {
        // Same test as the filter in CodeInfo.iteratorSearchItem.
        return (searchItem != null);
    }

    /**
     * 表示要素か否か
     * @return 表示されていればtrue
     */
    public boolean isDisplayItem() {
        // An unset order is Integer.MIN_VALUE, so only a positive order counts.
        // CodeInfo.iteratorDispItem uses the same filter.
        return (this.dispOrder > 0);
    }

    public boolean isKeyItem() {
        return (this.keyOrder > 0);
    }

    /**
     * @param language language information.
     * @return format
     */
    public IIfmFormatter<?> getFormatter(LanguageInfo language){
        ArgumentValidator.checkNull(language, "language");

        // Built from formatId rather than the cached format, so it does not depend on getFormat
        // having been called. The column must be set, and rounding is always NONE here.
        IfmFormatContext context = new IfmFormatContext(formatId,
                    this.getColumn().getAllDigit(),
                    this.getColumn().getDecimalDigit(),
                    RoundingType.NONE,
                    language.getLanguage());
        return IfmFormatterFactory.create(context);
    }
}
