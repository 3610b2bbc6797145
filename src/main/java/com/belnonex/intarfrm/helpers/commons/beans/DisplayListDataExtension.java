package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;

/**
 * リスト要素のデータアクセス拡張クラスです。
 *
 * @param <TForm> デザイナで定義されたフォームクラスの型を表します。
 * @param <TListInfo> デザイナで定義されたリストフォームアイテムのリスト配置情報の型を表します。
 * @param <TRow> リスト行データの行データ型を表します。
 */
public abstract class DisplayListDataExtension<TForm extends FormDataSet, TListInfo extends FormListInfo,
        TRow extends ListRowData> extends DisplayListData<TListInfo, TRow> {

    /**
     * These overrides only narrow the owner and info types to the designer-defined ones. The
     * behaviour is inherited.
     */
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタです。
     * @param owner リストデータを所有するフォームデータです。
     */
    protected DisplayListDataExtension(TForm owner) {
        super(owner);
    }

    /**
     * リストアイテムを所有するフォームデータを取得します。
     * @return フォームデータを取得します。
     */
    @Override
    @SuppressWarnings("unchecked")
    public TForm getOwner() {
        // The cast holds because the only constructor takes a TForm owner.
        return (TForm) super.getOwner();
    }

    /**
     * リストアイテムのリスト配置情報を取得します。
     * @return リストアイテムのリスト配置情報を取得します。
     */
    @Override
    public TListInfo getInfo() {
        return super.getInfo();
    }

    /**
     * リストアイテムのリスト配置情報を設定します。
     * @param listInfo リストアイテムのリスト配置情報を指定します。
     */
    public void setListInfo(TListInfo listInfo) {
        super.setInfo(listInfo);
    }

    /**
     * 指定したインデックスの表示行データを取得します。
     * @param displayIndex 0から始まる表示行インデックスを指定します。
     * @return displayIndex引数に指定された表示行の行データを返します。
     */
    @Override
    public TRow displayRowAt(int displayIndex) {
        return super.displayRowAt(displayIndex);
    }

    /**
     * 表示する行データ集合を取得します。
     * @return 表示する行データ集合を返します。
     */
    @Override
    public DisplayRowCollection<TRow> displayRows() {
        return super.displayRows();
    }

    /**
     * 新しい行データを生成し、データセットに追加します。
     * @return 生成された新しい行データを返します。
     */
    @Override
    public TRow newRow() {
        // A row created this way is always added to the data set.
        return super.newRow(true);
    }

    /**
     * 新しい行データを生成します。
     * @param autoAdding データセットに追加する場合はtrueを指定します。
     * @return 生成された新しい行データを返します。
     */
    @Override
    public TRow newRow(boolean autoAdding) {
        // When autoAdding is false, the caller must add the row itself.
        return super.newRow(autoAdding);
    }

}
