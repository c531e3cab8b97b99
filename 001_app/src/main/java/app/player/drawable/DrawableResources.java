/*
 * Holds a fixed table of named int constants, one per drawable name, with no methods and no
 * mutable state, so callers only ever read the fields. Most fields get their value inline, which
 * makes them compile-time constants that javac copies into every class that reads them. A set of
 * alivc_ fields is declared blank instead and assigned once in the static block at the end, so
 * callers read those at run time and trigger class initialization first. Every value is distinct,
 * and once the static-block values are put back in their places the values rise in declaration
 * order.
 */
package app.player.drawable;

/**
 * Final, so it cannot be subclassed; with no declared constructor the compiler adds a public
 * no-argument one, but an instance carries nothing because every field is static.
 */
public final class DrawableResources {
  /**
   * An inline initializer makes each field like this a constant variable: a read of
   * DrawableResources.abc_ab_share_pack_mtrl_alpha compiles to the literal 2131165190 in the
   * caller, so a changed value here reaches a caller only after that caller is recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
  
  public static final int abc_action_bar_item_background_material = 2131165191;
  
  public static final int abc_btn_borderless_material = 2131165192;
  
  public static final int abc_btn_check_material = 2131165193;
  
  public static final int abc_btn_check_material_anim = 2131165194;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
  
  public static final int abc_btn_colored_material = 2131165197;
  
  public static final int abc_btn_default_mtrl_shape = 2131165198;
  
  public static final int abc_btn_radio_material = 2131165199;
  
  public static final int abc_btn_radio_material_anim = 2131165200;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
  
  public static final int abc_cab_background_internal_bg = 2131165205;
  
  public static final int abc_cab_background_top_material = 2131165206;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
  
  public static final int abc_control_background_material = 2131165208;
  
  public static final int abc_dialog_material_background = 2131165209;
  
  public static final int abc_edit_text_material = 2131165210;
  
  public static final int abc_ic_ab_back_material = 2131165211;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
  
  public static final int abc_ic_clear_material = 2131165213;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
  
  public static final int abc_ic_go_search_api_material = 2131165215;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
  
  public static final int abc_ic_menu_overflow_material = 2131165218;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
  
  public static final int abc_ic_search_api_material = 2131165222;
  
  public static final int abc_ic_voice_search_api_material = 2131165223;
  
  public static final int abc_item_background_holo_dark = 2131165224;
  
  public static final int abc_item_background_holo_light = 2131165225;
  
  public static final int abc_list_divider_material = 2131165226;
  
  public static final int abc_list_divider_mtrl_alpha = 2131165227;
  
  public static final int abc_list_focused_holo = 2131165228;
  
  public static final int abc_list_longpressed_holo = 2131165229;
  
  public static final int abc_list_pressed_holo_dark = 2131165230;
  
  public static final int abc_list_pressed_holo_light = 2131165231;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131165233;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131165234;
  
  public static final int abc_list_selector_disabled_holo_light = 2131165235;
  
  public static final int abc_list_selector_holo_dark = 2131165236;
  
  public static final int abc_list_selector_holo_light = 2131165237;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
  
  public static final int abc_popup_background_mtrl_mult = 2131165239;
  
  public static final int abc_ratingbar_indicator_material = 2131165240;
  
  public static final int abc_ratingbar_material = 2131165241;
  
  public static final int abc_ratingbar_small_material = 2131165242;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
  
  public static final int abc_seekbar_thumb_material = 2131165248;
  
  public static final int abc_seekbar_tick_mark_material = 2131165249;
  
  public static final int abc_seekbar_track_material = 2131165250;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131165251;
  
  public static final int abc_spinner_textfield_background_material = 2131165252;
  
  public static final int abc_star_black_48dp = 2131165253;
  
  public static final int abc_star_half_black_48dp = 2131165254;
  
  public static final int abc_switch_thumb_material = 2131165255;
  
  public static final int abc_switch_track_mtrl_alpha = 2131165256;
  
  public static final int abc_tab_indicator_material = 2131165257;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
  
  public static final int abc_text_cursor_material = 2131165259;
  
  public static final int abc_text_select_handle_left_mtrl = 2131165260;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131165261;
  
  public static final int abc_text_select_handle_right_mtrl = 2131165262;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131165264;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
  
  public static final int abc_textfield_search_material = 2131165267;
  
  /**
   * The abc_ run climbs by exactly one per field, from 2131165190 at its first entry to 2131165268
   * here, giving 79 fields and 79 values.
   */
  public static final int abc_vector_test = 2131165268;
  
