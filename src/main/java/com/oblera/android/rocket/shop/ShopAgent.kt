/*
 * Passes shop lookups, by one shop id or by a list of user ids, straight to the network data
 * source.
 */
package com.oblera.android.rocket.shop

import io.reactivex.Single

class ShopAgent(private val networkShopDataSource: NetworkShopDataSource) {

    fun getShopById(id: String): Single<Shop> {
        return networkShopDataSource.getShopById(id)
    }

    fun getShopsByUserIds(userIds: List<String>): Single<List<Shop>> {
        return networkShopDataSource.getShopsByUserIds(userIds)
    }

}
