/*
 * Holds one license state per class loader in static fields that every caller shares.
 * setLicenseInfo stores the LicenseInfo, sets up a one-time warning about remaining days, and
 * prints a banner or rejects the product type. Callers then poll needWarnRemainDates and call
 * warned to clear the warning. A failed check is recorded with setExpired and read back through
 * needWarnExpired and getExpiredMessage. isDevLicense and checkDevRestrict read linfo directly, so
 * setLicenseInfo must have run before they are called.
 */
package com.belnonex.intarfrm.helpers.commons.initializing;

import com.fsol.quiqpro.helpers.v3.licenses.LicenseInfo;
import com.fsol.quiqpro.helpers.v3.licenses.LicenseInvalidException;
import com.fsol.quiqpro.helpers.v3.licenses.ProductType;
import com.fsol.quiqpro.helpers.v3.licenses.QuiQLicenseManager;
import com.fsol.quiqpro.helpers.v3.licenses.RuntimeType;

import java.util.Locale;

public class LicenseInformationHolder {
	// 共通PW
	static final String[] LIPASS = { "<LIPASS_PLACEHOLDER_1>", "<LIPASS_PLACEHOLDER_2>", "<LIPASS_PLACEHOLDER_3>" };

	/**
	 * Null until setLicenseInfo runs. getLicenseInfo returns null before that, and isDevLicense
	 * dereferences this field without a check.
	 */
	static LicenseInfo linfo = null;

	// 初期状態
	static boolean needWarnLimit = false;
	static boolean warnedLimit = false;
	static boolean expired = false;
	static String servletContextName = null;
	static LicenseInvalidException lie = null;

	public static LicenseInfo getLicenseInfo() {
		return linfo;
	}

	static void setLicenseInfo(LicenseInfo info) {
		linfo = info;

		// The warning is set up only when all three conditions hold: the license has an expiration
		// date, fewer than 31 days remain, and it runs on the development runtime. For example, 30
		// remaining days sets up the warning and 31 does not.
		if (linfo.hasExpirationDate() && linfo.getRemainDates() < 31
				&& linfo.getRuntimeType().equals(RuntimeType.DEV_RUNTIME)) {
			needWarnLimit = true;
			// warnedLimit is reset in both branches, so a newly stored license always starts with
			// its warning not yet shown.
			warnedLimit = false;
		} else {
			needWarnLimit = false;
			warnedLimit = false;
		}

		// linfo and the warning flags are assigned before this check. An unsupported product type
		// still leaves them in place when the exception below is thrown.
		if (linfo.hasExpirationDate()) {
			if (linfo.getProductType().equals(ProductType.TRIAL)) {
				System.out.println("*********************************************************************");
				System.out.println(" [Trial License] Expiration Date : " + linfo.getLimitDateString("yyyy/MM/dd"));
				System.out.println("*********************************************************************");
			} else if (linfo.getProductType().equals(ProductType.RENTAL_INTERNAL)) {
				System.out.println("*********************************************************************");
				System.out.println(
						" [Internal Rental License] Expiration Date : " + linfo.getLimitDateString("yyyy/MM/dd"));
				System.out.println("*********************************************************************");
			} else if (linfo.getProductType().equals(ProductType.RETAIL)) {
				System.out.println("*********************************************************************");
				System.out.println(" [Retail License] Expiration Date : " + linfo.getLimitDateString("yyyy/MM/dd"));
				System.out.println("*********************************************************************");
			} else if (linfo.getProductType().equals(ProductType.CLOUD)) {
				System.out.println("*********************************************************************");
				System.out.println(" [Retail License] Expiration Date : " + linfo.getLimitDateString("yyyy/MM/dd"));
				System.out.println("*********************************************************************");
			} else {
				// TRIAL, RENTAL_INTERNAL, RETAIL and CLOUD are accepted with an expiration date.
				// Any other type ends here, and the method's throws clause does not name this
				// exception.
				throw new LicenseInvalidException("Product Type is invalid (Rental). " + linfo.getProductType().getKey());
			}
		} else {
			if (linfo.getProductType().equals(ProductType.ALMIGHTY)) {
				System.out.println("*********************************************************************");
				System.out.println(" [Almighty License]");
				System.out.println("*********************************************************************");
			} else if (linfo.getProductType().equals(ProductType.RETAIL)) {
				System.out.println("*********************************************************************");
				System.out.println(" [Retail License]");
				System.out.println("*********************************************************************");
			} else if (linfo.getProductType().equals(ProductType.CLOUD)) {
				System.out.println("*********************************************************************");
				System.out.println(" [Retail License]");
				System.out.println("*********************************************************************");
			} else {
				// ALMIGHTY, RETAIL and CLOUD are accepted without an expiration date, so TRIAL and
				// RENTAL_INTERNAL licenses fail here unless they expire.
				throw new LicenseInvalidException("Product Type is invalid. " + linfo.getProductType().getKey());
			}
		}
	}

	public static boolean needWarnRemainDates() {
		// Stays true on every call until warned() is called, then stays false until setLicenseInfo
		// stores a license again.
		if (needWarnLimit && !warnedLimit) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean needWarnExpired() {
		return expired;
	}

	public static String getExpiredMessage() {
		// Returns an empty string when setExpired has not been called or was given null.
		if (lie == null) {
			return "";
		}

		// Only "\n" is replaced, with two spaces, so a multi-line message is returned on a single
		// line.
		return lie.getMessage().replace("\n", "  ");
	}

	public static void setExpired(LicenseInvalidException ex) {
		// No method clears this flag, so needWarnExpired stays true once it has been set.
		expired = true;
		lie = ex;
	}

	public static void warned() {
		warnedLimit = true;
	}

	static boolean isDevLicense() {
		// A trial license never counts as development, whatever its runtime type.
		if (linfo.getProductType().equals(ProductType.TRIAL)) {
			// トライアル版は一律falseとする
			return false;
		} else {
			return (linfo.getRuntimeType().getKey() == RuntimeType.DEV_RUNTIME.getKey());
		}
	}

	public static boolean checkDevRestrict(String url) {
		if (isDevLicense()) {
			// 開発版で動いているなら、ローカル以外は拒否
			QuiQLicenseManager manager = new QuiQLicenseManager();
			return manager.checkDevRestrict(linfo, url, LIPASS);
		} else {
			// 製品版ならEveryWhere
			return true;
		}
	}

	public static String getDevRestrictMessage() {
		String alertMsg = null;
		// Reads the JVM default locale on every call, so the message follows later changes to that
		// locale.
		if (Locale.getDefault().getLanguage().equals("ja")) {
			alertMsg = "開発ライセンスではローカル接続のみ許可されます。";
		} else {
			alertMsg = "Local Access is only admitted by using Development License.";
		}
		return alertMsg;
	}

	public static void setContextName(String name) {
		servletContextName = name;
	}

	public static boolean getIsInternal() {
		// Null or empty means no context name has been set, and the result is false.
		if ((servletContextName == null || "".equals(servletContextName))) {
			return false;
		}

		// The match is exact and case-sensitive.
		return ("INTARFRM Design Facility Pro Base".equals(servletContextName));
	}
}
