/*
 * Renders options as checkbox rows and keeps a caller-supplied list of selected values in step
 * with the checkboxes. It changes that list in place and passes it to the listener after every
 * checkbox change. Row taps only toggle the checkbox, so the selection rules live in the
 * checked-change listener. The any option, expected at position 0, is exclusive: checking it
 * clears the list, checking another option while any is active clears the list and unchecks any,
 * and emptying the list selects any again. isAnyOptionEnabled records whether any is currently in
 * effect.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterViewHolder;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.ListItem;
import com.oblera.android.rocket.utils.ListUtils;

import java.util.List;

class MultiSelectFilterAdapter
        extends FilterAdapter<MultiSelectFilterAdapter.MultiSelectFilterHolder, ListItem> {

    /**
     * Set to true on bind when the selected list holds the any value; otherwise only the checkbox
     * handlers change it. Bind never clears it.
     */
    private boolean isAnyOptionEnabled;
    /**
     * Must be set before the first checkbox change, because the handler calls it unconditionally.
     */
    private MultiSelectItemsListener multiSelectItemsListener;
    private List<String> selectedItemList;

    MultiSelectFilterAdapter(List<String> selectedItemList) {
        this.selectedItemList = selectedItemList;
    }

    @Override protected MultiSelectFilterHolder onCreateCellHolder(ViewGroup parent,
            int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_box_item, parent, false);
        return new MultiSelectFilterHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull MultiSelectFilterHolder holder, int position) {
        ListItem listItem = getItem(position);
        // Checked state is recomputed from selectedItemList on every bind, so that list, not the
        // ListItem, decides what each row shows.
        listItem.setSelected(selectedItemValueExists(listItem.getValue()));
        holder.render(listItem);
        if (selectedItemValueExists(holder.itemView.getContext()
                .getResources()
                .getString(R.string.filters_list_any))) {
            isAnyOptionEnabled = true;
        }
    }

    void setMultiSelectItemsListener(MultiSelectItemsListener multiSelectItemsListener) {
        this.multiSelectItemsListener = multiSelectItemsListener;
    }

    void setSelectedItemList(List<String> selectedItemList) {
        this.selectedItemList = selectedItemList;
    }

    /**
     * Rebinds the rows after position 0 so they show unchecked once the list has been cleared.
     */
    private void onForceAnyOptionSelected() {
        notifyItemRangeChanged(1, getSize());
    }

    private void updateAnyOptionState(ListItem anyItem) {
        getItems().set(0, anyItem);
        notifyItemChanged(0);
    }

    private boolean selectedItemValueExists(String itemValue) {
        return !ListUtils.isListNullOrEmpty(selectedItemList) && selectedItemList.contains(itemValue);
    }

    class MultiSelectFilterHolder extends FilterViewHolder<ListItem> {

        private TextView itemName;
        private CheckBox itemBox;

        MultiSelectFilterHolder(View itemView) {
            super(itemView);
            itemName = (TextView) bind(R.id.box_list_name);
            itemBox = (CheckBox) bind(R.id.box_list);
        }

        @Override public void render(ListItem listItem) {
            itemName.setText(listItem.getName());
            // Undoes any earlier disableAnyOption on this recycled row.
            itemView.setEnabled(true);
            itemBox.setClickable(true);
            // Detaching the listener before setChecked keeps a recycled row from firing the
            // previous item's handler while its state is restored.
            itemBox.setOnCheckedChangeListener(null);
            itemBox.setChecked(listItem.isSelected());
            onItemClickListener(listItem);
        }

        private void onItemClickListener(ListItem listItem) {
            String selectedItemValue = listItem.getValue();
            itemView.setOnClickListener(v -> {

                // When the "Any" option is already checked and enabled, disable its row instead of toggling it
                if (isAnyOption(listItem) && itemBox.isChecked() && isAnyOptionEnabled) {
                    disableAnyOption();
                } else {
                    itemBox.setChecked(!itemBox.isChecked());
                }
            });

            // When checking, the any handling may clear the list before the new value is added.
            // When unchecking, the value is removed first so the empty check in
            // checkAnyOptionIfIsNeeded sees the result.
            itemBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkOrUnCheckAnyOptionIfIsNeeded(listItem);
                    addSelectedItem(selectedItemValue);
                } else {
                    removeSelectedItem(selectedItemValue);
                    checkAnyOptionIfIsNeeded(listItem);
                }
                multiSelectItemsListener.onItemClicked(selectedItemList);
            });
        }

        /**
         * Example: the list is [any] and the user checks Red. Red is not any and any is enabled,
         * so the list is cleared, row 0 is redrawn unchecked and the flag drops. The caller then
         * adds Red, giving [Red].
         */
        private void checkOrUnCheckAnyOptionIfIsNeeded(ListItem listItem) {
            if (isAnyOption(listItem)) {
                selectedItemList.clear();
                onForceAnyOptionSelected();
                isAnyOptionEnabled = true;
            } else if (!getAnyString().equals(listItem.getValue()) && isAnyOptionEnabled) {
                selectedItemList.clear();
                updateAnyOptionState(getAnyItem(false));
                isAnyOptionEnabled = false;
            }
        }

        /**
         * Example: the list is [Red] and the user unchecks Red. The list is now empty and any is
         * disabled, so any is added and row 0 is redrawn checked. Unchecking any while it is
         * enabled re-adds it the same way, so any cannot be left unchecked.
         */
        private void checkAnyOptionIfIsNeeded(ListItem listItem) {
            if ((!isAnyOptionEnabled && selectedItemList.isEmpty()) || (isAnyOptionEnabled && isAnyOption(listItem))) {
                addSelectedItem(getAnyString());
                updateAnyOptionState(getAnyItem(true));
                isAnyOptionEnabled = true;
            }
        }

        private ListItem getAnyItem(boolean checkState) {
            ListItem listItem = new ListItem(getAnyString(), getAnyString());
            listItem.setSelected(checkState);
            return listItem;
        }

        private boolean isAnyOption(ListItem listItem) {
            return getAnyString().equals(listItem.getValue());
        }

        private String getAnyString() {
            return itemView.getResources().getString(R.string.filters_list_any);
        }

        /**
         * Leaves the checkbox checked and only blocks further row and checkbox clicks until the
         * row is rendered again.
         */
        private void disableAnyOption() {
            itemView.setEnabled(false);
            itemBox.setClickable(false);
        }

        private void addSelectedItem(String selectedItemValue) {
            // Skips duplicates so each value appears in the list once.
            if (!selectedItemList.contains(selectedItemValue)) {
                selectedItemList.add(selectedItemValue);
            }
        }

        private void removeSelectedItem(String selectedItemValue) {
            selectedItemList.remove(selectedItemValue);
        }
    }
}
