/*
 * Drives the Inquiry tab of a launched MainActivity. fill types the first count entries of VALUES
 * into the fields at the same indexes of FIELDS. Each test taps submit and then checks one of
 * three results: the outgoing email intent, the first missing field's error, or the toast shown
 * when no app can send it.
 */
package in.lorrorel.pumps4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    /** The required fields in the order they are checked, then the others. */
    private static final int[] FIELDS = {R.id.inq_compName, R.id.inq_contactPerson, R.id.inq_address, R.id.inq_city,
            R.id.inq_state, R.id.inq_details, R.id.inq_mobile, R.id.inq_country, R.id.inq_tel, R.id.inq_fax,
            R.id.inq_email, R.id.inq_website};
    /**
     * Matched to FIELDS by index, so the two arrays must keep the same length and order.
     */
    private static final String[] VALUES = {"Acme Farms", "R. Patel", "12 Canal Road", "Nashik", "Maharashtra",
            "Need 3 pumps", "9800000000", "India", "0253-111", "0253-222", "rp@acme.example", "acme.example"};

    private static MainActivity inquiryTab() {
        MainActivity activity = MainActivityTest.launch();
        // Tab 3 is Inquiry; selecting it makes its form reachable with findViewById.
        MainActivityTest.selectTab(activity, 3);
        return activity;
    }

    private static void fill(MainActivity activity, int count) {
        for (int i = 0; i < count; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }

    @Test
    public void fullFormSendsTheInquiryByEmail() {
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.example.gm";
        gmail.activityInfo.name = "com.example.gm.ComposeActivity";
        // Registers one activity for ACTION_SEND with text/plain, so the package manager resolves
        // the email intent to it and the test can check the chosen component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), gmail);

        MainActivity activity = inquiryTab();
        fill(activity, FIELDS.length);
        activity.findViewById(R.id.inq_submit_button).performClick();

        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        assertEquals("com.example.gm.ComposeActivity", email.getComponent().getClassName());
        assertArrayEquals(new String[] {"info@vendor.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Inquiry from Android App", email.getStringExtra(Intent.EXTRA_SUBJECT));
        for (String value : VALUES) {
            // Each of the twelve values must appear right after a colon somewhere in the body
            // text.
            assertTrue(value, email.getStringExtra(Intent.EXTRA_TEXT).contains(":" + value));
        }
    }

    @Test
    public void eachRequiredFieldLeftEmptyStopsTheInquiry() {
        MainActivity activity = inquiryTab();
        // Round i fills only the first i fields and expects no activity to start. With i=0
        // everything is empty and the error lands on inq_compName; with i=3 it lands on inq_city.
        // Fields filled in earlier rounds are retyped with the same text.
        for (int i = 0; i < 7; i++) {
            fill(activity, i);
            activity.findViewById(R.id.inq_submit_button).performClick();
            assertEquals("required!", ((EditText) activity.findViewById(FIELDS[i])).getError());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void withNoEmailAppTheUserIsTold() {
        // Makes Robolectric throw when a started intent resolves to no activity, as when no email
        // app is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = inquiryTab();
        // Filling only the seven required fields is enough to get past validation.
        fill(activity, 7);
        activity.findViewById(R.id.inq_submit_button).performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }
}
