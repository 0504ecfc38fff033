/*
 * Robolectric tests for the status viewer, reached by tapping the second row of the loaded English
 * list; each checks the page shown, paging with the next and previous buttons, copying to the
 * clipboard or the share chooser. The shown helper idles the main looper before reading the pager,
 * so that clicks that scroll it have settled.
 */
package ad.demo.com.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Needs the database stand-in running (see README). */
@RunWith(RobolectricTestRunner.class)
public class ShowStatusTest {

    /** From a loaded English list, taps row 1 ("Keep smiling.") and opens it. */
    static ShowStatusActivity openSecondStatus() throws InterruptedException {
        AllStatusActivity list = StatusListTest.openEnglishList().get();
        ((ViewGroup) list.findViewById(R.id.activity_allstatus_rvAll)).getChildAt(1).performClick();
        // The intent the row tap started carries that row's position, so the viewer opens on it.
        return Robolectric.buildActivity(ShowStatusActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Taps the view with this id, lets the pager settle, and returns the page then shown. */
    static String tapAndShow(ShowStatusActivity viewer, int id) {
        viewer.findViewById(id).performClick();
        return shown(viewer);
    }

    static String shown(ShowStatusActivity viewer) {
        // Idling runs the scroll and layout work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerViewPager pager = (RecyclerViewPager) viewer.findViewById(R.id.recycler_view_pager);
        // Each page view is itself a TextView; the current position is the first visible item,
        // which after snapping is the one full page.
        return ((TextView) pager.getLayoutManager().findViewByPosition(pager.getCurrentPosition())).getText().toString();
    }

    @Test
    public void viewerOpensAtTheTappedStatusWithABanner() throws InterruptedException {
        ShowStatusActivity viewer = openSecondStatus();
        assertEquals("Keep smiling.", shown(viewer));
        assertTrue(((ViewGroup) viewer.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void nextAndPreviousMoveOnePageAndStopAtTheEnd() throws InterruptedException {
        ShowStatusActivity viewer = openSecondStatus();
        // Three statuses, so Next from position 1 reaches the last one at 2, a second Next stays
        // there, and Previous goes back to 1.
        assertEquals("Life is a journey.", tapAndShow(viewer, R.id.activity_showstatus_ivNext));
        assertEquals("Life is a journey.", tapAndShow(viewer, R.id.activity_showstatus_ivNext));
        assertEquals("Keep smiling.", tapAndShow(viewer, R.id.activity_showstatus_ivPrev));
    }

    @Test
    public void copyPutsTheShownStatusOnTheClipboard() throws InterruptedException {
        ShowStatusActivity viewer = openSecondStatus();
        // The returned intent is ignored; only the click matters here.
        LanguagePickerTest.tap(viewer, R.id.activity_showstatus_ivCopy);
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed text, while its first item holds the page shown.
        assertEquals("Best Status 2018", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals("Keep smiling.", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Text Copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheShownStatusAsText() throws InterruptedException {
        ShowStatusActivity viewer = openSecondStatus();
        Intent chooser = LanguagePickerTest.tap(viewer, R.id.activity_showstatus_ivShare);
        // The share button starts a chooser whose EXTRA_INTENT is the send intent unpacked below.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Text Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Keep smiling.", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
