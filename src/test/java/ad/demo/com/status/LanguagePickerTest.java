/*
 * Robolectric tests for the start screen and the language picker: each taps a view, takes the
 * started intent from the activity's shadow, and checks its target, its language extra, whether
 * the screen finishes, the banner, or the offline alert. The tap, goOffline and assertOfflineAlert
 * helpers are also used by the other test classes.
 */
package ad.demo.com.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {

    /** Taps the view with this id and returns the activity that this starts, or null. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call in the same test
        // sees the next start.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MainActivity.isInternetAvailable returns false; call this before
        // the action whose offline path is being checked.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void assertOfflineAlert() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The alert is read from the latest dialog, so it must be the last one shown in the test.
        assertEquals("Check your Internet Connectivity", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void startButtonOpensThePickerWithABanner() {
        Intent started = tap(Robolectric.setupActivity(MainActivity.class), R.id.activity_main_btnStart);
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        SecondActivity picker = Robolectric.buildActivity(SecondActivity.class, started).setup().get();
        assertTrue(((ViewGroup) picker.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void languageButtonsOpenTheListInTheirLanguage() {
        // Buttons and codes pair by index: the Gujrati button gives gu, Hindi gives hi, English
        // gives en.
        int[] buttons = {R.id.activity_second_btnGujrati, R.id.activity_second_btnHindi, R.id.activity_second_btnEnglish};
        String[] languages = {"gu", "hi", "en"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh picker on each pass, as each tap finishes the one it was made on.
            SecondActivity picker = Robolectric.setupActivity(SecondActivity.class);
            Intent list = tap(picker, buttons[i]);
            assertEquals(AllStatusActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(languages[i], list.getStringExtra("language"));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void withoutConnectionALanguageOnlyAlerts() {
        goOffline();
        SecondActivity picker = Robolectric.setupActivity(SecondActivity.class);
        // Null means the tap started no activity.
        assertNull(tap(picker, R.id.activity_second_btnHindi));
        assertOfflineAlert();
    }

    @Test
    public void backReturnsToTheStart() {
        SecondActivity picker = Robolectric.setupActivity(SecondActivity.class);
        picker.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }
}
