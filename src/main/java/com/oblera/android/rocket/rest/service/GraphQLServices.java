/*
 * Builds GraphQL request bodies for the listing API. Each public static method assembles a query
 * or mutation string and, where needed, a variables object, then hands both to
 * GraphQLHelper.createGraphQLRequest. No state is shared between calls. getAds and getNumberOfAds
 * build the same filter variables from GetAdsRequestParams and delegate the attribute part to
 * AttributeFiltersMaker, while the avatar helpers at the bottom keep the declared variables, the
 * selected fields and the values sent in step.
 */
package com.oblera.android.rocket.rest.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.graphqlutils.GraphQLHelper;
import com.oblera.android.rocket.rest.model.ads.AdAttribute;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Images;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;

import java.util.List;

import timber.log.Timber;

public class GraphQLServices {

    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_LOCATION = "location";
    private static final String PARAM_UUID = "uuid";

    /**
     * Shared selection of tracking fields inserted into the searchAds selection. Its braces
     * balance on their own, and it ends with a space so the next field stays separate.
     */
    private static final String TRACKING_QUERY = "trackingInfo { " +
            "transactionId " +
            "listName " +
            "recommenderId " +
            "experimentId " +
            "variantId " +
            "}" + " ";

    /**
     * Builds a paged search whose query asks for the total count, tracking info, page cursors and
     * item summaries. Categories and regions are added when the params request them.
     */
    public static JsonObject getAds(GetAdsRequestParams params) {

        boolean withAvatar = params.shouldIncludeAvatar();
        // The avatar variables are declared only when withAvatar is set. makeAvatarQuery and the
        // avatar_width/avatar_height values further down use the same flag, so all three appear
        // together or not at all.
        StringBuilder query = new StringBuilder("query($page: Page, $filter: SearchFilter" + makeAvatarArguments(withAvatar) + ")" + " { " + " searchAds(page: $page, filter: $filter");
        if (params.getSortOrder() != null)
            query.append(", sortBy: ").append(params.getSortOrder());
        query.append(")").append(" { ").append("totalCount ");
        query.append(TRACKING_QUERY);
        query.append("pageInfo { " +
                "startCursor " +
                "endCursor " +
                "hasNextPage " +
                "hasPreviousPage " +
                "} " +
                "items { " +
                "uuid " +
                "title " +
                "createdAt " +
                "price " +
                "currency " +
                "state " +
                "category { " +
                "id " +
                "} ");
        // distance is selected only when Constants.BUYER_LOCATION_ENABLED is true.
        query.append(Constants.BUYER_LOCATION_ENABLED ? "distance " : "");
        query.append("user { " + "uuid contactPhone{e164}");
        query.append(makeAvatarQuery(withAvatar));
        query.append(" } ");
        query.append("thumbnail ");
        query.append("} ");
        // These two braces close items and then searchAds. The optional categories and regions
        // fields that follow sit beside searchAds at the top of the operation, and the final brace
        // closes the operation body.
        query.append("} ");
        if (params.shouldLoadCategories())
            query.append("categories: rktCategories { id name slug engName currency subCategories " + "{ id name slug engName currency }} ");
        if (params.shouldLoadRegions())
            query.append("regions: locations { id name engName slug subdivisions { id name engName slug } }");
        query.append("}");

        JsonObject gql = new JsonObject();
        JsonObject pageJson = new JsonObject();
        // offset is sent only when there is a cursor to continue from, so the first page omits it.
        // count is always sent.
        if (params.getAfterEndCursor() != null)
            pageJson.addProperty("offset", params.getAfterEndCursor());
        pageJson.addProperty("count", params.getCount());
        gql.add("page", pageJson);
        JsonObject filterJson = new JsonObject();
        if (params.getSearchQuery() != null)
            filterJson.addProperty("queryString", params.getSearchQuery());
        if (params.getCategoryId() != null)
            filterJson.addProperty(PARAM_CATEGORY, params.getCategoryId());
        if (params.getUserId() != null)
            filterJson.addProperty("userId", params.getUserId());
        // regionId takes precedence: location with radius is sent only when no regionId is set,
        // never both.
        if (params.getRegionId() != null)
            filterJson.addProperty("regionId", params.getRegionId());
        else if (params.getLocationWithRadius() != null)
            filterJson.add(PARAM_LOCATION, params.getLocationWithRadius().toJsonObject());
        if (params.getCategoryFilterList() != null)
            filterJson = AttributeFiltersMaker.addAttributeFilters(filterJson, params.getCategoryFilterList());
        // The filter variable is omitted entirely when no criterion was added.
        if (filterJson.entrySet().size() > 0)
            gql.add("filter", filterJson);

        if (withAvatar) {
            gql.addProperty("avatar_width", params.getAvatarSize());
            gql.addProperty("avatar_height", params.getAvatarSize());
        }

        // The query text and the variables object are passed separately. The variable names in the
        // object must match those declared in the query.
        return GraphQLHelper.createGraphQLRequest(query.toString(), gql);
    }

