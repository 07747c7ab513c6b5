/*
 * Shows another user's public profile: the name in the collapsing toolbar, the avatar, a
 * member-since line and a paged list of that user's ads, with pull-to-refresh and a menu action to
 * report the user. The fragment acts only as the view; a PublicUserProfilePresenter built for this
 * fragment from the user id and name in its arguments fetches the data and calls back through
 * PublicProfileContract.View. The order of lifecycle steps matters: onCreate injects the
 * presenter, onViewCreated binds the views and wires the listeners, onStart reattaches the view
 * and loads the profile, and onStop closes the presenter and restores the status bar color. Ad
 * paging is driven by AdsListFragment, which calls loadAds; each page comes back through showAds.
 */
package com.oblera.android.rocket.features.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.details.GalleryActivity;
import com.oblera.android.rocket.features.navigation.AdsListFragment;
import com.oblera.android.rocket.features.navigation.discovery.StatusBarColorChanger;
import com.oblera.android.rocket.features.signup.SignupEntryPoint;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;
import com.oblera.android.rocket.profile.PublicUserProfileModule;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.SnackbarUtil;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.TimeUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.UserProfileScreenEvent;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

import java.util.List;

import javax.inject.Inject;

public class PublicUserProfileFragment extends AdsListFragment implements PublicProfileContract.View {

    @BindView(R.id.user_profile_avatar)
    NorthstarAvatar profileImage;

    @BindView(R.id.membership)
    TextView membershipTextView;

    @BindView(R.id.list)
    RecyclerView adsRecyclerView;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.swipetorefresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    PublicUserProfilePresenter presenter;

    @Inject
    ReportLibrary reportLibrary;

    @Inject
    SignupNavigator signupNavigator;

    @Inject
    AnalyticUtils analyticUtils;

    /**
     * Set in onAttach only when the host context implements StatusBarColorChanger; otherwise it
     * stays null and setStatusBarColor does nothing.
     */
    private StatusBarColorChanger statusBarColorChangerListener;

    /**
     * Holds the ButterKnife binding made in onViewCreated, so onDestroyView can null the bound
     * view fields; it stays null if no view was ever created.
     */
    private Unbinder unbinder;

    /**
     * Argument keys shared by newInstance, initDaggerComponent and sendUserProfilePageEvent; all
     * three must use the same keys.
     */
    private static class Extras {
        static final String EXTRA_USER_ID = "EXTRA_USER_ID";
        static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    }

    /**
     * Either value may be null: the presenter takes both as nullable, and a null user id skips the
     * ads request in loadProfile.
     */
    public static PublicUserProfileFragment newInstance(String userId, String userName) {
        PublicUserProfileFragment profileFragment = new PublicUserProfileFragment();
        Bundle args = new Bundle();
        args.putString(Extras.EXTRA_USER_ID, userId);
        args.putString(Extras.EXTRA_USER_NAME, userName);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the arguments written by newInstance, and every later step that touches
        // presenter, signupNavigator or analyticUtils depends on it having run.
        if(getArguments() != null) {
            initDaggerComponent(getArguments());
        }
    }

    private void initDaggerComponent(@NonNull Bundle arguments) {
        String userId = arguments.getString(Extras.EXTRA_USER_ID);
        String userName = arguments.getString(Extras.EXTRA_USER_NAME);
        // Builds a component for this fragment alone. The app-wide component comes from
        // RocketApplication, PublicUserProfileModule carries the user id and name into the
        // presenter's @Named strings, and inject(this) fills the @Inject fields. getActivity() is
        // read here, so this must run after the fragment is attached.
        DaggerPublicUserProfileComponent.builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .publicUserProfileModule(new PublicUserProfileModule(userId, userName))
                .signupNavigatorModule(new SignupNavigatorModule(getActivity(), this))
                .reportLibraryModule(new ReportLibraryModule(0))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because every call below reads the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // The shared layout's packs button belongs to the own profile.
        view.findViewById(R.id.see_my_packs_button).setVisibility(View.GONE);
        presenter.setView(this);
        // The avatar gets its image loader before showUserAvatar can hand it a URL.
        profileImage.setImageLoader(new NorthstarGlideClient());
        setRecyclerViewPadding();
        initRecyclerView();
        initPullToRefresh();
        configureToolbar();
        // Runs on every view creation, so a view rebuilt from the back stack logs another screen
        // view.
        sendUserProfilePageEvent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof StatusBarColorChanger) {
            this.statusBarColorChangerListener = (StatusBarColorChanger) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The temporary status bar color applies only while the screen is resumed; onStop sets
        // colorPrimary back.
        setStatusBarColor(R.color.northstarStatusBarTemporary);
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    private void initPullToRefresh() {
        // A pull reruns the whole profile load, which also reloads the first ads page when a user
        // id is set; setProfileLoaded or onError then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadProfile());
    }

    private void sendUserProfilePageEvent() {
        Bundle arguments = getArguments();
        // Both keys must exist and hold non-empty values. For example, a null userName given to
        // newInstance is still stored under its key, so it passes containsKey and is caught by the
        // null check below.
        if(arguments == null || !arguments.containsKey(Extras.EXTRA_USER_ID) || !arguments
                .containsKey(Extras.EXTRA_USER_NAME)) {
            return;
        }
        String userId = arguments.getString(Extras.EXTRA_USER_ID);
        String userName = arguments.getString(Extras.EXTRA_USER_NAME);
        if (userId == null || userId.isEmpty() || userName == null || userName.isEmpty()) {
            return;
        }
        UserProfileScreenEvent userProfileScreenEvent =
                new UserProfileScreenEvent(userId);
        userProfileScreenEvent.setDisplayName(userName);
        analyticUtils.sendScreenViewEvent(userProfileScreenEvent);
    }

    private void setRecyclerViewPadding() {
        // Only the bottom padding changes, and it uses the ads_top_padding dimension; left, top
        // and right keep the values from the layout.
        int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.ads_top_padding);
        adsRecyclerView.setPadding(
                adsRecyclerView.getPaddingLeft(),
                adsRecyclerView.getPaddingTop(),
                adsRecyclerView.getPaddingRight(),
                bottomPadding);
    }

