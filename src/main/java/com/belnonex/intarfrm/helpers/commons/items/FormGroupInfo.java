/*
 * Models one group on a form: its type, owner form, selection flag, list borders, and one flat
 * item collection covering both card and list items. The constructor registers the group with the
 * owner through addGroup, so owner must be non-null. List borders are kept in insertion order,
 * with at most one per FormBorderType and never CARD. Captions come from the owner's caption
 * resource, and a custom key is used in preference when one is set.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.LinkedList;

/**
 * フォーム上のグループを定義する構造体です。
 * 
 *  
 *
 */
public class FormGroupInfo implements IFormItemManager {
	private static final long serialVersionUID = 1L;

	/** グループ種別 */
	private FormGroupType groupType;
	/** オーナフォーム */
	private FormInfo owner;
	/** このグループが選択されているかどうか */
	private boolean current;
	/** グループのリスト。ただし、このリストにカード属性のFormListInfoが含まれることはありえない */
	private LinkedList<FormListInfo> lists;
	/** グループ内項目セット。カード属性 + リスト属性の項目をすべて含むため、ListItemフラグを持つ。 */
	private FormItemCollection itemList;
	/** グループ自体に対するカスタムキャプション */
	private String customCaptionKey;

	/**
	 * FormGroupInfo構造体初期化
	 * 
	 */
	public FormGroupInfo(FormGroupType groupType, FormInfo owner) {
		super();

		this.groupType = groupType;
		this.owner = owner;
		// Registration happens before current, lists and itemList are assigned, so addGroup
		// receives a group whose lists and items are still null.
		this.owner.addGroup(this);

		this.current = false;
		this.lists = new LinkedList<FormListInfo>();
		this.itemList = new FormItemCollection();
		this.customCaptionKey = null;
	}

	/** オーナーフォームのデータセットを取得します。
	 */
	public FormDataSet getOwnerData() {
		return this.owner.getOwnerData();
	}

	/**
	 * Form情報を取得します。
	 * @return Form情報
	 */
	public FormInfo getOwnerForm() {
		return this.owner;
	}

	/** グループ種別を取得します。
	 * @return グループ種別を取得します。
	 */
	public FormGroupType getGroupType() {
		return this.groupType;
	}

	/** このグループが表示されているかどうかを取得します。この値がtrueになっているグループはユーザが選択しているGroupを表します。
	 * @return trueの場合このグループが表示されている。<br />
	 *         その他の場合、このグループが表示されていない。
	 */
	public boolean isCurrent() {
		return this.current;
	}

	/** 選択されているかどうかを示すフラグを設定します。
	 * @param current
	 */
	void setCurrent(boolean current) {
		this.current = current;
	}

	/**
	 * このグループに対し、特定の位置のListを追加します。
	 * @param listInfo 追加するListInfo
	 */
	public void addList(FormListInfo listInfo) {
		ArgumentValidator.checkNull(listInfo, "listInfo");
		// Refusing CARD keeps the rule that lists holds only M1 to M9 borders.
		if (listInfo.getBorderType() == FormBorderType.CARD) {
			throw new InfoException("CARD is invalid.");
		}

		// Linear scan that allows one list per border type. For example, adding a second M2 list
		// throws InfoException and leaves lists unchanged.
		for (FormListInfo list : this.lists) {
			if (list.getBorderType() == listInfo.getBorderType()) {
				throw new InfoException(StringHelper.formatString("List is already added.  List=[%1$s]", list.getBorderType()));
			}
		}

		this.lists.add(listInfo);
	}

	/** グループ内の指定位置にあるFormListInfoを取得します。
	 * @param listPosition 取得したいListの位置
	 * @return FormListINfo
	 * @throws InfoException listPositionがCARDを指定された場合、または見つからない場合。
	 */
	public FormListInfo getListBorders(FormBorderType listPosition) {
		ArgumentValidator.checkNull(listPosition, "borderType");
		// Unlike hasList(FormBorderType), which just returns false, this lookup throws
		// InfoException both for CARD and for a type that was never added.
		if (listPosition == FormBorderType.CARD) {
			throw new InfoException("CARD is invalid.");
		}

		for (FormListInfo border : this.lists) {
			if (border.getBorderType() == listPosition) {
				return border;
			}
		}

		throw new InfoException(StringHelper.formatString("List %1$s is not found.", listPosition));
	}

	/** グループ内の指定可能なすべてのListInfoを取得します。
	 * @return ListInfoのオブジェクト参照一覧
	 */
	public LinkedList<FormListInfo> getListBorders() {
		// Returns the live list, so changes a caller makes to it skip the CARD and duplicate
		// checks in addList.
		return this.lists;
	}

	/** カード位置以外のListInfoがある場合はtrueを返します。
	 * @return trueの場合カード位置以外のListInfoがある。<br />
	 *         その他の場合、カード位置のListInfoしかない。
	 */
	public boolean hasList() {
		return this.lists.size() > 0;
	}

	/** 指定したListがあるかどうかを取得します。
	 * @param listPosition 検査する List (CARD を指定しないでください）
	 * @return trueの場合指定したListがある。<br />
	 *         その他の場合、指定したListがない。
	 */
	public boolean hasList(FormBorderType listPosition) {
		// Passing CARD is allowed here and always gives false, since addList never stores a CARD
		// border.
		ArgumentValidator.checkNull(listPosition, "borderType");

		boolean ret = false;
		for (FormListInfo border : this.lists) {
			if (border.getBorderType() == listPosition) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	/** カード位置の項目一覧を取得します。
	 * @return 項目オブジェクトの配列
	 */
	public FormItemCollection getCardItems() {
		// Builds a new collection on each call from the items whose isListItem is false, in
		// itemList order. Adding to or removing from the result leaves itemList untouched, though
		// the items themselves are shared.
		FormItemCollection ret = new FormItemCollection();

		for (FormItemInfo item : this.itemList) {
			if (item.isListItem() == false) {
				ret.add(item);
			}
		}

		return ret;
	}

	/**
	 * グループキャプションを設定します。
	 * @param value
	 */
	public void setCaption(String value) {
		((FormResourceSet) this.owner.getCaptionResource()).setFormGroupCaption(this.groupType, value);
	}

	/**
	 * グループキャプションを取得します。
	 * @return グループキャプション
	 */
	public String getCaption() {

		// A non-empty custom key wins, and an empty key counts as unset just like null. While a
		// key is set, a caption stored with setCaption is not returned.
		if (StringHelper.isNullOrEmpty(this.customCaptionKey) == false) {
			return ((FormResourceSet) this.owner.getCaptionResource()).getCustomCaption(this.customCaptionKey);
		}

		return ((FormResourceSet) this.owner.getCaptionResource()).getFormGroupCaption(this.groupType);
	}

	/**
	 * グループキャプションが評価する置き換え用のキーを設定します。
	 * @param customCaptionKey グループキャプションが評価する置き換え用のキー
	 */
	public void setCustomCaptionKey(String customCaptionKey) {
		this.customCaptionKey = customCaptionKey;
	}

	/**
	 * グループキャプションが評価する置き換え用のキーを取得します。
	 * @return 置き換え用のキー
	 */
	public String getCustomCaptionKey() {
		return this.customCaptionKey;
	}

	@Override
	public FormItemInfo getItem(String itemId) {
		return this.itemList.get(itemId);
	}

	@Override
	public FormItemCollection getItems() {
		return this.itemList;
	}

}
