/*
 * Turns loosely typed parameter maps from the app into analytics schema objects such as ads,
 * pages, listings, form views, phone contacts, messages and shop UI elements, and hands them to
 * SPTEventTracker. The entry methods check for a minimal key, then call private builders that read
 * each map entry through safeGetParam, so a missing or null value becomes an empty string rather
 * than null. Most entry methods ask the tracker's event builder for a TrackerEvent of the right
 * EventType, set its object and call logEvent; clicks and form views use the tracker's engagement
 * and form-view calls instead. The class keeps no state between calls; its only fields are string
 * constants.
 */
package com.oblera.android.rocket.utils.analytics;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Listing;
import com.oblera.shared.events.schema.objects.Message;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.PhoneContact;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.UIElement;
import com.oblera.spt.tracking.sdk.SPTEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The suppression covers the raw HashMap cast in createPageForTracking, the raw Listing in
 * createListing and the unchecked List cast in safeGetStringListParam.
 */
@SuppressWarnings("unchecked")
class SPTEventTrackingUtils {

    private static final String PARAM_ERROR = "Error";
    private static final String PARAM_CREATE = "Create";
    private static final String PARAM_REASON = "reason";

    private static final String EVENT_CLASSIFIED_AD = "ClassifiedAd";
    private static final String EVENT_FORM_AD_INSERTION = "Form:AdInsertion";
    private static final String EVENT_LISTING = "Listing";
    private static final String EVENT_SHOP_AD = "shopAd";
    private static final String EVENT_SHOP = "shop";

    /**
     * Without an adId no view is logged, and a null map is ignored rather than throwing.
     */
    static void logClassifiedAdView(Map<String, Object> params) {
        if (params == null || params.get("adId") == null) {
            return;
        }

        ClassifiedAd classifiedAd = createClassifiedAdForTracking(params);

        TrackerEvent trackerEvent = SPTEventTracker
            .getEventBuilder()
            .prepareTrackerEvent(EventType.View);
        trackerEvent.object = classifiedAd;

        SPTEventTracker.logEvent(trackerEvent);
    }

    static void logScreenView(Map<String, Object> params) {
        if (params == null) {
            return;
        }

        TrackerEvent trackerEvent = SPTEventTracker
            .getEventBuilder()
            .prepareTrackerEvent(EventType.View);
        // Every key except id and name ends up in the page's customFields, so callers can attach
        // arbitrary extra data.
        trackerEvent.object = createPageForTracking(params);

        SPTEventTracker.logEvent(trackerEvent);
    }

    private static Page createPageForTracking(Map<String, Object> params) {

        // Missing id or name become empty strings through safeGetParam.
        Page page = new Page("corotosdo", "page", safeGetParam(params, "id"));
        page.name = safeGetParam(params, "name");

        // Copying first leaves the caller's map unchanged when id and name are removed.
        Map<String, Object> paramsFields = new HashMap<>(params);
        paramsFields.remove("id");
        paramsFields.remove("name");

        // The cast cannot fail, because paramsFields was just created as a HashMap.
        HashMap<String, Object> extraFields = (HashMap) paramsFields;
        page.customFields = extraFields;
        return page;
    }

    static void logSearchEngagementClick(Map<String, Object> params){
        if (params == null || params.get("adId") == null) {
            return;
        }

        ClassifiedAd classifiedAd = createClassifiedAdForTracking(params);

        // This is a click engagement on the full ad object; the third argument is passed as null.
        SPTEventTracker.logEngagementEvent(EngagementEvent.Action.Click, classifiedAd, null);

    }

