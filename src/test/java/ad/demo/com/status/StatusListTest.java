package ad.demo.com.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Needs the database stand-in running (see README). */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    /** From the picker's English button to its list, once the data has arrived. */
    static AllStatusActivity openEnglishList() throws InterruptedException {
        Intent list = LanguagePickerTest.tap(Robolectric.setupActivity(SecondActivity.class), R.id.activity_second_btnEnglish);
        AllStatusActivity activity = Robolectric.buildActivity(AllStatusActivity.class, list).setup().get();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.activity_allstatus_rvAll);
        long end = System.currentTimeMillis() + 30000;
        while (rv.getChildCount() == 0) {
            assertTrue("no data from the database stand-in", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    @Test
    public void listShowsTheLanguagesStatusesLastFirstAndBackReturnsToThePicker() throws InterruptedException {
        AllStatusActivity list = openEnglishList();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.activity_allstatus_rvAll);
        String[] shown = new String[rv.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) rv.getChildAt(i)).getText().toString();
        }
        assertEquals(Arrays.asList("Hard work pays off.", "Keep smiling.", "Life is a journey."), Arrays.asList(shown));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        list.onBackPressed();
        assertEquals(SecondActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingARowOpensItInTheViewer() throws InterruptedException {
        AllStatusActivity list = openEnglishList();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.activity_allstatus_rvAll);
        rv.getChildAt(1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowStatusActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
    }

    @Test
    public void withoutConnectionTheListAlertsAndStaysEmpty() {
        LanguagePickerTest.goOffline();
        AllStatusActivity list = Robolectric.buildActivity(AllStatusActivity.class,
                new Intent().putExtra("language", "en")).setup().get();
        LanguagePickerTest.assertOfflineAlert();
        assertTrue(AllStatusActivity.statusModelArrayList.isEmpty());
        assertNull(((RecyclerView) list.findViewById(R.id.activity_allstatus_rvAll)).getAdapter());
    }
}
