/*
 * Forwards row taps on one RecyclerView to a single listener: the constructor subscribes to child
 * attach events, each row attached to the window gets this object as its click listener, and a
 * click looks up the view's adapter position before calling the listener.
 */
package ad.demo.com.status;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Reports a tap on a RecyclerView's row, with that row's adapter position. */
public class ItemClickSupport implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before the first tap, because it is called here without a null
        // check.
        onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
