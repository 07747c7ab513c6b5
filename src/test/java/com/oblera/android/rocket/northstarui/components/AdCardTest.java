/*
 * Checks what AdCard shows after it is built and bound as in the ads list. The image loader is a
 * lambda that calls back at once with success or failure. Each test reads the card's views right
 * after binding, with no pumping in between.
 */
package com.oblera.android.rocket.northstarui.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.ImageLoader;
import com.oblera.android.rocket.northstarui.R;
import com.oblera.android.rocket.northstarui.components.adcard.AdCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCardTest {

    /**
     * The components read theme attributes, so the application context is wrapped in the app
     * theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.oblera.android.rocket.R.style.RocketTheme);

    /** Built and bound the way the ads list builds its cards, with a loader giving the outcome. */
    private AdCard bindListing(boolean imageLoads) {
        AdCard card = new AdCard.Builder(context)
                .setAvatarView(new ImageView(context))
                .setImageLoader((imageView, uri, placeholder, callback) -> {
                    // The callback runs inside the loader call itself, so the image outcome is
                    // already applied when bindListing returns.
                    if (imageLoads) callback.onSuccess(); else callback.onError();
                })
                .withDefaults()
                .showBadge(false)
                .load(false)
                .build();
        card.setShortTitle("Mountain bike");
        card.setPrice("1 200 kr");
        card.setAdImage(Uri.parse("http://127.0.0.1/images/bike.jpg"));
        // load(false) in the builder defers loading; show and then load are called here
        // explicitly, in that order.
        card.show();
        card.load();
        return card;
    }

    @Test
    public void showsTitleAndPriceOnceTheImageIsLoaded() {
        AdCard card = bindListing(true);

        assertShown(card.findViewById(R.id.adcard_short_title), "Mountain bike");
        assertShown(card.findViewById(R.id.adcard_price), "1 200 kr");
        // loading_price GONE together with a visible image is the loaded state.
        assertEquals(View.GONE, card.findViewById(R.id.loading_price).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.adcard_ad_image).getVisibility());
    }

    @Test
    public void failedImageStillShowsTheListingNotTheErrorState() {
        AdCard card = bindListing(false);

        assertShown(card.findViewById(R.id.adcard_price), "1 200 kr");
        // A failed image leaves the error indicator hidden while the price still shows.
        assertEquals(View.GONE, card.findViewById(R.id.adcard_error_indicator).getVisibility());
    }

    /**
     * Checks both visibility and exact text; the cast assumes the view is a TextView.
     */
    private static void assertShown(View view, String text) {
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, ((TextView) view).getText().toString());
    }
}
