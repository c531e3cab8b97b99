/*
 * Copies Android string resource ids from the package's generated R class under the same field
 * names, so code can refer to ResourceIds instead of R. Each value is an int id for a Context or
 * Resources lookup, not the text itself. FailureListener reads alivc_no_mediaplayer and
 * alivc_cannot_change_quality into its NO_MEDIA_PLAYER and CANNOT_CHANGE_QUALITY constants. The
 * fields fall into groups: general error and status ids, download error ids, and then two sets of
 * definition label ids.
 */
package app.player2;

/**
 * Final, so it cannot be subclassed; every member is a static id field.
 */
public final class ResourceIds {
    /**
     * Each R.string name, spelling included, must match a string resource defined for the app, or
     * R.string lacks the field and the build fails.
     */
    public static final int aliv_err_download_invalid_save_path = R.string.aliv_err_download_invalid_save_path;
    public static final int alivc_err_auth_expried = R.string.alivc_err_auth_expried;
    public static final int alivc_err_data_error = R.string.alivc_err_data_error;
    public static final int alivc_err_decode_failed = R.string.alivc_err_decode_failed;
    public static final int alivc_err_download_already_added = R.string.alivc_err_download_already_added;
    public static final int alivc_err_download_config_not_set = R.string.alivc_err_download_config_not_set;
    public static final int alivc_err_download_config_param_not_right = R.string.alivc_err_download_config_param_not_right;
    public static final int alivc_err_download_get_key = R.string.alivc_err_download_get_key;
    public static final int alivc_err_download_invalid_inputfile = R.string.alivc_err_download_invalid_inputfile;
    public static final int alivc_err_download_invalid_url = R.string.alivc_err_download_invalid_url;
    public static final int alivc_err_download_item_not_add = R.string.alivc_err_download_item_not_add;
    public static final int alivc_err_download_network_timeout = R.string.alivc_err_download_network_timeout;
    public static final int alivc_err_download_no_encrypt_file = R.string.alivc_err_download_no_encrypt_file;
    public static final int alivc_err_download_no_match = R.string.alivc_err_download_no_match;
    public static final int alivc_err_download_no_network = R.string.alivc_err_download_no_network;
    public static final int alivc_err_download_no_permission = R.string.alivc_err_download_no_permission;
    public static final int alivc_err_download_no_space = R.string.alivc_err_download_no_space;
    public static final int alivc_err_download_request_mts_serveer_error = R.string.alivc_err_download_request_mts_serveer_error;
    public static final int alivc_err_download_request_saas_server_error = R.string.alivc_err_download_request_saas_server_error;
    public static final int alivc_err_download_server_invalid_param = R.string.alivc_err_download_server_invalid_param;
    public static final int alivc_err_function_denied = R.string.alivc_err_function_denied;
    public static final int alivc_err_illegalstatus = R.string.alivc_err_illegalstatus;
    public static final int alivc_err_invalid_inutfile = R.string.alivc_err_invalid_inutfile;
    public static final int alivc_err_invalid_param = R.string.alivc_err_invalid_param;
    public static final int alivc_err_loading_failed = R.string.alivc_err_loading_failed;
    public static final int alivc_err_loading_timeout = R.string.alivc_err_loading_timeout;
    public static final int alivc_err_media_abort = R.string.alivc_err_media_abort;
    public static final int alivc_err_media_unsopproted = R.string.alivc_err_media_unsopproted;
    public static final int alivc_err_no_inputfile = R.string.alivc_err_no_inputfile;
    public static final int alivc_err_no_memory = R.string.alivc_err_no_memory;
    public static final int alivc_err_no_network = R.string.alivc_err_no_network;
    public static final int alivc_err_no_storage_permission = R.string.alivc_err_no_storage_permission;
    public static final int alivc_err_no_support_codec = R.string.alivc_err_no_support_codec;
    public static final int alivc_err_no_view = R.string.alivc_err_no_view;
    public static final int alivc_err_play_failed = R.string.alivc_err_play_failed;
    public static final int alivc_err_playauth_parse_failed = R.string.alivc_err_playauth_parse_failed;
    public static final int alivc_err_read_data_failed = R.string.alivc_err_read_data_failed;
    public static final int alivc_err_read_metadata_failed = R.string.alivc_err_read_metadata_failed;
    public static final int alivc_err_request_data_error = R.string.alivc_err_request_data_error;
    public static final int alivc_err_request_error = R.string.alivc_err_request_error;
    public static final int alivc_err_request_mts_server_error = R.string.alivc_err_request_mts_server_error;
    public static final int alivc_err_request_saas_server_error = R.string.alivc_err_request_saas_server_error;
    public static final int alivc_err_server_invalid_param = R.string.alivc_err_server_invalid_param;
    public static final int alivc_err_unkown = R.string.alivc_err_unkown;
    public static final int alivc_err_vencrypted_video_unsuported = R.string.alivc_err_vencrypted_video_unsuported;
    public static final int alivc_err_video_format_unsupported = R.string.alivc_err_video_format_unsupported;
    /**
     * Non-error ids sit at the end of the first group: a success id, a download mode change id and
     * a same-quality id.
     */
    public static final int alivc_success = R.string.alivc_success;
    public static final int alivc_download_mode_changed = R.string.alivc_download_mode_changed;
    public static final int alivc_quality_same = R.string.alivc_quality_same;

