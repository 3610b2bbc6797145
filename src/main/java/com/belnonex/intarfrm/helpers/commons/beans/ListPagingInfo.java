package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeListData;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * リストのページング情報を表します。
 */
public final class ListPagingInfo implements Serializable {
	/**
	 * Serialization version of this class; keep it unchanged while the stored form stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	// データの所有者
	private AbstractListData<?,?> owner;

	/**
	 * ページング後の、クライアント画面に表示する先頭行のインデックス。
	 * DisplayRows取得時に使用する。
	 */
	private int startIndex;
	
	/** 画面の表示する行を更新フラグ。 */
	private boolean displayRowUpdate;
	/**
	 * setSortKeys(null) can leave this null, so callers of getSortKeys must allow for that.
	 */
	private ArrayList<FormSortKey> sortKeys = new ArrayList<FormSortKey>();

	/**
	 * このクラスのインスタンスを初期化します。
	 * @param owner データの所有者
	 */
	ListPagingInfo(AbstractListData<?,?> owner) {
		this.owner = owner;
		this.startIndex = 0;
		// Starts as true so the first displayRows call builds the visible rows.
		this.displayRowUpdate = true;
	}

	// 画面へ反映するかどうかのフラグ。
	boolean getDisplayRowUpdate() {
		return this.displayRowUpdate;
	}

	void setDisplayRowUpdate(boolean v) {
		this.displayRowUpdate = v;
	}

	/**
	 * リストの表示順を表す、ソートキーのリストを取得します。
	 * @return ソートキーのリスト
	 */
	public ArrayList<FormSortKey> getSortKeys() {
		return this.sortKeys;
	}

	/**
	 * リストの表示順を表す、ソートキーのリストを設定します。
	 * @param keys ソートキーのリスト (クリアする場合はnullを指定)
	 */
	public void setSortKeys(ArrayList<FormSortKey> keys) {
		this.sortKeys = keys;
		
		if(keys != null) {
			// Clearing the keys with null does not set the flag, so the visible rows are not
			// rebuilt for that.
			this.setDisplayRowUpdate(true);
		}
	}

	/**
	 * 内部パラメータをクリアします。
	 */
	void clear() {
		this.setPageStartRow(0);
		this.setDisplayRowUpdate(true);
	}

	/**
	 * ページングキーの開始行を設定します。
	 * 指定された開始位置が0よりも小さい場合は0に変更されます。
	 * 総行数から1ページの表示行数を引いた位置よりも大きい場合は、最終ページの先頭位置に変更されます。
	 * @param absIndex 絶対的な開始位置
	 */
	public void setPageStartRow(int absIndex) {
		this.startIndex = absIndex;
		
		// Highest start that still fills a whole page, floored at 0. Example: 25 rows at 10 per
		// page gives 15.
		int validLastIndex = this.owner.totalRowCount() - this.owner.getInfo().getDisplayRowCount();
		if(validLastIndex < 0) {
			validLastIndex = 0;
		}
		
		if(this.startIndex < 0) {
			this.startIndex = 0;
		}
		else if(this.startIndex > validLastIndex) {
			// Snaps to the first row of the last page. With 25 rows at 10 per page, any start
			// above 15 becomes 20, the start of page 3. With no rows the start is 0.
			this.startIndex = this.owner.getInfo().getDisplayRowCount() * Math.max(0, this.getPageCount() - 1);
		}
	}

	/**
	 * ページングキーの開始行を取得します。
	 * @return ページングキーの開始行 (0始まり)
	 */
	public int indexOfPageStartRow() {
		return this.startIndex;
	}

	/**
	 * 現在表示しているページにおける、末尾行の位置を取得します。
	 * @return 末尾行の位置 (0始まり)
	 */
	public int indexOfPageLastRow() {
		final int totalCnt = this.owner.totalRowCount(); // 総行数
		int dispCnt = 0;									// 表示行数
		// CodeListData supplies its own visible row count instead of the one in the list info.
		if (CodeListData.class.isInstance(this.owner) ) {
			CodeListData data = (CodeListData)this.owner;
			dispCnt = data.displayRowCount();
		}
		else {
			dispCnt = this.owner.getInfo().getDisplayRowCount();			// 表示行数
		}

		// 総行数が0の場合は、0を返却
		if(totalCnt == 0) {
			return 0;
		}

		// 総行数からページング位置を引いた余り。これが最終ページ、総行数が表示行数以下のときに使う値
		final int count = totalCnt - this.startIndex;

		// A full page fits after the start, so the page ends dispCnt-1 rows later. Example: start
		// 10, 25 rows, 10 per page gives 19. Otherwise this is the short last page: start 20 gives
		// 24.
		if(count == 0 || count > dispCnt) {
			return this.startIndex + dispCnt - 1;
		}
		else {
			return this.startIndex + count - 1;
		}
	}

