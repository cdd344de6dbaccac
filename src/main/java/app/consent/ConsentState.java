/*
 * Holds three consent flags, all false at creation, with read access to whether consent is
 * required and whether a form is available.
 */
package app.consent;

public class ConsentState {
	private boolean consentRequired;
	private boolean formShown;
	private boolean formAvailable;

	public ConsentState() {
		consentRequired = false;
		formShown = false;
		formAvailable = false;
	}

	public boolean isConsentRequired() {
		return consentRequired;
	}

	public boolean getFormAvailable() {
		return formAvailable;
	}
}