    private static ClassifiedAd createClassifiedAdForTracking(Map<String, Object> params) {
        // Mandatory fields
        String adId = safeGetParam(params, "adId");
        String adCategory = safeGetParam(params, "categoryName");
        String adName = safeGetParam(params, "adName");
        ClassifiedAd.AdType adType = ClassifiedAd.AdType.SELL;
        List<SchemaObjectWithType> items = new ArrayList<>();

        // Optional fields
        String price = safeGetParam(params, "price");
        // An empty or missing price becomes -1. Otherwise the string must parse as a double:
        // "12.5" gives 12.5, while "abc" makes parseDouble throw NumberFormatException out of the
        // calling log method.
        Double priceDouble = TextUtils.isEmpty(price) ? -1 : Double.parseDouble(price);
        String priceCurrency = safeGetParam(params, "priceCurrency");
        ClassifiedAd.PublisherType publisherType;
        // Only the presence of the key matters here, so a shopId mapped to null still marks the
        // publisher as PRO.
        if (params.containsKey("shopId")) {
            publisherType = ClassifiedAd.PublisherType.PRO;
        } else {
            publisherType = ClassifiedAd.PublisherType.PRIVATE;
        }
        String publisherId = safeGetParam(params, "publisherID");
        Actor publisher = new Actor("corotosdo", publisherId);
        String createdDate = safeGetParam(params, "createdDate");
        // The result always has the same eight keys; absent inputs appear as empty strings, and
        // position is renamed to rank.
        Map<String, Object> otherParams = extractExtraProperties(params);
        String locationLat = safeGetParam(params, "locationLat");
        String locationLon = safeGetParam(params, "locationLon");

        ClassifiedAd classifiedAd = new ClassifiedAd("corotosdo", adId, adName, adCategory);
        classifiedAd.adType = adType;
        classifiedAd.items = items;
        classifiedAd.price = priceDouble;
        classifiedAd.currency = priceCurrency;
        classifiedAd.publisherType = publisherType;
        classifiedAd.publisher = publisher;
        classifiedAd.publicationDate = createdDate;
        // The extra properties are copied into a new HashMap for the ad.
        classifiedAd.customFields = new HashMap<>(otherParams);

        // This is an empty list when images is absent.
        classifiedAd.images = safeGetStringListParam(params, "images");

        classifiedAd.contentId = adId;

        // A location is attached only when both coordinates are non-empty, so a latitude with no
        // longitude is dropped.
        if (!locationLat.isEmpty() && !locationLon.isEmpty()) {
            GeoCoordinates location = new GeoCoordinates();
            location.latitude = locationLat;
            location.longitude = locationLon;
            classifiedAd.location = location;
        }

        return classifiedAd;
    }

    private static Map<String, Object> extractExtraProperties(Map<String, Object> params) {
        Map<String, Object> extraProperties = new HashMap<>();

        // A position of 3 is stored under rank as the string "3", because safeGetParam uses
        // toString.
        extraProperties.put("rank", safeGetParam(params, "position"));
        extraProperties.put("transactionId", safeGetParam(params, "transactionId"));
        extraProperties.put("listName", safeGetParam(params, "listName"));
        extraProperties.put("recommenderId", safeGetParam(params, "recommenderId"));
        extraProperties.put("experimentId", safeGetParam(params, "experimentId"));
        extraProperties.put("variantId", safeGetParam(params, "variantId"));
        extraProperties.put("source", safeGetParam(params, "source"));
        extraProperties.put("shopId", safeGetParam(params, "shopId"));

        return extraProperties;
    }

    /**
     * Returns "" for a missing key or a null value, so callers can use isEmpty and switch on the
     * result without null checks. The map itself must not be null.
     */
    private static String safeGetParam(Map<String, Object> params, String param) {
        Object value = params.get(param);
        return value == null ? "" : params.get(param).toString();
    }


    /**
     * Only an actual Integer is returned. A Long, or a String such as "5", yields null rather than
     * being converted.
     */
    private static Integer safeGetIntParam(Map<String, Object> params, String param) {
        Object value = params.get(param);
        if (value instanceof Integer) {
            return (int) value;
        }
        return null;
    }

    /**
     * The cast checks only that the value is a List. Because of erasure its elements are not
     * checked here, so a non-List value is the only case that reaches the catch block and falls
     * back to an empty list.
     */
    private static List<String> safeGetStringListParam(Map<String, Object> params, String param) {
        if (params.get(param) != null) {
            try {
                return (List<String>) params.get(param);
            } catch (ClassCastException e) {
                Timber.d(e, "Could not cast image list");
            }
        }
        return new ArrayList<>();
    }

    /**
     * Unlike the other entry methods there is no null check. filters and ads must both be
     * non-null, since the builders call get on filters and size on ads.
     */
    public static void logListingView(Map<String, Object> filters, List<Map<String, Object>> ads, CategoriesAgent categoriesAgent) {
        TrackerEvent trackerEvent =
            SPTEventTracker.getEventBuilder().prepareTrackerEvent(EventType.View);

        trackerEvent.object = createListing(filters, ads, categoriesAgent);

        SPTEventTracker.logEvent(trackerEvent);
    }

