/*
 * Shows a fixed layout and has no other behaviour.
 */
package com.oblera.android.rocket.messaging.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.messaging.R;

public class MessagingNotSupportedFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false stops the inflater from attaching the view, since the fragment manager
        // adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_messaging_not_supported, container, false);
    }
}
