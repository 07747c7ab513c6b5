/*
 * Loads an advert's details, attaches the seller's shop when one is found, then reports a
 * classified-ad screen analytics event. The shop lookup runs only after the details arrive, and
 * analytics fires only on overall success.
 */
package com.oblera.android.rocket.features.details

import com.oblera.android.rocket.ads.AdsAgent
import com.oblera.android.rocket.categories.CategoriesAgent
import com.oblera.android.rocket.rest.model.ads.AdvertDetail
import com.oblera.android.rocket.rest.model.tracking.TrackingInfo
import com.oblera.android.rocket.shop.ShopAgent
import com.oblera.android.rocket.utils.analytics.AnalyticUtils

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

class GetAdDetailsUseCase @Inject constructor(
        internal val shopAgent: ShopAgent,
        private val categoriesAgent: CategoriesAgent,
        private val adsAgent: AdsAgent,
        private val analyticUtils: AnalyticUtils,
        @Named("detail_view_avatar") private val avatarSize: Int
){
    fun execute(adUuid: String?, size: Int,
                searchQuery:String?, openedFromIndex: String?,
                trackingInfo: TrackingInfo?): Single<AdvertDetail> {
        // The caller's size is sent along with the injected avatar size. If the advert has no user
        // or user uuid, the shop lookup is skipped and the advert passes through unchanged.
        return adsAgent.getAdvertDetails(adUuid, size, avatarSize)
                .flatMap { advertDetail ->
                    advertDetail.user?.uuid?.let { userId ->
                        shopAgent.getShopsByUserIds(listOf(userId)).flatMap { shops ->
                            if (shops.isNotEmpty()) {
                                // Only the first returned shop is used. An empty list leaves the
                                // advert's shop field as it was.
                                advertDetail.shop = shops[0]
                            }
                            Single.just(advertDetail)
                        }

                    } ?: Single.just(advertDetail)
                }
                .doOnSuccess { advertDetail ->
                    analyticUtils.sendClassifiedAdScreenEvent(advertDetail,
                            searchQuery,
                            openedFromIndex,
                            trackingInfo,
                            categoriesAgent
                    )
                }
    }
}