    private static Listing createListing(Map<String, Object> filters, List<Map<String, Object>> ads, CategoriesAgent categoriesAgent) {

        Listing.Filters eventFilters = new Listing.Filters();

        eventFilters.query = safeGetParam(filters, "query");
        // sorting is looked up after safeGetParam, so a missing value arrives as "" and maps to no
        // sorting type.
        eventFilters.sorting = getSortingType(safeGetParam(filters, "sorting"));
        eventFilters.region = safeGetParam(filters, "locationRegionId");
        eventFilters.minPrice = safeGetParam(filters, "minPrice");
        eventFilters.maxPrice = safeGetParam(filters, "maxPrice");

        Listing listing = new Listing<>("corotosdo", "Listing");
        // The category id is turned into a full name through CategoryTextProcessor and the given
        // CategoriesAgent.
        listing.category = (CategoryTextProcessor.createFullNameCategory(safeGetParam(filters, "categoryId"), categoriesAgent));
        listing.filters = eventFilters;
        listing.items = createClassifiedAdList(ads);
        // This stays null unless numResults was stored as an Integer.
        listing.numItems = safeGetIntParam(filters, "numResults");


        return listing;
    }

    /**
     * The input is never null here, because callers pass safeGetParam output, and switch on a null
     * String would throw. An exact, case-sensitive match is needed: "PRICE_ASC" gives PriceAsc,
     * while "price_asc" or "" fall to default and return null.
     */
    private static Listing.SortingType getSortingType(String sortingString) {

        Listing.SortingType sortingType;

        switch (sortingString) {
            case "CREATED_DESC":
                sortingType = Listing.SortingType.PublishedTime;
                break;
            case "DISTANCE_ASC":
                sortingType = Listing.SortingType.DistanceAsc;
                break;
            case "PRICE_ASC":
                sortingType = Listing.SortingType.PriceAsc;
                break;
            case "PRICE_DESC":
                sortingType = Listing.SortingType.PriceDesc;
                break;
            case "RELEVANCE":
                sortingType = Listing.SortingType.Relevance;
                break;
            default:
                sortingType = null;

        }
        return sortingType;
    }

    private static List<ClassifiedAd> createClassifiedAdList(List<Map<String, Object>> adsList) {
        // Presizing to the input size avoids regrowth. The output keeps the input order, one
        // minified ad per map.
        List<ClassifiedAd> classifiedAdList = new ArrayList<>(adsList.size());

        for (Map<String, Object> objectMap : adsList) {
            classifiedAdList.add(createMinifiedClassifiedAdForTracking(objectMap));
        }

        return classifiedAdList;
    }


    /**
     * This builds a lighter ad than createClassifiedAdForTracking: it has no price, currency,
     * date, images or custom fields. It also reads the category from the key category rather than
     * categoryName.
     */
    private static ClassifiedAd createMinifiedClassifiedAdForTracking(Map<String, Object> adMap) {
        // Mandatory fields
        String adId = safeGetParam(adMap, "adId");
        String adName = safeGetParam(adMap, "adName");
        String adCategory = safeGetParam(adMap, "category");
        String publisherId = safeGetParam(adMap, "publisherID");

        ClassifiedAd classifiedAd = new ClassifiedAd("corotosdo", adId, adName, adCategory);
        classifiedAd.contentId = adId;
        classifiedAd.publisher = new Actor("corotosdo", publisherId);

        // Optional fields
        if (adMap.containsKey("shopId")) {
            classifiedAd.publisherType = ClassifiedAd.PublisherType.PRO;
        } else {
            classifiedAd.publisherType = ClassifiedAd.PublisherType.PRIVATE;
        }

        classifiedAd.adType = ClassifiedAd.AdType.SELL;

        String lat = safeGetParam(adMap, "locationLat");
        String lng = safeGetParam(adMap, "locationLon");
        if (!lat.isEmpty() && !lng.isEmpty()) {
            GeoCoordinates location = new GeoCoordinates();
            location.latitude = lat;
            location.longitude = lng;
            classifiedAd.location = location;
        }

        return classifiedAd;
    }

    /**
     * Unlike logClassifiedAdView this has no null check on the map itself, and it logs a Create
     * event rather than a View for the same ad object.
     */
    static void logConfirmationView(@NonNull Map<String, Object> params) {
        if (params.get("adId") == null) {
            return;
        }

        ClassifiedAd classifiedAd = createClassifiedAdForTracking(params);

        TrackerEvent trackerEvent = SPTEventTracker
            .getEventBuilder()
            .prepareTrackerEvent(EventType.Create);
        trackerEvent.object = classifiedAd;

        SPTEventTracker.logEvent(trackerEvent);
    }

