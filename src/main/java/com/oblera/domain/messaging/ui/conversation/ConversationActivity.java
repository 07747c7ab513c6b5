/*
 * Hosts the conversation screen by placing a ConversationFragment over the activity's content
 * view. newIntent builds the launch intent, with or without the conversation and partner extras.
 * onCreate passes those extras on to the fragment. A fragment already registered under the tag is
 * reused, so recreating the activity does not add a second copy.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class ConversationActivity extends AppCompatActivity {

    public static Intent newIntent(@NonNull Context context,
                                   String conversationId,
                                   String partnerId,
                                   String partnerUserName,
                                   String partnerProfilePictureUrl) {
        // These extras reach the fragment only through the Bundle that showConversationFragment
        // passes to ConversationFragment.newInstance.
        Intent intent = newIntent(context);
        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.putExtra("PARTNER_ID", partnerId);
        intent.putExtra("PARTNER_USERNAME", partnerUserName);
        intent.putExtra("PARTNER_PROFILE_PICTURE_URL", partnerProfilePictureUrl);

        return intent;
    }

    /**
     * This bare intent carries no extras, so getIntent().getExtras() returns null when the
     * fragment is created.
     */
    public static Intent newIntent(@NonNull Context context) {
        return new Intent(context, ConversationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showConversationFragment();
    }

    private void showConversationFragment() {
        String conversationFragmentTag = "ConversationPresenterUi";
        // Looking up the tag first reuses the fragment that the FragmentManager restored after
        // recreation.
        Fragment conversationFragment = getSupportFragmentManager().findFragmentByTag(conversationFragmentTag);
        if (conversationFragment == null) {
            conversationFragment = ConversationFragment.newInstance(getIntent().getExtras());
        }

        // If the tag belongs to a fragment of another type, no fragment is placed.
        if (conversationFragment instanceof ConversationFragment) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content,
                            conversationFragment,
                            conversationFragmentTag).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation acts like back and then finishes the activity.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
