/*
 * Shows the messaging inbox as a conversation list inside a ViewFlipper that switches between
 * list, loading, empty, error and login-required panels, with a popup per item for block/unblock
 * and delete, and a second toolbar for bulk selection. The fragment acts as InboxPresenter's Ui:
 * clicks, scrolling and back presses go to the presenter, which calls back into methods such as
 * prependOrUpdate, showEmptyListPanel and didDeleteConversation. When the layout has
 * conversationFragmentContainer, conversations open in a child ConversationFragment tagged
 * "ConversationPresenterUi", and the open conversation is tracked in memCacheSelectedConversation.
 * Without that container, a conversation activity is started for a result instead. onViewCreated
 * must fetch the collaborators before the views are built, because toolbar and list setup use
 * them.
 */
package com.oblera.domain.messaging.ui.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.base.Action;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment;
import com.oblera.domain.messaging.ui.base.view.decorators.DividerItemDecorator;
import com.oblera.domain.messaging.ui.base.widget.SnackBarErrorWidget;
import com.oblera.domain.messaging.ui.conversation.ConversationFragment;
import com.oblera.domain.messaging.ui.conversation.EmptyConversationFragment;
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer;
import com.oblera.domain.messaging.ui.presenters.InboxPresenter;
import com.oblera.domain.messaging.ui.utils.AlertDialogUtils;
import com.oblera.domain.messaging.ui.utils.LoadMoreDetector;
import com.oblera.domain.messaging.ui.utils.RequestCodes;

import java.util.List;

import timber.log.Timber;

import static com.oblera.domain.messaging.utils.ObjectsUtils.areEquals;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNonNull;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNotEmpty;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNull;

/**
 * Implements ConversationFragment's navigation handler so a child conversation pane can report its
 * own deletion back to the inbox.
 */
