/*
 * Shows one classified ad. The screen hosts a details fragment and a toolbar that either offers
 * chat and phone contact with the seller or, when the viewer owns the ad, a manage button that
 * opens edit and delete actions. The ad id and tracking extras arrive in the launching Intent, and
 * a deep link or a deferred AppsFlyer attribution can replace that Intent before the fragment is
 * built from it. Once showAdvertDetail(ad, iAmSeller) is called through the view contract, it
 * stores the ad and the seller flag that the click handlers later read. Contact actions run only
 * inside the callback given to the signup navigator's authentication check.
 */
package com.oblera.android.rocket.features.details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.deeplink.DeepLinkHelper;
import com.oblera.android.rocket.deeplink.appsflyer.OneLink;
import com.oblera.android.rocket.features.editing.EditAdActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.profile.ProfileActivity;
import com.oblera.android.rocket.features.shop.ShopActivity;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupEntryPoint;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;
import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;
import com.oblera.android.rocket.northstarui.components.sheet.dialog.NorthstarSheetDialog;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.User;
import com.oblera.android.rocket.rest.model.tracking.TrackingInfo;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.ActivityUtils;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.TimeUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.CategoryTextProcessor;
import com.oblera.android.rocket.utils.analytics.SendMessageExtraTrackingData;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.CreateConversationUserData;
import com.oblera.domain.messaging.ui.conversation.ConversationActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

import timber.log.Timber;

public class AdvertDetailActivity extends BaseActivity implements AdvertDetailsContract.ActivityView {

  private static final String FAKE_EMAIL_SUFFIX = ".com";
  private static final String AT = "@";
  private static final String PHONE_SCHEME = "tel:";
  /**
   * Seller names get one line and shop names up to two; setAdvertOwnerDataInToolbar picks between
   * them.
   */
  private static final int MAX_LINES_USER_NAME = 1;
  private static final int MAX_LINES_SHOP_NAME = 2;

  /**
   * Filled by injectDependency in onCreate, so they are null before that call.
   */
  @Inject AnalyticUtils analyticUtils;
  @Inject AuthenticationAgent authenticationAgent;
  @Inject Gson gson;
  @Inject SharedPreferences sharedPreferences;
  @Inject ActivityResultHelper activityResultHelper;
  @Inject SignupNavigator signupNavigator;
  @Inject CategoriesAgent categoriesAgent;

  /**
   * Valid between ButterKnife.bind in onCreate and unbind in onDestroy.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.user_image) NorthstarAvatar userImage;
  @BindView(R.id.user_name) TextView userName;
  @BindView(R.id.member_since) TextView memberSince;
  @BindView(R.id.phone_button) ImageButton phoneButton;
  @BindView(R.id.empty_container_buyer) View emptySpaceAdded;
  @BindView(R.id.layout_chat_toolbar) LinearLayout chatToolbarLayout;
  @BindView(R.id.layout_manage_ad_toolbar) FrameLayout manageLayout;
  @BindView(R.id.chat_button) Button chatButton;

  private Unbinder unbinder;
  private AdvertDetailsFragment advertDetailsFragment;
  /**
   * Read from the Intent in createAndStartAdvertDetailsFragment; when false, tapping the avatar
   * closes this screen instead of opening a profile or shop.
   */
  private boolean accessToProfileEnabled = true;
  private boolean fromInbox;
  /**
   * iAmSeller and ad stay false and null until showAdvertDetail(ad, iAmSeller) runs, and the
   * avatar, phone and manage handlers dereference ad, so they rely on it having been set.
   */
  private boolean iAmSeller;
  private AdvertDetail ad;
  /**
   * Built lazily by getManageActionsDialog and reused on later clicks.
   */
  private NorthstarSheetDialog manageOptionsDialog;

  /**
   * Minimal launch Intent; the other start overloads layer their extras on top of this one.
   */
  public static Intent start(Context context, String adId) {
    Intent intent = new Intent(context, AdvertDetailActivity.class);
    intent.putExtra("ad_uuid", adId);
    return intent;
  }