  public static final int alilv_solution_tab_selected = 2131165269;
  
  public static final int alivc_barrage = 2131165270;
  
  public static final int alivc_barrage_switch_thumb = 2131165271;
  
  public static final int alivc_barrage_switch_track = 2131165272;
  
  /**
   * Blank final with no initializer, so Java requires exactly one assignment in the static block
   * below, where it gets 2131165273; dropping or repeating that assignment fails to compile. It is
   * not a constant variable, so unlike its inline neighbours it cannot serve as a switch case
   * label.
   */
  public static final int alivc_brightness;
  
  /**
   * 2131165274 follows 2131165272 two fields up; the skipped 2131165273 is the value
   * alivc_brightness takes in the static block, so the two kinds of field together leave no hole
   * in this stretch.
   */
  public static final int alivc_checkbox_selector = 2131165274;
  
  public static final int alivc_dialog_bg = 2131165275;
  
  public static final int alivc_dialog_bg_translucent = 2131165276;
  
  public static final int alivc_dialog_error_bg = 2131165277;
  
  public static final int alivc_dialog_gesture_bg = 2131165278;
  
  public static final int alivc_dialog_seek_thumb = 2131165279;
  
  public static final int alivc_dialog_voice_down = 2131165280;
  
  public static final int alivc_dialog_voice_up = 2131165281;
  
  public static final int alivc_download_dialog_close = 2131165282;
  
  public static final int alivc_download_downloading = 2131165283;
  
  public static final int alivc_download_new_task = 2131165284;
  
  public static final int alivc_download_pause = 2131165285;
  
  public static final int alivc_drawable_tab_line = 2131165286;
  
  public static final int alivc_guide_center = 2131165287;
  
  public static final int alivc_guide_left = 2131165288;
  
  public static final int alivc_guide_right = 2131165289;
  
  public static final int alivc_img_empty_donwload_manager = 2131165290;
  
  /**
   * These eight alivc_info_seekbar_ fields are blank finals that get 2131165291 through 2131165298
   * in the static block, following the same order as declared here: the bg fields blue, green,
   * orange, red, then the thumb fields in that colour order.
   */
  public static final int alivc_info_seekbar_bg_blue;
  
  public static final int alivc_info_seekbar_bg_green;
  
  public static final int alivc_info_seekbar_bg_orange;
  
  public static final int alivc_info_seekbar_bg_red;
  
  public static final int alivc_info_seekbar_thumb_blue;
  
  public static final int alivc_info_seekbar_thumb_green;
  
  public static final int alivc_info_seekbar_thumb_orange;
  
  public static final int alivc_info_seekbar_thumb_red;
  
  /**
   * Resumes inline numbering at 2131165299, right after the eight static-block values; 2131165290
   * is the last inline value before them.
   */
  public static final int alivc_infobar_bg = 2131165299;
  
  public static final int alivc_kick = 2131165300;
  
  public static final int alivc_light_down = 2131165301;
  
  public static final int alivc_light_up = 2131165302;
  
  public static final int alivc_list_item_selector = 2131165303;
  
  public static final int alivc_loading_10 = 2131165304;
  
  public static final int alivc_menu_ic = 2131165305;
  
  public static final int alivc_more = 2131165306;
  
  public static final int alivc_new_download = 2131165307;
  
  /**
   * Both playstate fields are set in the static block, pause to 2131165308 and play to 2131165309,
   * filling the gap between 2131165307 and 2131165310.
   */
  public static final int alivc_playstate_pause;
  
  public static final int alivc_playstate_play;
  
  /**
   * Unlike the coloured alivc_refresh_, alivc_rr_bg_ and alivc_speed_dot_ sets, these four colour
   * variants are inline constants, so they can appear as case labels where those others cannot.
   */
  public static final int alivc_rate_btn_focused_blue = 2131165310;
  
  public static final int alivc_rate_btn_focused_green = 2131165311;
  
  public static final int alivc_rate_btn_focused_orange = 2131165312;
  
