package com.alivc.player;

import android.content.Context;

import app.player2.ResourceIds;

/**
 * A plain stand-in for the player vendor's error codes: each code's description is one of the
 * project's strings.
 */
public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, ResourceIds.alivc_success),
    ALIVC_ERR_DATA_ERROR(4001, ResourceIds.alivc_err_data_error),
    ALIVC_ERR_NO_INPUTFILE(4002, ResourceIds.alivc_err_no_inputfile),
    ALIVC_ERR_NO_NETWORK(4003, ResourceIds.alivc_err_no_network),
    ALIVC_ERR_AUTH_EXPIRED(4004, ResourceIds.alivc_err_auth_expried),
    ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR(4005, ResourceIds.alivc_err_request_saas_server_error),
    ALIVC_ERR_PLAYAUTH_PARSE_FAILED(4006, ResourceIds.alivc_err_playauth_parse_failed);

    private final int code;
    private final int descriptionId;

    AliyunErrorCode(int code, int descriptionId) {
        this.code = code;
        this.descriptionId = descriptionId;
    }

    public int getCode() {
        return code;
    }

    public String getDescription(Context context) {
        return context.getString(descriptionId);
    }
}
