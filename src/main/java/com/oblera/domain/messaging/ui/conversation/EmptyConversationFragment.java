/*
 * A fragment whose only job is to show the empty-conversation layout; create is a plain factory.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment;

public class EmptyConversationFragment extends BaseSupportV4Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mc_empty_conversation_fragment, container, false);
    }

    public static EmptyConversationFragment create() {
        return new EmptyConversationFragment();
    }
}
