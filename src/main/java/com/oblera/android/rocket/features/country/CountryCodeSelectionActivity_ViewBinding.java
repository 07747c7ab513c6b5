/*
 * Looks up the activity's four bound views by id, stores them in its fields, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. Each lookup throws if
 * the id is missing or the view has a different type, and names the field in the message.
 */
package com.oblera.android.rocket.features.country;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.LoadingScreen;
import com.oblera.android.rocket.northstarui.components.textinput.SearchField;

public class CountryCodeSelectionActivity_ViewBinding implements Unbinder {
  private CountryCodeSelectionActivity target;

  @UiThread
  public CountryCodeSelectionActivity_ViewBinding(CountryCodeSelectionActivity target) {
    // The decor view is the whole window, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeSelectionActivity_ViewBinding(CountryCodeSelectionActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_codes, "field 'recyclerView'", RecyclerView.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.sf_search_country_codes, "field 'searchField'", SearchField.class);
    target.loadingScreen = Utils.findRequiredViewAsType(source, R.id.ls_loading_indicator, "field 'loadingScreen'", LoadingScreen.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeSelectionActivity target = this.target;
    // Works only once: the target is cleared first, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets them be released after the activity no longer needs them.
    target.toolbar = null;
    target.recyclerView = null;
    target.searchField = null;
    target.loadingScreen = null;
  }
}