    /**
     * Download error ids with the download_error prefix; they point to resource entries separate
     * from the alivc_err_download ids above.
     */
    public static final int download_error_curl_download = R.string.download_error_curl_download;
    public static final int download_error_curl_init = R.string.download_error_curl_init;
    public static final int download_error_curl_opt = R.string.download_error_curl_opt;
    public static final int download_error_dest_open_fail = R.string.download_error_dest_open_fail;
    public static final int download_error_disk_full = R.string.download_error_disk_full;
    public static final int download_error_invalid_secret_image = R.string.download_error_invalid_secret_image;
    public static final int download_error_source_open_fail = R.string.download_error_source_open_fail;
    public static final int download_error_stopped = R.string.download_error_stopped;
    public static final int download_error_unkown = R.string.download_error_unkown;
    public static final int download_error_url_size = R.string.download_error_url_size;

    /**
     * Definition label ids with the mts prefix, a set separate from the plain definition ids
     * below.
     */
    public static final int alivc_mts_fhd_definition = R.string.alivc_mts_fhd_definition;
    public static final int alivc_mts_hd_definition = R.string.alivc_mts_hd_definition;
    public static final int alivc_mts_ld_definition = R.string.alivc_mts_ld_definition;
    public static final int alivc_mts_sd_definition = R.string.alivc_mts_sd_definition;
    public static final int alivc_mts_xld_definition = R.string.alivc_mts_xld_definition;

    /**
     * Plain definition label ids, interleaved with the two ids that FailureListener uses.
     */
    public static final int alivc_hd_definition = R.string.alivc_hd_definition;
    public static final int alivc_sd_definition = R.string.alivc_sd_definition;
    public static final int alivc_ld_definition = R.string.alivc_ld_definition;
    public static final int alivc_od_definition = R.string.alivc_od_definition;
    public static final int alivc_fd_definition = R.string.alivc_fd_definition;
    /**
     * FailureListener copies this id and the next one, so renaming either here means changing its
     * constants too.
     */
    public static final int alivc_no_mediaplayer = R.string.alivc_no_mediaplayer;
    public static final int alivc_cannot_change_quality = R.string.alivc_cannot_change_quality;
    /**
     * Further definition label ids that close the list.
     */
    public static final int alivc_k2_definition = R.string.alivc_k2_definition;
    public static final int alivc_k4_definition = R.string.alivc_k4_definition;
    public static final int alivc_sq_definition = R.string.alivc_sq_definition;
    public static final int alivc_hq_definition = R.string.alivc_hq_definition;
}
