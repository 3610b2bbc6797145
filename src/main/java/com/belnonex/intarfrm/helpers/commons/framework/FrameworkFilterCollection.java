/*
 * Ordered linked list of IFrameworkFilter instances; FrameworkFilterManager holds one for
 * pre-filters and one for after-filters.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.Serializable;
import java.util.LinkedList;

public class FrameworkFilterCollection 
		extends LinkedList<IFrameworkFilter>
		implements Serializable {

	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

}