  public static Intent start(Context context, String adId, boolean accessProfileEnabled,
      int currentNumberOfItems, String searchQuery, TrackingInfo trackingInfo) {
    Intent intent = start(context, adId);
    intent.putExtra("ACCESS_PROFILE_ENABLED", accessProfileEnabled);
    // Stored as a String because createAndStartAdvertDetailsFragment reads it back with
    // getStringExtra, so the two must stay in step; for example, 12 is stored as "12".
    intent.putExtra("discover_view_index", Integer.toString(currentNumberOfItems));
    intent.putExtra("search_query", searchQuery);
    // Parcels.wrap makes the TrackingInfo parcelable, and the receiving side undoes it with
    // Parcels.unwrap.
    intent.putExtra("tracking_info", Parcels.wrap(trackingInfo));
    return intent;
  }

  public static Intent start(Context context, String adId, boolean accessProfileEnabled,
      int viewsNumber, String searchQuery, TrackingInfo trackingInfo, String titleToCache,
      String priceToCache) {
    Intent intent = start(context, adId, accessProfileEnabled, viewsNumber, searchQuery, trackingInfo);
    // The fragment receives these two values only when both are non-null; see
    // createAndStartAdvertDetailsFragment.
    intent.putExtra("cachedTitle", titleToCache);
    intent.putExtra("cachedLocalizedPrice", priceToCache);
    return intent;
  }

  @Override protected int getLayoutResourceId() {
    return R.layout.activity_advert_detail;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding comes first because the toolbar, chat button and avatar fields are used further down
    // in this method.
    unbinder = ButterKnife.bind(this);
    injectDependency();
    // A null savedInstanceState means a fresh launch, and the flag tells later code to create a
    // new fragment rather than recover the restored one.
    registerAppsflyerDeepLink(savedInstanceState == null);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(null);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // The Intent is swapped for one built by DeepLinkHelper before the fragment reads its extras
    // from getIntent.
    if (DeepLinkHelper.isLaunchedFromDeepLink(this)) {
      Intent deepLinkIntent = getIntent();
      setIntent(DeepLinkHelper.onIncomingDeepLinkToAdvertDetail(deepLinkIntent));
    }

    // Chat is hidden for everyone when messaging is disabled, independent of the seller check.
    chatButton.setVisibility(Constants.MESSAGING_ENABLED ? View.VISIBLE : View.GONE);
    userImage.setImageLoader(new NorthstarGlideClient());
    createAndStartAdvertDetailsFragment(savedInstanceState == null);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the Up arrow has an action; every item, handled or not, is reported as consumed.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return true;
  }

