/*
 * STAND-IN: the licence manager of the product's maker is outside code that cannot be had.
 * This stand-in holds only the members the library calls. It always refuses: no file, key,
 * date or setting makes a licence pass. It is compiled for the tests and the example only and is
 * left out of the built jar.
 */
package com.fsol.quiqpro.helpers.v3.licenses;

/** Licence checks: every check refuses. */
public class QuiQLicenseManager {

	/** Error code of a refusal; it is never the code of an expired licence. */
	private static final int REFUSED = 1;

	public LicenseInfo checkRuntimeLicense(String path, ProductEditionType edition, boolean runtimeTypeOnly,
			String[] passwords) {
		return checkRuntimeLicense(path, edition, passwords);
	}

	public LicenseInfo checkRuntimeLicense(String path, ProductEditionType edition, String[] passwords) {
		throw new LicenseInvalidException("No licence is granted: the licence manager is a stand-in. path=" + path,
				REFUSED);
	}

	public boolean checkDevRestrict(LicenseInfo info, String url, String[] passwords) {
		return false;
	}
}
