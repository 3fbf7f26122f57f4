/*
 * Renders a flat list that mixes ClubBillingCategory headers, ClubBilling cells and any other
 * object as the show-more row, picking a layout by each item's class. Taps on a cell, its check
 * box or the show-more button go back to the BillingListener, with the item's position where there
 * is one. The three flags set through the setters change how rows are drawn on the next getView,
 * so the caller refreshes the list after changing them.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingCategory;

/**
 * The billing list: a header per category, its bills, and the last "show more" row.
 */
public class ClubListSectionsBillingAdapter extends BaseAdapter {

    /**
     * Positions are indexes into the whole items list, headers included.
     */
    public interface BillingListener {
        void onClickCell(int pos);

        void onClickCheck(int pos, boolean isChecked);

        void onClickShowMore();
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BILLING = 1;
    private static final int TYPE_SHOW_MORE = 2;

    private final LayoutInflater inflater;
    /**
     * A raw list of mixed item types; getItemViewType picks the row type for each item with
     * instanceof.
     */
    private final List items;
    /**
     * The header text color, as a string Color.parseColor accepts, such as #RRGGBB. An empty or
     * null value keeps the layout's own color.
     */
    private final String colorClub;
    private final int headerLayout;
    private final int cellLayout;
    private final int bottomLayout;
    private final BillingListener listener;
    private boolean showCheck;
    private boolean showMore;
    private boolean showTagFamily;

    public ClubListSectionsBillingAdapter(Context context, List items, String colorClub, int headerLayout,
                                          int cellLayout, int bottomLayout, BillingListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.colorClub = colorClub;
        this.headerLayout = headerLayout;
        this.cellLayout = cellLayout;
        this.bottomLayout = bottomLayout;
        this.listener = listener;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowTagFamily(boolean showTagFamily) {
        this.showTagFamily = showTagFamily;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three TYPE_ constants, so the ListView only recycles a row into one of the
        // same type, and the casts in getView hold.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof ClubBillingCategory) {
            return TYPE_HEADER;
        }
        // Anything that is neither a category nor a bill becomes the show-more row.
        return item instanceof ClubBilling ? TYPE_BILLING : TYPE_SHOW_MORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            View view = convertView != null ? convertView : inflater.inflate(headerLayout, parent, false);
            TextView title = view.findViewById(R.id.sectionTitle);
            title.setText(((ClubBillingCategory) items.get(position)).name);
            if (!TextUtils.isEmpty(colorClub)) {
                title.setTextColor(Color.parseColor(colorClub));
            }
            return view;
        }
        if (type == TYPE_SHOW_MORE) {
            View view = convertView != null ? convertView : inflater.inflate(bottomLayout, parent, false);
            View button = view.findViewById(R.id.bShowMore);
            // With showMore false the row stays in the list, but its button is hidden.
            button.setVisibility(showMore ? View.VISIBLE : View.GONE);
            button.setOnClickListener(v -> listener.onClickShowMore());
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(cellLayout, parent, false);
        ClubBilling billing = (ClubBilling) items.get(position);
        ((TextView) view.findViewById(R.id.billingNumber)).setText(billing.number);
        ((TextView) view.findViewById(R.id.billingValue)).setText(billing.value);
        TextView family = view.findViewById(R.id.billingFamilyTag);
        // The member's name tag shows only when showTagFamily is set.
        family.setVisibility(showTagFamily ? View.VISIBLE : View.GONE);
        family.setText(billing.memberName);
        TextView lateral = view.findViewById(R.id.billingLateralText);
        // The lateral text shows only for bills with showImageDetail set.
        lateral.setVisibility(billing.showImageDetail ? View.VISIBLE : View.GONE);
        lateral.setText(billing.textCellDesc);
        CheckBox check = view.findViewById(R.id.billingCheck);
        check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The box shows billing.isSelected. A click passes the box's new state to onClickCheck,
        // and the listener has to update isSelected, or the next bind restores the old state.
        check.setChecked(billing.isSelected);
        check.setOnClickListener(v -> listener.onClickCheck(position, check.isChecked()));
        // The listeners are set again on every bind, so a recycled view reports its current
        // position.
        view.setOnClickListener(v -> listener.onClickCell(position));
        return view;
    }
}
