package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder;

/**
 * Shows the models of a list the caller keeps (and refills in place), one row of the given layout
 * each, in a holder of the given class; populateViewHolder binds a model to its holder.
 */
public abstract class RecyclerFilterAdapter<T, VH extends ClubBaseHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> models;
    private final int layout;
    private final Class<VH> holderClass;

    public RecyclerFilterAdapter(List<T> models, int layout, Class<VH> holderClass) {
        this.models = models;
        this.layout = layout;
        this.holderClass = holderClass;
    }

    public abstract void populateViewHolder(VH viewHolder, T model, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        populateViewHolder(holder, models.get(position), position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