    static void logFormViewInsert(@NonNull String path, @NonNull HashMap<String, Object> data) {
        logFormView(path, PARAM_CREATE, data, EventType.Create);
    }

    /**
     * Only the reason is carried into the form-view data; everything else in data, including adId
     * and adName, is left out.
     */
    static void logFormViewError(@NonNull String path, @NonNull HashMap<String, Object> data) {
        HashMap<String, Object> params = new HashMap<>();

        Object value = data.get("reason");
        // A missing reason is sent as an empty string.
        String result = value == null ? "" : data.get("reason").toString();

        params.put(PARAM_REASON, result);

        logFormView(path, PARAM_ERROR, params, EventType.Error);
    }

    /**
     * The form name is the path followed by "Form:AdInsertion", so a path of "post" gives
     * "postForm:AdInsertion". The ad id concatenates the path, "ClassifiedAd" and adId. When adId
     * is absent, as in every error call, string concatenation yields "postClassifiedAdnull".
     * adName must be a String or null, or the cast throws ClassCastException.
     */
    private static void logFormView(String path, String subpath, @NonNull Map<String, Object> data,
        EventType eventType) {
        SPTEventTracker.logFormView(path + EVENT_FORM_AD_INSERTION, eventType, subpath,
            new ClassifiedAd("corotosdo", path + EVENT_CLASSIFIED_AD + data.get("adId"), (String) data.get("adName"), (String) data.get("adId")),
            new HashMap<String, Object>(data));
    }

    public static void logPhoneContactEvent(String serviceProvider, Map<String, Object> minimumOptions) {
        PhoneContact phoneContact = new PhoneContact(serviceProvider);
        // The contacted ad is built with the minified builder, so minimumOptions needs the same
        // keys as a listing item, such as adId, adName, category and publisherID.
        phoneContact.inReplyTo = createMinifiedClassifiedAdForTracking(minimumOptions);

        TrackerEvent trackerEvent = SPTEventTracker
            .getEventBuilder()
            .prepareTrackerEvent(EventType.Call);
        trackerEvent.object = phoneContact;

        SPTEventTracker.logEvent(trackerEvent);
    }

    public static void logFirstMessageEvent(String senderId, String recipientId, String messageId, String conversationId, String message, Map<String, Object> minimumOptions) {

        ClassifiedAd classifiedAd = createMinifiedClassifiedAdForTracking(minimumOptions);
        // Null sender, recipient, conversation or message ids are replaced with empty strings. The
        // body is set as given and may stay null.
        Message trackedMessage = new Message(senderId == null ? "" : senderId, recipientId == null ? "" : recipientId, classifiedAd, conversationId == null ? "" : conversationId, messageId == null ? "" : messageId);
        // This method always marks the message as the first one in its conversation.
        trackedMessage.isFirstMessage = true;
        trackedMessage.body = message;

        TrackerEvent trackerEvent = SPTEventTracker
            .getEventBuilder()
            .prepareTrackerEvent(EventType.Send);

        trackerEvent.object = trackedMessage;

        SPTEventTracker.logEvent(trackerEvent);
    }

    public static void logExternalWebPageLinkClickedEvent(String path, String shopName, String value) {

        UIElement uiElement =
            new UIElement(path, UIElement.UIType.Content, EVENT_SHOP, "shop_external_webpage_link");

        uiElement.customFields = new HashMap<>();
        // The shop is identified by the shopName argument, stored under the key shopId, and value
        // is used as the link URL.
        uiElement.customFields.put("shopId", shopName);
        uiElement.url = value;

        EngagementEvent engagementEvent =
            SPTEventTracker.getEventBuilder().prepareEngagementEvent(uiElement);
        // The action is set after prepareEngagementEvent, so each engagement event logged here is
        // a click.
        engagementEvent.action = EngagementEvent.Action.Click;

        SPTEventTracker.logEvent(engagementEvent);
    }

    public static void logShopAdShowAdListClickedEvent(String path, String shopId) {
        UIElement uiElement =
            new UIElement(path, UIElement.UIType.Content, EVENT_SHOP_AD, "shop_ad_show_shops_ad_list_clicked");

        uiElement.customFields = new HashMap<>();
        // Only shopId is attached; this UI element has no URL, unlike the external link event.
        uiElement.customFields.put("shopId", shopId);

        EngagementEvent engagementEvent =
            SPTEventTracker.getEventBuilder().prepareEngagementEvent(uiElement);
        engagementEvent.action = EngagementEvent.Action.Click;

        SPTEventTracker.logEvent(engagementEvent);
    }

    }
