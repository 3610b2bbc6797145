/*
 * Sorts form list data by an ordered list of sort keys. getIfmSortKeys builds IfmSortKey entries
 * from a FormListInfo, ranked by each item's sort order. Those keys drive MapComparator for plain
 * map lists or ListDataComparator for ManagedListData rows: the first key that compares non-zero
 * decides, and descending keys negate it. The comparators are inner classes, so each factory first
 * creates a SortingHelper through the private constructor to host them.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemSortDirection;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * FormDataSet用データソートヘルパークラス
 */
public final class SortingHelper {
	/**
	 * コンストラクタ
	 */
	private SortingHelper() {
	}


	/**
	 * リストをソートします。
	 */
	public static <T extends Map<String, Object>> List<T> sortMapList(List<T> list, List<IfmSortKey> sortKeys) {
		// With no keys the input list itself is returned unsorted; otherwise a sorted copy is
		// returned and the caller's list keeps its order.
		if (sortKeys == null || sortKeys.size() == 0) {
			return list;
		}

		List<T> res = new ArrayList<T>();
		for (T t : list) {
			res.add(t);
		}

		// Collections.sort is stable, so maps equal on every key keep their input order.
		Collections.sort(res, getDictionaryComparator(sortKeys));

		return res;
	}

	private static <T extends Map<String, Object>> Comparator<T> getDictionaryComparator(List<IfmSortKey> sortKeys) {
		SortingHelper sh = new SortingHelper();
		return (Comparator<T>)(Comparator)sh.new MapComparator(sortKeys);
	}

	public static void sortManagedList(ManagedListData listData, List<IfmSortKey> sortKeys) {
		ArgumentValidator.checkNull(listData, "listData");
		// A null or empty key list makes rows fall back to committed-row-index order.
		listData.executeSort(getListRowComparator(sortKeys));
	}

	public static ArrayList<IfmSortKey> getIfmSortKeys(FormListInfo listInfo) {

		ArrayList<IfmSortKey> sortKeys = new ArrayList<IfmSortKey>();

		FormItemInfo[] items = listInfo.getItems().toArray();
		SortingHelper sh = new SortingHelper();
		Arrays.sort(items, (Comparator<FormItemInfo>)sh.new SortOrderComparator());

		for (FormItemInfo item : items) {
			// Items without data info are skipped, and a key is descending only for DESCENDING;
			// any other state except NONE gives an ascending key.
			if (item.getDataInfo() != null && item.getDataInfo().getSortInfo().getSortState() != ItemSortDirection.NONE) {
				sortKeys.add(new IfmSortKey(
					item,
					item.getDataInfo().getSortInfo().getSortState() == ItemSortDirection.DESCENDING
					));
			}
		}

		return sortKeys;
	}

	static Comparator<ListRowData> getListRowComparator(FormListInfo listInfo) {
		ArrayList<IfmSortKey> sortKeys = getIfmSortKeys(listInfo);

		SortingHelper sh = new SortingHelper();
		return sh.new ListDataComparator(sortKeys);
	}

	private static Comparator<ListRowData> getListRowComparator(List<IfmSortKey> sortKeys) {
		SortingHelper sh = new SortingHelper();
		return sh.new ListDataComparator(sortKeys);
	}

	private class SortOrderComparator implements java.util.Comparator<FormItemInfo> {
		SortOrderComparator() {
		}
		
		public int compare(FormItemInfo x, FormItemInfo y) {
			if (x == y) return 0;
			// Items that are null or lack data info sort ahead of items that have data info.
			if (x == null || x.getDataInfo() == null) return -1;
			if (y == null || y.getDataInfo() == null) return 1;

			return new Integer(x.getDataInfo().getSortInfo().getSortOrder()).compareTo(new Integer(y.getDataInfo().getSortInfo().getSortOrder()));
		}
	}

	private class ListDataComparator implements java.util.Comparator<ListRowData> {
		List<IfmSortKey> sortKeys;

		ListDataComparator(List<IfmSortKey> sortKeys) {
			this.sortKeys = sortKeys;
		}

		public int compare(ListRowData x, ListRowData y) {
			if (x == y) return 0;
			if (x == null) return -1;
			if (y == null) return 1;

			if (this.sortKeys == null || this.sortKeys.size() == 0) {
				int xi = x.getCommittedRowIndex();
				int yi = y.getCommittedRowIndex();

				// Example: committed rows 2 and 5 give -3, so row 2 comes first. If either index
				// is negative the sign flips: 2 against -1 gives 3, flipped to -3, so committed
				// rows precede new rows, and -1 against -2 gives 1, flipped to -1.
				int ret = xi - yi;

				//0の時は何もしない
				if(ret == 0) return ret;
				
				/* 0以外の時、現在の行が新規行だとリバースする */
				if(xi < 0 || yi < 0) return -ret;
				
				return ret;
			}

			for (IfmSortKey sortKey : this.sortKeys) {
				// Row values are looked up under the upper-cased key, unlike MapComparator, which
				// uses the key as given.
				int ret = sortKey.getComparator().compare(x.get(sortKey.getKey().toUpperCase()), y.get(sortKey.getKey().toUpperCase()));
				if (ret != 0) {
					return sortKey.getDesc() ? -ret : ret;
				}
			}

			return 0;
		}
	}

	private class MapComparator implements java.util.Comparator<Map<String, Object>> {
		List<IfmSortKey> sortKeys;

		MapComparator(List<IfmSortKey> sortKeys) {
			this.sortKeys = sortKeys;
		}
		
		public int compare(Map<String, Object> x, Map<String, Object> y) {
			if (x == y) return 0;
			if (x == null) return -1;
			if (y == null) return 1;

			for (IfmSortKey sortKey : this.sortKeys) {
				int ret = sortKey.getComparator().compare(x.get(sortKey.getKey()), y.get(sortKey.getKey()));
				if (ret != 0) {
					return sortKey.getDesc() ? -ret : ret;
				}
			}

			return 0;
		}
	}
}
