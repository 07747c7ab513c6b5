/*
 * Base view holder for a filter list row, binding a container, a name label and a value label from
 * the item view. render sets the click handler first, then calls renderName and renderValue, which
 * subclasses override to fill the labels. A listener set by FiltersFactory receives clicked items.
 * The category filter subclass uses the helpers here to hide an empty value and to grey out
 * disabled hierarchical filters.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterViewHolder;
import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalUtils;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters.TypedCategoryFilter;

public abstract class FilterHolder extends FilterViewHolder<FilterItem> {

    private RelativeLayout filterContainer;
    TextView filterName;
    TextView filterValue;
    /**
     * Read when a click happens, so setting it after render still takes effect; while it is null,
     * clicks do nothing.
     */
    private OnFilterClickedListener onFilterClickedListener;

    FilterHolder(View itemView) {
        super(itemView);
        filterContainer = bind(R.id.cell_list_container);
        filterName = bind(R.id.cell_list_type);
        filterValue = bind(R.id.cell_list_value);
    }

    @Override
    public void render(FilterItem filterItem) {
        // Replaces any earlier click listener, so a reused holder reports the item it was most
        // recently rendered with.
        onItemClicked(filterItem);
        renderName();
        renderValue(filterItem);
    }

    protected void renderName() {
    }

    protected void renderValue(FilterItem filterItem) {
    }

    void updateValueVisibility() {
        // An empty value text hides the label with GONE, so it takes up no space.
        filterValue.setVisibility(filterValue.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onItemClicked(FilterItem filterItem) {
        itemView.setOnClickListener(view -> {
            if (onFilterClickedListener != null) {
                onFilterClickedListener.onItemClicked(filterItem);
            }
        });
    }

    void setOnFilterClickedListener(OnFilterClickedListener onFilterClickedListener) {
        this.onFilterClickedListener = onFilterClickedListener;
    }

    void disableCategoryFilterIfIsNeeded(TypedCategoryFilter categoryFilter) {
        boolean enabled = categoryFilter.categoryFilterItem.isEnabled();
        // Only hierarchical filters follow the item's enabled flag. Any other type is set back to
        // the title color and made clickable, which resets state a reused row may still carry.
        if (HierarchicalUtils.isHierarchicalFilter(categoryFilter.getFilterType())) {
            int categoryNameColor = R.color.textTitle;
            if (!enabled) {
                categoryNameColor = R.color.northstarMediumGrey;
            }
            filterName.setTextColor(getStatusColor(categoryNameColor));
            filterContainer.setClickable(enabled);
        } else {
            filterName.setTextColor(getStatusColor(R.color.textTitle));
            filterContainer.setClickable(true);
        }
    }

    private int getStatusColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
