// Stand-in for com.lsjwzh's RecyclerViewPager, which no registry here serves: a RecyclerView
// that settles on one page at a time.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /** The adapter position of the page now shown, as laid out. */
    public int getCurrentPosition() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    }
}
