/*
 * Fetches shop data from a GraphQL endpoint at adsServerUrl through a Retrofit-created ShopApi.
 * Each public method packs its arguments into a JsonObject of variables and pairs it with one of
 * the query strings through GraphQLHelper. It then maps the response body to shop results inside
 * an RxJava Single.
 */
package com.oblera.android.rocket.shop

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.android.rocket.graphqlutils.GraphQLHelper

import io.reactivex.Single

import retrofit2.Retrofit

class NetworkShopDataSource(retrofit: Retrofit, private val adsServerUrl: String) {

    companion object {
        const val GET_SHOPS_BY_USER_IDS_QUERY = "query(\$accountUids: [String!]!){" +
                "search(accountUids: \$accountUids){uid, accountUid, name, logo}}"

        const val GET_SHOP_BY_ID_QUERY = "query(\$uid: UUID){shop(uid: \$uid){" +
                "uid, accountUid, accountEmail, accountPhone, businessId, " +
                "name, website, urlPath, logo, category, address, zip, city, region, " +
                "location{lat, lon}, tags{tagLabel, tagIconUrl}, desc}}"
    }

    private val shopApi: ShopApi = retrofit.create(ShopApi::class.java)

    fun getShopById(id: String): Single<Shop> {
        val variables = JsonObject()
        variables.addProperty("uid", id)
        // The !! makes the Single fail with a NullPointerException when response.data.shop is
        // null, so that case arrives as an error rather than as a null Shop.
        return shopApi
                .getShop(adsServerUrl, GraphQLHelper.createGraphQLRequest(GET_SHOP_BY_ID_QUERY, variables))
                .map { response -> response.data.shop!! }
    }

    fun getShopsByUserIds(userIds: List<String>): Single<List<Shop>> {
        val variables = JsonObject()
        // The ids are sent as a JSON array to match the query's [String!]! variable; an empty list
        // sends an empty array.
        val userIdsArray = JsonArray()
        for (userId in userIds) {
            userIdsArray.add(userId)
        }
        variables.add("accountUids", userIdsArray)
        return shopApi
                .getShops(adsServerUrl, GraphQLHelper.createGraphQLRequest(GET_SHOPS_BY_USER_IDS_QUERY, variables))
                .map { response ->
                    response.data.search
                }
    }
}
