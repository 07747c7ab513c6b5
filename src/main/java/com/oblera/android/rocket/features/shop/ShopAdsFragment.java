/*
 * Lists one shop's ads in a two-column grid, with pull-to-refresh and loading of more ads at the
 * end of the list. The fragment reads the shop id, name and owner id from its arguments. When its
 * view is created, it binds views, injects a presenter through a ShopAdsComponent built with those
 * ids, registers itself as the presenter's view, sets up the list and asks for the first page. The
 * presenter answers through the ShopAdsView callbacks: showLoading and showAds replace the list,
 * showLoadingMore and showMoreAds append to it, and showError clears both loading states.
 * isLoadingMore keeps the scroll listener from requesting another page while one is in progress.
 */
package com.oblera.android.rocket.features.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.OptionalScrollingGridLayoutManager;
import com.oblera.android.rocket.features.navigation.discovery.AdsRecyclerViewAdapter;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.GlideApp;
import com.oblera.android.rocket.utils.SnackbarUtil;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.ShopProfileScreenEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopAdsFragment extends BaseFragment implements ShopContract.ShopAdsView {

    private static final String ARG_SHOP_ID = "shop_id";
    private static final String ARG_SHOP_NAME = "shop_name";
    private static final String ARG_USER_ID = "user_id";

    /**
     * Full-width items span both columns and ordinary ad cards span one; see the span lookup in
     * initRecyclerView.
     */
    private static final int GRID_LAYOUT_NUMBER_OF_COLUMNS = 2;

    @BindView(R.id.swipetorefresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list) RecyclerView adsRecyclerView;

    @Inject ShopAdsPresenter presenter;
    @Inject AnalyticUtils analyticUtils;
    @Inject CategoriesAgent categoriesAgent;

    private Unbinder unbinder;
    private AdsRecyclerViewAdapter adsAdapter;
    private OptionalScrollingGridLayoutManager layoutManager;
    /**
     * Changed only through setLoadingMore, so it matches the adapter's loading state; the scroll
     * listener reads it.
     */
    private boolean isLoadingMore = false;
    /**
     * These start as empty strings and are replaced in onCreate only by non-null arguments.
     */
    private String shopId = "";
    private String shopName = "";
    private String userId = "";

    /**
     * The values are stored in the arguments Bundle so they are restored with the fragment and
     * read back in onCreate.
     */
    public static ShopAdsFragment newInstance(@NonNull String shopId,
                                              @NonNull String shopName,
                                              @NonNull String userId) {
        ShopAdsFragment fragment = new ShopAdsFragment();
        Bundle args = new Bundle();

        args.putString(ARG_SHOP_ID, shopId);
        args.putString(ARG_SHOP_NAME, shopName);
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // A missing Bundle or missing key leaves the empty-string default in place.
        if (args != null) {
            if (args.getString(ARG_SHOP_ID) != null) {
                shopId = getArguments().getString(ARG_SHOP_ID);
            }

            if (args.getString(ARG_SHOP_NAME) != null) {
                shopName = getArguments().getString(ARG_SHOP_NAME);
            }

            if (args.getString(ARG_USER_ID) != null) {
                userId = getArguments().getString(ARG_USER_ID);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_ads_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on every view creation and released in onDestroyView, because the fragment can
        // outlive its view.
        unbinder = ButterKnife.bind(this, view);

        // Order matters here. The presenter exists only after initDagger, the view must be
        // attached before loading starts, and adsAdapter must exist before loadAds because the
        // view callbacks it may trigger use the adapter.
        initDagger();
        initPresenter();
        initPullToRefresh();
        initRecyclerView();

        presenter.loadAds();

        // The screen-view event is sent each time the view is created, not once per fragment.
        final ShopProfileScreenEvent event = new ShopProfileScreenEvent(shopId == null ? "" : shopId);
        event.setShopName(shopName == null ? "" : shopName);
        event.setUserId(userId == null ? "" : userId);

        analyticUtils.sendScreenViewEvent(event);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The adapter's Glide requests are dropped and the bindings released before
        // presenter.resetView; a new adapter and new bindings are created if the view is
        // recreated.
        if (adsAdapter != null) {
            adsAdapter.setGlideRequests(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        presenter.resetView();
    }

    @Override
    public void showAds(List<AdvertDetail> ads) {
        swipeRefreshLayout.setRefreshing(false);
        // The adapter takes a List<Object>, so the ads are copied into a new list of that type.
        List<Object> list = new ArrayList<>(ads);
        adsAdapter.setList(list, null);
    }

    @Override
    public void showMoreAds(List<AdvertDetail> ads) {
        // Appends the page and clears the loading-more flag so the scroll listener may request the
        // next page.
        setLoadingMore(false);
        List<Object> list = new ArrayList<>(ads);
        adsAdapter.addAll(list);
    }

    @Override
    public void showError(Throwable e) {
        // Clears both the refresh spinner and the loading-more state, so either kind of load can
        // be started again.
        SnackbarUtil.showSnackbar(adsRecyclerView, R.string.error_receiving_ads);
        setLoadingMore(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // A fresh load empties the current list before it shows the refresh spinner.
        adsAdapter.removeAll();
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void showLoadingMore() {
        setLoadingMore(true);
    }

    private void initDagger() {
        RocketApplication application = (RocketApplication) getActivity().getApplication();
        // The module carries shopId and userId into the graph as named strings; onCreate must have
        // run first so they hold the argument values.
        DaggerShopAdsComponent.builder()
            .shopAdsModule(new ShopAdsModule(shopId, userId))
            .rocketComponent(application.getComponent())
            .build().inject(this);
    }

    private void initPresenter() {
        presenter.setView(this);
    }

    private void initPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadAds());
    }

    private void initRecyclerView() {
        // Profile access is turned off on the cards, and Glide requests are tied to this
        // fragment's lifecycle.
        adsAdapter = new ShopAdsAdapter(analyticUtils, categoriesAgent);

        adsAdapter.setAccessProfileEnable(false);
        adsRecyclerView.setHasFixedSize(true);
        adsAdapter.setGlideRequests(GlideApp.with(this));

        layoutManager = new OptionalScrollingGridLayoutManager(getContext(),
            GRID_LAYOUT_NUMBER_OF_COLUMNS,
            GridLayoutManager.VERTICAL, false);
        adsRecyclerView.setLayoutManager(layoutManager);
        adsRecyclerView.setAdapter(adsAdapter);

        adsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();

                // Upward scrolls never trigger a load.
                if (dy < 0) {
                    // scrolling to top
                    return;
                }

                if (!isLoadingMore) {
                    // The end counts as reached when the first visible position plus the number of
                    // visible children equals the total. With 20 items, first visible 16 and 4 on
                    // screen, 16 + 4 = 20 starts a load. While isLoadingMore is true, further
                    // scroll events are ignored.
                    if (totalItemCount == firstVisibleItem + visibleItemCount) {
                        // end of list, start loading more
                        presenter.loadMoreAds();
                    }
                }
            }
        });

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Returning 2 makes an item fill the row and 1 makes it take half of it: view
                // types 99 and 2002, and any unlisted type, take the full width, while 2001 takes
                // one column.
                switch (adsAdapter.getItemViewType(i)) {
                    case 99:
                    case 2002:
                        return 2;
                    case 2001:
                        return 1;
                    default:
                        return 2;
                }
            }
        });

        // Bottom padding uses the ads_top_padding dimension, top uses the default padding, and
        // left and right both use the small padding. With clipToPadding off, items scroll through
        // the padded area instead of being cut off at it.
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.ads_top_padding);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.northstar_padding_default);
        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.northstar_padding_small);
        adsRecyclerView.setClipToPadding(false);
        adsRecyclerView.setPadding(paddingLeft,
            paddingTop,
            paddingLeft,
            paddingBottom);
    }

    private void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
        adsAdapter.setLoading(loadingMore);
    }
}
