/*
 * Drives the reply bar of a messaging screen. It decides which attachment options are enabled from
 * server configuration, sends clicks, activity results and permission results to the matching
 * attachment provider, and passes network availability to the Ui. It also shows or hides a
 * highlight view based on stored partner and conversation data, tracking each show and close.
 * initialize loads the configuration into the shared mutable lists filteredProviders and
 * attachmentTypes, which later clicks and the chooser dialog read. Request-code lookups use the
 * separate attachmentProviders list instead.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.actions.GetConfiguration;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.Pair;
import com.oblera.domain.messaging.model.IntegrationProvider;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.HighlightHiddenEvent;
import com.oblera.domain.messaging.tracking.events.HighlightShownEvent;
import com.oblera.domain.messaging.tracking.events.ReplyBarActionClickedEvent;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource;
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.actions.ValidateAttachments;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.model.PartnerConversationModelWrapper;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.HasToShowHighlight;
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The abstract accessors become the fields of the generated AutoValue_ReplyBarPresenter, so the
 * argument order in create must follow the order AutoValue assigns to those properties.
 */
@AutoValue
@SuppressWarnings("WeakerAccess")
public abstract class ReplyBarPresenter implements BasePresenter<ReplyBarPresenter.Ui> {

    @NonNull
    abstract GetConfiguration getConfiguration();

    @NonNull
    abstract ListAttachmentMapper listAttachmentMapper();

    @NonNull
    abstract PermissionResolver permissionResolver();

    /**
     * Mutable list that initializeProviders clears and refills on each successful configuration
     * load; the dialog, clicks and type lookups read it.
     */
    @NonNull
    abstract List<AttachmentProvider> filteredProviders();

    @NonNull
    abstract ValidateAttachments validateAttachments();

    @NonNull
    abstract ErrorResolver<Ui> errorResolver();

    /**
     * When false, initializeProviders does nothing, so filteredProviders keeps what was passed in
     * and the Ui receives no enable flags.
     */
    abstract boolean isActiveSendMessageAttachments();

    /**
     * Derived from filteredProviders with one type per provider in the same order; it must be
     * mutable because it is cleared and rebuilt.
     */
    @NonNull
    abstract List<Integer> attachmentTypes();

    /**
     * Searched by request code for activity and permission results, independently of
     * filteredProviders.
     */
    @NonNull
    abstract List<AttachmentProvider> attachmentProviders();

    @NonNull
    abstract IsNetworkAvailable isNetworkAvailable();

    @NonNull
    abstract TrackerManager trackerManager();

    @NonNull
    abstract HasToShowHighlight hasToShowHighlight();

    @NonNull
    abstract PersistHighlightWhenClosed persistHighlightWhenClosed();

    @NonNull
    abstract HighlightViewDataSource highlightViewDataSource();

    @NonNull
    abstract LoadPartnerFromDatabase loadPartnerFromDatabase();

    @NonNull
    abstract LoadConversationFromDatabase loadConversationFromDatabase();

    @NonNull
    public abstract ConversationRequestPublisher conversationRequestPublisher();

    /**
     * Lets the caller supply the execution context, disposable container and attachmentTypes list
     * instead of the defaults chosen by the public create.
     */
    static ReplyBarPresenter create(ExecutionContext context, CompositeDisposable compositeDisposable, Ui ui,
                                    GetConfiguration getConfiguration,
                                    ListAttachmentMapper listAttachmentMapper,
                                    PermissionResolver permissionResolver,
                                    List<AttachmentProvider> filteredProviders,
                                    ValidateAttachments validateAttachments,
                                    ErrorResolver<Ui> errorResolver,
                                    boolean isActiveSendMessageAttachments,
                                    List<Integer> attachmentTypes,
                                    List<AttachmentProvider> attachmentProviders,
                                    IsNetworkAvailable isNetworkAvailable,
                                    TrackerManager trackerManager,
                                    HasToShowHighlight hasToShowHighlight,
                                    PersistHighlightWhenClosed persistHighlightWhenClosed,
                                    HighlightViewDataSource highlightViewDataSource,
                                    LoadPartnerFromDatabase loadPartnerFromDatabase,
                                    LoadConversationFromDatabase loadConversationFromDatabase,
                                    ConversationRequestPublisher conversationRequestPublisher) {
        return new AutoValue_ReplyBarPresenter(context, compositeDisposable, ui, getConfiguration,
                listAttachmentMapper, permissionResolver, filteredProviders, validateAttachments,
                errorResolver, isActiveSendMessageAttachments, attachmentTypes, attachmentProviders,
                isNetworkAvailable, trackerManager, hasToShowHighlight, persistHighlightWhenClosed, highlightViewDataSource,
                loadPartnerFromDatabase, loadConversationFromDatabase, conversationRequestPublisher);
    }

