// Stand-in for com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment
// (play-services-places is not served here): a search field; with no Places service it never selects a place.
package com.google.android.gms.location.places.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class SupportPlaceAutocompleteFragment extends Fragment {
  private PlaceSelectionListener placeSelectionListener;
  private EditText searchInput;
  private CharSequence text;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // This is a plain single-line EditText, and typing in it starts no search; the library's
    // fragment opens the autocomplete screen when tapped.
    searchInput = new EditText(inflater.getContext());
    searchInput.setSingleLine(true);
    searchInput.setText(text);
    return searchInput;
  }

  public void setText(CharSequence text) {
    this.text = text;
    if (searchInput != null) {
      searchInput.setText(text);
    }
  }

  public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
    placeSelectionListener = listener;
  }
}