    @Override
    protected void loadAds(@Nullable String endCursor, boolean append) {
        presenter.loadAds(endCursor, append);
    }

    @Override
    protected boolean loadAdsOnInit() {
        // Returning false leaves the first request to presenter.loadProfile, which onStart calls
        // and which calls loadAds(null, false) when a user id is set.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showAds(List<AdvertDetail> ads, boolean hasNext, @Nullable String endCursor,
            boolean append) {
        // Adapts the presenter's four-value callback to the six-argument showAds of the base
        // class, passing null in the first and last positions.
        super.showAds(null, ads, hasNext, endCursor, append, null);
    }

    @Override
    protected void removeAllRecyclerViews() {
        //not required
    }

    @Override
    protected void setResultsVisible(boolean visible) {
        //not required
    }

    @Override
    public void showUserName(String name) {
        collapsingToolbarLayout.setTitle(name);
    }

    @Override
    public void showUserAvatar(String name, String url) {
        profileImage.setContent(
                new NorthstarAvatarData("", name, url, NorthstarAvatar.SIZE.LARGE.getValue()));
        // The presenter passes an empty URL when the profile has no avatar, so in that case a tap
        // does nothing instead of opening the gallery.
        profileImage.setOnClickListener(view -> {
            if(!StringUtils.isNullOrEmpty(url)) {
                startActivity(GalleryActivity.newInstance(getContext(), url));
            }
        });
    }

    @Override
    public void showUserMemberSince(@NonNull String memberSince) {
        // The date goes through TimeUtils as a month and year, and is then put into the
        // member_since string with String.format, so that resource needs a single format
        // placeholder.
        String formattedDate = TimeUtils.formatDateToString("MMM yyyy", memberSince);
        memberSince = String.format(getResources().getString(R.string.member_since), formattedDate);
        membershipTextView.setText(memberSince);
    }

    @Override
    public void setProfileLoaded() {
        // Called only after a successful profile load, to stop the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void configureToolbar() {
        // Clearing first keeps the menu to exactly the items of public_profile_menu, whatever the
        // toolbar held before.
        if(toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
        toolbar.inflateMenu(R.menu.public_profile_menu);
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClicked);
        toolbar.setNavigationIcon(R.drawable.back_arrow_black);
        toolbar.setNavigationOnClickListener(view -> goBack());
    }

    private boolean onToolbarMenuItemClicked(@NonNull MenuItem item) {
        // Reporting is gated by validateAuthentication with the ReportUser entry point, which is
        // given the callback that asks the presenter to open the report screen. Returning true
        // consumes the click; false leaves other items to the default handling.
        if(item.getItemId() == R.id.report_user_action) {
            signupNavigator
                    .validateAuthentication(SignupEntryPoint.ReportUser, () -> presenter.onReportUserMenuClick());
            return true;
        }
        return false;
    }

    @Override
    public void goToReportUserScreen(@Nullable String senderId, @NonNull String userToReport) {
        // The fragment is passed as the caller; onActivityResult below matches REPORT_REQUEST when
        // the answer comes back.
        reportLibrary.goToReportScreen(this, senderId, userToReport);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the request code of the report screen
        if(requestCode == ReportLibrary.REPORT_REQUEST && data != null && data.getExtras()
                != null) {
            // The extra holds a string resource id that is shown as a snackbar; Bundle.getInt
            // returns 0 when the key is missing.
            int resultSnackbar = data.getExtras().getInt("EXTRA_RESULT_MESSAGE");
            SnackbarUtil.showSnackbar(toolbar, resultSnackbar);
        }
    }

    @Override public void initRecyclerView() {
        super.initRecyclerView(adsRecyclerView, null, false, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is set again on every start because onStop's close swaps it for a NullView
        // object; the profile also reloads on each start, so returning to the screen refreshes it.
        presenter.setView(this);
        presenter.loadProfile();
    }

    @Override
    public void onStop() {
        // The presenter is closed before super.onStop, so pending requests are disposed and late
        // results no longer reach this fragment's views.
        presenter.close();
        setStatusBarColor(R.color.colorPrimary);
        super.onStop();
    }

    private void setStatusBarColor(@ColorRes int statusBarColor) {
        if(statusBarColorChangerListener != null) {
            statusBarColorChangerListener.changeStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Results can arrive after the fragment is detached; without an activity there are no
        // resources or snackbar host to use.
        if(getActivity() == null) {
            return;
        }
        // A short or empty list has its scrolling turned off, so the collapsing header does not
        // scroll over a list with nothing to show.
        if(isAdsListEmptyOrShort()) {
            enableScrolling(false);
        }
        // 80001: no network connection
        if(errorCode == Constants.ERROR_NETWORK) {
            SnackbarUtil.showSnackbar(toolbar, R.string.no_internet_connection);
        } else {
            SnackbarUtil.showSnackbar(toolbar, R.string.error_receiving_ads);
        }
        // Both the base-class loading state and the refresh spinner are cleared, so a failed
        // refresh does not leave either one running.
        setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
    }
}
