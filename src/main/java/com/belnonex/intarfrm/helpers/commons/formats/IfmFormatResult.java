package com.belnonex.intarfrm.helpers.commons.formats;

/**
 * This class represents format result information.
 */
public final class IfmFormatResult {

	private Object originalValue;
	private String resultValue;
	/**
	 * Null until setSuccess or setFail is called. Unboxing the result of isSuccess before then
	 * throws NullPointerException.
	 */
	private Boolean isSuccess;
	private Exception causedException;

	/**
	 * Get value before format.
	 * @return value before format.
	 */
	public Object getOriginalValue() {
		return originalValue;
	}

	/**
	 * Get value after format.
	 * @return value after format.
	 */
	public String getResultValue() {
		return resultValue;
	}

	/**
	 * Get formatting result.
	 * @return true : Success; Otherwise, false.
	 */
	public Boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * Get caused exception. 
	 * 
	 * Exception will return only when error occur. value will be null.
	 * 
	 * @return Caused exception when fail to format value; otherwise null.
	 */
	public Exception getCausedException() {
		return causedException;
	}

	/**
	 * Set format success information.
	 * 
	 * @param formatValue Value before format.
	 * @param resultValue Value after format.
	 * @return Success format information.
	 */
	public IfmFormatResult setSuccess(Object formatValue, String resultValue) {
		this.originalValue = formatValue;
		this.resultValue = resultValue;
		this.isSuccess = true;
		// Returns this so a new result can be built and returned in one expression.
		return this;
	}
	
	/**
	 * Set format fail information.
	 * 
	 * @param formatValue Value before format.
	 * @return Fail format information.
	 */
	public IfmFormatResult setFail(Object formatValue) {
		// Leaves causedException null.
		return setFail(formatValue, null);
	}

	/**
	 * Set format fail information.
	 * 
	 * @param formatValue Value before format.
	 * @param ex Caused exception when fail to format value; otherwise null.
	 * @return Fail format information.
	 */
	public IfmFormatResult setFail(Object formatValue, Exception ex) {
		// resultValue is not cleared here, and setSuccess does not clear causedException. A reused
		// instance keeps stale fields.
		this.originalValue = formatValue;
		this.isSuccess = false;
		this.causedException = ex;
		return this;
	}

}
