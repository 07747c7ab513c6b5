/*
 * Runs the reply bar of a conversation screen: a message field, a send button, three attachment
 * buttons, a toggle that reveals them and a horizontal list of integrations. onCreate gets a
 * ReplyBarPresenter and a HighlightViewManager from the shared object locator, and onViewCreated
 * then wires the views, whose click listeners call into that presenter. The presenter drives the
 * bar back through the Ui methods: it enables icons from server settings, asks for permissions,
 * opens pickers and shows highlight tooltips. Typed text, sent messages and picker results go to
 * an optional ConversationPresenter that the owner sets. The parent fragment must implement
 * IntegrationClickUi.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.oblera.domain.messaging.MessagingAgentConfiguration;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.model.IntegrationProvider;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment;
import com.oblera.domain.messaging.ui.conversation.views.AttachmentIconImageButton;
import com.oblera.domain.messaging.ui.conversation.views.SendImageButton;
import com.oblera.domain.messaging.ui.integration.IntegrationAdapter;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter;
import com.oblera.domain.messaging.ui.presenters.ReplyBarPresenter;
import com.oblera.domain.messaging.ui.utils.views.highlight.Highlight;
import com.oblera.domain.messaging.ui.utils.views.highlight.HighlightViewManager;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

/**
 * Acts in three roles: the presenter's Ui, the callback for highlight tooltips closing, and the
 * highlight hook that integration list items call when clicked or loaded.
 */
