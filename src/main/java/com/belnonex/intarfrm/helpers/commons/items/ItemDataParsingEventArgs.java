/*
 * Carries the context passed to parsing callbacks: the item, the form data set and the servlet
 * request, plus the row index and row data when a list row is parsed. Callers fill it with
 * setValue and, for list rows, with setListValue.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * This class holds arguments for parsing item data.<br>
 *
 */
public class ItemDataParsingEventArgs implements Serializable {
	private static final long serialVersionUID = 1L;

	private FormItemInfo item;
	private FormDataSet dataSet;
	private HttpServletRequest request;
	/**
	 * Stays -1 until setListValue is called.
	 */
	private int rowIndex = -1;
	private ListRowData rowData;

	public FormItemInfo getItem() {
		return item;
	}

	public FormDataSet getData() {
		return dataSet;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public ListRowData getRowData() {
		return rowData;
	}

	public void setValue(FormItemInfo item, FormDataSet data,
			HttpServletRequest req) {
		this.item = item;
		this.dataSet = data;
		this.request = req;
	}

	public void setListValue(int rowIndex, ListRowData rowData) {
		this.rowIndex = rowIndex;
		this.rowData = rowData;
	}

}
