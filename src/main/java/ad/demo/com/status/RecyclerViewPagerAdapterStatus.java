package ad.demo.com.status;

import android.content.Context;

import java.util.ArrayList;

/** The status pager's adapter: a full-width page per status, showing its text. */
public class RecyclerViewPagerAdapterStatus extends MyAdapter {

    public RecyclerViewPagerAdapterStatus(ArrayList<StatusModel> statusModelArrayList, Context context) {
        super(statusModelArrayList, context);
        // Set before any holder is created, so every page inflates page_status.
        layout = R.layout.page_status;
    }
}