@SuppressWarnings("WeakerAccess")
public class ReplyBarFragment extends BaseSupportV4Fragment implements IntegrationItemPresenter.IntegrationHighlight,
        ReplyBarPresenter.Ui, Highlight.Callback {

    /**
     * Created in onCreate and registered with the base fragment through addPresenter; every view
     * listener below depends on it, so onCreate must run before onViewCreated.
     */
    private ReplyBarPresenter replyBarPresenter;

    private AttachmentIconImageButton addPhotosAndDocumentsImageButton;
    private AttachmentIconImageButton addLocationImageButton;
    private AttachmentIconImageButton addCameraImageButton;
    private EditText messageText;
    private View blockedView;
    private AttachmentIconImageButton showAttachmentOptionsButton;
    private SendImageButton sendButton;
    private RecyclerView integrationRecyclerView;
    private IntegrationAdapter integrationAdapter;
    private HighlightViewManager highlightViewManager;

    /**
     * Stays null until the owner calls setConversationPresenter, and every use checks for null, so
     * text changes, sends and picker results are simply not forwarded before then.
     */
    @Nullable
    private ConversationPresenter conversationPresenter;

    public ReplyBarFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessagingUIObjectLocator objectLocator = MessagingUI.getInstance().getObjectLocator();
        replyBarPresenter = objectLocator.provideReplyBarPresenter(this);
        highlightViewManager = objectLocator.provideHighlightViewManager();

        addPresenter(replyBarPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container without attaching to it, so the layout's
        // own root is returned.
        return inflater.inflate(R.layout.mc_conversation_reply_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        initMessageTextView();
        initSendButton();
    }

    private void initViews(View view) {
        MessagingAgentConfiguration configuration = MessagingUI.getInstance().getObjectLocator().provideMessagingAgentConfiguration();

        integrationRecyclerView = view.findViewById(R.id.mc_recycler_view_integration);
        // The parent fragment receives integration clicks; if it does not implement
        // IntegrationClickUi, the cast throws ClassCastException while the view is being built.
        integrationAdapter = new IntegrationAdapter(this, (IntegrationClickUi) ObjectsUtils.requireNonNull(getParentFragment()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        integrationRecyclerView.setLayoutManager(layoutManager);
        integrationRecyclerView.setAdapter(integrationAdapter);

        addPhotosAndDocumentsImageButton = view.findViewById(R.id.mc_add_photos_and_documents);
        // Each attachment button passes its own type code to the presenter; the location button's
        // code 2 is the same value that onRequestPermissionsResult checks when deciding whether to
        // report a denial.
        addPhotosAndDocumentsImageButton.setOnClickListener(v -> replyBarPresenter.attachmentTypeClick(1));
        // The photos-and-documents button and the camera button are both gated by the same
        // attachments flag, while the location button has its own flag.
        addPhotosAndDocumentsImageButton.setEnableInClient(configuration.isActiveSendMessageAttachments());

        addLocationImageButton = view.findViewById(R.id.mc_add_location);
        addLocationImageButton.setOnClickListener(v -> replyBarPresenter.attachmentTypeClick(2));
        addLocationImageButton.setEnableInClient(configuration.isActiveLocationMessage());

        addCameraImageButton = view.findViewById(R.id.mc_add_camera);
        addCameraImageButton.setOnClickListener(v -> replyBarPresenter.attachmentTypeClick(3));
        addCameraImageButton.setEnableInClient(configuration.isActiveSendMessageAttachments());

        // The buttons are registered for highlighting at positions 0, 1 and 2, in the same photos,
        // location, camera order as the click codes 1, 2 and 3, but offset by one.
        replyBarPresenter.addViewToHighlightDataSource(0, addPhotosAndDocumentsImageButton);
        replyBarPresenter.addViewToHighlightDataSource(1, addLocationImageButton);
        replyBarPresenter.addViewToHighlightDataSource(2, addCameraImageButton);

        messageText = view.findViewById(R.id.mc_text_message);
        // Gaining focus collapses the attachment options behind the toggle and losing focus shows
        // them again; either way any open highlight is closed first.
        messageText.setOnFocusChangeListener((v, hasFocus) -> setAttachmentOptionsVisibilityAndHideHighlightIfShown(!hasFocus));
        sendButton = view.findViewById(R.id.mc_send_button);
        blockedView = view.findViewById(R.id.mc_conversation_user_blocked_view);
        showAttachmentOptionsButton = view.findViewById(R.id.mc_show_attachment_options);
        showAttachmentOptionsButton.setChangeColorWhenEnable(false);
        // The toggle starts hidden, because the attachment buttons are what is shown while the
        // field has no focus.
        showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.GONE);
        showAttachmentOptionsButton.setOnClickListener(v -> setAttachmentOptionsVisibilityAndHideHighlightIfShown(true));

        // Camera and photos start disabled by plain setEnabled(false), separately from the server
        // and network flags that the presenter sets later.
        deactivateAttachmentButtons();
    }

    private void deactivateAttachmentButtons() {
        addCameraImageButton.setEnabled(false);
        addPhotosAndDocumentsImageButton.setEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array means the request was interrupted, so nothing is granted.
        boolean allPermissionsGranted = grantResults.length > 0;
        // One non-granted entry is enough to treat the whole request as denied.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }
        if (allPermissionsGranted) {
            replyBarPresenter.onAllPermissionsGranted(requestCode);
        } else if (replyBarPresenter.getAttachmentProviderType(requestCode) == 2) {
            replyBarPresenter.onLocationPermissionsNotGranted(requestCode);
        }
    }

    private void initMessageTextView() {
        messageText.addTextChangedListener(new TextWatcher() {

            @Nullable
            private CharSequence textBeforeChanged;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A copy of the text is taken before each edit so onTextChanged can tell whether
                // the content really changed.
                this.textBeforeChanged = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ObjectsUtils.isNotEmpty(s)) {
                    // Send is enabled only when the trimmed text is non-empty; for example, typing
                    // "  " leaves send disabled but still collapses the attachment options.
                    sendButton.setEnabled(ObjectsUtils.isNotEmpty(s.toString().trim()));
                    // The options collapse only when the text differs from the copy taken before
                    // the edit, so setting the same text again leaves their visibility as it was.
                    if (textBeforeChanged == null || !textBeforeChanged.equals(s.toString())) {
                        setAttachmentOptionsVisibilityAndHideHighlightIfShown(false);
                    }
                } else {
                    // An empty field disables send and brings the attachment options back; this
                    // also happens when the send click clears the field.
                    sendButton.setEnabled(false);
                    setAttachmentOptionsVisibilityAndHideHighlightIfShown(true);
                }
                // The presenter is told about every change, including the change to empty text.
                if (conversationPresenter != null) {
                    conversationPresenter.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initSendButton() {
        if (sendButton != null) {
            sendButton.setEnabled(false);
            sendButton.setOnClickListener((View view) -> {
                hideHighlightIfShown();

                // The message is trimmed before the check, so whitespace-only input is not sent;
                // clearing the field afterwards fires the text watcher, which disables send and
                // shows the attachment options.
                String message = messageText.getText().toString().trim();
                if (ObjectsUtils.isNotEmpty(message)) {
                    messageText.setText("");
                    if (conversationPresenter != null) {
                        conversationPresenter.generateMessageInDDBB(message);
                    }
                }
            });
        }
    }

    public void clearFocus() {
        if (messageText != null) {
            messageText.clearFocus();
        }
    }

    /**
     * Any open highlight is closed first; true shows the three buttons and the integration list
     * and hides the toggle, and false does the reverse.
     */
    private void setAttachmentOptionsVisibilityAndHideHighlightIfShown(boolean isVisible) {
        hideHighlightIfShown();
        if (isVisible) {
            addPhotosAndDocumentsImageButton.setVisibleOnceEnableFromServer(View.VISIBLE);
            addLocationImageButton.setVisibleOnceEnableFromServer(View.VISIBLE);
            addCameraImageButton.setVisibleOnceEnableFromServer(View.VISIBLE);
            integrationRecyclerView.setVisibility(View.VISIBLE);
            showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.GONE);
        } else {
            showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.VISIBLE);
            addPhotosAndDocumentsImageButton.setVisibleOnceEnableFromServer(View.GONE);
            addLocationImageButton.setVisibleOnceEnableFromServer(View.GONE);
            addCameraImageButton.setVisibleOnceEnableFromServer(View.GONE);
            integrationRecyclerView.setVisibility(View.GONE);
        }
    }

    private boolean isAnyAttachmentAvailable() {
        // Because && binds tighter than ||, this is true when at least one button exists and has
        // been enabled from the server.
        return (ObjectsUtils.isNonNull(addPhotosAndDocumentsImageButton) && addPhotosAndDocumentsImageButton.isEnableFromServer()
                || (ObjectsUtils.isNonNull(addLocationImageButton) && addLocationImageButton.isEnableFromServer())
                || (ObjectsUtils.isNonNull(addCameraImageButton) && addCameraImageButton.isEnableFromServer()));
    }

    /**
     * START ui methods
     */

    @Override
    public void validatePermissionsAndOpen(@NonNull AttachmentProvider attachmentProvider, PermissionResolver permissionResolver) {
        // getContext is null while the fragment is detached, and then nothing is requested or
        // opened.
        if (ObjectsUtils.isNonNull(getContext())) {
            String[] requiredPermissions = attachmentProvider.getRequiredPermissions(getContext());
            if (permissionResolver.arePermissionsGranted(requiredPermissions, getContext())) {
                openIntentActivity(attachmentProvider);
            } else {
                // The answer comes back to onRequestPermissionsResult under the same request code,
                // where a full grant leads the presenter to go on with this provider.
                requestPermissions(requiredPermissions, attachmentProvider.getRequestCode());
            }
        }
    }

    @Override
    public void openIntentActivity(@NonNull AttachmentProvider attachmentProvider) {
        if (ObjectsUtils.isNonNull(getActivity())) {
            try {
                Intent intent = attachmentProvider.provideIntentToOpenPicker(getActivity());
                // If no installed activity can handle the picker intent, the click does nothing.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(intent, attachmentProvider.getRequestCode());
                }
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                // Play services errors from building the location picker intent are shown as a
                // long Snackbar anchored to the location button.
                Snackbar.make(addLocationImageButton, R.string.mc_error_google_play_service_not_available,
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results are dropped; only RESULT_OK reaches the conversation
        // presenter, together with the original request code.
        if (resultCode == Activity.RESULT_OK
                && conversationPresenter != null) {
            conversationPresenter.onActivityResult(requestCode, data, getActivity());
        }
    }

    @Override
    public void showError(MessagingException exception) {
    }

    @Override
    public void serverEnablePhotosAndDocumentsIcon(boolean enabled) {
        addPhotosAndDocumentsImageButton.setEnableFromServer(enabled);
    }

    @Override
    public void setNetworkAvailable(boolean available) {
        addCameraImageButton.setNetworkAvailable(available);
        addPhotosAndDocumentsImageButton.setNetworkAvailable(available);
        addLocationImageButton.setNetworkAvailable(available);
    }

    @Override
    public void setAttachmentPath(String attachPath) {
        // NONE
    }

    @Override
    public void serverEnableCameraIcon(boolean enabled) {
        addCameraImageButton.setEnableFromServer(enabled);
    }

    @Override
    public void serverEnableLocation(boolean enabled) {
        addLocationImageButton.setEnableFromServer(enabled);
    }

    @Override
    public void serverEnableIntegrations(@NonNull List<IntegrationProvider> integrations) {
        integrationAdapter.syncIntegrations(integrations);
    }

    /**
     * The list goes to the presenter rather than the adapter; the adapter is updated only when the
     * presenter calls serverEnableIntegrations.
     */
    public void updateIntegrations(@NonNull List<IntegrationProvider> integrations) {
        replyBarPresenter.updateIntegrations(integrations);
    }

    @Override
    public void validateAttachmentOptionsButton() {
        boolean isAnyAttachmentAvailable = isAnyAttachmentAvailable();
        // The toggle is enabled from the server only while at least one attachment type is, so
        // with every type off it stays unavailable.
        showAttachmentOptionsButton.setEnableFromServer(isAnyAttachmentAvailable);
    }

    /**
     * The views after the null check are used directly, so this must be called after onViewCreated
     * has run.
     */
    public void setReplyBoxEnable(boolean isEnable) {
        if (ObjectsUtils.isNonNull(sendButton) && ObjectsUtils.isNonNull(messageText)) {
            messageText.setEnabled(isEnable);
            // Send is never enabled for empty or blank text, even when the box is being enabled;
            // for example, with "hi" in the field and isEnable true, send becomes enabled, but
            // with "  " it stays disabled.
            if (ObjectsUtils.isEmpty(messageText.getText()) || ObjectsUtils.isEmpty(messageText.getText().toString().trim())) {
                sendButton.setEnabled(false);
            } else {
                sendButton.setEnabled(isEnable);
            }
        }
        // The blocked notice is visible exactly while the reply box is disabled.
        blockedView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        addCameraImageButton.setReplyBoxEnable(isEnable);
        addPhotosAndDocumentsImageButton.setReplyBoxEnable(isEnable);
        addLocationImageButton.setReplyBoxEnable(isEnable);
    }

    public void setConversationPresenter(@Nullable ConversationPresenter conversationPresenter) {
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void showHighlight(@NonNull View view, Integer position) {
        // This fragment is passed as the callback, so closing the tooltip ends in
        // onHighlightClose.
        highlightViewManager.showHighlightForView(view, position, this);
    }

    @Override
    public void hideHighlightIfShown() {
        highlightViewManager.hideHighlightIfShown();
    }

    /**
     * END ui methods
     */

    /**
     * START highlight view callback
     */
    @Override
    public void onAttachmentValidated() {
        // NONE
    }
    @Override
    public void onHighlightClose(Highlight.HighlightView highlightView, boolean isCurrent, boolean forced) {
        // Only a close of the current highlight tells the presenter and removes it from the
        // manager; closes reported for other highlights are ignored.
        if (isCurrent) {
            replyBarPresenter.onHighlightClosed();
            highlightViewManager.removeHighlightForView();
        }
    }

    /**
     * END highlight view callback
     */

    /*
    START integration ui highlight methods
     */

    @Override
    public void onIntegrationClicked() {
        hideHighlightIfShown();
    }

    @Override
    public void onIntegrationLoaded() {
        // Each time the integration list finishes loading, the presenter is asked again whether a
        // highlight should be shown.
        replyBarPresenter.checkIfShouldShowHighlight();
    }

    /**
     * END integration ui highlight methods
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base class has finished its own destruction.
        integrationAdapter.onDestroy();
    }
}
