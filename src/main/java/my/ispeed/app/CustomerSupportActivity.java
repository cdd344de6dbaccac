/*
 * Shows the support screen with three links: one composes a support email tagged with the device
 * name, one opens the privacy policy in a browser, and one brings up the ad consent form through
 * ConsentFormHelper. The consent link is hidden unless UserEngagement reports that location is
 * allowed. Errors during setup in onCreate are logged instead of being thrown.
 */
package my.ispeed.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.consent.ConsentFormHelper;
import app.speedtest.UserEngagement;
import ui.WindowSetup;

public class CustomerSupportActivity extends AppCompatActivity {
	/**
	 * Becomes true once the consent link is tapped.
	 */
	private boolean consentFormOpened = false;

	private void sendSupportEmail() {
		try {
			Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			String deviceName = getDeviceName();
			// Builds a mailto URI whose subject starts with [ISP] and the device name in brackets,
			// followed by the localized title; a failure such as no app handling the intent is
			// logged.
			emailIntent.setData(Uri.parse("mailto:support@mail.example?subject=[ISP][" + deviceName + "] " + getString(R.string.SupportEmailTitle)));
			startActivity(emailIntent);
		} catch (Exception e) {
			MyISpeedApp.getErrorReporter().logException(CustomerSupportActivity.this, "open support link", true, e);
		}
	}

	public String getDeviceName() {
		try {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			// Avoids repeating the brand: manufacturer "Maker" with model "Maker One" gives "Maker
			// One", and with model "One" it also gives "Maker One".
			if (model.startsWith(manufacturer)) {
				return model;
			} else {
				return manufacturer + " " + model;
			}
		}
		catch (Exception e)
		{
			return "?";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			EdgeToEdge.enable(this);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.customer_support);

			WindowSetup.apply(this, null, true, true, true, true, true);

			Toolbar toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			// Get a support ActionBar corresponding to this toolbar
			ActionBar ab = getSupportActionBar();

			// There may be no action bar, so the logo is set only when one exists.
			if (ab != null) {
				ab.setLogo(R.mipmap.supporticon_600x240);
				ab.setDisplayUseLogoEnabled(true);
			}
			MyISpeedApp.getErrorReporter();

			View contactLink = findViewById(R.id.support_contact);
			contactLink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					sendSupportEmail();
				}
			});

			View privacyPolicyLink = findViewById(R.id.privacyPolicyLink);
			privacyPolicyLink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try {
						Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy.example/mobile-applications-policy.html"));
						// A failure to start the browser is caught and ignored without logging.
						startActivityForResult(browserintent, 101);
					} catch (Exception e) {
					}
				}
			});

			View adsConsentLink = findViewById(R.id.adsConsentLink);

			UserEngagement userEngagement = UserEngagement.getInstance(getApplicationContext());
			// Returning early leaves the consent link hidden and without a click handler; the
			// email and policy links are already wired by this point.
			if (!userEngagement.isLocationAllowed()) {
				adsConsentLink.setVisibility(View.GONE);
				return;
			}

			adsConsentLink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					try {
						ConsentFormHelper consentFormHelper = new ConsentFormHelper();
						consentFormHelper.checkConsent(CustomerSupportActivity.this);
						// The flag is set as soon as the request is made, although the form loads
						// asynchronously and is shown only when one is available.
						consentFormOpened = true;
					} catch (Exception e) {
						MyISpeedApp.getErrorReporter().logException(CustomerSupportActivity.this, "adsConsentLink", true, e);
					}
				}
			});
		} catch (Exception e) {
			MyISpeedApp.getErrorReporter().logException(this, "customer support on create", true, e);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
