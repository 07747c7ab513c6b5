/*
 * Shows messages for a notification's reply action and lets the user send text replies. onCreate
 * checks the launching intent, takes the NotificationMessage parcel from it, obtains a
 * DirectReplyPresenter from the shared object locator and registers it, then wires the views. The
 * presenter drives the screen through the Ui callbacks: setting the title, hiding attachment
 * controls, appending messages and reporting send errors. The send button hands trimmed text back
 * to the presenter.
 */
package com.oblera.domain.messaging.ui.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.BaseActivity;
import com.oblera.domain.messaging.ui.conversation.views.SendImageButton;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.presenters.DirectReplyPresenter;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

public class DirectReplyActivity extends BaseActivity implements DirectReplyPresenter.Ui{

    private TextView title;
    private View addPhotosAndDocuments;
    private View location;
    private View camera;
    private View showAttachmentOptions;
    private RecyclerView recyclerView;
    private SendImageButton sendMessage;
    private TextView messageText;

    private LinearLayoutManager linearLayoutManager;
    private DirectReplyMessageAdapter directReplyMessageAdapter;
    private DirectReplyPresenter directReplyPresenter;

    /**
     * The notification id is appended to the action so intents for different notifications differ
     * under Intent.filterEquals, which ignores extras; onCreate only checks that the action
     * contains the prefix.
     */
    public static Intent newIntent(Context context, NotificationMessage notificationMessage, @NonNull String notificationId){
        Intent intent = new Intent(context, DirectReplyActivity.class);
        intent.setAction("com.oblera.domain.messaging.ui.utils.ReplyAction" + notificationId);
        intent.putExtra("com.oblera.domain.messaging.ui.utils.key_notification", notificationMessage);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch without extras, without the reply action or without the notification parcel
        // finishes at once; returning here keeps the rest of onCreate from touching views that
        // were never inflated.
        if (ObjectsUtils.isNull(getIntent()) ||
                ObjectsUtils.isNull(getIntent().getExtras()) ||
                ObjectsUtils.isEmpty(getIntent().getAction()) ||
                !getIntent().getAction().contains("com.oblera.domain.messaging.ui.utils.ReplyAction") ||
                ObjectsUtils.isNull(getIntent().getExtras().getParcelable("com.oblera.domain.messaging.ui.utils.key_notification")) ){
            finish();
            return;
        }

        NotificationMessage notificationMessage=getIntent().getExtras().getParcelable("com.oblera.domain.messaging.ui.utils.key_notification");
        MessagingUIObjectLocator objectLocator = MessagingUI.getInstance().getObjectLocator();
        // The activity is passed twice, once as the context and once as the Ui the presenter calls
        // back.
        directReplyPresenter=objectLocator.provideDirectReplyPresenter(this,this,notificationMessage);
        addPresenter(directReplyPresenter);

        setContentView(R.layout.mc_direct_reply_activity);
        title=findViewById(R.id.mc_direct_reply_title);
        addPhotosAndDocuments = findViewById(R.id.mc_add_photos_and_documents);
        location = findViewById(R.id.mc_add_location);
        camera = findViewById(R.id.mc_add_camera);
        showAttachmentOptions = findViewById(R.id.mc_show_attachment_options);
        sendMessage = findViewById(R.id.mc_send_button);
        // Starts disabled because the field is empty; the text watcher enables it later.
        sendMessage.setEnabled(false);
        messageText = findViewById(R.id.mc_text_message);
        recyclerView=findViewById(R.id.mc_direct_reply_recycler_view);

        initSendMessageButton();
        initMessageTextView();
        initRecyclerView(objectLocator);
    }

    private void initMessageTextView() {
        messageText.requestFocus();
        messageText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled only when the text holds a non-whitespace character: "  " keeps it
                // disabled, while " hi" enables it.
                sendMessage.setEnabled(charSequence != null && !ObjectsUtils.isEmpty(charSequence.toString().trim()));
            }
            @Override public void afterTextChanged(Editable editable) {}
        });
    }

    private void initRecyclerView(@NonNull MessagingUIObjectLocator objectLocator) {
        directReplyMessageAdapter = new DirectReplyMessageAdapter(objectLocator.provideNotificationMessageFormatter(this));
        recyclerView.setAdapter(directReplyMessageAdapter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initSendMessageButton() {
        sendMessage.setOnClickListener(v -> {
            // Clearing the field fires the text watcher, which disables the button until new text
            // is typed.
            String text = messageText.getText().toString().trim();
            if (!ObjectsUtils.isEmpty(text)) {
                messageText.setText("");
                directReplyPresenter.doSendMessage(text);
            }
        });
    }

    @Override public void updateAdTitle(String adTitle) {
        title.setText(adTitle);
    }

    @Override public void hideAttachmentOptions() {
        addPhotosAndDocuments.setVisibility(View.GONE);
        location.setVisibility(View.GONE);
        camera.setVisibility(View.GONE);
        showAttachmentOptions.setVisibility(View.GONE);
    }

    @Override public void addNotification(NotificationMessage notificationMessage) {
        // runOnUiThread runs this at once on the main thread and posts it otherwise. The count
        // check avoids scrolling to position -1 on an empty list.
        runOnUiThread(() -> {
            directReplyMessageAdapter.appendOrUpdate(notificationMessage);
            int count = directReplyMessageAdapter.getItemCount();
            if (count > 0) {
                recyclerView.smoothScrollToPosition(count - 1);
            }
        });
    }

    @Override public void addNotification(List<? extends NotificationMessage> notificationMessages) {
        runOnUiThread(() -> {
            // The cast has no runtime effect because generics are erased; a batch jumps straight
            // to the last item instead of animating.
            directReplyMessageAdapter.appendOrUpdate((List<NotificationMessage>) notificationMessages);
            int count = directReplyMessageAdapter.getItemCount();
            if (count > 0) {
                linearLayoutManager.scrollToPosition(count - 1);
            }
        });
    }

    @Override public void showErrorSendingMessage() {
        Snackbar.make(sendMessage, R.string.mc_direct_reply_error, Snackbar.LENGTH_SHORT).show();
    }
}