    public static ReplyBarPresenter create(Ui ui,
                                           GetConfiguration getConfiguration,
                                           ListAttachmentMapper listAttachmentMapper,
                                           PermissionResolver permissionResolver,
                                           List<AttachmentProvider> filteredProviders,
                                           ValidateAttachments validateAttachments,
                                           ErrorResolver<Ui> errorResolver,
                                           boolean isActiveSendMessageAttachments,
                                           List<AttachmentProvider> attachmentProviders,
                                           IsNetworkAvailable isNetworkAvailable,
                                           TrackerManager trackerManager,
                                           HasToShowHighlight hasToShowHighlight,
                                           PersistHighlightWhenClosed persistHighlightWhenClosed,
                                           HighlightViewDataSource highlightViewDataSource,
                                           LoadPartnerFromDatabase loadPartnerFromDatabase,
                                           LoadConversationFromDatabase loadConversationFromDatabase,
                                           ConversationRequestPublisher conversationRequestPublisher) {

        // Uses I/O-plus-main-thread scheduling, a fresh CompositeDisposable and a new empty
        // ArrayList for attachmentTypes, so callers cannot share that list.
        return create(ExecutionContext.createIoMainThread(), new CompositeDisposable(), ui, getConfiguration,
                listAttachmentMapper, permissionResolver, filteredProviders,
                validateAttachments, errorResolver, isActiveSendMessageAttachments, new ArrayList<>(),
                attachmentProviders, isNetworkAvailable, trackerManager, hasToShowHighlight,
                persistHighlightWhenClosed, highlightViewDataSource, loadPartnerFromDatabase, loadConversationFromDatabase, conversationRequestPublisher);
    }

    @Override
    public void initialize(Bundle bundle) {
        // Providers are loaded first, then the network listener is started; both run
        // asynchronously through executeUseCase.
        initializeProviders();
        updateNetworkStatus();
    }

    /**
     * A plain field rather than an AutoValue property, so it takes no part in equals or hashCode;
     * it keeps the current network subscription.
     */
    private Disposable isNetworkAvailableDisposable;

    private void updateNetworkStatus() {
        // Subscribes only when there is no subscription or the previous one was disposed, so
        // repeated update() calls do not stack listeners.
        if (ObjectsUtils.isNull(isNetworkAvailableDisposable) || isNetworkAvailableDisposable.isDisposed()) {
            // Every emitted availability value is forwarded to the Ui as it arrives.
            isNetworkAvailableDisposable = executeUseCase(isNetworkAvailable().listen(),
                    isNetworkAvailable -> ui().setNetworkAvailable(isNetworkAvailable));
        }
    }

    @Override
    public void update() {
        // Restarts the network listener if it was disposed since initialize.
        updateNetworkStatus();
    }


    private void initializeProviders() {
        if (isActiveSendMessageAttachments()) {
            // The configuration result is turned into attachment providers by listAttachmentMapper
            // before reaching onSuccess.
            executeUseCase(ObservableExecutor.Companion.<List<AttachmentProvider>>paramBuilder(getConfiguration().execute()
                    .map(listAttachmentMapper()))
                    .onSuccess(attachmentProviderList -> {
                        // Clearing first makes each load replace the list rather than append; a
                        // null or empty result leaves it empty, which turns every icon off.
                        filteredProviders().clear();
                        if (ObjectsUtils.isNotEmpty(attachmentProviderList)) {
                            filteredProviders().addAll(attachmentProviderList);
                        }
                        // attachmentTypes must be rebuilt before verifyAttachmentProviders reads
                        // it, or the Ui would get flags from the previous load.
                        mapFilteredProvidersToAttachmentType();
                        verifyAttachmentProviders();
                    })
                    .onError(throwable -> Timber.e(throwable, " initializeProviders: ")));
        }
    }

