package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.items.RoundingType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Locale;

/**
 * This class represents format context.
 */
public class IfmFormatContext {

	private String formatId;
	private int totalDigits;
	private int fractionDigits;
	/**
	 * Not null-checked in the constructor, but hashCode and equals call it, so it must be non-null
	 * for them.
	 */
	public RoundingType roundingMode;
	private Locale culture;
	
	/**
	 * Constructor of format context.
	 * 
	 * @param id Format id. 
	 * @param totalDigits Total digits of value for number format. 
	 * @param fractionDigits Fraction digits of value for number format. 
	 * @param roundingMode Type of rounding. 
	 * @param culture Culture info for format and parse custom format.
	 */
	public IfmFormatContext(String id, int totalDigits, int fractionDigits, RoundingType roundingMode, Locale culture) {
		ArgumentValidator.checkStringNullOrEmpty(id, "id");
		ArgumentValidator.checkNull(culture, "culture");
		
		// Negative digit counts are rejected. Zero is allowed, and the DateTime formatter passes
		// zero for both.
		if (totalDigits < 0) throw new IndexOutOfBoundsException("totalDigits");
		if (fractionDigits < 0) throw new IndexOutOfBoundsException("fractionDigits");
		
		this.formatId = id;
		this.fractionDigits = fractionDigits;
		this.totalDigits = totalDigits;
		this.roundingMode = roundingMode;
		this.culture = culture;
	}
	
	/**
	 * Get format id.
	 * @return Format id.
	 */
	public String getFormatId() {
		return formatId;
	}
	/**
	 * Get total digits of value for number format.
	 * @return Total digits of value.
	 */
	public int getTotalDigits() {
		return totalDigits;
	}
	/**
	 * Get fraction digits of value for number format.
	 * @return Fraction digits of value.
	 */
	public int getFractionDigits() {
		return fractionDigits;
	}
	/**
	 * Get type of rounding for number format.
	 * @return Type of rounding.
	 */
	public RoundingType getRoundingMode() {
		return roundingMode;
	}
	/**
	 * Culture info for format and parse custom format.
	 * @return Culture info.
	 */
	public Locale getCulture() {
		return culture;
	}
	
	/**
	 * Generate hash code of the format context.
	 * 
	 * @return Hash code of the format context.
	 */
	@Override
	public int hashCode() {
		// Ids differing only in case hash alike. equals compares ids case-sensitively, so equal
		// contexts always share a hash.
		int hash = formatId.toUpperCase().hashCode() 
				^ Integer.valueOf(totalDigits).hashCode() 
				^ Integer.valueOf(fractionDigits).hashCode() 
				^ roundingMode.hashCode() 
				^ culture.hashCode();
		return hash;
	}
	
	/**
	 * Compare specified format context.
	 * 
	 * @param obj Format context which to compare.
	 * @return true : specified context is equals; Otherwise false.
	 */
	@Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof IfmFormatContext))
            return false;
        IfmFormatContext other = (IfmFormatContext) obj;
        // All five fields must match. formatId is compared case-sensitively.
        if (!culture.equals(other.culture))
            return false;
        if (!formatId.equals(other.formatId))
            return false;
        if (fractionDigits != other.fractionDigits)
            return false;
        if (!roundingMode.equals(other.roundingMode))
            return false;
        if (totalDigits != other.totalDigits)
            return false;
        return true;
    }	
}
