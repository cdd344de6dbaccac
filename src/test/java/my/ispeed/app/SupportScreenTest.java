/*
 * Builds CustomerSupportActivity under Robolectric and checks where its links lead. The contact
 * link opens a mail whose subject carries the device name, and the privacy link opens the policy
 * in a browser. The ads consent link shows only when a stored int IABTCF_gdprApplies is 1;
 * clicking it runs the consent form and refreshes the engagement flags.
 */
package my.ispeed.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.speedtest.UserEngagement;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The customer support screen: contact, privacy policy and the ads consent link. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreenTest {

    @Before
    public void setUp() throws Exception {
        AppState.restart();
    }

    @Test
    public void contactAndPrivacyLinksOpenMailAndBrowser() {
        // The manufacturer and model set here make up the device name in the mail subject.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Z5");
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        assertNotNull(((Toolbar) support.findViewById(R.id.toolbar)).getLogo());
        support.findViewById(R.id.support_contact).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals("mailto:support@mail.example?subject=[ISP][Acme Z5] Support request", mail.getDataString());
        support.findViewById(R.id.privacyPolicyLink).performClick();
        // The privacy link starts its activity for a result, so it is read from that list rather
        // than from the plain started ones.
        Intent browser = shadowOf(support).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.policy.example/mobile-applications-policy.html", browser.getDataString());
        assertEquals("no GDPR, no consent link", View.GONE, support.findViewById(R.id.adsConsentLink).getVisibility());

        // A model that already starts with the manufacturer is used alone, so the name is not
        // doubled.
        ShadowBuild.setModel("Acme X1");
        assertEquals("Acme X1", support.getDeviceName());
    }

    @Test
    public void adsConsentLinkRunsFormAndRefreshesFlags() {
        // This is stored before the activity is built, since the link is expected to be visible
        // right after setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("IABTCF_gdprApplies", 1).commit();
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        View link = support.findViewById(R.id.adsConsentLink);
        assertEquals(View.VISIBLE, link.getVisibility());
        UserEngagement engagement = UserEngagement.getInstance(support);
        // The flag is cleared first, so the refresh after the form shows as it turning true again.
        engagement.setLocationAllowed(false);
        link.performClick();
        // 3 is the consent SDK's obtained status.
        assertEquals("consent obtained", 3, UserMessagingPlatform.getConsentInformation(support).getConsentStatus());
        assertTrue("flags refreshed after the form", engagement.isLocationAllowed());
    }
}
