package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the app's row holders; RecyclerFilterAdapter makes them through this constructor.
 */
public class ClubBaseHolder extends RecyclerView.ViewHolder {

    public ClubBaseHolder(View itemView) {
        super(itemView);
    }
}