  public static final int alivc_rate_btn_focused_red = 2131165313;
  
  public static final int alivc_rate_btn_nomal = 2131165314;
  
  public static final int alivc_recorder = 2131165315;
  
  /**
   * The four alivc_refresh_ fields get 2131165316 to 2131165319 in the static block, and the four
   * coloured alivc_rr_bg_ fields that follow get 2131165320 to 2131165323.
   */
  public static final int alivc_refresh_blue;
  
  public static final int alivc_refresh_green;
  
  public static final int alivc_refresh_orange;
  
  public static final int alivc_refresh_red;
  
  public static final int alivc_rr_bg_blue;
  
  public static final int alivc_rr_bg_green;
  
  public static final int alivc_rr_bg_orange;
  
  public static final int alivc_rr_bg_red;
  
  /**
   * The only inline member of the alivc_rr_bg_ set: 2131165324 directly follows alivc_rr_bg_red's
   * 2131165323 from the static block, yet only this one is copied into callers at compile time.
   */
  public static final int alivc_rr_bg_white = 2131165324;
  
  public static final int alivc_screen_cast = 2131165325;
  
  public static final int alivc_screen_cast_small = 2131165326;
  
  /**
   * alivc_screen_lock, alivc_screen_mode_large and alivc_screen_mode_small get 2131165327 to
   * 2131165329 in the static block; alivc_screen_shot stays inline at 2131165330 and
   * alivc_screen_unlock takes 2131165331.
   */
  public static final int alivc_screen_lock;
  
  public static final int alivc_screen_mode_large;
  
  public static final int alivc_screen_mode_small;
  
  public static final int alivc_screen_shot = 2131165330;
  
  public static final int alivc_screen_unlock;
  
  /**
   * The seek pair gets 2131165332 and 2131165333 and alivc_seekbar_thumb_blue gets 2131165334, all
   * in the static block; this blue field is the only seekbar thumb variant in this class.
   */
  public static final int alivc_seek_forward;
  
  public static final int alivc_seek_rewind;
  
  public static final int alivc_seekbar_thumb_blue;
  
  public static final int alivc_solution_tab_item_selector = 2131165335;
  
  /**
   * The four alivc_speed_dot_ colours get 2131165336 to 2131165339 in the static block, sitting
   * between the inline 2131165335 and 2131165340.
   */
  public static final int alivc_speed_dot_blue;
  
  public static final int alivc_speed_dot_green;
  
  public static final int alivc_speed_dot_orange;
  
  public static final int alivc_speed_dot_red;
  
  public static final int alivc_switch_checked_thumb = 2131165340;
  
  public static final int alivc_switch_normal_thumb = 2131165341;
  
  public static final int alivc_titlebar_back_nomal = 2131165342;
  
  public static final int alivc_titlebar_back_pressed = 2131165343;
  
  public static final int alivc_titlebar_back_selector = 2131165344;
  
  public static final int alivc_titlebar_bg = 2131165345;
  
  /**
   * alivc_volume_img is the one blank field of the volume trio, getting 2131165346 in the static
   * block, while the mute and unmute fields below are inline at 2131165347 and 2131165348.
   */
  public static final int alivc_volume_img;
  
  public static final int alivc_volume_mute = 2131165347;
  
  public static final int alivc_volume_unmute = 2131165348;
  
  public static final int aliyun_player_tab_selected = 2131165349;
  
  /**
   * Values jump from 2131165349 to 2131165352 here; nothing in this class needs the sequence to be
   * gap-free, only that each name maps to one value no other field uses.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165352;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165353;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131165354;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165355;
  
  public static final int btn_radio_off_mtrl = 2131165356;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165357;
  
  public static final int btn_radio_on_mtrl = 2131165358;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165359;
  
  public static final int btn_round_bkg = 2131165360;
  
  /**
   * Another jump, from 2131165360 to 2131165367; the three edit_round_ fields then run
   * consecutively to 2131165369.
   */
  public static final int edit_round_bkg = 2131165367;
  
  public static final int edit_round_rect_focused = 2131165368;
  
  public static final int edit_round_rect_unfocused = 2131165369;
  
