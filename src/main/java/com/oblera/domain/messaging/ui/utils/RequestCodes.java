/*
 * Distinct integer request codes for the messaging UI: notification actions at 5000 to 5002, a
 * storage permission at 4001, and attachment sources at 300 to 303.
 */
package com.oblera.domain.messaging.ui.utils;

public interface RequestCodes {

    int DIRECT_REPLY_REQUEST_CODE = 5000;
    int DISMISS_NOTIFICATION_REQUEST_CODE = 5001;
    int DELETE_CONVERSATION_REQUEST_CODE = 5002;

    int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 4001;

    int FILE_PICKER_ATTACHMENT_REQUEST_CODE = 300;
    int CAMERA_ATTACHMENT_REQUEST_CODE = 301;
    int GALLERY_PICKER_ATTACHMENT_REQUEST_CODE = 302;
    int LOCATION_ATTACHMENT_REQUEST_CODE = 303;

}
