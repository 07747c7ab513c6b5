/*
 * Shows one messaging conversation: a toolbar with the partner's name and live status, an item
 * header bar that collapses while the soft keyboard is open, a bottom-anchored message list, a
 * horizontal strip of integration actions and a child reply bar. onCreate builds a
 * ConversationPresenter from the arguments bundle, plus an integration presenter, and registers
 * the integration listener and a network receiver. onViewCreated then finds the views, creates
 * both adapters and wires the keyboard and scroll listeners. The presenters drive the screen
 * through the Ui callbacks implemented here, while the fragment forwards its lifecycle events to
 * messagesAdapter and user actions to conversationPresenter. onDestroy undoes the registrations
 * made in onCreate.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.IntegrationProvider;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.CancelNotification;
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager;
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment;
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter;
import com.oblera.domain.messaging.ui.base.widget.SnackBarErrorWidget;
import com.oblera.domain.messaging.ui.broadcast.receiver.NetworkChangeReceiver;
import com.oblera.domain.messaging.ui.conversation.views.ConversationItemView;
import com.oblera.domain.messaging.ui.databinding.McConversationFragmentBinding;
import com.oblera.domain.messaging.ui.integration.InputActionAdapter;
import com.oblera.domain.messaging.ui.integration.InputActionItem;
import com.oblera.domain.messaging.ui.integration.IntegrationActionItemDecoration;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewFragment;
import com.oblera.domain.messaging.ui.model.ConversationFooterModel;
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel;
import com.oblera.domain.messaging.ui.presenters.ConversationIntegrationPresenter;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;
import com.oblera.domain.messaging.ui.utils.AlertDialogUtils;
import com.oblera.domain.messaging.ui.utils.LoadMoreDetector;
import com.oblera.domain.messaging.ui.utils.ScreenUtils;
import com.oblera.domain.messaging.utils.FileOpener;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks such as showPartnerName or loginRequired use views found in onViewCreated without
 * checks, while several of those touching messagesAdapter, replyBarFragment or the activity check
 * for null first.
 */
