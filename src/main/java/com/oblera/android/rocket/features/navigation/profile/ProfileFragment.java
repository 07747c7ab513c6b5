/*
 * Shows a user's profile header and a paged grid of their adverts, acting as the view for
 * ProfilePresenter. Dagger injection runs in onCreate, before the adapter is built from the
 * injected objects. Views are bound in onViewCreated, and the presenter is attached in onStart and
 * detached in onStop. When the presenter delivers the profile, showUserProfile turns loading on
 * and asks for the first page of adverts. showAds then fills the adapter and stores the cursor,
 * and scrolling to the last item requests the next page while no load is running. The status bar
 * colour is switched through the host while the fragment is resumed and restored when it stops.
 */
package com.oblera.android.rocket.features.navigation.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.details.GalleryActivity;
import com.oblera.android.rocket.features.navigation.discovery.StatusBarColorChanger;
import com.oblera.android.rocket.features.navigation.discovery.ui.RocketItemDecoration;
import com.oblera.android.rocket.features.paidadsstat.PaidAdsStatActivity;
import com.oblera.android.rocket.features.preferences.RocketSettingsActivity;
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity;
import com.oblera.android.rocket.features.settings.ABTestingSettingsActivity;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.GlideApp;
import com.oblera.android.rocket.utils.SnackbarUtil;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.TimeUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.UserProfileScreenEvent;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

