/*
 * Binds a list of StatusModel to RecyclerView rows: the item count follows the list's size at each
 * call, new rows are inflated from the layout field, and binding writes the status at the row's
 * position into its status_text view.
 */
package ad.demo.com.status;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** The status list's adapter: a row per status, showing its text. */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private ArrayList<StatusModel> statusModelArrayList;
    private Context context;
    /** The layout of one item; a subclass may set another. */
    int layout = R.layout.row_status;

    public MyAdapter(ArrayList<StatusModel> statusModelArrayList, Context context) {
        this.statusModelArrayList = statusModelArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reads layout at each call, so a value a subclass sets in its constructor applies;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvStatus.setText(statusModelArrayList.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return statusModelArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.status_text);
        }
    }
}