    private void mapFilteredProvidersToAttachmentType() {
        // Duplicate types are kept, so two type-1 providers add 1 twice; contains() below is
        // unaffected.
        attachmentTypes().clear();
        if (ObjectsUtils.isNotEmpty(filteredProviders())) {
            for (int i = 0; i < filteredProviders().size(); i++) {
                AttachmentProvider attachmentProvider = filteredProviders().get(i);
                attachmentTypes().add(attachmentProvider.getType());
            }
        }
    }

    private void verifyAttachmentProviders() {
        // Type 1 drives the photos-and-documents flag, 3 the camera flag and 2 the location flag;
        // for types [1, 2] the Ui gets true, false, true.
        ui().serverEnablePhotosAndDocumentsIcon(attachmentTypes().contains(1));
        ui().serverEnableCameraIcon(attachmentTypes().contains(3));
        ui().serverEnableLocation(attachmentTypes().contains(2));
        // Called after the three flags so the options button is checked against their final state.
        ui().validateAttachmentOptionsButton();
    }

    /**
     * The items array has one slot per photo or camera provider, and a dialog position is mapped
     * back to that provider's index in filteredProviders().
     */
    private AlertDialog.Builder provideFormAlertDialogBuilder(Context context, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // With no filtered providers, the builder is returned with no items or listener set.
        if (ObjectsUtils.isNotEmpty(filteredProviders())) {
            List<CharSequence> items = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            for (int i = 0; i < filteredProviders().size(); i++) {
                // For types [2, 1, 3], items are built for indexes 1 and 2 and positions becomes
                // [1, 2], so dialog row 0 maps to provider index 1.
                if (filteredProviders().get(i).getType() == 3 || filteredProviders().get(i).getType() == 1) {
                    items.add(filteredProviders().get(i).provideOptionToDisplay(context));
                    positions.add(i);
                }
            }
            alertDialog.setItems(items.toArray(new CharSequence[0]),
                    (dialogInterface, position) -> onClickListener.onClick(dialogInterface, positions.get(position)));
        }
        return alertDialog;
    }

    public AlertDialog.Builder provideFormAlertDialogBuilder(Context context) {
        // Public entry point: a dialog choice opens the chosen provider through alertDialogClick.
        return provideFormAlertDialogBuilder(context, (dialogInterface, position) -> alertDialogClick(position));

    }

    @CallSuper
    private void alertDialogClick(int position) {
        // Skips an index that no longer exists if filteredProviders was reloaded smaller after the
        // dialog was built.
        if (position < filteredProviders().size()) {
            AttachmentProvider attachmentProvider = filteredProviders().get(position);
            ui().validatePermissionsAndOpen(attachmentProvider, permissionResolver());
        }
    }

    @CallSuper
    public void attachmentTypeClick(int attachmentType) {
        // The highlight is hidden and the click tracked even when no provider of that type exists.
        ui().hideHighlightIfShown();
        trackReplyBarActionClicked(attachmentType);
        // Takes the first filtered provider with this type; when null, nothing opens.
        AttachmentProvider attachmentProvider = getAttachmentProviderByType(attachmentType);
        if (ObjectsUtils.isNonNull(attachmentProvider)) {
            ui().validatePermissionsAndOpen(attachmentProvider, permissionResolver());
        }
    }

    private void trackReplyBarActionClicked(int attachmentType) {
        // Type 2 is reported as 0, 1 as 1 and 3 as 2; any other type is still tracked with -1.
        int actionItem = -1;
        switch (attachmentType) {
            case 2:
                actionItem = 0;
                break;
            case 1:
                actionItem = 1;
                break;
            case 3:
                actionItem = 2;
                break;
        }
        trackerManager().trackEvent(ReplyBarActionClickedEvent.builder()
                .actionItem(actionItem)
                .build());
    }

    @Nullable
    private AttachmentProvider getAttachmentProviderByType(int type) {
        // Linear search that returns the first match, or null for an empty list or no match.
        if (ObjectsUtils.isNotEmpty(filteredProviders())) {
            for (int i = 0; i < filteredProviders().size(); i++) {
                AttachmentProvider attachmentProvider = filteredProviders().get(i);
                if (attachmentProvider.getType() == type) {
                    return attachmentProvider;
                }
            }
        }
        return null;
    }


    @CallSuper
    public void updateIntegrations(@NonNull List<IntegrationProvider> integrationProviderList) {
        // The Ui gets the integrations before the highlight check runs, so the check sees the
        // updated bar.
        ui().serverEnableIntegrations(integrationProviderList);
        checkIfShouldShowHighlight();
    }