public class ConversationFragment extends BaseSupportV4Fragment implements IntegrationListenerManager.IntegrationListener,
                                                                           IntegrationClickUi, ConversationIntegrationPresenter.Ui,
                                                                           ConversationPresenter.Ui {

    /**
     * Implemented by a parent fragment that handles a deleted conversation itself; onViewCreated
     * picks it up through getParentFragment, and didDeleteConversation then calls it instead of
     * finishing the activity.
     */
    @SuppressWarnings("unused") public interface ConversationNavigationHandler {
        void deleteConversationFromConversationFragment();
    }

    /**
     * Key under which a saved map view state bundle is looked up in the saved instance state
     * before it is passed to the message renderer factory.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * True between the keyboard-shown and keyboard-hidden callbacks; isExpandableAppBarLayout
     * reads it to keep nested scrolling off while the keyboard is open.
     */
    private boolean keyboardIsShowing = false;

    private ConversationPresenter conversationPresenter;
    private CancelNotification cancelNotification;
    private @NonNull AlertDialogUtils alertDialogUtils;
    private @NonNull IntegrationListenerManager integrationListenerManager;

    /**
     * Child fragment declared in the layout and found in initUiComponents; it is null if the
     * lookup fails, which setReplyBoxEnable tolerates.
     */
    private ReplyBarFragment replyBarFragment;
    private InputActionAdapter inputActionAdapter;
    private MessagesAdapter messagesAdapter;

    /**
     * Last header pushed by setConversationHeader; it may still be null when initRecyclerView
     * hands it to the adapter, and later headers are forwarded to the adapter directly.
     */
    private ConversationHeaderModel conversationHeader;

    private ConversationItemView itemView;

    private Toolbar toolbar;
    private TextView userName;
    private View partnerStatusContainer;
    private TextView realTimeStatus;

    private View reconnecting;
    private ImageView statusBullet;
    /**
     * Captured in onPrepareOptionsMenu so prepareOptionsMenu can toggle its first two items; it
     * stays null until the system prepares the options menu.
     */
    private Menu menu;
    private AnimatorSet animAppBarDown;
    private AnimatorSet animAppBarUp;
    /**
     * Height of the item bar container saved when the up animation ends, so animateAppBarDown can
     * restore it after the collapse set it to zero; it starts at 0.
     */
    private int appBarHeight;
    private AppBarLayout appBarLayoutToolbar;

    /**
     * Read once in onCreate; when false, showPartnerTyping does nothing at all.
     */
    private boolean isActiveTypingIndicator;

    /**
     * Read once in onCreate; when false, showPartnerConnected hides the status area instead of
     * showing the online state.
     */
    private boolean isActivePresenceIndicator;
    private @Nullable ConversationNavigationHandler navigationHandler;
    /**
     * Created in initRecyclerView; its loading state is cleared with stopLoading in both
     * syncMessages and afterLoadPreviousMessages.
     */
    private @Nullable LoadMoreDetector loadMoreDetector;
    private @NonNull ScreenUtils screenUtils;

    private ConversationRouting conversationRouting;

    private SnackBarErrorWidget snackBarErrorWidget;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Set only when onCreate actually registers the receiver, so onDestroy never unregisters a
     * receiver that was not registered, which the platform rejects with IllegalArgumentException.
     */
    private boolean networkChangeReceiverRegistered = false;

    /**
     * Data-binding handle for the layout inflated in onCreateView; the views it exposes exist only
     * after that call.
     */
    private McConversationFragmentBinding uiBinding;

    /**
     * Uses the given bundle as is, so the caller must supply the keys read in initPresenters; a
     * bundle without CONVERSATION_ID makes isNewConversation true.
     */
    public static ConversationFragment newInstance(Bundle args) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null displayConversation still yields a fragment, with all four arguments stored as null.
     */
    public static ConversationFragment newInstance(final DisplayConversation displayConversation) {
        if (ObjectsUtils.isNull(displayConversation)) {
            return newInstance(null, null, null, null);
        } else {
            return newInstance(displayConversation.getConversationId(), displayConversation.getPartnerId(),
                    displayConversation.getPartnerName(), displayConversation.getPartnerProfilePictureUrl());
        }
    }

    /**
     * putString stores each key even when its value is null, so every fragment built here has
     * CONVERSATION_ID in its arguments and isNewConversation returns false for it; for example
     * newInstance(null, "p1", "name", null) is treated as an existing conversation with a null id.
     * ITEM_TYPE, ITEM_ID, CONVERSATION_ITEM and CREATE_CONVERSATION_DATA are not set by this
     * factory.
     */
    public static ConversationFragment newInstance(@Nullable final String conversationId, final String partnerId,
            final String partnerUsername, @Nullable final String partnerProfilePictureUrl) {

        ConversationFragment conversationFragment = new ConversationFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_ID", conversationId);
        bundle.putString("PARTNER_ID", partnerId);
        bundle.putString("PARTNER_USERNAME", partnerUsername);
        bundle.putString("PARTNER_PROFILE_PICTURE_URL", partnerProfilePictureUrl);
        conversationFragment.setArguments(bundle);

        return conversationFragment;
    }

    /**
     * Presenters are built first because the reply bar, view listeners and menu callbacks set up
     * later all call into conversationPresenter; initPresenters requires non-null arguments.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessagingUIObjectLocator mcObjectLocator = MessagingUI.getInstance().getObjectLocator();
        initPresenters(mcObjectLocator, savedInstanceState);
        cancelNotification = mcObjectLocator.provideCancelNotification(getActivity());
        alertDialogUtils = mcObjectLocator.provideAlertDialogUtils();
        integrationListenerManager = mcObjectLocator.provideIntegrationListenerManager();
        // Registered here and removed only in onDestroy, so onIntegrationFinished can arrive for
        // the whole fragment lifetime, not just while the view exists.
        integrationListenerManager.add(this);
        snackBarErrorWidget = new SnackBarErrorWidget(this);
        // Lets the system call onCreateOptionsMenu and onPrepareOptionsMenu, which hand menu
        // building and item visibility to the presenter.
        setHasOptionsMenu(true);
        isActiveTypingIndicator = mcObjectLocator.provideMessagingAgentConfiguration().isActiveUserTypingIndicator();
        isActivePresenceIndicator = mcObjectLocator.provideMessagingAgentConfiguration().isActiveUserPresenceIndicator();
        screenUtils = mcObjectLocator.provideScreenUtils();
        networkChangeReceiver = mcObjectLocator.provideNetworkChangeReceiver();
        IntentFilter filter = mcObjectLocator.provideNetworkChangeReceiverIntentFilter();
        // The receiver is registered only when the context, receiver and filter are all present.
        // onDestroy unregisters it only if it was registered here.
        if (ObjectsUtils.isNonNull(getContext()) && ObjectsUtils.isNonNull(networkChangeReceiver) && ObjectsUtils.isNonNull(filter)) {
            getContext().registerReceiver(networkChangeReceiver, filter);
            networkChangeReceiverRegistered = true;
        }
        conversationRouting = MessagingUI.getInstance().getConversationRouting();
    }

    /**
     * Chooses one of three presenter variants: an existing conversation when CONVERSATION_ID is
     * present; a new one from CreateConversationData when that key is absent and
     * CREATE_CONVERSATION_DATA is set; otherwise a new one built from the partner id and the
     * optional CONVERSATION_SUBJECT. Both presenters are then registered through the base class's
     * addPresenter.
     */
    private void initPresenters(MessagingUIObjectLocator mcObjectLocator, Bundle savedInstanceState) {
        ObjectsUtils.requireNonNull(getArguments(), "Attempt to open a conversation with null arguments");

        // Defaults to false on first creation and whenever the saved state lacks the flag; only a
        // restored state holding ENTER_TO_CONVERSATION as true passes true.
        boolean enterToConversation = ObjectsUtils.isNonNull(savedInstanceState) && savedInstanceState.getBoolean(
                "ENTER_TO_CONVERSATION", false);
        String extraData = getArguments().getString("CONVERSATION_EXTRA_TRACKING_DATA");
        String partnerId = getArguments().getString("PARTNER_ID");
        String conversationId = getArguments().getString("CONVERSATION_ID");
        // Built in every branch but used only by the two variants without CreateConversationData;
        // item type and id come from extractItemType and extractItemId.
        ConversationRequest conversationRequest = ConversationRequest.builder()
                .conversationId(conversationId)
                .partnerId(partnerId)
                .itemType(extractItemType())
                .itemId(extractItemId())
                .build();

        if (isNewConversation()) {
            CreateConversationData createConversationData =
                    (CreateConversationData) getArguments().get("CREATE_CONVERSATION_DATA");
            if (ObjectsUtils.isNonNull(createConversationData)) {
                conversationPresenter =
                        mcObjectLocator.provideConversationPresenter(createConversationData, enterToConversation, extraData, this);
            } else {
                conversationPresenter =
                        mcObjectLocator.provideConversationPresenter(conversationRequest, partnerId, enterToConversation,
                                getArguments().getString("CONVERSATION_SUBJECT"), extraData, this);
            }
        } else {
            conversationPresenter =
                    mcObjectLocator.provideConversationPresenter(conversationRequest, enterToConversation, extraData, this);
        }

        ConversationIntegrationPresenter conversationIntegrationPresenter =
                mcObjectLocator.provideConversationIntegrationPresenter(this);
        addPresenter(conversationPresenter);
        addPresenter(conversationIntegrationPresenter);
    }

    /**
     * A parcelled CONVERSATION_ITEM takes precedence; only when it is absent is the plain
     * ITEM_TYPE string used, which may itself be null. Example: with CONVERSATION_ITEM present and
     * ITEM_TYPE set to another value, the item's type() is returned.
     */
    @Nullable private String extractItemType() {
        Bundle bundle = getArguments();
        if (ObjectsUtils.isNonNull(bundle.get("CONVERSATION_ITEM"))) {
            ConversationItem conversationItem = (ConversationItem) ObjectsUtils.requireNonNull(bundle.get("CONVERSATION_ITEM"));
            return conversationItem.type();
        } else {
            return bundle.getString("ITEM_TYPE");
        }
    }

    /**
     * Checks the same CONVERSATION_ITEM key as extractItemType, so type and id always come from
     * the same source.
     */
    @Nullable private String extractItemId() {
        Bundle bundle = getArguments();
        if (ObjectsUtils.isNonNull(bundle.get("CONVERSATION_ITEM"))) {
            ConversationItem conversationItem = (ConversationItem) ObjectsUtils.requireNonNull(bundle.get("CONVERSATION_ITEM"));
            return conversationItem.id();
        } else {
            return bundle.getString("ITEM_ID");
        }
    }

    /**
     * Inflates with attachToRoot false, as the fragment contract requires; the integration action
     * strip starts flagged as having no actions until updateInputActionIntegrations reports items.
     */
    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiBinding = DataBindingUtil.inflate(inflater, R.layout.mc_conversation_fragment, container, false);
        View view = uiBinding.getRoot();
        uiBinding.setExistIntegrationAction(false);

        return view;
    }

    @Override public void hideKeyboardVisibility() {
        screenUtils.setSoftKeyboardVisibility(getActivity(), false, null);
    }

    /**
     * Reads the state tracked by the keyboard-aware root layout, so it needs the binding created
     * in onCreateView.
     */
    @Override public boolean isKeyboardShown() {
        return uiBinding.mcConversationFragmentKeyboardAwareRelativeLayout.isKeyboardShown();
    }

    /**
     * Skipped when the fragment is detached, since the cancel action needs an activity.
     */
    @Override public void cancelNotification(String conversationId) {
        FragmentActivity activity = getActivity();
        if (ObjectsUtils.isNonNull(activity)) {
            cancelNotification.execute(conversationId, activity);
        }
    }

    /**
     * Lifecycle events are forwarded to the adapter, which is created only in onViewCreated; the
     * null checks here and in the other lifecycle methods cover calls made before that.
     */
    @Override public void onStart() {
        super.onStart();
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onStart();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onResume();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onPause();
        }
    }

    /**
     * Undoes the registrations of onCreate: the integration listener is removed unconditionally,
     * and the network receiver only if onCreate registered it and a context is still available.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        integrationListenerManager.remove(this);
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onDestroy();
        }
        if (ObjectsUtils.isNonNull(inputActionAdapter)) {
            inputActionAdapter.onDestroy();
        }
        if (networkChangeReceiverRegistered && ObjectsUtils.isNonNull(networkChangeReceiver) && ObjectsUtils.isNonNull(getContext())) {
            getContext().unregisterReceiver(networkChangeReceiver);
            networkChangeReceiverRegistered = false;
        }
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onLowMemory();
        }
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onSaveInstanceState(outState);
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.onStop();
        }
    }

    /**
     * Keyboard shown collapses the item bar and locks nested scrolling; keyboard hidden expands it
     * again. Both paths keep keyboardIsShowing in step for the scroll listener.
     */
    private void initKeyBoardListener() {
        uiBinding.mcConversationFragmentKeyboardAwareRelativeLayout.setListener((keyboardShown) -> {
            if (keyboardShown) {
                appBarLayoutCollapsed();
            } else {
                appBarLayoutExpanded();
            }
        });
    }

    /**
     * This listener only ever disables nested scrolling: it acts when the keyboard is open or the
     * list is not idle. Re-enabling happens only in appBarLayoutExpanded. Example: a drag with the
     * keyboard hidden reports SCROLL_STATE_DRAGGING, so nested scrolling is turned off and stays
     * off until the keyboard next hides.
     */
    private void initRecyclerScrollListener() {
        uiBinding.mcRecyclerViewMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isExpandableAppBarLayout(newState)) {
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
    }

    /**
     * Makes the fragment's toolbar the activity's action bar, which needs the host to be an
     * AppCompatActivity; the default title is hidden and the partner name goes into userName
     * instead, and the up arrow is shown only on non-tablet screens.
     */
    private void setupToolbar() {
        if (ObjectsUtils.isNonNull(getActivity())) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (!screenUtils.isTablet(getActivity())) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
    }

    /**
     * The animation runs on phones in any orientation and on tablets only in portrait; scrolling
     * is re-enabled and the reply bar loses focus in every case.
     */
    private void appBarLayoutExpanded() {
        if (!screenUtils.isTablet(getContext()) || screenUtils.isPortrait(getContext())) {
            animateAppBarDown();
        }
        enableRecyclerScrolling(true);
        keyboardIsShowing = false;
        replyBarFragment.clearFocus();
    }

    /**
     * Uses the same phone-or-portrait-tablet rule, so on a landscape tablet only the scrolling
     * lock and keyboard flag change.
     */
    private void appBarLayoutCollapsed() {
        if (!screenUtils.isTablet(getContext()) || screenUtils.isPortrait(getContext())) {
            animateAppBarUp();
        }
        enableRecyclerScrolling(false);
        keyboardIsShowing = true;
    }

    /**
     * The container's height is cleared only when this animation ends, in the listener added by
     * initAppBar.
     */
    private void animateAppBarUp() {
        animAppBarUp.setTarget(uiBinding.mcConversationItemBarContainer);
        animAppBarUp.start();
    }

    /**
     * Order matters: the height saved when the last collapse ended is restored and the toolbar's
     * elevation removed before the down animation starts. setElevation exists only from Lollipop,
     * hence the version check.
     */
    private void animateAppBarDown() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) uiBinding.mcConversationItemBarContainer.getLayoutParams();
        params.height = appBarHeight;
        uiBinding.mcConversationItemBarContainer.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayoutToolbar.setElevation(0f);
        }
        animAppBarDown.setTarget(uiBinding.mcConversationItemBarContainer);
        animAppBarDown.start();
    }

    private void enableRecyclerScrolling(boolean enableScrolling) {
        uiBinding.mcRecyclerViewMessages.setNestedScrollingEnabled(enableScrolling);
    }

    /**
     * True when the keyboard is open or the list is moving; for example SCROLL_STATE_IDLE with the
     * keyboard hidden gives false and leaves nested scrolling as it was.
     */
    private boolean isExpandableAppBarLayout(int newState) {
        return keyboardIsShowing || newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * Shows the name stored in the arguments; a missing or empty PARTNER_USERNAME leaves the name
     * view unchanged.
     */
    @Override public void showInitialState() {
        final Bundle args = this.getArguments();
        if (ObjectsUtils.isNonNull(args) && args.containsKey("PARTNER_USERNAME") && ObjectsUtils.isNotEmpty(
                args.getString("PARTNER_USERNAME"))) {
            showPartnerName(getArguments().getString("PARTNER_USERNAME"));
        }
    }

    /**
     * Order matters: views and adapters must exist before setupToolbar uses toolbar and before the
     * keyboard and scroll listeners touch the binding and the item bar.
     */
    @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ConversationNavigationHandler) {
            navigationHandler = (ConversationNavigationHandler) parentFragment;
        }
        initUiComponents(view, savedInstanceState);
        setupToolbar();
        hideKeyboardVisibility();
        initKeyBoardListener();
        initRecyclerScrollListener();
    }

    /**
     * Looks up views inside the inflated layout; the reply bar is a child fragment from the layout
     * and receives the presenter only if it was found.
     */
    private void initUiComponents(View view, Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.mc_inbox_toolbar);
        appBarLayoutToolbar = view.findViewById(R.id.mc_app_bar_top);
        itemView = view.findViewById(R.id.mc_conversation_item_header);
        itemView.setRequestManager(Glide.with(this));
        userName = view.findViewById(R.id.mc_toolbar_user_name);
        userName.setOnClickListener(v -> conversationPresenter.onUsernameClicked());
        partnerStatusContainer = view.findViewById(R.id.mc_partner_status_container);
        reconnecting = view.findViewById(R.id.mc_reconnecting_view);
        realTimeStatus = view.findViewById(R.id.mc_toolbar_status);
        statusBullet = view.findViewById(R.id.mc_status_bullet);

        replyBarFragment = (ReplyBarFragment) getChildFragmentManager().findFragmentById(R.id.mc_conversation_reply_bar_view);
        if (replyBarFragment != null) {
            replyBarFragment.setConversationPresenter(conversationPresenter);
        }
        initAppBar();
        initRecyclerView(savedInstanceState);
    }

    /**
     * Loads both animator sets once per view; header clicks go to the presenter until
     * showEmptyInfo removes the listener.
     */
    private void initAppBar() {
        animAppBarDown = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.down_animation);
        animAppBarUp = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.up_animation);
        itemView.setOnClickListener(v -> conversationPresenter.onItemClick());

        animAppBarUp.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            // Saves the current height before zeroing it so animateAppBarDown can restore it, then
            // gives the toolbar the app bar elevation while the bar is hidden. getResources needs
            // the fragment to be attached, and the animation can end after detachment, hence the
            // isAdded check.
            @Override public void onAnimationEnd(Animator animation) {
                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) uiBinding.mcConversationItemBarContainer.getLayoutParams();
                appBarHeight = params.height;
                params.height = 0;
                uiBinding.mcConversationItemBarContainer.setLayoutParams(params);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isAdded() && getActivity() != null) {
                    appBarLayoutToolbar.setElevation(getResources().getDimensionPixelSize(R.dimen.mc_conversation_app_bar_elevation));
                }
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The message list uses a vertical layout manager with reverseLayout true, so adapter position
     * 0 sits at the bottom. The adapter, the load-more detector and the messages animator all work
     * with this list, and the detector asks the presenter for previous messages.
     */
    private void initRecyclerView(Bundle savedInstanceState) {
        MessagingUIObjectLocator mcObjectLocator = MessagingUI.getInstance().getObjectLocator();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        uiBinding.mcRecyclerViewMessages.setLayoutManager(layoutManager);

        // Null on first creation; on restore it is the bundle stored under MAP_VIEW_BUNDLE_KEY, if
        // any.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY) : null;
        messagesAdapter = new MessagesAdapter(conversationHeader, mcObjectLocator.provideConversationHeaderProvider(), layoutManager,
                Glide.with(this), conversationPresenter,
                mcObjectLocator.provideMessageRendererFactory(mapViewSavedInstanceState, Glide.with(this)),
                mcObjectLocator.provideMessagePresenterFactory(conversationPresenter, conversationPresenter,
                        ObjectsUtils.requireNonNull(getActivity())), mcObjectLocator.provideTrackerManager(),
                mcObjectLocator.provideFooterPresenterFactory(), this);

        SimpleItemAnimator animator = mcObjectLocator.provideMessagesAnimator();

        uiBinding.mcRecyclerViewMessages.setItemAnimator(animator);
        uiBinding.mcRecyclerViewMessages.setAdapter(messagesAdapter);
        uiBinding.mcRecyclerViewMessages.addItemDecoration(
                MessagesDecoration.create(messagesAdapter, mcObjectLocator.provideUpdateMessageTimelineAndGroup()));

        // The integration action strip scrolls horizontally in normal order, with a fixed gap
        // between items taken from a dimension resource.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        inputActionAdapter = new InputActionAdapter(this);
        uiBinding.mcRecyclerViewIntegrationAction.setAdapter(inputActionAdapter);
        uiBinding.mcRecyclerViewIntegrationAction.addItemDecoration(
                new IntegrationActionItemDecoration(getResources().getDimensionPixelOffset(R.dimen.mc_conversation_integration_gap_between_items)));
        uiBinding.mcRecyclerViewIntegrationAction.setLayoutManager(horizontalLayoutManager);

        loadMoreDetector = LoadMoreDetector.create(layoutManager, () -> conversationPresenter.requestPreviousMessages());
        uiBinding.mcRecyclerViewMessages.addOnScrollListener(loadMoreDetector);
    }

    @Override public void showErrorCheckingUser() {
    }

    /**
     * Only the presence of the key counts, not its value, so a CONVERSATION_ID stored as null
     * still marks an existing conversation.
     */
    private boolean isNewConversation() {
        ObjectsUtils.requireNonNull(getArguments(), "Attempting to create a ConversationFragment without arguments");
        return !getArguments().containsKey("CONVERSATION_ID");
    }

    @Override public void willReplyToMessage() {
    }

    /**
     * Counterpart of showEmptyInfo; together they decide whether tapping the header reaches
     * conversationPresenter.onItemClick.
     */
    @Override public void showItemInfo(ItemDataUi itemData) {
        // An empty header shown before the ad's data arrived had its click listener removed.
        itemView.setOnClickListener(v -> conversationPresenter.onItemClick());
        itemView.setTitle(itemData.getItemName());
        itemView.setPrice(itemData.getItemPrice());
        itemView.setImage(itemData.getItemImage());
    }

    @Override public void showEmptyInfo() {
        itemView.setEmpty();
        itemView.setOnClickListener(null);
    }

    @Override public void executeFileOpener(FileOpener fileOpener, File file, String contentType) {
        fileOpener.execute(getContext(), file, contentType);
    }

    /**
     * Uses the fragment's own requestPermissions, so the result is delivered to this fragment's
     * onRequestPermissionsResult.
     */
    @Override public void requestRuntimePermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override public void willDeleteConversation() {
    }

    @Override public void setReplyBoxEnable(boolean isEnable) {
        if (ObjectsUtils.isNonNull(replyBarFragment)) {
            replyBarFragment.setReplyBoxEnable(isEnable);
        }
    }

    /**
     * Clears the load-more state first, then applies the diff on the UI thread; runOnUiThread runs
     * the update at once if already on that thread and posts it otherwise. Without an activity the
     * update runs on the calling thread.
     */
    @SuppressWarnings("unchecked") @Override public void syncMessages(UpdatableAdapter.UpdatedValues<MessageModel> updatedValues) {
        if (loadMoreDetector != null) {
            loadMoreDetector.stopLoading();
        }
        FragmentActivity activity = getActivity();
        if (ObjectsUtils.isNonNull(activity)) {
            activity.runOnUiThread(() -> doSync(updatedValues));
        } else {
            doSync(updatedValues);
        }
    }

    private void doSync(UpdatableAdapter.UpdatedValues<MessageModel> updatedValues) {
        messagesAdapter.syncList(updatedValues);
    }

    @Override public void willLoadConversationMessages() {
    }

    /**
     * Same reset as at the start of syncMessages, for a previous-page load reported on its own.
     */
    @Override public void afterLoadPreviousMessages() {
        if (loadMoreDetector != null) {
            loadMoreDetector.stopLoading();
        }
    }

    /**
     * Quantity 1 picks the singular form of the plural resource. A parent
     * ConversationNavigationHandler found in onViewCreated takes over navigation; otherwise the
     * activity gets RESULT_OK with the id under DELETE_CONVERSATION_ID and finishes.
     */
    @Override
    public void didDeleteConversation(String conversationId) {
        String plural = getResources().getQuantityString(R.plurals.mc_removed_conversation_plural, 1);
        snackBarErrorWidget.showSnackBar(plural, false, null);
        if (ObjectsUtils.isNonNull(navigationHandler)) {
            navigationHandler.deleteConversationFromConversationFragment();
        } else {
            if (ObjectsUtils.isNonNull(getActivity())) {
                Intent intent = new Intent();
                intent.putExtra("DELETE_CONVERSATION_ID", conversationId);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Empty text or a detached fragment does nothing; the clip label reuses the
     * copied-to-clipboard string, and the snackbar is shown separately by
     * showToastCopiedToClipboard.
     */
    @Override public void copyToClipboard(String text) {
        if (!ObjectsUtils.isEmpty(text) && ObjectsUtils.isNonNull(getContext())) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText(getContext().getString(R.string.mc_conversation_message_copied_to_clipboard), text);
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    @Override public void showToastCopiedToClipboard() {
        snackBarErrorWidget.showSnackBar(R.string.mc_conversation_message_copied_to_clipboard);
    }

    /**
     * Covers the conversation with the login view; the container is made INVISIBLE rather than
     * GONE, so its layout space is kept, and tapping the login view goes to the presenter.
     */
    @Override public void loginRequired() {
        uiBinding.mcConversationLoginRequiredView.setVisibility(View.VISIBLE);
        uiBinding.mcConversationLoginRequiredView.setOnClickListener(view -> conversationPresenter.loginRequiredClicked());
        uiBinding.mcContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts only while the login view is visible, so calling it in the normal state leaves the
     * container alone.
     */
    @Override public void hideLoginViewIfVisible() {
        if (uiBinding.mcConversationLoginRequiredView.getVisibility() == View.VISIBLE) {
            uiBinding.mcContainer.setVisibility(View.VISIBLE);
            uiBinding.mcConversationLoginRequiredView.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void showGenericError(@StringRes int id) {
        snackBarErrorWidget.showSnackBar(id);
    }

    /**
     * Hides the online bullet, shows the typing text in its own colour and adds a typing footer to
     * the list; showPartnerConnected, hidePartnerStatus and showReconnectingMessage remove that
     * footer.
     */
    @Override public void showPartnerTyping(ConversationRequest conversationRequest) {
        if (isActiveTypingIndicator) {
            showPartnerStatus();
            statusBullet.setVisibility(View.GONE);
            realTimeStatus.setText(getString(R.string.mc_user_typing));
            int colorResId = ContextCompat.getColor(realTimeStatus.getContext(), R.color.mc_typing_color);
            realTimeStatus.setTextColor(colorResId);
            if (ObjectsUtils.isNonNull(messagesAdapter)) {
                messagesAdapter.setFooter(ConversationFooterModel.create(conversationRequest));
            }
        }
    }

    @Override public void showPartnerConnected() {
        if (isActivePresenceIndicator) {
            showPartnerStatus();
            statusBullet.setVisibility(View.VISIBLE);
            int colorResId = ContextCompat.getColor(realTimeStatus.getContext(), R.color.mc_conversation_preview_color);
            realTimeStatus.setText(getString(R.string.mc_conversation_user_online));
            realTimeStatus.setTextColor(colorResId);
            hideTypingFooter();
        } else {
            hidePartnerStatus();
        }
    }

    private void hideTypingFooter() {
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.setFooter(null);
        }
    }

    /**
     * The status and reconnecting views are kept exclusive: showing either one hides the other.
     */
    private void showPartnerStatus() {
        partnerStatusContainer.setVisibility(View.VISIBLE);
        reconnecting.setVisibility(View.GONE);
    }

    @Override public void hidePartnerStatus() {
        partnerStatusContainer.setVisibility(View.GONE);
        reconnecting.setVisibility(View.GONE);
        hideTypingFooter();
    }

    @Override public void showReconnectingMessage() {
        reconnecting.setVisibility(View.VISIBLE);
        partnerStatusContainer.setVisibility(View.GONE);
        hideTypingFooter();
    }

    @Override public void hideReconnectingMessage() {
        reconnecting.setVisibility(View.GONE);
    }

    @Override public void goToLoginScreen() {
        conversationRouting.goToLoginScreen(getContext());
    }

    @Override public void goToUserProfile(String partnerId) {
        conversationRouting.goToPartnerProfile(getContext(), partnerId);
    }

    @Override public void goToItemView(String itemType, String itemId) {
        conversationRouting.goToItemView(getContext(), itemType, itemId);
    }

    /**
     * The keyboard is hidden first; the fragment's arguments are the extras of an intent built by
     * IntegrationWebViewFragment, and it is shown under that class's tag only if not already added
     * and a fragment manager exists.
     */
    @Override public void showIntegrationFragment(IntegrationProvider integrationProvider, String conversationId,
            String integrationName, String integrationUrl) {
        hideKeyboardVisibility();
        Intent intent = IntegrationWebViewFragment.generateIntegrationIntent(conversationId, integrationName, integrationUrl,
                integrationProvider.displayName());
        DialogFragment integrationFragment = integrationProvider.provideIntegrationFragment();
        integrationFragment.setArguments(intent.getExtras());
        if (!integrationFragment.isAdded() && ObjectsUtils.isNonNull(getFragmentManager())) {
            integrationFragment.show(getFragmentManager(), IntegrationWebViewFragment.TAG);
        }
    }

    @Override public void showPartnerName(String partnerName) {
        userName.setText(partnerName);
    }

    @Override public void showFileNotSupportedError(MessagingException exception) {
        snackBarErrorWidget.showSnackBar(R.string.mc_file_not_supported_error);
    }

    /**
     * Menu contents come from the presenter; item visibility is set later through
     * onPrepareOptionsMenu.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        conversationPresenter.createMenu(menu, inflater);
    }

    /**
     * Needs menu stored by onPrepareOptionsMenu and at least two items in it: item 0 is visible
     * only when isBlocked is true and item 1 only when false. Example: isBlocked true shows item 0
     * and hides item 1.
     */
    @Override public void prepareOptionsMenu(boolean isBlocked) {
        menu.getItem(0).setVisible(isBlocked);
        menu.getItem(1).setVisible(!isBlocked);
    }

    /**
     * Stores the menu before asking the presenter, since prepareOptionsMenu(boolean), the Ui
     * callback for the answer, reads this field.
     */
    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;
        conversationPresenter.prepareOptionsMenu();
    }

    @Override public void setConversationHeader(@NonNull ConversationHeaderModel conversationHeader) {
        this.conversationHeader = conversationHeader;
        if (ObjectsUtils.isNonNull(messagesAdapter)) {
            messagesAdapter.setHeader(this.conversationHeader);
        }
    }

    /**
     * Selection is handled entirely by the presenter, whose return value tells the system whether
     * the item was consumed.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return conversationPresenter.onMenuItemSelected(item);
    }

    /**
     * Positive asks the presenter to delete; negative and any other button just dismiss. Quantity
     * 1 again selects the singular message.
     */
    @Override public void showDeleteConversationDialog() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    conversationPresenter.doDeleteConversation();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                default:
                    dialog.dismiss();
                    break;
            }
        };

        if (ObjectsUtils.isNonNull(getContext())) {
            final String dialogMessage = getResources().getQuantityString(R.plurals.mc_check_delete_conversation_plural, 1);
            new AlertDialog.Builder(getContext()).setMessage(dialogMessage)
                    .setPositiveButton(getString(R.string.mc_dialog_yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.mc_dialog_no), dialogClickListener)
                    .show();
        }
    }

    @Override public void showBlockUserErrorWhenIntegrationOnGoing() {
        alertDialogUtils.showOkDialog(getContext(), getString(R.string.mc_error_block_not_available_when_integration_on_going),
                getString(R.string.mc_dialog_ok));
    }

    @Override public void showDeleteUserErrorWhenIntegrationOnGoing() {
        alertDialogUtils.showOkDialog(getContext(), getString(R.string.mc_error_delete_not_available_when_integration_on_going),
                getString(R.string.mc_dialog_ok));
    }

    /**
     * Called through the listener registered in onCreate; the presenter null check covers any call
     * arriving before it is set.
     */
    @Override public void onIntegrationFinished() {
        if (ObjectsUtils.isNonNull(conversationPresenter)) {
            conversationPresenter.requestNewestMessages();
        }
    }

    /**
     * Null when the fragment has no context.
     */
    @Nullable @Override
    public ConnectivityManager connectivityManager() {
        return ObjectsUtils.orNull(getContext(), context -> (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * An empty list before the adapter exists, otherwise the adapter's current items.
     */
    @NonNull @Override
    public List<MessageModel> getListInTheView() {
        return ObjectsUtils.orElse(messagesAdapter, UpdatableAdapter::getItems, Collections.emptyList());
    }

    /**
     * The strip's visibility flag follows whether the new list has items, and then the adapter
     * applies the diff.
     */
    @Override public void updateInputActionIntegrations(@NonNull UpdatableAdapter.UpdatedValues<InputActionItem> updatedValues) {
        uiBinding.setExistIntegrationAction(ObjectsUtils.isNotEmpty(updatedValues.items()));
        inputActionAdapter.syncList(updatedValues);
    }

    /**
     * The raw cast lets the wildcard list reach the reply bar's method; replyBarFragment must have
     * been found in initUiComponents.
     */
    @SuppressWarnings("unchecked")
    @Override public void updateReplyBarIntegrations(@NotNull List<? extends IntegrationProvider> integrations) {
        replyBarFragment.updateIntegrations((List) integrations);
    }

    @NotNull @Override public List<InputActionItem> getActionItemListInView() {
        return inputActionAdapter.getItems();
    }

    @Override public void initializingReplyBox() {
    }
}
