/*
 * Looks up ShopActivity's five @BindView views by id, stores them in its fields, and clears them
 * again when unbound. ButterKnife.bind(activity) reaches the one-argument constructor, which
 * searches the window's decor view. The object it returns is the Unbinder that the activity keeps
 * and calls in onDestroy.
 */
package com.oblera.android.rocket.features.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        // The decor view is the root of the whole window, so views set by setContentView are found
        // under it; setContentView must therefore run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", NorthstarAvatar.class);
        target.shopWebsite = Utils.findRequiredViewAsType(source, R.id.shop_website, "field 'shopWebsite'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.shopLogo = null;
        target.shopWebsite = null;
    }
}