    /**
     * Requests one listing by uuid, with its images scaled to width by height. The seller avatar
     * is requested as a square of avatarSize, which feeds both avatar variables.
     */
    public static JsonObject getAd(String uuid, int width, int height, int avatarSize) {
        StringBuilder query = new StringBuilder("query($uuid : String!, $image_width : Int, $image_height : Int, $avatar_width: " + "Int, $avatar_height: Int)")
                .append("{ listing(uuid: $uuid) { ")
                .append("uuid description title createdAt updatedAt price currency ")
                .append("categoryId: category category: rktCategory { id } ")
                .append("source metadata{key label displayValue} ")
                .append("similarAds { items { uuid title price currency images { url }}} ")
                .append("user {uuid displayName memberSince contactPhone{e164} avatar(width : $avatar_width , height : $avatar_height) { url }} ")
                .append("images(width : $image_width , height : $image_height){ url } ")
                .append("location { subdivisionId lat lon postcode} ")
                .append("locationWithPolygon { name coordinates { lat lon }} ")
                .append("}}");

        JsonObject gql = new JsonObject();
        gql.addProperty(PARAM_UUID, uuid);
        gql.addProperty("image_width", width);
        gql.addProperty("image_height", height);
        gql.addProperty("avatar_width", avatarSize);
        gql.addProperty("avatar_height", avatarSize);

        return GraphQLHelper.createGraphQLRequest(query.toString(), gql);
    }

