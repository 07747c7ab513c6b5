/*
 * String constants used as keys for extras in the messaging UI: integration details, conversation
 * and partner data, location, tracking and deletion. The last group holds action names and
 * notification keys, built by prefixing the package string so that they read as qualified names.
 * Most other keys are bare upper-case names.
 */
package com.oblera.domain.messaging.ui.utils

private const val PACKAGE = "com.oblera.domain.messaging.ui.utils"

const val INTEGRATION_NAME = "INTEGRATION_NAME"
const val INTEGRATION_DISPLAY_NAME = "INTEGRATION_DISPLAY_NAME"
const val INTEGRATION_CALLBACK_URL = "INTEGRATION_CALLBACK_URL"
const val INTEGRATION_FLOW_URL = "INTEGRATION_FLOW_URL"
const val CONVERSATION_ID = "CONVERSATION_ID"
const val ENTER_TO_CONVERSATION = "ENTER_TO_CONVERSATION"
@Deprecated("Use CREATE_CONVERSATION_DATA instead")
const val CONVERSATION_ITEM = "CONVERSATION_ITEM"
const val CREATE_CONVERSATION_DATA = "CREATE_CONVERSATION_DATA"
/**
 * The key string differs from the constant name. Any code that matches the literal must use
 * CONVERSATION_SUBJECT, and PARTNER_NAME is likewise stored as PARTNER_USERNAME.
 */
const val SUBJECT = "CONVERSATION_SUBJECT"
@Deprecated("Use CREATE_CONVERSATION_DATA instead")
const val ITEM_ID = "ITEM_ID"
@Deprecated("Use CREATE_CONVERSATION_DATA instead")
const val ITEM_TYPE = "ITEM_TYPE"
@Deprecated("Use CREATE_CONVERSATION_DATA instead")
const val PARTNER_ID = "PARTNER_ID"
const val PARTNER_NAME = "PARTNER_USERNAME"
const val PARTNER_PROFILE_PICTURE_URL = "PARTNER_PROFILE_PICTURE_URL"
const val LOCATION_DATA = "LOCATION_DATA"
const val CONVERSATION_EXTRA_TRACKING_DATA = "CONVERSATION_EXTRA_TRACKING_DATA"
const val DELETE_CONVERSATION_ID = "DELETE_CONVERSATION_ID"

const val DISMISS_ACTION = "$PACKAGE.DismissAction"
const val REPLY_ACTION = "$PACKAGE.ReplyAction"

const val KEY_NOTIFICATION_LIST = "$PACKAGE.key_notification"
const val KEY_NOTIFICATION = "$PACKAGE.key_notification"
const val DIRECT_REPLY_PRESENTER_LIST = "$PACKAGE.direct_reply_presenter_list"
