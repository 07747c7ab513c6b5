/*
 * Hosts the inbox screen. onCreate puts an InboxFragment into the activity's content view, reusing
 * one already registered under InboxFragment.TAG, for example after recreation, instead of always
 * building a new one.
 */
package com.oblera.domain.messaging.ui.inbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class InboxActivity extends AppCompatActivity {

    public static Intent newIntent(@NonNull Context context) {
        return new Intent(context, InboxActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInboxFragment();
    }

    private void showInboxFragment() {
        Fragment inboxFragment = getSupportFragmentManager().findFragmentByTag(InboxFragment.TAG);

        if(ObjectsUtils.isNull(inboxFragment)){
            inboxFragment = InboxFragment.newInstance();
        }

        // Guards against the tag being held by a fragment of another type; in that case no
        // transaction is committed.
        if(inboxFragment instanceof InboxFragment){
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, inboxFragment, InboxFragment.TAG)
                    .commit();
        }
    }
}
