/*
 * Avatar content that setContent copies field by field into the view.
 */
package com.oblera.android.rocket.northstarui.components.avatar

interface NorthstarAvatarInterface {

    var id: String
    var name: String
    var image: String
    var size: Int
}