  /**
   * The ic_ fields are spaced widely, at 2131165375, 2131165381 and 2131165422, while the icon_
   * and loading_rotate fields after them run consecutively from 2131165431 to 2131165435.
   */
  public static final int ic_back = 2131165375;
  
  public static final int ic_delete = 2131165381;
  
  public static final int ic_qrcode = 2131165422;
  
  public static final int icon_delete_tips = 2131165431;
  
  public static final int icon_donwload = 2131165432;
  
  public static final int icon_download_checkbox_checked = 2131165433;
  
  public static final int icon_download_checkbox_uncheck = 2131165434;
  
  public static final int loading_rotate = 2131165435;
  
  /**
   * The twelve notification-related fields from here to notify_panel_notification_icon_bg are
   * consecutive, covering 2131165480 through 2131165491.
   */
  public static final int notification_action_background = 2131165480;
  
  public static final int notification_bg = 2131165481;
  
  public static final int notification_bg_low = 2131165482;
  
  public static final int notification_bg_low_normal = 2131165483;
  
  public static final int notification_bg_low_pressed = 2131165484;
  
  public static final int notification_bg_normal = 2131165485;
  
  public static final int notification_bg_normal_pressed = 2131165486;
  
  public static final int notification_icon_background = 2131165487;
  
  public static final int notification_template_icon_bg = 2131165488;
  
  public static final int notification_template_icon_low_bg = 2131165489;
  
  public static final int notification_tile_bg = 2131165490;
  
  public static final int notify_panel_notification_icon_bg = 2131165491;
  
  /**
   * From here on the values skip again: 2131165494, 2131165496, then the consecutive round_ fields
   * from 2131165498 to 2131165502.
   */
  public static final int progress_horizontal = 2131165494;
  
  public static final int rate_dialog_bkg = 2131165496;
  
  public static final int round_bkg_s = 2131165498;
  
  public static final int round_bkg_selector = 2131165499;
  
  public static final int round_bkg_us = 2131165500;
  
  public static final int round_rect_pressed = 2131165501;
  
  public static final int round_rect_unpressed = 2131165502;
  
  public static final int test_level_drawable = 2131165514;
  
  public static final int tooltip_frame_dark = 2131165515;
  
  /**
   * 2131165516 is the largest value in the class; the smallest is 2131165190 on the first field.
   */
  public static final int tooltip_frame_light = 2131165516;
  
  static {
    // Runs once, when the class is first initialized, for example on the first read of any field
    // assigned here; a caller that reads only inline fields never triggers it, since those reads
    // compile to literals. None of these statements reads another field, so their order does not
    // change any result.
    alivc_brightness = 2131165273;
    alivc_info_seekbar_bg_blue = 2131165291;
    alivc_info_seekbar_bg_green = 2131165292;
    alivc_info_seekbar_bg_orange = 2131165293;
    alivc_info_seekbar_bg_red = 2131165294;
    alivc_info_seekbar_thumb_blue = 2131165295;
    alivc_info_seekbar_thumb_green = 2131165296;
    alivc_info_seekbar_thumb_orange = 2131165297;
    alivc_info_seekbar_thumb_red = 2131165298;
    alivc_playstate_pause = 2131165308;
    alivc_playstate_play = 2131165309;
    alivc_refresh_blue = 2131165316;
    alivc_refresh_green = 2131165317;
    alivc_refresh_orange = 2131165318;
    alivc_refresh_red = 2131165319;
    alivc_rr_bg_blue = 2131165320;
    alivc_rr_bg_green = 2131165321;
    alivc_rr_bg_orange = 2131165322;
    alivc_rr_bg_red = 2131165323;
    alivc_screen_lock = 2131165327;
    alivc_screen_mode_large = 2131165328;
    alivc_screen_mode_small = 2131165329;
    alivc_screen_unlock = 2131165331;
    alivc_seek_forward = 2131165332;
    alivc_seek_rewind = 2131165333;
    alivc_seekbar_thumb_blue = 2131165334;
    alivc_speed_dot_blue = 2131165336;
    alivc_speed_dot_green = 2131165337;
    alivc_speed_dot_orange = 2131165338;
    alivc_speed_dot_red = 2131165339;
    // Last of 31 assignments, one for each blank final declared above, so every field holds its
    // value once this block completes.
    alivc_volume_img = 2131165346;
  }
}