    public void checkIfShouldShowHighlight() {
        // For each conversation request, partner and conversation are combined once both have
        // present values; nothing is emitted until then. Each combination asks hasToShowHighlight
        // using the partner's unblock flag and the conversation's integration contexts.
        executeUseCase(conversationRequestPublisher().conversationRequest()
                .flatMap(conversationRequest -> Observable.combineLatest(
                        loadPartnerFromDatabase().executeObservable(conversationRequest).filter(Optional::isPresent),
                        loadConversationFromDatabase().executeObservable(conversationRequest).filter(Optional::isPresent),
                        (partner, conversation) -> new PartnerConversationModelWrapper(partner.get(), conversation.get()))
                        .flatMap(partnerConversationModelWrapper -> hasToShowHighlight().execute(partnerConversationModelWrapper.getPartner().isUnblock(),
                                partnerConversationModelWrapper.getConversation().getIntegrationContextList()))),
                shouldShowHighlight -> {
                    // Showing needs a pair with a non-null view; otherwise neither show nor hide
                    // is called and the Ui keeps its current state.
                    if (shouldShowHighlight) {
                        Pair<View, Integer> highlightViewStylePair = highlightViewDataSource().highlightViewStylePair();
                        if (ObjectsUtils.isNonNull(highlightViewStylePair) && highlightViewStylePair.isFirstNotNull()) {
                            // The shown event is tracked only when the highlight is actually
                            // displayed.
                            trackHighlightShownEvent();
                            ui().showHighlight(highlightViewStylePair.first(), highlightViewStylePair.second());
                        }
                    } else {
                        // A false result hides any highlight already on screen.
                        ui().hideHighlightIfShown();
                    }
                });
    }

    @CallSuper
    public void onHighlightClosed() {
        // Tracking starts before the closed state is persisted; both run asynchronously, so their
        // completion order is not fixed.
        trackHighlightHiddenEvent();
        executeUseCase(persistHighlightWhenClosed().execute());
    }

    private void trackHighlightShownEvent(){
        // Reads the current conversation request once; the event always carries the view type and
        // adds the item, conversation and partner ids when a request is present.
        executeUseCase(SingleExecutor.<Optional<ConversationRequest>>paramBuilder(conversationRequestPublisher().conversationRequestSingle())
                .onSuccess(conversationRequestOptional -> {
                    HighlightShownEvent.Builder builder = HighlightShownEvent.builder()
                            .viewType(highlightViewDataSource().highlightViewType());
                    if (conversationRequestOptional.isPresent()) {
                        ConversationRequest conversationRequest = conversationRequestOptional.get();
                        builder.itemId(conversationRequest.itemId())
                                .itemType(conversationRequest.itemType())
                                .conversationId(conversationRequest.conversationId())
                                .partnerId(conversationRequest.partnerId());
                    }
                    trackerManager().trackEvent(builder.build());
                }).onError(throwable -> trackerManager().trackEvent(HighlightShownEvent.builder().viewType(highlightViewDataSource().highlightViewType()).build())));
    }

    private void trackHighlightHiddenEvent(){
        // Same flow as the shown event, but the hidden event carries no view type.
        executeUseCase(SingleExecutor.<Optional<ConversationRequest>>paramBuilder(conversationRequestPublisher().conversationRequestSingle())
                .onSuccess(conversationRequestOptional -> {
                    HighlightHiddenEvent.Builder builder = HighlightHiddenEvent.builder();
                    if (conversationRequestOptional.isPresent()) {
                        ConversationRequest conversationRequest = conversationRequestOptional.get();
                        builder.itemId(conversationRequest.itemId())
                                .itemType(conversationRequest.itemType())
                                .conversationId(conversationRequest.conversationId())
                                .partnerId(conversationRequest.partnerId());
                    }
                    // The ids are included only when a conversation request was present.
                    trackerManager().trackEvent(builder.build());
                }).onError(throwable -> trackerManager().trackEvent(HighlightHiddenEvent.builder().build())));
    }

