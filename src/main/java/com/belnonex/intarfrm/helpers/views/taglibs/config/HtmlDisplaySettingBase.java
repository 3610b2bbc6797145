package com.belnonex.intarfrm.helpers.views.taglibs.config;

/**
 * <p>The setting of html display used by framework.</p>
 * The constant value obtained from framework configuration. <br>
 * Also, to be able to access from each tag class. <br>
 *
 */
public class HtmlDisplaySettingBase {

	
	/**
	 * The configuration value of the listInfo.
	 */
    private static final ListInfoKeys LIST_INFO = new ListInfoKeys();

    /**
     * The validity of the Info tag display.
     */
	private static boolean outputDebugTag = false;

	/**
	 * Protected constructor.<br>
	 */
	protected HtmlDisplaySettingBase() {
	}

    /**
     * Set Mode of debugTag.<br>
     * @param       debugTag  debugTag out mode
     */
    protected static void setOutputDebugTag(boolean debugTag) {
        // Static flag shared by every tag in this class loader; it stays false until set, so debug
        // tags output nothing by default.
        outputDebugTag = debugTag;
    }

    /**
     * debugTag out mode is acquired.<br>
     * @return      debugTag out mode
     */
    public static boolean isOutputDebugTag() {
        // Read by every debug tag on each start and end call.
        return outputDebugTag;
    }


	
	/**
	 * Returns instance of ListInfoKeys.<br>
	 * @return ListInfoKeys
	 */
	public static ListInfoKeys getListInfoKeys() {
		return LIST_INFO;
	}
	
}