public class InboxFragment extends BaseSupportV4Fragment
        implements ConversationFragment.ConversationNavigationHandler, InboxPresenter.Ui {

    public static final String TAG = "InboxFragment";
    //*** Note: All these values are created based on the order of appearance of children in the view.
    // if for any reason, the order changes, these values should change accordingly.***
    private static final int INBOX_LIST_VIEW_POSITION = 0;
    /**
     * Only INBOX_LIST_VIEW_POSITION leaves the main toolbar's menu items visible; every other
     * panel hides them through updateToolbarMenu.
     */
    private static final int INBOX_LOADING_VIEW_POSITION = 1;
    private static final int INBOX_EMPTY_LIST_VIEW_POSITION = 2;
    private static final int INBOX_ERROR_VIEW_POSITION = 3;
    private static final int INBOX_LOGIN_REQUIRED = 4;

    /**
     * Fetched in onViewCreated with this fragment as its Ui; null before that, which is why
     * onActivateBulkSelectionClicked checks it.
     */
    private InboxPresenter inboxPresenter;
    /**
     * Built lazily on the first item menu click and then reused for every later click, so its
     * buttons are wired once and reconfigured afterwards.
     */
    private PopupWindow popUpMessage;

    private ConversationsAdapter inboxAdapter;

    private SnackBarErrorWidget snackBarErrorWidget;

    private RecyclerView recyclerView;
    private ViewFlipper viewFlipper;

    /**
     * Conversation whose popup is open; the block and remove buttons read it at click time, and
     * didUserCheckedIsBlocked compares against it to drop answers for other partners.
     */
    private DisplayConversation selectedConversation;
    /**
     * Its click listener and label are swapped between block and unblock each time the presenter
     * reports the partner's block state.
     */
    private Button buttonBlock;
    /**
     * Stays null when no activity is attached during initMainToolbar, so every use is guarded.
     */
    @Nullable private Toolbar inboxToolbar;
    /**
     * Bulk-selection toolbar, shown in place of inboxToolbar while bulk selection is active.
     */
    private Toolbar extraActionsToolbar;

    @NonNull private InboxToolbarRouting inboxToolbarRouting;

    @NonNull private AlertDialogUtils alertDialogUtils;
    /**
     * Both dialogs are kept only so onStop can dismiss whichever is open; each show call builds a
     * fresh one.
     */
    private AlertDialog deleteConversationDialog;
    private AlertDialog bulkDeleteConfirmationDialog;

    /**
     * Scroll listener that asks the presenter for the next page; appendOrUpdate calls stopLoading
     * once a page arrives.
     */
    private LoadMoreDetector loadMoreDetector;

    /**
     * Shared with the adapter; holds the conversation shown in the side pane and is cleared
     * whenever the empty pane replaces it.
     */
    private MessagingMemCacheSelectedConversation memCacheSelectedConversation;
    /**
     * Non-null only when the inflated layout has the side-pane container; that single check
     * selects two-pane behaviour throughout the class.
     */
    private FrameLayout conversationFragmentContainer;


    /**
     * Arguments bundle is empty; the fragment takes all its state from the object locator.
     */
    public static InboxFragment newInstance() {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mc_inbox_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routing, presenter, selection cache and dialog helper must exist before
        // initUiComponents, since toolbar setup uses the routing and list setup uses the presenter
        // and cache.
        MessagingUIObjectLocator objectLocator = MessagingUI.getInstance().getObjectLocator();
        inboxToolbarRouting = objectLocator.provideInboxToolbarRouting();
        inboxPresenter = objectLocator.provideInboxPresenter(this);
        memCacheSelectedConversation = objectLocator.provideMemCacheSelectedConversation();
        alertDialogUtils = objectLocator.provideAlertDialogUtils();
        initUiComponents(view);
        // The presenter is registered last, after every view it may call back into has been
        // created.
        addPresenter(inboxPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup instance survives the pause and is shown again by the next onMenuItemClick.
        if (isNonNull(popUpMessage)) {
            popUpMessage.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isNonNull(deleteConversationDialog)) {
            deleteConversationDialog.dismiss();
        }
        if (isNonNull(bulkDeleteConfirmationDialog)) {
            bulkDeleteConfirmationDialog.dismiss();
        }
        // Lifecycle events are forwarded to the adapter, which exists only after initRecyclerView
        // ran.
        if(isNonNull(inboxAdapter)) {
            inboxAdapter.onStop();
        }
    }

    /**
     * Toolbars are set up before the list because the list's observers and renderers assume the
     * toolbar fields are already assigned when panels switch.
     */
    protected void initUiComponents(View view) {
        recyclerView = view.findViewById(R.id.mc_recycler_view);
        viewFlipper = view.findViewById(R.id.mc_view_switcher);
        snackBarErrorWidget = new SnackBarErrorWidget(this);
        conversationFragmentContainer = view.findViewById(R.id.conversationFragmentContainer);
        initToolbars(view);
        initRecyclerView();
    }

    private void initToolbars(View view) {
        initMainToolbar(view);
        initExtraToolbar(view);
    }

    private void initMainToolbar(View view) {
        FragmentActivity inboxContext = getActivity();
        if (isNonNull(inboxContext)) {
            // The routing receives this fragment along with the activity and view; if no activity
            // is attached, inboxToolbar stays null.
            inboxToolbar = inboxToolbarRouting.inflateToolbar(inboxContext, view, this);
        }
    }

    /**
     * Public entry point that forwards to the presenter and does nothing before onViewCreated has
     * set it.
     */
    public void onActivateBulkSelectionClicked() {
        if (isNonNull(inboxPresenter)) {
            inboxPresenter.onActivateBulkSelectionClicked();
        }
    }

    private void initExtraToolbar(View view) {
        // Needs both an attached activity and the fragment view; if either is missing,
        // extraActionsToolbar is never assigned.
        if (isNonNull(getActivity()) && isNonNull(getView())) {
            extraActionsToolbar = inboxToolbarRouting.provideBulkSelectionToolbar(getActivity(), view);
            extraActionsToolbar.setNavigationIcon(inboxToolbarRouting.provideDeactivateBulkSelectionIcon());
            // The navigation icon ends bulk selection through the presenter, which then calls
            // deactivateBulkSelection.
            extraActionsToolbar.setNavigationOnClickListener(v -> {
                inboxPresenter.onDeactivateBulkSelectionClicked();
            });
            extraActionsToolbar.inflateMenu(inboxToolbarRouting.provideBulkSelectionMenu());
            // Delete item id is read once and captured by the listener below.
            final int deleteItemId = inboxToolbarRouting.provideDeleteItemId();
            extraActionsToolbar.setOnMenuItemClickListener(item -> {
                if(deleteItemId == item.getItemId()) {
                    inboxPresenter.onAttemptsToDeleteBulkConversations();
                    return true;
                }

                // Other menu items are reported as not consumed, so default handling can still see
                // them.
                return  false;
            });

            // The view must be focusable in touch mode and hold focus, or the key listener below
            // never receives the back key.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((view1, i, keyEvent) -> {
                // Acts only on the ACTION_UP of back, and consumes it only when the presenter
                // returns true; ACTION_DOWN and unhandled backs fall through to normal back
                // navigation.
                return (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && inboxPresenter.onBackButtonPressed());
            });
        }
    }

    /**
     * Uses the anchor's context to get an inflater and does nothing if the service is unavailable,
     * which leaves popUpMessage null.
     */
    private void initPopupMenu(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (isNonNull(inflater)) {
            popUpMessage = new PopupWindow();
            LinearLayout popUpLayout = (LinearLayout) inflater
                    .inflate(R.layout.mc_inbox_popup_more, null);
            popUpMessage.setContentView(popUpLayout);
            popUpMessage.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popUpMessage.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable plus focusable, with the background drawable set below, lets a tap
            // outside the popup dismiss it.
            popUpMessage.setOutsideTouchable(true);
            popUpMessage.setFocusable(true);
            Drawable background = ResourcesCompat
                    .getDrawable(getResources(), R.drawable.abc_popup_background_mtrl_mult, null);
            popUpMessage.setBackgroundDrawable(background);

            buttonBlock = popUpMessage.getContentView().findViewById(R.id.inbox_block_unblock);
            // Default wiring blocks the selected conversation; userIsBlocked and userIsNotBlocked
            // replace this listener once the presenter answers.
            buttonBlock.setOnClickListener(v -> {
                this.blockUser(selectedConversation);
                popUpMessage.dismiss();
            });
            View removeConversationButton = popUpMessage.getContentView()
                    .findViewById(R.id.button_remove_conversation);
            // The remove button leaves the popup open; willDeleteConversation closes it when the
            // presenter proceeds with deletion.
            removeConversationButton.setOnClickListener(v -> inboxPresenter.checkIfShouldDeleteConversation(selectedConversation));
        }
    }

    /**
     * Returns the vertical offset handed to showAsDropDown, -100 px by default so the popup
     * overlaps the anchor. If anchor top + anchor height + popup height exceeds screen height, the
     * offset becomes -(anchor height + popup height), so the popup sits above the anchor. Example:
     * anchor at y 1700, height 120, popup 300, screen 1920 gives 2120 > 1920 and offset -420,
     * putting the popup's bottom at y 1700. An anchor at y 500 gives 920 and keeps -100.
     */
    private int calculatePopupWindowOffset(View anchorView) {
        int xOffset = -100;
        try {
            int[] anchorPos = new int[2];
            anchorView.getLocationOnScreen(anchorPos);
            View contentView = popUpMessage.getContentView();
            // The popup is measured unconstrained here because it may not have been shown yet, so
            // no laid-out height exists.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int menuHeight = contentView.getMeasuredHeight();
            if (isNonNull(getActivity())) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;
                int totalHeight = anchorPos[1] + anchorView.getHeight() + menuHeight;
                xOffset = (totalHeight > screenHeight) ? -(anchorView.getHeight() + menuHeight) : xOffset;
            }
        } catch (NullPointerException e) {
            // A null along the way is logged and the -100 default is returned.
            Timber.e(e, "Error calculating window offset");
        }
        return xOffset;
    }

    private void initRecyclerView() {
        // getScrollPosition casts the layout manager back to LinearLayoutManager, so it must stay
        // this type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        if (isNonNull(getActivity())) {
            recyclerView.addItemDecoration(
                    new DividerItemDecorator(getActivity(), 1));
        }
        MessagingUIObjectLocator objectLocator = MessagingUI.getInstance().getObjectLocator();
        boolean showAvatars = objectLocator.provideMessagingAgentConfiguration()
                .isActiveDisplayAvatars();
        // The renderer builder takes the presenter, so item clicks reach it; Glide.with(this) ties
        // image loading to this fragment's lifecycle.
        ConversationRenderer.Builder builder =
                MessagingUI.getInstance().provideInboxItemRendererBuilder(inboxPresenter)
                        .itemNotAvailableTitle(getString(R.string.mc_inbox_item_not_available))
                        .avatarActive(showAvatars)
                        .requestManager(Glide.with(this));
        inboxAdapter = new ConversationsAdapter(builder, memCacheSelectedConversation, objectLocator.provideScreenUtils());
        // Every kind of data change runs the same check, so the empty panel appears as soon as the
        // list reaches zero items by any path.
        inboxAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkInboxStatus();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                checkInboxStatus();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                checkInboxStatus();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkInboxStatus();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                checkInboxStatus();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkInboxStatus();
            }

            // Only switches to the empty panel; switching back to the list is left to
            // showContentContainer.
            private void checkInboxStatus() {
                if (inboxAdapter.getItemCount() == 0) {
                    showEmptyListPanel();
                }
            }
        });
        recyclerView.setAdapter(inboxAdapter);
        // When scrolling nears the end, the detector asks the presenter for more conversations;
        // appendOrUpdate re-arms it.
        loadMoreDetector = LoadMoreDetector
                .create(linearLayoutManager, () -> inboxPresenter.loadMoreConversations());
        recyclerView.addOnScrollListener(loadMoreDetector);
    }

    /**
     * A null selection is ignored, so the block button does nothing before any conversation is
     * chosen.
     */
    private void blockUser(DisplayConversation conversation) {
        if (isNonNull(conversation)) {
            inboxPresenter.blockUser(conversation);
        }
    }

    @Override
    public void showDeleteConversationDialog(DisplayConversation conversation, int sizeSelectedConversations) {
        if (isNonNull(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(R.string.mc_dialog_yes,
                    (dialog, which) -> inboxPresenter.deleteConversation(conversation));
            builder.setNegativeButton(R.string.mc_dialog_cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            // A count of 0 is shown as 1, so a single delete without bulk selection still gets the
            // singular text; for example, 0 becomes 1 and 3 stays 3.
            builder.setMessage(getResources().getQuantityString(R.plurals.mc_check_delete_conversation_plural, (sizeSelectedConversations == 0) ? 1 : sizeSelectedConversations));
            deleteConversationDialog = builder.create();
            deleteConversationDialog.show();
        }
    }
    
    @Override
    public void showMessage(@StringRes int resId) {
        showSnackBar(resId);
    }

    @Override
    public void showMessage(@StringRes int message, InboxPresenter.UndoAction action) {
        // Passing true with the presenter's undo action gives the snackbar an undo option; the
        // plain overload passes false and null.
        snackBarErrorWidget.showSnackBar(message, true, action);
    }

    private void showSnackBar(@StringRes int resourceId) {
        snackBarErrorWidget.showSnackBar(resourceId, false, null);
    }

    private void showSnackBar(String message) {
        snackBarErrorWidget.showSnackBar(message, false, null);
    }

    @Override
    public void didUserCheckedIsBlocked(String partnerId, boolean isBlocked) {
        // Answers are applied only while the popup exists and the partner id is non-empty and
        // matches the selected conversation, so a late reply for an earlier menu cannot relabel
        // the current one.
        if (isNonNull(popUpMessage)
                && isNonNull(selectedConversation)
                && isNotEmpty(selectedConversation.getPartnerId()) && areEquals(
                selectedConversation.getPartnerId(), partnerId)) {
            if (isBlocked) {
                userIsBlocked(partnerId);
            } else {
                userIsNotBlocked();
            }
        }
    }

    /**
     * Routes through the same partner-id check with isBlocked set to false.
     */
    @Override
    public void didUserCheckedIsNotBlocked(String partnerId) {
        didUserCheckedIsBlocked(partnerId, false);
    }

    private void userIsBlocked(String partnerId) {
        // The partner id is captured now, so the unblock click targets the partner reported by the
        // presenter, not whatever is selected later.
        buttonBlock.setOnClickListener(view -> {
            inboxPresenter.unblockUser(partnerId);
            popUpMessage.dismiss();
        });
        buttonBlock.setText(getString(R.string.mc_unblock_user));
    }

    private void userIsNotBlocked() {
        // Reads selectedConversation at click time, as the initial listener does.
        buttonBlock.setOnClickListener(view -> {
            blockUser(selectedConversation);
            popUpMessage.dismiss();
        });
        buttonBlock.setText(getString(R.string.mc_block_user));
    }
    
    @Override
    public void prependOrUpdate(List<DisplayConversation> displayConversationList) {
        // The adapter update is posted to the UI thread, while the side-pane handling below runs
        // right away on the calling thread.
        runOnUiThread(() -> inboxAdapter.prependOrUpdate(displayConversationList));
        if(conversationFragmentContainer != null && displayConversationList != null && !displayConversationList.isEmpty()) {
            // Only an empty cache takes the first item; an existing selection is kept. Example:
            // with an empty cache and [A, B], A is selected and shown; with C already cached, C is
            // shown again.
            if(memCacheSelectedConversation.isEmpty()){
                memCacheSelectedConversation.setConversationSelected(displayConversationList.get(0));
            }
            showConversationForTablets(memCacheSelectedConversation.getConversationSelected());
        }
    }

    @Override
    public void appendOrUpdate(List<DisplayConversation> displayConversationList) {
        runOnUiThread(() -> inboxAdapter.appendOrUpdate(displayConversationList));
        // stopLoading runs right after the append is posted, not after the adapter has applied it.
        loadMoreDetector.stopLoading();
    }
    
    private void runOnUiThread(Action action) {
        if (isNonNull(getActivity())) {
            // Work is dropped silently when no activity is attached.
            getActivity().runOnUiThread(action::run);
        }
    }
    
    @Override
    public void willDeleteConversation(DisplayConversation conversation) {
        // The popup is closed before deletion so it does not stay anchored to a row that is about
        // to be removed.
        if (isNonNull(popUpMessage)) {
            popUpMessage.dismiss();
        }
    }

    @Override
    public void showDeleteConversationSnackBar(int sizeSelectedConversation) {
        // The count only picks the plural form; no format argument is passed.
        this.showSnackBar(getResources().getQuantityString(R.plurals.mc_removed_conversation_plural ,sizeSelectedConversation));
    }

    @Override
    public void didDeleteConversation(DisplayConversation deletedConversation) {
        FragmentActivity fragmentActivity = getActivity();
        if (isNonNull(fragmentActivity)) {
            fragmentActivity.runOnUiThread(() -> inboxAdapter.delete(deletedConversation));
            // If the side pane shows the deleted conversation, it is swapped for the empty pane,
            // which also clears the selection cache.
            if(conversationFragmentContainer != null && memCacheSelectedConversation.isConversationSelected(deletedConversation)){
                showEmptyConversationFragment();
            }
        }
    }
    
    @Override
    public void showGenericError(@StringRes int message) {
        this.showSnackBar(message);
    }
    
    @Override
    public void loginRequired() {
        // The click listener is set on whichever panel is now current, so the whole login panel
        // acts as the button.
        viewFlipper.setDisplayedChild(INBOX_LOGIN_REQUIRED);
        updateToolbarMenu(INBOX_LOGIN_REQUIRED);
        viewFlipper.getCurrentView()
                .setOnClickListener(view -> inboxPresenter.loginRequiredClicked());
    }
    
    @Override
    public void goToLoginScreen() {
        MessagingUI.getInstance().getInboxRouting().goToLoginScreen(getActivity());
    }

    @Override
    public void showLoadingContainer() {
        // Menu items are hidden while loading because only the list panel shows them.
        viewFlipper.setDisplayedChild(INBOX_LOADING_VIEW_POSITION);
        updateToolbarMenu(INBOX_LOADING_VIEW_POSITION);
    }

    //show the list when there is data, otherwise the empty panel
    @Override
    public void showContentContainer() {
        FragmentActivity inboxContext = getActivity();
        if (isNonNull(inboxContext)) {
            // Both the check and the switch run on the UI thread; the toolbar is updated only when
            // the panel actually changes, so repeated calls do nothing.
            inboxContext.runOnUiThread(() -> {
                int positionToDisplay;
                if (isNonNull(inboxAdapter) && inboxAdapter.getItemCount() > 0) {
                    positionToDisplay = INBOX_LIST_VIEW_POSITION;
                } else {
                    positionToDisplay = INBOX_EMPTY_LIST_VIEW_POSITION;
                }
                if(viewFlipper.getDisplayedChild() != positionToDisplay) {
                    viewFlipper.setDisplayedChild(positionToDisplay);
                    updateToolbarMenu(positionToDisplay);
                }
            });
        }
    }

    private void updateToolbarMenu(int positionToDisplay) {
        // Every panel except the list hides the menu, including loading, error and login.
        if (INBOX_LIST_VIEW_POSITION == positionToDisplay) {
            setToolbarMenuVisibility(true);
        } else {
            setToolbarMenuVisibility(false);
        }
    }

    private void setToolbarMenuVisibility(boolean visible) {
        // Toggles every menu item in turn; does nothing when the main toolbar was never inflated.
        if (isNonNull(inboxToolbar)) {
            Menu menu = inboxToolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(visible);
            }
        }
    }

    @Override
    public void showErrorPanel() {
        viewFlipper.setDisplayedChild(INBOX_ERROR_VIEW_POSITION);
        updateToolbarMenu(INBOX_ERROR_VIEW_POSITION);
        // Tapping anywhere on the error panel asks the presenter to reload.
        viewFlipper.getCurrentView().setOnClickListener(view -> inboxPresenter.reload());
    }

    @Override
    public int getScrollPosition() {
        // Returns 0 without a list or layout manager; with an empty list,
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION, which is -1.
        int firsVisibleItemPosition = 0;
        if(isNonNull(recyclerView) && isNonNull(recyclerView.getLayoutManager())) {
            firsVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return firsVisibleItemPosition;
    }

    @Override
    public void setScrollPosition(int scrollPosition) {
        if(isNonNull(recyclerView)) {
            // Jumps straight to the position without animation.
            recyclerView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public void onConversationsLoaded() {
        // Only handles the empty case; showing the list is left to onNewConversationsLoaded.
        if (isNonNull(inboxAdapter) && inboxAdapter.getItemCount() == 0) {
            showEmptyListPanel();
        }
    }
    
    @Override
    public void onNewConversationsLoaded() {
        showContentContainer();
    }
    
    @Override
    public void showEmptyListPanel() {
        // Runs on the calling thread, unlike showContentContainer, and is also reached from the
        // adapter observer.
        viewFlipper.setDisplayedChild(INBOX_EMPTY_LIST_VIEW_POSITION);
        updateToolbarMenu(INBOX_EMPTY_LIST_VIEW_POSITION);
    }

    @Override
    public void removeConversationFromView(String deletedConversationId) {
        // Receives ids both from the presenter and from onActivityResult after the conversation
        // activity deleted one.
        FragmentActivity fragmentActivity = getActivity();
        if (isNonNull(fragmentActivity)) {
            fragmentActivity.runOnUiThread(() -> inboxAdapter.removeWithId(deletedConversationId));
        }
        // Like the adapter removal above, this check is skipped when the fragment is detached.
        if (isNonNull(fragmentActivity) && isNonNull(conversationFragmentContainer)
                && memCacheSelectedConversation.isConversationSelected(deletedConversationId)) {
            showEmptyConversationFragment();
        }
    }
    
    @Override
    public void showBlockUserErrorWhenIntegrationOnGoing() {
        // Shows a single-button dialog explaining that blocking is unavailable in this state.
        alertDialogUtils.showOkDialog(getContext(),
                getString(R.string.mc_error_block_not_available_when_integration_on_going),
                getString(R.string.mc_dialog_ok));
    }

    @Override
    public void showDeleteUserErrorWhenIntegrationOnGoing() {
        alertDialogUtils.showOkDialog(getContext(),
                getString(R.string.mc_error_delete_not_available_when_integration_on_going),
                getString(R.string.mc_dialog_ok));
    }

    @Override
    public void launchConversationScreen(@NonNull DisplayConversation conversation) {
        // Ignored when detached, because opening a screen needs an activity or child fragment
        // manager.
        if (isNonNull(getActivity())) {
            showConversationScreen(conversation);
        }
    }

    @Override
    public void deactivateBulkSelection() {
       if(isNonNull(getActivity())) {
            // The adapter change is posted to the UI thread, but the toolbar swap below happens
            // right away.
            getActivity().runOnUiThread(() -> inboxAdapter.deactivateBulkSelection());
        }
        if(isNonNull(inboxToolbar)) {
            inboxToolbar.setVisibility(View.VISIBLE);
        }
        extraActionsToolbar.setVisibility(View.GONE);
    }

    @Override
    public void activateBulkSelection() {
        // Only swaps the toolbars; the title and delete item are set by updateBulkSelection.
        if(isNonNull(inboxToolbar)) {
            inboxToolbar.setVisibility(View.GONE);
        }
        extraActionsToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateBulkSelection(int sizeOfSelectedItems) {
        extraActionsToolbar.setVisibility(View.VISIBLE);
        // The count is both the plural quantity and the format argument; for example, 3 picks the
        // plural form and fills in "3".
        String title = getResources().getQuantityString(inboxToolbarRouting.provideBulkSelectionToolbarTitle(), sizeOfSelectedItems, sizeOfSelectedItems);
        extraActionsToolbar.setTitle(title);
        // With nothing selected, the delete action is hidden, so a bulk delete cannot start from
        // the menu with zero items.
        extraActionsToolbar.getMenu().findItem(R.id.mc_inbox_execute_bulk_delete).setVisible(sizeOfSelectedItems > 0);
    }

    @Override
    public void onMenuItemClick(View anchorView, DisplayConversation displayConversation) {
        // popUpMessage is created here on first use and reused on later clicks.
        if(isNull(popUpMessage)) {
            initPopupMenu(anchorView);
        }
        // The offset is computed before selectedConversation changes and before showing, because
        // it measures the popup content.
        int yOffset = calculatePopupWindowOffset(anchorView);
        selectedConversation = displayConversation;
        popUpMessage.setClippingEnabled(true);
        popUpMessage.showAsDropDown(anchorView, 0, yOffset);
        popUpMessage.update();
        // Until the presenter answers, the block button keeps the setup from the previous popup;
        // didUserCheckedIsBlocked then updates it for this partner.
        inboxPresenter.checkUserBlocked(displayConversation.getPartnerId());
    }

    @Override
    public void showBulkDeletionConfirmationDialog(int sizeOfSelectedItems) {
        FragmentActivity activity = getActivity();
        if(isNonNull(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setPositiveButton(R.string.mc_dialog_yes,
                    (dialog, which) -> inboxPresenter.onDeleteBulkConversationAfterVerificationClicked());
            // A null negative listener still closes the dialog, as AlertDialog buttons do by
            // default.
            builder.setNegativeButton(R.string.mc_dialog_cancel, null);
            // Unlike showDeleteConversationDialog, the count is used as given, with no mapping of
            // 0 to 1.
            bulkDeleteConfirmationDialog = builder.setMessage(getResources().getQuantityString(R.plurals.mc_check_delete_conversation_plural, sizeOfSelectedItems)).create();
            bulkDeleteConfirmationDialog.show();
        }
    }

    @Override
    public void removePreviousSelection() {
        // Clears the highlighted row only in two-pane mode, where a selection is kept visible.
        if(isNonNull(conversationFragmentContainer)) {
            inboxAdapter.removePreviousItemSelection();
        }
    }
    
    public void showConversationScreen(DisplayConversation conversation) {
        if(isNonNull(conversationFragmentContainer)) {
            showConversationScreenForTablets(conversation);
        } else {
            // In single-pane mode, the conversation opens in its own activity with a null final
            // argument; its result is handled in onActivityResult.
            Intent intent = MessagingUI.getInstance().getObjectLocator().provideConversationActivityIntent(getContext(), conversation.getConversationId(),
                    conversation.getPartnerId(), conversation.getPartnerName(),
                    conversation.getPartnerProfilePictureUrl(), null);
    
            startActivityForResult(intent, RequestCodes.DELETE_CONVERSATION_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the delete request code removes a row, using the id in the
        // "DELETE_CONVERSATION_ID" extra.
        if(requestCode == RequestCodes.DELETE_CONVERSATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            removeConversationFromView(data.getStringExtra("DELETE_CONVERSATION_ID"));
        }
    }
    
    public void showConversationScreenForTablets(DisplayConversation conversation){
        // Always builds a new fragment for the given conversation and replaces the pane with a
        // fade.
        ConversationFragment fragment = ConversationFragment.newInstance(conversation);
    
        getChildFragmentManager().beginTransaction()
                .replace(R.id.conversationFragmentContainer, fragment, "ConversationPresenterUi")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }
    
    public void showConversationForTablets(DisplayConversation displayConversation){
        // Reuses any ConversationFragment already under the tag, so displayConversation is used
        // only when none exists. Example: if the pane shows A and this is called with B, A stays.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ConversationPresenterUi");
        if (!(fragment instanceof ConversationFragment)) {
            fragment = ConversationFragment.newInstance(displayConversation);
        }
    
        getChildFragmentManager().beginTransaction()
                .replace(R.id.conversationFragmentContainer, fragment, "ConversationPresenterUi")
                .commit();
    }
    
    @Override
    public void deleteConversationFromConversationFragment() {
        // Called by the child conversation pane after it deleted its own conversation.
        showEmptyConversationFragment();
    }
    
    private void showEmptyConversationFragment() {
        // Clearing the cache first lets the next prependOrUpdate select the first item again. The
        // same tag is reused, so showConversationForTablets finds an EmptyConversationFragment and
        // builds a new ConversationFragment.
        memCacheSelectedConversation.clear();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.conversationFragmentContainer, EmptyConversationFragment.create(), "ConversationPresenterUi")
                .commit();
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded only when the adapter exists, that is, after the view was created.
        if(isNonNull(inboxAdapter)) {
            inboxAdapter.onLowMemory();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is told last, after the base fragment's own teardown.
        if(isNonNull(inboxAdapter)) {
            inboxAdapter.onDestroy();
        }
    }
}