    public void onActivityResult(int requestCode, Intent data, Context context) {
        // Every provider whose request code matches is validated, so duplicate codes run one
        // validation each.
        for (int i = 0; i < attachmentProviders().size(); i++) {
            AttachmentProvider attachmentProvider = attachmentProviders().get(i);
            if (attachmentProvider.getRequestCode() == requestCode) {
                executeUseCase(
                        SingleExecutor.<Optional<File>>paramBuilder(validateAttachments().execute(attachmentProvider, context, data))
                                .onSuccess(fileOptional -> fileOptional.ifPresent(file -> {
                                    String path = file.getAbsolutePath();
                                    ui().setAttachmentPath(path);
                                    ui().onAttachmentValidated();
                                }))
                                .onError(error -> errorResolver().displayError(error, ui())));
            }
        }
    }

    public void onAllPermissionsGranted(int requestCode) {
        for (int i = 0; i < attachmentProviders().size(); i++) {
            AttachmentProvider attachmentProvider = attachmentProviders().get(i);
            if (attachmentProvider.getRequestCode() == requestCode) {
                // Calls the permission check and open step again for the provider that requested
                // the permissions.
                ui().validatePermissionsAndOpen(attachmentProvider, permissionResolver());
            }
        }
    }

    public void onLocationPermissionsNotGranted(int requestCode) {
        for (int i = 0; i < attachmentProviders().size(); i++) {
            AttachmentProvider attachmentProvider = attachmentProviders().get(i);
            // Only a provider of type 2 with the matching code falls back to openIntentActivity;
            // other types do nothing when permission is denied.
            if (attachmentProvider.getRequestCode() == requestCode && attachmentProvider.getType() == 2) {
                ui().openIntentActivity(attachmentProvider);
            }
        }
    }

    /**
     * Returns the type of the first provider with this request code, or -1 when none matches.
     */
    public int getAttachmentProviderType(int requestCode) {
        for (int i = 0; i < attachmentProviders().size(); i++) {
            AttachmentProvider attachmentProvider = attachmentProviders().get(i);
            if (attachmentProvider.getRequestCode() == requestCode) {
                return attachmentProvider.getType();
            }
        }
        return -1;
    }

    public void addViewToHighlightDataSource(int tag, View view){
        // Stores the view under the tag in the data source from which checkIfShouldShowHighlight
        // later gets the view and style pair.
        highlightViewDataSource().add(tag, view);
    }

    /**
     * Only the methods without a default must be implemented; the defaults either delegate to the
     * empty ReplyBarPresenter$Ui$$CC bodies or are empty themselves.
     */
    public interface Ui extends BasePresenter.Ui {

        String TAG = "ReplyBarPresenterUi";

        /**
         * Called on dialog choice, type click and after all permissions are granted; it receives
         * the resolver to check permissions before opening.
         */
        void validatePermissionsAndOpen(@NonNull AttachmentProvider attachmentProvider, PermissionResolver permissionResolver);

        void openIntentActivity(@NonNull AttachmentProvider attachmentProvider);

        /**
         * Unlike the camera and location flags, this one has no default and must be implemented.
         */
        void serverEnablePhotosAndDocumentsIcon(boolean enable);

        default void serverEnableCameraIcon(boolean enable) {
            // Delegates to an empty body, so the camera flag is ignored unless overridden.
            ReplyBarPresenter$Ui$$CC.serverEnableCameraIcon(this, enable);
        }

        default void serverEnableLocation(boolean enable) {
            ReplyBarPresenter$Ui$$CC.serverEnableLocation(this, enable);
        }

        default void validateAttachmentOptionsButton() {
            ReplyBarPresenter$Ui$$CC.validateAttachmentOptionsButton(this);
        }

        default void serverEnableIntegrations(@NonNull List<IntegrationProvider> integrationProviderList) {
            ReplyBarPresenter$Ui$$CC.serverEnableIntegrations(this, integrationProviderList);
        }

        /**
         * Receives the absolute path of a validated file before onAttachmentValidated is called.
         */
        void setAttachmentPath(String attachmentPath);

        void onAttachmentValidated();

        void showError(MessagingException messagingException);

        default void setNetworkAvailable(boolean isNetworkAvailable) {
            ReplyBarPresenter$Ui$$CC.setNetworkAvailable(this, isNetworkAvailable);
        }

        /**
         * Empty by default, so a Ui without highlight support ignores hide requests.
         */
        default void hideHighlightIfShown(){

        }

        /**
         * Empty by default; style may be null when the data source stores no style.
         */
        default void showHighlight(View viewToShowHighlight, Integer style){

        }
    }
}
