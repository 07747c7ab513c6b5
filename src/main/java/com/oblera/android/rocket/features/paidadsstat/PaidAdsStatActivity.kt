/*
 * Activity whose screen is only the paid-ads-stats layout handed to BaseActivity.
 */
package com.oblera.android.rocket.features.paidadsstat

import com.oblera.android.rocket.R
import com.oblera.android.rocket.mvp.custom.BaseActivity

class PaidAdsStatActivity : BaseActivity(){

    override fun getLayoutResourceId(): Int = R.layout.activity_paid_ads_stats
}
