/*
 * Turns a filter's raw values into rows of the single-choice list. It adds an any row built from
 * the localized any string, then sorts so that row comes first and the others follow by display
 * name.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.Value;
import com.oblera.android.rocket.utils.StringsAgent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SingleSelectFilterMapper implements Function<List<Value>, List<SingleItem>> {

  private final StringsAgent stringsAgent;

  @Inject
  SingleSelectFilterMapper(StringsAgent stringsAgent) {
    this.stringsAgent = stringsAgent;
  }

  @Override
  public List<SingleItem> apply(List<Value> getVerticalAttributesValues) {
    List<SingleItem> items = new ArrayList<>();
    SingleSelectFilterItem anyValue = createAnyValue();
    items.add(anyValue);
    for (Value value : getVerticalAttributesValues) {
      items.add(new SingleSelectFilterItem(value.name(), value.value()));
    }
    sortListItems(items);
    return items;
  }

  private void sortListItems(List<SingleItem> items) {
    // The any row sorts before all others, and the rest compare by display text with
    // case-sensitive String.compareTo. Example: with any label A and names "b", A, "a", the result
    // is A, "a", "b". A real value whose name equals the any label also sorts to the front. The
    // label is looked up on every comparison.
    Collections.sort(items, (o1, o2) -> {
      String anyString = stringsAgent.findById(R.string.filters_list_any);
      if (o2.getValue().equals(anyString)) {
        return o1.getValue().equals(anyString) ? 0 : 1;
      } else if (o1.getValue().equals(anyString)) {
        return -1;
      }
      return o1.getValue().compareTo(o2.getValue());
    });
  }

  /**
   * Name and identifier both hold the any label, so this row's selection is saved as that label,
   * which GetCategoryFilterUseCase turns into its fixed key. The typename is not carried into the
   * item.
   */
  private SingleSelectFilterItem createAnyValue() {
    Value anyValue = Value.Builder.create()
        .setName(getAnyString())
        .setValue(getAnyString())
        .setTypename("ANY")
        .build();
    return new SingleSelectFilterItem(anyValue.name(), anyValue.value());
  }

  private String getAnyString() {
    return stringsAgent.findById(R.string.filters_list_any);
  }
}
