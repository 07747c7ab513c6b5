/*
 * Extension functions on a nullable Message that read integration card fields from typeAttributes
 * by the keys in MessagingIntegrationMessageUtil. The JVM class name is fixed for Java callers.
 */
@file:JvmName("MessagingIntegrationMessageUtilKt")

package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.model.Message

/**
 * Safe calls make every extractor return null for a null message, a null typeAttributes map or a
 * missing key.
 */
fun Message?.extractImage(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.IMAGE)

fun Message?.extractHeader(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.HEADER)

fun Message?.extractText(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.TEXT)

fun Message?.extractSubText(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.SUB_TEXT)

fun Message?.extractLinkLabel(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.LINK_LABEL)

fun Message?.extractLinkUrl(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.LINK_URL)

fun Message?.extractIntegrationName(): String? = this?.typeAttributes?.get(MessagingIntegrationMessageUtil.INTEGRATION_NAME)
