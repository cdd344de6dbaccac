/*
 * Decides whether ads may be shown, non-personalized or personalized, from the IAB TCF strings
 * that a consent tool stores in the default SharedPreferences. Each check reads the purpose and
 * vendor consent and legitimate-interest bit strings and looks up the bits for vendor ID 755. It
 * then requires consent for a fixed set of purposes, plus consent or legitimate interest for
 * purposes 2, 7, 9 and 10. Both ad checks return true if anything throws, while isGdprApplies
 * returns false.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import my.ispeed.app.MyISpeedApp;

public abstract class ConsentStatus {

	public static boolean canShowNonPersonalizedAds(Context context) {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			String purposes = prefs.getString("IABTCF_PurposeConsents", "");
			String vendors = prefs.getString("IABTCF_VendorConsents", "");
			String vendorsLI = prefs.getString("IABTCF_VendorLegitimateInterests", "");
			String purposesLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

			boolean vendorIdConsent = hasConsentBit(vendors, 755);
			boolean vendorIdVendorLegInt = hasConsentBit(vendorsLI, 755);

			// Here only purpose 1 must have outright consent; the personalized check below also
			// demands consent for purposes 3 and 4.
			return allPurposesConsented(asUnmodifiableList(1), purposes, vendorIdConsent) &&
					hasLegitimateOrConsent(asUnmodifiableList(2, 7, 9, 10),
							purposes, purposesLI, vendorIdConsent, vendorIdVendorLegInt);
		} catch (Exception e) {
			MyISpeedApp.getErrorReporter().logException(context, "canShowAds", true, e);
			// A failure defaults to allowing ads rather than blocking them.
			return true;
		}
	}

	public static boolean canShowPersonalizedAds(Context context) {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			String purposes = prefs.getString("IABTCF_PurposeConsents", "");
			String vendors = prefs.getString("IABTCF_VendorConsents", "");
			String vendorsLI = prefs.getString("IABTCF_VendorLegitimateInterests", "");
			String purposesLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

			boolean vendorIdConsent = hasConsentBit(vendors, 755);
			boolean vendorIdVendorLegInt = hasConsentBit(vendorsLI, 755);

			return allPurposesConsented(asUnmodifiableList(1, 3, 4), purposes, vendorIdConsent)
					&& hasLegitimateOrConsent(asUnmodifiableList(2, 7, 9, 10),
					purposes, purposesLI, vendorIdConsent, vendorIdVendorLegInt);
		} catch (Exception e) {
			MyISpeedApp.getErrorReporter().logException(context, "canShowPsAds", true, e);
			return true;
		}
	}

	// Bit positions are 1-based
	private static boolean hasConsentBit(String bits, int bitIndex) {
		// Example: for bits "0110", index 2 reads charAt(1), which is '1', so the result is true;
		// any index past the string's end gives false, so a missing or short preference counts as
		// no consent.
		return bits.length() >= bitIndex && bits.charAt(bitIndex - 1) == '1';
	}

	/**
	 * Returns false at once without vendor consent; otherwise the loop stops at the first purpose
	 * whose bit is not set and returns false, or returns true when the list runs out, so an empty
	 * list yields true.
	 */
	private static boolean allPurposesConsented(List purposeIds, String purposeBits, boolean vendorIdConsent) {
		if (!vendorIdConsent) {
			return false;
		}

		Iterator it = purposeIds.iterator();

		Integer i;
		do {
			if (!it.hasNext()) {
				return true;
			}

			i = (Integer) it.next();
		} while (hasConsentBit(purposeBits, i));

		return false;
	}

	// Every purpose needs either legitimate interest or consent, each together with the vendor's
	private static boolean hasLegitimateOrConsent(List purposeIds, String purposeBits, String purposesLIBits, boolean vendorIdConsent, boolean vendorIdVendorLegInt) {
		boolean ok = true;

		Integer i;
		// The update clause runs after each body, so i is assigned before it is read, and every
		// purpose is visited. Once ok turns false it stays false. Example: purpose 2 with its
		// legitimate-interest bit set and vendor legitimate interest true passes even when its
		// consent bit is 0.
		for (Iterator it = purposeIds.iterator(); it.hasNext(); ok = ok && (hasConsentBit(purposesLIBits, i) && vendorIdVendorLegInt || hasConsentBit(purposeBits, i) && vendorIdConsent)) {
			i = (Integer) it.next();
		}

		return ok;
	}

	public static boolean isGdprApplies(Context context) {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// A missing key reads as 0, so GDPR is treated as not applying until the stored value
			// is 1.
			int gdprApplies = prefs.getInt("IABTCF_gdprApplies", 0);
			return gdprApplies == 1;
		} catch (Exception e) {
			MyISpeedApp.getErrorReporter().logException(context, "isgdpr", true, e);
			return false;
		}
	}

	public static List asUnmodifiableList(Object... objects) {
		// Empty input gives the shared empty list; otherwise the result is a read-only list view
		// over the argument array.
		return objects.length != 0 ? Collections.unmodifiableList(Arrays.asList(objects)) : Collections.emptyList();
	}
}