  private void startAdDetailsFragment(AdvertDetailsFragment fragment) {
    ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.details_layout);
  }

  private void injectDependency() {
    DaggerAdvertDetailsComponent.builder()
        .rocketComponent(((RocketApplication) getApplication()).getComponent())
        .signupNavigatorModule(
            new SignupNavigatorModule(this))
        .reportLibraryModule(new ReportLibraryModule(1))
        .build()
        .inject(this);
  }

  /**
   * When bundleExists is true (passed as savedInstanceState == null) a new fragment is built and
   * attached, using the overload with cached title and price only when both are non-null.
   * Otherwise the fragment the FragmentManager restored into details_layout is looked up, so no
   * second one is added.
   */
  private void createAndStartAdvertDetailsFragment(Boolean bundleExists) {
    String adId = getIntent().getStringExtra("ad_uuid");
    String searchQuery = getIntent().getStringExtra("search_query");
    String currentNumberOfItemsStr = getIntent().getStringExtra("discover_view_index");
    TrackingInfo trackingInfo = Parcels.unwrap(getIntent().getParcelableExtra("tracking_info"));
    // Missing extras fall back to profile access enabled and to not opened from the inbox.
    accessToProfileEnabled = getIntent().getBooleanExtra("ACCESS_PROFILE_ENABLED", true);
    fromInbox = getIntent().getBooleanExtra("FROM_INBOX", false);

    if (bundleExists) {
      String titleToCache = getIntent().getStringExtra("cachedTitle");
      String priceToCache = getIntent().getStringExtra("cachedLocalizedPrice");
      if (titleToCache != null && priceToCache != null) {
        advertDetailsFragment =
            AdvertDetailsFragment.newInstance(adId, searchQuery, currentNumberOfItemsStr, trackingInfo, titleToCache,
                priceToCache);
      } else {
        advertDetailsFragment =
            AdvertDetailsFragment.newInstance(adId, searchQuery, currentNumberOfItemsStr, trackingInfo);
      }
      startAdDetailsFragment(advertDetailsFragment);
    } else {
      advertDetailsFragment =
          (AdvertDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.details_layout);
    }
  }

  @OnClick(R.id.user_image) void onUserImageClick() {
    // With profile access on, a shop ad opens the shop and logs its id, and any other ad opens the
    // seller's profile.
    if (accessToProfileEnabled) {
      Shop shop = ad.getShop();
      if (shop != null) {
        analyticUtils.sendShopAdShowAdListClickedEvent(shop.getId());
        startActivity(ShopActivity.newInstance(this, shop));
      } else {
        openUserProfile();
      }
    } else {
      finish();
    }
  }

  @OnClick(R.id.chat_button) void onChatButtonClick() {
    // After the authentication check, a seller tapping chat on their own ad only redraws the
    // toolbar, which hides the chat bar for sellers, while anyone else is sent to a conversation
    // with the seller.
    signupNavigator.validateAuthentication(SignupEntryPoint.SendMessage, () -> {
      if (iAmSeller) {
        refreshAdvertDetail();
      } else {
        openChatActivityWithSeller();
      }
    });
  }

  @OnClick(R.id.phone_button) void onPhoneButtonClick() {
    signupNavigator.validateAuthentication(SignupEntryPoint.Phone, () -> {

      if (iAmSeller) {
        refreshAdvertDetail();
      } else {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Builds a dial URI from the seller's E.164 number, for example tel:+15551234567 for that
        // number.
        intent.setData(Uri.parse(PHONE_SCHEME + ad.getUser().getContactPhone().getE164()));

        // The dialer is started, and the press logged, only if some installed activity can handle
        // the Intent, so a device without a dialer does nothing instead of throwing
        // ActivityNotFoundException.
        if (isIntentSafe(intent)) {
          analyticUtils.sendClassifiedAdPhoneButtonPressedEvent(ad, categoriesAgent);
          startActivity(intent);
        }
      }
    });
  }

  @OnClick(R.id.btn_manage_ad) void onManageButtonClick() {
    // The button stays hidden while the sheet is open, and the sheet's dismiss listener shows it
    // again.
    manageLayout.setVisibility(View.GONE);
    getManageActionsDialog().show();
  }

  /**
   * Creates the sheet once and caches it. Each tapped item first goes through
   * canBeEditedOrDeleted, which blocks the action for an ad from another source and shows the
   * prohibiting dialog.
   */
  final NorthstarSheetDialog getManageActionsDialog() {
    if (manageOptionsDialog != null) {
      return manageOptionsDialog;
    } else {
      manageOptionsDialog = new NorthstarSheetDialog(this);
      manageOptionsDialog.setData(createManageActionsItemsList(), sheetItem -> {
        if (canBeEditedOrDeleted()) {
          ManageAdSheetItem item = (ManageAdSheetItem)sheetItem;
          onManageActionsDialogItemClicked(item.getItemType());
        } else {
          Timber.d("Editing / deleting is not allowed");
        }
        // The item listener is a Kotlin lambda returning Unit, so the Java side must return
        // Unit.INSTANCE.
        return Unit.INSTANCE;
      });

      manageOptionsDialog.setOnDismissListener(dialogInterface -> {
        // setManageAdButtonVisibility still requires iAmSeller and a fragment, so dismissing never
        // reveals the button to a buyer.
        setManageAdButtonVisibility(true);
      });
    }
    return manageOptionsDialog;
  }

  // Item type 0 is edit, 1 is delete
  private void onManageActionsDialogItemClicked(int itemId) {
    if (itemId == 0) {
      startActivity(EditAdActivity.createIntent(this, ad));
    } else if (itemId == 1) {
      advertDetailsFragment.onDeleteAdPressed();
    }
  }

  private List<SheetItem> createManageActionsItemsList() {
    // Values 0 and 1 must match the ids handled in onManageActionsDialogItemClicked.
    return Arrays.asList(createManageActionsItem(0, R.string.manage_ad_edit_button, R.drawable.ic_edit_mode),
        createManageActionsItem(1, R.string.manage_ad_delete_button, R.drawable.ic_delete_mode));
  }

  private SheetItem createManageActionsItem(int value, int stringResource, int iconResource) {
    return new ManageAdSheetItem(value, getString(stringResource),
        ContextCompat.getDrawable(this, iconResource));
  }

  private boolean isIntentSafe(Intent intent) {
    PackageManager packageManager = getPackageManager();
    List<ResolveInfo> activities =
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return activities != null && !activities.isEmpty();
  }

  @Override public void showActionButtonsForSeller() {
    // Sellers lose the spacer view; nothing here restores it, since the flag is only checked for
    // true.
    if (iAmSeller) {
      emptySpaceAdded.setVisibility(View.GONE);
    }
  }

  @Override public void setManageAdButtonVisibility(boolean manageAdButtonVisible) {
    // All three conditions must hold, so a buyer or a missing fragment hides the button whatever
    // the argument says.
    boolean visible = iAmSeller && advertDetailsFragment != null && manageAdButtonVisible;
    manageLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void refreshAdvertDetail() {
    // Re-applies the stored ad with the current iAmSeller flag, and does nothing before the first
    // ad arrives.
    if (ad != null) {
      showAdvertDetail(ad);
    }
  }

  @Override public void showAdvertDetail(@NonNull AdvertDetail advertDetail, boolean iAmSeller) {
    // The flag is set before the private overload runs so that toolbar and button visibility use
    // the new value.
    this.iAmSeller = iAmSeller;
    showActionButtonsForSeller();
    showAdvertDetail(advertDetail);
  }

  private void showAdvertDetail(@NonNull AdvertDetail advertDetail) {
    ad = advertDetail;
    // Chat and manage controls are exclusive: a buyer viewing an ad with a user gets chat and no
    // manage button, while a seller or an ad without a user gets chat hidden and a manage button
    // that setManageAdButtonVisibility still limits to sellers.
    boolean chatToolbarVisible = advertDetail.getUser() != null && !iAmSeller;
    setChatToolbarVisible(chatToolbarVisible);
    setManageAdButtonVisibility(!chatToolbarVisible);
    invalidateOptionsMenu();

    if (!iAmSeller && advertDetail.getUser() != null) {
      setAdvertOwnerDataInToolbar(advertDetail.getUser());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Removes the conversion listener registered in onCreate; the anonymous listener holds a
    // reference to this activity.
    AppsFlyerLib.getInstance().unregisterConversionListener();

    if(unbinder != null)
      unbinder.unbind();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    activityResultHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so the stored id follows the last ad brought to the foreground; with
    // no ad_uuid extra the previous value is kept.
    registerCurrentAd();
  }

  private void registerCurrentAd() {
    String currentAdId = getIntent().getStringExtra("ad_uuid");

    if (currentAdId != null) {
      // apply writes to disk asynchronously and does not block the UI thread.
      sharedPreferences.edit().putString("last_seen_ad_id", currentAdId).apply();
    }
  }

  /**
   * Has a side effect: a refusal also shows the not-editable dialog to the user.
   */
  @Override public boolean canBeEditedOrDeleted() {
    if (isAdCreatedWithANonRocketMarketplace(ad)) {
      showAdNotEditableDialog();
      return false;
    } else {
      return true;
    }
  }

  private boolean isAdCreatedWithANonRocketMarketplace(AdvertDetail ad) {
    // An ad with no source counts as editable; only a non-null source that differs from the
    // expected value blocks editing.
    return ad.getSource() != null && !ad.getSource().equals("rocket");
  }

  private void showAdNotEditableDialog() {
    EditingProhibitedDialog dialog = new EditingProhibitedDialog();
    dialog.show(getSupportFragmentManager(), "editing_prohibited_dialog");
  }

  @Override public void finish() {
    super.finish();
    // Every finish, from any path, applies the slide-right exit animation.
    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
  }

  private void setChatToolbarVisible(boolean visible) {
    chatToolbarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private boolean isUserAvatarValid(User user) {
    // Only non-null URLs starting with http pass, which also covers https; any other value leaves
    // the avatar URL empty.
    return user.getAvatar() != null && user.getAvatar().getUrl() != null && user.getAvatar()
        .getUrl()
        .startsWith("http");
  }

  private void openUserProfile() {
    startActivity(ProfileActivity.newInstance(this, ad.getUser().getUuid(), ad.getUser().getDisplayName()));
  }

  private void setAdvertOwnerDataInToolbar(User user) {
    Shop shop = ad.getShop();
    // A shop's name replaces the seller's display name and is also given two lines instead of one.
    String sellerName = shop != null ? shop.getName() : user.getDisplayName();
    String sellerMemberSince = user.getMemberSince();
    String avatarUrl = null;
    if (isUserAvatarValid(user)) {
      avatarUrl = user.getAvatar().getUrl();
    }
    userName.setMaxLines(shop != null ? MAX_LINES_SHOP_NAME : MAX_LINES_USER_NAME);
    userName.setText(sellerName);

    if (sellerMemberSince != null) {
      // When there is no join date, the memberSince text is left as it was.
      memberSince.setText(getMemberSinceString(sellerMemberSince));
    }

    // Visibility changes only when a contact phone object exists, and the button is shown when its
    // E.164 string is non-empty.
    if (ad != null && user.getContactPhone() != null) {
      phoneButton.setVisibility(!user.getContactPhone().getE164().isEmpty() ? View.VISIBLE : View.GONE);
    }

    // Shop ads get a square avatar keyed by shop id with the logo, and personal ads a circle keyed
    // by user uuid with the checked avatar URL. Null or empty image strings become empty strings.
    if (shop != null) {
      userImage.setShape(NorthstarAvatar.SHAPE.SQUARE);
      String logo = StringUtils.isNullOrEmpty(shop.getLogo()) ? "" : shop.getLogo();
      userImage.setContent(new NorthstarAvatarData(shop.getId(), sellerName, logo, NorthstarAvatar.SIZE.DEFAULT.getValue()));
    } else {
      userImage.setShape(NorthstarAvatar.SHAPE.CIRCLE);
      avatarUrl = StringUtils.isNullOrEmpty(avatarUrl) ? "" : avatarUrl;
      userImage.setContent(new NorthstarAvatarData(user.getUuid(), sellerName, avatarUrl, NorthstarAvatar.SIZE.DEFAULT.getValue()));
    }
  }

  /**
   * Parses the stored join date with TimeUtils, turns it into a relative time string and inserts
   * it into the joined_time_ago template.
   */
  @NonNull private String getMemberSinceString(String sellerMemberSince) {
    Date joinedSinceDate = TimeUtils.formatDate(sellerMemberSince);
    String formattedDate = TimeUtils.getRelativeTimeDisplayString(joinedSinceDate.getTime(), 60000L);
    return String.format(getResources().getString(R.string.joined_time_ago), formattedDate);
  }

  private void openChatActivityWithSeller() {
    // Returns early without an ad or an owner, since every conversation field below is read from
    // them.
    if (ad == null || ad.getUser() == null) {
      Timber.e("Create a new chat: there was a problem loading the ad info");
      return;
    }

    sendAnalyticsChatEvent();

    String recipientId = ad.getUser().getUuid();
    String recipientName =
        ad.getShop() != null ? ad.getShop().getName() : ad.getUser().getDisplayName();
    // The partner image prefers a non-null shop logo, then the user's avatar URL, and otherwise
    // stays null.
    String partnerLogoUrl =
        ad.getShop() != null && ad.getShop().getLogo() != null ? ad.getShop().getLogo()
            : ad.getUser().getAvatar() != null && ad.getUser().getAvatar().getUrl() != null
                ? ad.getUser().getAvatar().getUrl() : null;

    // A null id still yields an address, because generateFakeEmailAddress substitutes text for it.
    String userId = authenticationAgent.getUserId();

    Intent intent = new Intent(this, ConversationActivity.class);
    intent.putExtra("ITEM_TYPE", "ad");
    intent.putExtra("ITEM_ID", ad.getUuid());
    intent.putExtra("PARTNER_ID", ad.getUser().getUuid());
    intent.putExtra("PARTNER_USERNAME", recipientName);

    // Both sides get synthetic addresses built from their ids, and receiving email is switched off
    // for both.
    String userEmail = generateFakeEmailAddress(userId);
    String partnerEmail = generateFakeEmailAddress(recipientId);
    intent.putExtra("CREATE_CONVERSATION_DATA", CreateConversationData.builder()
        .itemId(ad.getUuid())
        .itemType("ad")
        .user(CreateConversationUserData.builder()
            .setName(sharedPreferences.getString("user_display_name", null))
            .setEmail(userEmail)
            .setProfileUrl(sharedPreferences.getString("user_avatar_url", null))
            .setReceiveEmail(false)
            .build())
        .partnerId(recipientId)
        .partner(CreateConversationUserData.builder()
            .setName(recipientName)
            .setEmail(partnerEmail)
            .setProfileUrl(partnerLogoUrl)
            .setReceiveEmail(false)
            .build())
        .build());

    SendMessageExtraTrackingData chatEventTrackingExtras =
        new SendMessageExtraTrackingData(ad.getTitle(), CategoryTextProcessor.createFullNameCategory(ad.getCategoryId(),
            categoriesAgent),
            ad.getShop() != null ? ad.getShop().getId() : "",
            ad.getLocation());
    // Tracking data crosses the Intent as a Gson JSON string, with an empty shop id for non-shop
    // ads.
    intent.putExtra("CONVERSATION_EXTRA_TRACKING_DATA", gson.toJson(chatEventTrackingExtras));
    if (fromInbox) {
      // When the screen was opened from the inbox, CLEAR_TOP brings back an existing
      // ConversationActivity in the task and removes the activities above it, so no duplicate is
      // stacked.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    startActivity(intent);
  }

  /**
   * Turns an id into an address at a fixed domain; a null id becomes the literal text null before
   * the @.
   */
  private String generateFakeEmailAddress(String profileId) {
    if (profileId == null) {
      profileId = "null";
    }
    return profileId + AT + "marketplace.example";
  }

  private void sendAnalyticsChatEvent() {
    analyticUtils.sendChatScreenEvent(true);
  }

  @SuppressWarnings("NullableProblems") @Override public void onBackPressed() {
    // A screen opened from a deep link may have no app activity beneath it, so Back navigates up
    // to NavigationActivity instead of leaving the app.
    if (DeepLinkHelper.isLaunchedFromDeepLink(this)) {
      Intent navigateUpIntent = new Intent(this, NavigationActivity.class);
      navigateUpTo(navigateUpIntent);
    } else {
      super.onBackPressed();
    }

    finish();
  }

  /**
   * Sends the launch's deep link data to AppsFlyer and listens for attribution. When the data
   * holds a deep-link path, the Intent is replaced and the fragment is rebuilt with the flag from
   * onCreate, so a deferred deep link can switch the ad shown after the screen is already up.
   */
  private void registerAppsflyerDeepLink(Boolean bundleExists) {
    AppsFlyerLib.getInstance().sendDeepLinkData(this);
    AppsFlyerLib.getInstance().registerConversionListener(this, new OneLink.AFConversionListener() {
      @Override
      public void onAppOpenAttribution(@Nullable Map<String, String> conversionData) {
        super.onAppOpenAttribution(conversionData);
        if (OneLink.containsDeepLinkPath(conversionData)) {
          Intent deepLinkIntent = OneLink.createDeferredDeepLinkIntent(conversionData);
          setIntent(DeepLinkHelper.onIncomingDeepLinkToAdvertDetail(deepLinkIntent));
          createAndStartAdvertDetailsFragment(bundleExists);
        }
      }
    });
  }
}
