/*
 * Mutable avatar content whose size defaults to DEFAULT; NorthstarAvatar keeps one and changes it
 * in place.
 */
package com.oblera.android.rocket.northstarui.components.avatar

data class NorthstarAvatarData(
        override var id: String,
        override var name: String,
        override var image: String,
        override var size: Int = NorthstarAvatar.SIZE.DEFAULT.value,
) : NorthstarAvatarInterface
