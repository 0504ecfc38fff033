/*
 * Robolectric tests for the status list over Firebase data: openEnglishList goes from the picker's
 * English button to a built list and waits for rows, using idleUntil to pump the main looper
 * against a time limit. The tests check the rows shown, row taps, that a destroyed list keeps its
 * adapter through a later write, the cancel path and the offline path.
 */
package ad.demo.com.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Needs the database stand-in running (see README). */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    /** From the picker's English button to its list, once the data has arrived. */
    static ActivityController<AllStatusActivity> openEnglishList() throws InterruptedException {
        Intent list = LanguagePickerTest.tap(Robolectric.setupActivity(SecondActivity.class), R.id.activity_second_btnEnglish);
        ActivityController<AllStatusActivity> controller = Robolectric.buildActivity(AllStatusActivity.class, list).setup();
        RecyclerView rv = (RecyclerView) controller.get().findViewById(R.id.activity_allstatus_rvAll);
        // Setup alone shows no rows; the data arrives later, so the looper is pumped until the
        // first row is attached.
        idleUntil(() -> rv.getChildCount() > 0);
        return controller;
    }

    /** Runs the main looper until done holds, as the database stand-in answers. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 30000 ms deadline: past it the next check fails the test with this message instead of
        // waiting forever.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the database stand-in", System.currentTimeMillis() < end);
            // Sleeping gives other threads real time to answer, then idleFor runs what they posted
            // to the main looper; at 20 ms a pass, the deadline allows about 1500 passes.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void listShowsTheLanguagesStatusesLastFirstAndBackReturnsToThePicker() throws InterruptedException {
        AllStatusActivity list = openEnglishList().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.activity_allstatus_rvAll);
        // Only attached children are read, so all three statuses must fit on screen.
        String[] shown = new String[rv.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) rv.getChildAt(i)).getText().toString();
        }
        assertEquals(Arrays.asList("Hard work pays off.", "Keep smiling.", "Life is a journey."), Arrays.asList(shown));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.adView)).getChildCount());
        list.onBackPressed();
        assertEquals(SecondActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingARowOpensItInTheViewer() throws InterruptedException {
        AllStatusActivity list = openEnglishList().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.activity_allstatus_rvAll);
        rv.getChildAt(1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowStatusActivity.class.getName(), viewer.getComponent().getClassName());
        // -1 comes back if the pos extra is missing; 1 is the tapped row's adapter position.
        assertEquals(1, viewer.getIntExtra("pos", -1));
    }

    @Test
    public void aClosedListNoLongerFollowsTheDatabase() throws InterruptedException {
        ActivityController<AllStatusActivity> controller = openEnglishList();
        RecyclerView rv = (RecyclerView) controller.get().findViewById(R.id.activity_allstatus_rvAll);
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // The write below comes after destroy, so a list still listening could get a callback
        // during the wait; the same adapter afterwards is taken to show it did not.
        controller.pause().stop().destroy();
        Firebase change = controller.get().firebase.child("change");
        boolean[] written = {false};
        change.setValue("x", (error, ref) -> written[0] = true);
        // Waits until the write's completion callback has run on the main looper.
        idleUntil(() -> written[0]);
        // Removes the written child so the data is left as it was; the removal is not awaited.
        change.removeValue();
        assertSame(adapter, rv.getAdapter());
    }

    @Test
    public void aDeniedReadClosesTheLoadingDialogWithItsError() {
        AllStatusActivity list = Robolectric.buildActivity(AllStatusActivity.class,
                new Intent().putExtra("language", "en")).setup().get();
        FirebaseError denied = FirebaseError.fromCode(FirebaseError.PERMISSION_DENIED);
        // onCancelled is called directly with a permission error, so no database round trip is
        // needed.
        list.valueEventListener.onCancelled(denied);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(denied.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutConnectionTheListAlertsAndStaysEmpty() {
        LanguagePickerTest.goOffline();
        AllStatusActivity list = Robolectric.buildActivity(AllStatusActivity.class,
                new Intent().putExtra("language", "en")).setup().get();
        LanguagePickerTest.assertOfflineAlert();
        // The list is static, so it is read through the class and must be empty at this point.
        assertTrue(AllStatusActivity.statusModelArrayList.isEmpty());
        assertNull(((RecyclerView) list.findViewById(R.id.activity_allstatus_rvAll)).getAdapter());
    }
}
