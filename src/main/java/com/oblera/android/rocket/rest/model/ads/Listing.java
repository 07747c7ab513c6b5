/*
 * Package-private wrapper around a single AdvertDetail, exposed as getItem and setItem; toString
 * prints the wrapped detail.
 */
package com.oblera.android.rocket.rest.model.ads;

class Listing {
    private AdvertDetail advertDetail;

    public AdvertDetail getItem() {
        return advertDetail;
    }

    public void setItem(AdvertDetail item) {
        this.advertDetail = item;
    }

    @Override
    public String toString() {
        return "ClassPojo [advertDetail = " + advertDetail + "]";
    }
}
