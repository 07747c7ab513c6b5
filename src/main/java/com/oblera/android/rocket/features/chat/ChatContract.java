/*
 * Declares the chat screen's view callbacks: add or clear button views, and send a user message
 * with image files.
 */
package com.oblera.android.rocket.features.chat;

import java.io.File;
import java.util.List;

public class ChatContract {

    public interface View {
        void addButtonToChat(android.view.View button);

        void clearButtons();

        void sendUserMessage(List<File> imageFiles);
    }

}
