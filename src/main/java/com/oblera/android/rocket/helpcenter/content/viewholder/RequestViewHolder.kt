/*
 * Row holder for request items; its render leaves the view unchanged.
 */
package com.oblera.android.rocket.helpcenter.content.viewholder

import android.view.View

class RequestViewHolder(viewHolder: View?) : BaseViewHolder(viewHolder) {

    override fun render() {

    }
}
