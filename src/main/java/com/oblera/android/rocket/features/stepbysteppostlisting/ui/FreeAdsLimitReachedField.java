/*
 * Shows a fixed, non-input block telling the user the free ad limit has been reached, with an
 * upgrade button. The constructor inflates the layout once. Tapping the button first reports the
 * event with the draft advert to the tracker, then opens the given URL in whatever app handles a
 * view intent. The field never holds a value: it reports itself as non-empty and invalid, returns
 * null as its value, and its clear, error and setValue methods do nothing.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import timber.log.Timber;

public class FreeAdsLimitReachedField extends Field {

    private View layout;

    FreeAdsLimitReachedField(Context context,
                             FieldDefinition fieldDefinition,
                             String url,
                             StepByStepPostListingEventTracker tracker,
                             AdvertDetail draft) {
        super(context, fieldDefinition);
        // buildView needs the context that the superclass constructor stores, so it must run after
        // super.
        buildView(url, tracker, draft);
    }

    private void buildView(String url, StepByStepPostListingEventTracker tracker, AdvertDetail draft) {
        // Inflated with no parent; the view is attached wherever the result of getView is added.
        layout = View.inflate(context, R.layout.layout_free_ads_limit, null);
        Button upgradeButton = layout.findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.freeAdsLimitReachedUpdateSelected(draft);
                openWebPage(url);
            }
        });
    }
    private void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Without this check, startActivity would throw when no installed app can open the URL;
        // here a miss is only logged.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Timber.w("Subscription page %s is not found", url);
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void hideError() {
    }

    @Override
    public void setValue(Object value) {
    }

    @Override
    public void showError() {
    }
}