	/**
	 * 1ページ表示の行数を設定します。
	 * このメソッドでは、パラメータが変更された後にSortKeysを評価しない。
	 * 
	 * @param displayRowCount 1ページの表示行数
	 * @param changeStartIndexToZero 表示行数が変更された後、ページのオフセットを0にするかどうか
	 */
	public void setDisplayRowCount(int displayRowCount, boolean changeStartIndexToZero) {
		// 指定された表示行数を設定
		this.owner.getInfo().setDisplayRowCount(displayRowCount);
		
		// フラグまたは位置による切り替え条件
		if(changeStartIndexToZero) {
			this.setPageStartRow(0);
		}
		else {
			// 開始位置がページの境界にない場合は、そのページの先頭に合わせる
			if(this.startIndex % displayRowCount > 0) {
				// Rounds down to the start of the page holding the old start. Example: 23 at 10
				// per page becomes 20. On this path displayRowCount is a divisor and must not be
				// 0.
				this.setPageStartRow(displayRowCount * (this.startIndex / displayRowCount));
			}
		}
	}

	/**
	 * 現在表示しているページの番号を、1から始まるインデックスで取得します。
	 * @return 現在表示しているページ番号 (1始まり)
	 */
	public int indexOfCurrentPage() {
		int totalCnt = this.owner.totalRowCount(); // 総行数

		// 総行数が0の場合は固定で0を返却
		if(totalCnt == 0) {
			return 0;
		}

		return resolvePage(this.startIndex);
	}

	/**
	 * 全ページの数を取得します。
	 * @return 全ページ数
	 */
	public int getPageCount() {
		// 総行数、総行数が0の場合は固定で0を返却
		final int rowCount = this.owner.totalRowCount();
		if(rowCount == 0) {
			return 0;
		}
		
		// リスト表示行数が0の場合は除算できないためMAX値を使い、全行を1ページとして扱う
		int dispCnt = this.owner.getInfo().getDisplayRowCount();
		if(dispCnt == 0) {
			dispCnt = Integer.MAX_VALUE;
		}

		// ページ数の計算
		int pageCnt = rowCount / dispCnt;
		
		if(rowCount % dispCnt > 0) {
			pageCnt++;
		}

		return pageCnt;
	}

	/**
	 * 絶対的な行のインデックスから、行が含まれるページ番号を取得します。
	 * 絶対インデックスは0始まりです。
	 * @param absIndex 絶対的な行のインデックス (0始まり)
	 * @return ページ番号 (1始まり)
	 */
	public int resolvePage(int absIndex) {
		if( absIndex < 0 ) {
			// インデックスが負の場合は例外にする
			throw new InvalidOperationException(String.format("absIndex is negative.  absIndex=[%1$s]", absIndex));
		}

		final int totalCount = this.owner.totalRowCount();		// 総行数
		if( totalCount == 0 ) {
			// ページの概念がないので例外にする
			throw new InvalidOperationException(String.format("List has no rows.  List=[%1$s]", this.owner.getClass().getSimpleName()));
		}

		// Index 0 is always page 1, without reading the display row count.
		if( absIndex == 0 ) {
			// 0のときは先頭ページ
			return 1;
		}

		if( absIndex < totalCount ) {
			// Example: index 15 at 10 per page is page 2.
			return (absIndex / this.owner.getInfo().getDisplayRowCount() + 1);
		}
		else {
			// 指定インデックスがリスト範囲外なので例外にする
			throw new InvalidOperationException(String.format("absIndex is greater than or equal to total row count.  absIndex=[%1$s] totalRowCount=[%2$s]", absIndex, totalCount));
		}
	}

	/**
	 * 前にページを戻れるか取得します。
	 * @return 前にページを戻れる場合はtrue、その他はfalse
	 */
	public boolean canPageBackwarding() {
		// indexOfCurrentPage is 0 for an empty list, so both paging checks are false there.
		return this.indexOfCurrentPage() > 1;
	}

	/**
	 * 後にページを進めるか取得します。
	 * @return 後にページを進める場合はtrue、その他はfalse
	 */
	public boolean canPageForwarding() {
		return this.indexOfCurrentPage() < this.getPageCount();
	}

	/**
	 * ページを先頭にします。
	 */
	public void pageTop() {
		this.pageAbsolute(1);
	}

	/**
	 * ページを末尾にします。
	 */
	public void pageLast() {
		this.pageAbsolute(this.getPageCount());
	}

	/**
	 * ページを1つ前に戻します。
	 */
	public void pageBackward() {
		this.pageAbsolute(this.indexOfCurrentPage() - 1);
	}

	/**
	 * 指定したページ数分だけ前に戻ります。
	 * @param backwardCount ページ数
	 */
	public void pageBackward(int backwardCount) {
		this.pageAbsolute(this.indexOfCurrentPage() - backwardCount);
	}

	/**
	 * ページを1つ次に進めます。
	 */
	public void pageForward() {
		this.pageAbsolute(this.indexOfCurrentPage() + 1);
	}

	/**
	 * 指定したページ数分だけ次に進めます。
	 * @param forwardCount ページ数
	 */
	public void pageForward(int forwardCount) {
		this.pageAbsolute(this.indexOfCurrentPage() + forwardCount);
	}

	/**
	 * 指定した絶対的なページ番号に進めます。
	 * @param pageIndex 絶対的なページ番号
	 */
	public void pageAbsolute(int pageIndex) {
		// Pages above the last one are clamped later by setPageStartRow, which moves the start to
		// the last page.
		int pageNo = Math.max(1, pageIndex);		// ページとして0を表すことはできない。
		this.setPageStartRow(this.owner.getInfo().getDisplayRowCount() * (pageNo - 1));
		// Forces displayRows to rebuild even when the start row did not change.
		this.setDisplayRowUpdate(true);
	}
}
