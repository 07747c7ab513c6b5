/*
 * Holds the client's messaging configuration: accepted MIME types and extensions, available
 * integrations, when it was built, and whether images and documents are supported.
 */
package com.oblera.domain.messaging.model

data class Configuration(val mimeTypes: List<String> = ArrayList(),
                         val extensions: List<String> = ArrayList(),
                         val integrations: List<Integration> = ArrayList(),
                         val creationTime: Long = 0,
                         val isSupportImages: Boolean = false,
                         val isSupportDocuments: Boolean = false)
