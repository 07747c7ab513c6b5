/*
 * Shows one shop's profile: a collapsing toolbar with the shop name, a large logo avatar, an
 * optional tappable website link and a two-page ViewPager. Callers build the launch Intent with
 * newInstance, which copies the shop's id, owner account id, name, logo and website into extras.
 * onCreate reads them back and closes the screen at once if the id, owner id or name is missing.
 * Otherwise it binds views with ButterKnife, injects dependencies through the shop Dagger
 * component, then fills the toolbar, logo, website link and pager from the stored fields. The view
 * bindings are released in onDestroy.
 */
package com.oblera.android.rocket.features.shop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.RequestManager;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity to show shop information
 * <p>
 * It requires Shop ID, name, and owners user ID sent via Intent`s extras.
 */
public class ShopActivity extends AppCompatActivity {
    /**
     * Extra keys shared by newInstance and onCreate; shop id, user id and name are required, while
     * logo and website may be absent.
     */
    static final String EXTRA_SHOP_ID = "extra_shop_id";
    static final String EXTRA_SHOP_NAME = "extra_shop_name";
    static final String EXTRA_USER_ID = "extra_user_id";
    static final String EXTRA_SHOP_LOGO = "extra_shop_logo";
    static final String EXTRA_SHOP_WEBSITE = "extra_shop_website";

    @BindView(R.id.shop_logo) NorthstarAvatar shopLogo;
    @BindView(R.id.shop_website) TextView shopWebsite;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Filled by initDagger; analyticUtils is used when the website link is tapped.
     */
    @Inject RequestManager imageRequest;
    @Inject AnalyticUtils analyticUtils;

    /**
     * Copied from the launch extras in onCreate: shopName, shopId and userId are non-null once
     * onCreate passes its check, while shopLogoUrl and shopWebsiteUrl may stay null.
     */
    private String shopName = null;
    private String shopId = null;
    private String userId = null;
    private String shopLogoUrl;
    private String shopWebsiteUrl;

    /**
     * Stays null when onCreate finishes early, which is why onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can inflate vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * @param context The context
     * @param shop    The shop
     * @return New instance of ShopActivity with shop Id, shop name and shop owner user id information in extras
     */
    public static Intent newInstance(Context context, @NonNull Shop shop) {
        // Logo and website are put even when null; onCreate treats a null website as no link, and
        // initToolbar treats a null or empty logo as an empty image URL.
        Intent intent = new Intent(context, ShopActivity.class);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_SHOP_ID, shop.getId());
        extras.putString(EXTRA_USER_ID, shop.getAccountId());
        extras.putString(EXTRA_SHOP_NAME, shop.getName());
        extras.putString(EXTRA_SHOP_LOGO, shop.getLogo());
        extras.putString(EXTRA_SHOP_WEBSITE, shop.getWebsite());

        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Only id, owner id and name are required. On failure the activity finishes and returns
        // before setContentView, so no views are bound and none of the init methods run.
        if (extras == null || (extras.getString(ShopActivity.EXTRA_SHOP_ID) == null) || (extras.getString(ShopActivity.EXTRA_USER_ID) == null) || (extras.getString(ShopActivity.EXTRA_SHOP_NAME) == null)) {
            Timber.e("shop id, shop name and user id cannot be null");
            finish();
            return;
        } else {
            shopId = extras.getString(EXTRA_SHOP_ID);
            shopName = extras.getString(EXTRA_SHOP_NAME);
            userId = extras.getString(EXTRA_USER_ID);
            shopLogoUrl = extras.getString(EXTRA_SHOP_LOGO);
            shopWebsiteUrl = extras.getString(EXTRA_SHOP_WEBSITE);
        }

        // Views must be bound before the init calls below, all of which read the bound fields.
        setContentView(R.layout.activity_shop);
        unbinder = ButterKnife.bind(this);
        shopLogo.setImageLoader(new NorthstarGlideClient());

        initDagger();
        initToolbar();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button; other items fall through to the
            // default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initDagger() {
        // The application-wide component is the dependency of the shop component, so this cast
        // requires the app's Application to be a RocketApplication.
        RocketComponent component = ((RocketApplication) getApplication()).getComponent();
        DaggerShopComponent.builder()
            .rocketComponent(component)
            .build()
            .inject(this);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);

        // The action bar title is cleared so that only the collapsing layout shows the shop name.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        collapsingToolbarLayout.setTitle(shopName);
        // A null or empty logo URL is replaced by an empty string before it is handed to the
        // avatar.
        shopLogo.setContent(new NorthstarAvatarData(shopId,
            shopName,
            !StringUtils.isNullOrEmpty(shopLogoUrl) ? shopLogoUrl : "",
            NorthstarAvatar.SIZE.LARGE.getValue()));

        setWebsiteLink();
    }

    private void setWebsiteLink() {
        // Without a website the text view keeps its layout text and gets no click listener.
        if (shopWebsiteUrl == null) {
            return;
        }

        String[] urlSegments = shopWebsiteUrl.split("//");
        shopWebsite.setText(urlSegments[urlSegments.length - 1]);

        // On tap the click is logged first, then the full stored URL is opened with ACTION_VIEW.
        // If no app can handle it, the ActivityNotFoundException is logged and nothing else
        // happens.
        shopWebsite.setOnClickListener(v -> {
            try {
                analyticUtils.sendExternalWebPageLinkClickedEvent(
                    shopId,
                    shopWebsiteUrl);
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(shopWebsiteUrl)));
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
        });
    }

    private void initViewPager() {
        // Titles go in order, products first then info; the adapter also receives the shop id,
        // name and owner id for its pages.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shop_products));
        titles.add(getString(R.string.shop_info));

        ShopPagerFragmentAdapter adapter = new ShopPagerFragmentAdapter(shopId, shopName, userId,
            titles,
            getSupportFragmentManager());

        viewPager.setAdapter(adapter);
    }
}