    /**
     * Builds the same filter variable as getAds apart from userId. It selects only totalCount and
     * sends no page, so no items are requested.
     */
    public static JsonObject getNumberOfAds(GetAdsRequestParams params) {
        JsonObject gql = new JsonObject();
        JsonObject filterJson = new JsonObject();
        if (params.getSearchQuery() != null)
            filterJson.addProperty("queryString", params.getSearchQuery());
        if (params.getCategoryId() != null)
            filterJson.addProperty(PARAM_CATEGORY, params.getCategoryId());
        if (params.getRegionId() != null)
            filterJson.addProperty("regionId", params.getRegionId());
        else if (params.getLocationWithRadius() != null)
            filterJson.add(PARAM_LOCATION, params.getLocationWithRadius().toJsonObject());
        if (params.getCategoryFilterList() != null)
            filterJson = AttributeFiltersMaker.addAttributeFilters(filterJson, params.getCategoryFilterList());
        if (filterJson.entrySet().size() > 0)
            gql.add("filter", filterJson);

        String query = "query($filter: SearchFilter) { searchAds(filter: $filter) { totalCount } }";

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    public static JsonObject getCategories() {
        String query = "{categories: rktCategories { id name slug engName currency subCategories " + "{ id name slug engName currency }}}";
        // No variables are needed, so the single-argument helper is used.
        return GraphQLHelper.createGraphQLRequest(query);
    }

    public static JsonObject deleteAd(String listingUuid) {
        String query = "mutation deleteListing($uuid : String!){" +
                "listing: deleteListing(uuid: $uuid){" +
                "uuid " +
                "status" +
                "}" +
                "}";

        JsonObject gql = new JsonObject();
        gql.addProperty(PARAM_UUID, listingUuid);

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    /**
     * Sends the editable fields of an existing listing, keyed by its uuid, as the ad variable.
     * Images, metadata and location are added only when present.
     */
    public static JsonObject updateAd(AdvertDetail advert) {
        String query = "mutation updateAd($ad: UpdateClassifiedAdInput!)" +
                "{" +
                "updateListing(input: $ad){" +
                "uuid " +
                "title " +
                "description " +
                "categoryId: category " +
                "price " +
                "currency " +
                "images " +
                "{url} " +
                "location {subdivisionId lat lon postcode}" +
                "}" +
                "}";

        JsonObject adjson = new JsonObject();
        adjson.addProperty(PARAM_UUID, advert.getUuid());
        adjson.addProperty("title", advert.getTitle());
        adjson.addProperty("description", advert.getDescription());
        adjson.addProperty(PARAM_CATEGORY, advert.getCategoryId());
        adjson.addProperty("price", advert.getPrice());

        // Null URLs are skipped. A non-null image list always produces an images array, even if it
        // ends up empty.
        if (advert.getImages() != null) {
            JsonArray arr = new JsonArray();
            for (Images image : advert.getImages()) {
                if (image.getUrl() != null)
                    arr.add(image.getUrl());
            }
            adjson.add("images", arr);
        }

        if (advert.getMetadata() != null) {
            JsonArray metajson = new JsonArray();
            for (AdAttribute att : advert.getMetadata()) {
                JsonObject o = new JsonObject();
                // Each metadata entry keeps its key, and value comes from the display value.
                // numericValue is parsed as an integer, so "12" is sent as 12, while "12.5" is
                // logged and left out; the entry itself is still sent.
                o.addProperty("key", att.getKey());
                if (att.getDisplayValue() != null) {
                    o.addProperty("value", att.getDisplayValue());
                }
                if (att.getNumericValue() != null) {
                    try {
                        o.addProperty("numericValue", Integer.parseInt(att.getNumericValue()));
                    } catch (NumberFormatException n) {
                        Timber.e("Number format exception on a numericValue");
                    }
                }
                metajson.add(o);
            }
            adjson.add("metadata", metajson);
        }

        // Location is sent only when Constants.LOCATION_ENABLED is true and the ad has one, and it
        // carries just lat and lon.
        if (Constants.LOCATION_ENABLED) {
            if (advert.getLocation() != null) {
                JsonObject gpsjson = new JsonObject();
                gpsjson.addProperty("lat", advert.getLocation().getLat());
                gpsjson.addProperty("lon", advert.getLocation().getLon());
                adjson.add("location", gpsjson);
            }
        }

        JsonObject gql = new JsonObject();
        gql.add("ad", adjson);

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    /**
     * Same shape as updateAd, but without uuid or metadata and with currency included.
     */
    public static JsonObject createAd(AdvertDetail advert) {
        String query = "mutation PostListing($ad: ClassifiedAdInput!)" +
                "{" +
                "postListing(input: $ad){" +
                "uuid " +
                "title " +
                "description " +
                "categoryId: category " +
                "price " +
                "currency " +
                "images " +
                "{url} " +
                "location {subdivisionId lat lon postcode}" +
                "}" +
                "}";

        JsonObject adjson = new JsonObject();
        adjson.addProperty("title", advert.getTitle());
        adjson.addProperty("description", advert.getDescription());
        adjson.addProperty(PARAM_CATEGORY, advert.getCategoryId());
        adjson.addProperty("price", advert.getPrice());
        adjson.addProperty("currency", advert.getCurrency());
        adjson.addProperty("price", advert.getPrice());

        if (advert.getImages() != null) {
            JsonArray arr = new JsonArray();
            for (Images image : advert.getImages()) {
                if (image.getUrl() != null)
                    arr.add(image.getUrl());
            }
            adjson.add("images", arr);
        }

        if (Constants.LOCATION_ENABLED) {
            if (advert.getLocation() != null) {
                JsonObject gpsjson = new JsonObject();
                gpsjson.addProperty("lat", advert.getLocation().getLat());
                gpsjson.addProperty("lon", advert.getLocation().getLon());
                adjson.add("location", gpsjson);
            }
        }

        JsonObject gql = new JsonObject();
        gql.add("ad", adjson);

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    public static JsonObject createRegisterNotificationMessage(String token) {
        String query = "mutation addChannelToUser($subChannel: Subchannel!, $token: String!) {" +
                " addChannelToUser(subChannel: $subChannel, token: " + "$token)" +
                " }";
        JsonObject gql = new JsonObject();
        gql.addProperty("token", token);
        // The sub-channel is fixed to ANDROID, and the token is passed through as given.
        gql.addProperty("subChannel", "ANDROID");

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    public static JsonObject getSearchFilters(String categoryUuid) {
        final String query = "query searchFilters ($category: String) { searchFilters(category:" + " $category)" +
                " { id type adField engName name parentId values { " +
                "name value valueMin valueMax } } }";
        JsonObject gql = new JsonObject();
        // The ALL_CATEGORIES marker is sent as an empty category string. Any other id passes
        // through unchanged.
        gql.addProperty(PARAM_CATEGORY, "ALL_CATEGORIES".equals(categoryUuid) ? "" : categoryUuid);

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    public static JsonObject getPaidAds(List<String> uuids) {
        // Sends the uuids, in list order, as the ids variable. An empty list becomes an empty
        // array.
        final String query = "query isPaidAd($ids: [String]!) { isPaidAd(id: $ids) { ids } }";
        JsonObject gql = new JsonObject();
        final JsonArray arr = new JsonArray();
        for (String uuid : uuids)
            arr.add(uuid);
        gql.add("ids", arr);

        return GraphQLHelper.createGraphQLRequest(query, gql);
    }

    /**
     * Must stay consistent with makeAvatarQuery and the values added in getAds, since the query
     * may use these variables only when they are declared here.
     */
    private static String makeAvatarArguments(boolean withAvatar) {
        return withAvatar ? ", $avatar_width: Int, $avatar_height: Int" : "";
    }

    /**
     * Adds the avatar field inside the user selection with a leading space, so it stays separate
     * from contactPhone{e164}.
     */
    private static String makeAvatarQuery(boolean withAvatar) {
        return withAvatar ? " avatar(width : $avatar_width , height : $avatar_height) { url }" : "";
    }
}