import java.util.List;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment implements ProfileContract.View {

    /**
     * These fields are bound by ButterKnife in onViewCreated and released by unbind in
     * onDestroyView.
     */
    @BindView(R.id.list) RecyclerView adsRecyclerView;
    @BindView(R.id.swipetorefresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.user_profile_avatar) NorthstarAvatar profileImage;
    @BindView(R.id.membership) TextView membershipTextView;
    @BindView(R.id.see_my_packs_button) Button showMyPaidAds;
    @Inject CategoriesAgent categoriesAgent;
    @Inject AnalyticUtils analyticUtils;
    @Inject ProfilePresenter presenter;
    @Inject HoustonValues houstonValues;
    /**
     * Created in onCreate, so the adapter and its adverts outlive any single view of the fragment.
     */
    private ProfileAdsRecyclerViewAdapter adsAdapter;
    private GridLayoutManager layoutManager;
    /**
     * The presenter's next-page cursor; null stops scroll paging.
     */
    @Nullable private String nextCursor;
    /**
     * Guards the scroll listener against requesting the same page twice; it is changed only
     * through setLoading, which keeps the adapter's row in step.
     */
    private boolean isLoading = false;
    private static final int GRID_LAYOUT_NUMBER_OF_COLUMNS = 2;
    /**
     * The error code that both error callbacks treat as a lost connection.
     */
    private static final int NO_INTERNET = 80001;
    /**
     * Set only when the host implements StatusBarColorChanger; otherwise colour changes are
     * skipped.
     */
    @Nullable private StatusBarColorChanger statusBarColorChangerListener;
    private Unbinder unbinder;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because the adapter takes the injected analytics,
        // categories and remote values.
        initDaggerComponent();

        adsAdapter = new ProfileAdsRecyclerViewAdapter(analyticUtils,
                GlideApp.with(this),
                categoriesAgent,
                houstonValues);
    }

    private void initDaggerComponent() {
        // Reads the app-wide component from the application, which must be a RocketApplication or
        // the cast throws.
        DaggerProfileFragmentComponent.builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public android.view.View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter.setView(this);
        profileImage.setImageLoader(new NorthstarGlideClient());
        setRecyclerViewPadding();
        // initPullToRefresh runs after this call, so its listener replaces the one set here; a
        // pull therefore reloads the profile, and showUserProfile then reloads the adverts.
        initRecyclerView();
        initPullToRefresh();
        configureToolbar();
        showOrHideShowMyPaidAdsButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StatusBarColorChanger) {
            statusBarColorChangerListener = (StatusBarColorChanger) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view is set again here because onStop resets it.
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void onStop() {
        // Detaches the view before stopping and gives the host back its primary status bar colour.
        presenter.resetView();
        setStatusBarColor(R.color.colorPrimary);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.northstarStatusBarTemporary);
    }

    private void initPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.loadProfile();
            }
        });
    }

    private void setRecyclerViewPadding() {
        // Only the bottom padding is replaced; the other sides keep their layout values.
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.profile_list_padding_bottom);
        adsRecyclerView.setPadding(adsRecyclerView.getPaddingLeft(),
                adsRecyclerView.getPaddingTop(),
                adsRecyclerView.getPaddingRight(),
                paddingBottom);
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached first and the RecyclerView stops
        // observing it.
        adsRecyclerView.setAdapter(null);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showAds(@NonNull List<AdvertDetail> ads, @Nullable String nextPageCursor,
                        int adsTotal, boolean isRefreshed) {
        // Turns loading off first, which removes the progress row before new adverts are added.
        setLoading(false);

        // An empty next page leaves the list as it is, but the cursor below is still updated.
        if (isRefreshed) {
            adsAdapter.setAds(ads);
        } else if (!ads.isEmpty()) {
            adsAdapter.addAds(ads);
        }

        // Storing null here ends paging until the next refresh.
        this.nextCursor = nextPageCursor;
    }

    private boolean hasNext() {
        return this.nextCursor != null;
    }


    @Override
    public void showUserProfile(Profile profile) {

        collapsingToolbarLayout.setTitle(profile.getDisplayName());
        // The member-since line is only set when the date is non-empty and is formatted as "MMM
        // yyyy".
        if (!TextUtils.isEmpty(profile.getMemberSince())) {
            membershipTextView.setText(String.format(getResources().getString(R.string.member_since), TimeUtils.formatDateToString("MMM yyyy", profile.getMemberSince())));
        }
        Avatar avatar = profile.getAvatar();
        if (avatar != null) {
            // The gallery opens only for a non-empty avatar URL; no listener is set when the
            // profile has no avatar.
            profileImage.setOnClickListener(v -> {
                if (!StringUtils.isNullOrEmpty(avatar.getUrl())) {
                    startActivity(GalleryActivity.newInstance(getContext(), avatar.getUrl()));
                }
            });
        }
        // Loading the profile leads straight into the first page of adverts, and the
        // pull-to-refresh spinner stops here.
        setLoading(true);
        presenter.loadAds();
        swipeRefreshLayout.setRefreshing(false);

        sendProfilePageEvent(profile);
    }

    private void sendProfilePageEvent(Profile item) {
        UserProfileScreenEvent event = new UserProfileScreenEvent(item.getUuid());
        event.setDisplayName(item.getDisplayName());
        analyticUtils.sendScreenViewEvent(event);
    }

    private void configureToolbar() {
        // Clears the menu first so its items are not duplicated when the toolbar is configured
        // again.
        if (toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }

        toolbar.inflateMenu(R.menu.profile_menu);
        toolbar.setOnMenuItemClickListener(this::onToolbarItemMenuSelected);
    }

    private void showOrHideShowMyPaidAdsButton() {
        // Only ever hides the button; when the flag is on, the layout's visibility stays.
        if(!houstonValues.isPaidAdsButtonEnabled()) {
            showMyPaidAds.setVisibility(View.GONE);
        }
    }

    private void openABTestingSettings() {
        startActivity(new Intent(getActivity(), ABTestingSettingsActivity.class));
    }

    /**
     * Returns true for the three handled items and false so other menu items fall through.
     */
    private boolean onToolbarItemMenuSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile_edit_action:
                presenter.onEditPressed();
                return true;
            case R.id.abtests_settings:
                openABTestingSettings();
                return true;
            case R.id.rocket_preferences:
                startActivity(new Intent(getActivity(), RocketSettingsActivity.class));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onUserProfileLoadingError(int code) {
        swipeRefreshLayout.setRefreshing(false);
        // Offers a retry that reloads the profile only when the connection was lost.
        if (code == NO_INTERNET) {
            SnackbarUtil.showSnackbar(toolbar, R.string.no_internet_connection,
                    () -> presenter.loadProfile());
        } else {
            SnackbarUtil.showSnackbar(toolbar, R.string.error_receiving_profile);
        }
    }

    @Override
    public void initRecyclerView() {
        // Detail screens opened from this list receive accessProfileEnabled = false.
        adsAdapter.setAccessProfileEnable(false);
        adsRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), GRID_LAYOUT_NUMBER_OF_COLUMNS, LinearLayoutManager.VERTICAL, false);
        adsRecyclerView.setLayoutManager(layoutManager);
        adsRecyclerView.setAdapter(adsAdapter);
        adsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Does nothing once there is no next cursor.
                if (!hasNext()) {
                    return;
                }

                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Scrolling upwards never triggers a load.
                if (dy < 0) {
                    return;
                }

                if (!isLoading) {
                    // Fires when the last visible item is the last item; with 10 items, first
                    // visible 6 and 4 children, 6 + 4 = 10 and the next page is requested.
                    if ((totalItemCount == (firstVisibleItem + visibleItemCount))) {
                        setLoading(true);
                        presenter.loadAds(nextCursor);
                    }
                }
            }
        });

        // Advert cards and the add tile take one of the two columns, while the progress row spans
        // the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adsAdapter.getItemViewType(position)) {
                    case ProfileAdsRecyclerViewAdapter.ITEM_TYPE_DATA:
                    case ProfileAdsRecyclerViewAdapter.ITEM_TYPE_ADD_BUTTON:
                        return 1;
                    case ProfileAdsRecyclerViewAdapter.ITEM_TYPE_PROGRESSBAR:
                        return GRID_LAYOUT_NUMBER_OF_COLUMNS;
                    default:
                        return GRID_LAYOUT_NUMBER_OF_COLUMNS;
                }
            }
        });

        int marginSize = getResources().getDimensionPixelSize(R.dimen.ads_list_card_margin);
        adsRecyclerView.addItemDecoration(new RocketItemDecoration(marginSize, GRID_LAYOUT_NUMBER_OF_COLUMNS));

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // Clears the cursor and the list so paging restarts from the first page.
                nextCursor = null;
                adsAdapter.removeAll();
                setLoading(true);
                presenter.loadAds();
            });
        }
    }

    @Override
    public void showUserAvatar(String displayName, String avatarUrl) {
        // The avatar data is built with an empty first argument and the large size.
        NorthstarAvatarData avatarData = new NorthstarAvatarData(
                "",
                displayName,
                avatarUrl,
                NorthstarAvatar.SIZE.LARGE.getValue());

        profileImage.setContent(avatarData);
    }

    @Override
    public void showUpdateAvatarError() {
        Toast.makeText(getContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
    }

    private void setStatusBarColor(@ColorRes int colorRes) {
        if (statusBarColorChangerListener != null) {
            statusBarColorChangerListener.changeStatusBarColor(colorRes);
        }
    }

    @Override
    public void onError(int code) {
        // Advert errors offer no retry action, unlike profile errors.
        if (code == NO_INTERNET) {
            SnackbarUtil.showSnackbar(toolbar, R.string.no_internet_connection);
        } else {
            SnackbarUtil.showSnackbar(toolbar, R.string.error_receiving_ads);
        }

        // Clearing loading lets scroll paging ask again.
        setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openProfileEdit() {
        startActivity(new Intent(getContext(), ProfileSettingsActivity.class));
    }

    @Override
    public void setABTestsSettingVisibility(boolean visible) {
        // Depends on configureToolbar having inflated profile_menu, which holds this item.
        toolbar.getMenu().findItem(R.id.abtests_settings).setVisible(visible);
    }

    @Override
    public void setRocketPreferencesVisibility(boolean visible) {
        toolbar.getMenu().findItem(R.id.rocket_preferences).setVisible(visible);
    }

    /**
     * The single place that keeps the fragment's flag and the adapter's progress row in agreement.
     */
    private void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        adsAdapter.setLoading(isLoading);
    }

    @OnClick(R.id.see_my_packs_button)
    void onClickPacksButton() {
        startActivity(new Intent(getContext(), PaidAdsStatActivity.class));
    }
}
