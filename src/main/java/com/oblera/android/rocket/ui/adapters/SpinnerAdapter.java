/*
 * Array adapter for spinner text that can leave its last entry out of the count, so the dropdown
 * omits it while the closed spinner shows it as a hint.
 */
package com.oblera.android.rocket.ui.adapters;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.android.rocket.R;

public class SpinnerAdapter extends ArrayAdapter<CharSequence> {

  /**
   * When false, getCount reports one fewer item than the backing list holds.
   */
  private boolean mShowLastItem = true;

  public SpinnerAdapter(Context context, int textViewResourceId) {
    super(context, textViewResourceId);
  }

  public SpinnerAdapter(Context context, int resource, CharSequence[] objects) {
    super(context, resource, objects);
  }

  public static SpinnerAdapter createFromResource(Context context,
      @ArrayRes int textArrayResId, @LayoutRes int textViewResId) {
    // Loads the texts from an array resource and wraps them as the array constructor does.
    CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
    return new SpinnerAdapter(context, textViewResId, strings);
  }

  /**
   * Only a hidden last item can reach position == getCount(): with four items and hiding on,
   * getCount is 3, and position 3 is that last item.
   */
  @NonNull @Override public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    View v = super.getView(position, convertView, parent);

    // The hidden last item is shown as a hint when it is the current selection
    if (position == getCount()) {
      ((TextView) v.findViewById(R.id.text)).setText("");
      ((TextView) v.findViewById(R.id.text)).setHint(getItem(getCount()));
    }

    return v;
  }

  public void setShowLastItem(boolean showLastItem) {
    mShowLastItem = showLastItem;
  }

  @Override public int getCount() {
    if (mShowLastItem) {
      return super.getCount();
    } else {
      return super.getCount() - 1;
    }
  }
}
