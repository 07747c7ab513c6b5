package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.Value;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.ListItem;
import com.oblera.android.rocket.utils.StringsAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps a list of {@link Value} to a list of {@link ListItem}.
 * This mapped list sorts it's values alphabetically and prepends an "Any" option.
 */
public class MultiSelectFilterMapper implements Function<List<Value>, List<ListItem>> {

    private final StringsAgent stringsAgent;

    @Inject MultiSelectFilterMapper(StringsAgent stringsAgent) {
        this.stringsAgent = stringsAgent;
    }

    /**
     * The Any item is added before the values, but order comes from the sort below; the comparator
     * is what keeps Any at the front.
     */
    @Override public List<ListItem> apply(@NonNull List<Value> values) {
        final List<ListItem> listItems = new ArrayList<>();
        listItems.add(createAnyValue());
        for (Value value : values) {
            listItems.add(new ListItem(value.name(), value.value()));
        }
        sortListItems(listItems);
        return listItems;
    }

    /**
     * Sort multi list items by name
     */
    private void sortListItems(List<ListItem> listItems) {
        // Any item first, then the rest by name, e.g. [Red, Any, Blue] becomes [Any, Blue, Red].
        // Any value equal to the Any string also moves to the front, and two such items compare
        // equal.
        Collections.sort(listItems, (listItem, otherListItem) -> {
            // The Any string is looked up on every comparison.
            String anyString = stringsAgent.findById(R.string.filters_list_any);
            if (otherListItem.getValue().equals(anyString)) {
                if (listItem.getValue().equals(anyString)) {
                    return 0;
                }

                return 1;
            }

            if (listItem.getValue().equals(anyString)) {
                return -1;
            }

            return listItem.getName().compareTo(otherListItem.getName());
        });
    }

    /**
     * Add an Any value (at the beginning of the list) to multi list values
     */
    private ListItem createAnyValue() {
        Value value = Value.Builder.create()
            .setName(getAnyString()).setValue(getAnyString()).setTypename("ANY")
            .build();
        return new ListItem(value.name(), value.value());
    }

    private String getAnyString() {
        return stringsAgent.findById(R.string.filters_list_any);
    }
}
