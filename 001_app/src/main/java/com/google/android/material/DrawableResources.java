/*
 * Gives each drawable name a fixed integer ID as a public static final int, read directly by
 * callers; the class holds no methods or instance state. Names are declared in alphabetical order
 * and the values climb with them, all under the 0x7F07 high half, so no two fields share an ID.
 * Most fields are compile-time constants set inline. Seven are blank finals that the static
 * initializer fills in, so they are read at run time rather than treated as constant expressions.
 */
package com.google.android.material;

/**
 * Final, so it cannot be subclassed; every member is static, so callers go through the class name
 * and never need an instance.
 */
public final class DrawableResources {

    /**
     * The first ID is 0x7F070006 rather than 0x7F070000, so no field here can be assumed to hold
     * the lowest value in the 0x7F07 range.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070006;
    public static final int abc_action_bar_item_background_material = 0x7F070007;
    public static final int abc_btn_borderless_material = 0x7F070008;
    public static final int abc_btn_check_material = 0x7F070009;
    public static final int abc_btn_check_material_anim = 0x7F07000A;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000C;
    public static final int abc_btn_colored_material = 0x7F07000D;
    public static final int abc_btn_default_mtrl_shape = 0x7F07000E;
    public static final int abc_btn_radio_material = 0x7F07000F;
    public static final int abc_btn_radio_material_anim = 0x7F070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070014;
    public static final int abc_cab_background_internal_bg = 0x7F070015;
    public static final int abc_cab_background_top_material = 0x7F070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F070017;
    public static final int abc_control_background_material = 0x7F070018;
    public static final int abc_dialog_material_background = 0x7F070019;
    public static final int abc_edit_text_material = 0x7F07001A;
    public static final int abc_ic_ab_back_material = 0x7F07001B;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F07001C;
    public static final int abc_ic_clear_material = 0x7F07001D;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F07001E;
    public static final int abc_ic_go_search_api_material = 0x7F07001F;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070021;
    public static final int abc_ic_menu_overflow_material = 0x7F070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070025;
    public static final int abc_ic_search_api_material = 0x7F070026;
    public static final int abc_ic_voice_search_api_material = 0x7F070027;
    public static final int abc_item_background_holo_dark = 0x7F070028;
    public static final int abc_item_background_holo_light = 0x7F070029;
    public static final int abc_list_divider_material = 0x7F07002A;
    public static final int abc_list_divider_mtrl_alpha = 0x7F07002B;
    public static final int abc_list_focused_holo = 0x7F07002C;
    public static final int abc_list_longpressed_holo = 0x7F07002D;
    public static final int abc_list_pressed_holo_dark = 0x7F07002E;
    public static final int abc_list_pressed_holo_light = 0x7F07002F;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7F070033;
    public static final int abc_list_selector_holo_dark = 0x7F070034;
    public static final int abc_list_selector_holo_light = 0x7F070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F070036;
    public static final int abc_popup_background_mtrl_mult = 0x7F070037;
    public static final int abc_ratingbar_indicator_material = 0x7F070038;
    public static final int abc_ratingbar_material = 0x7F070039;
    public static final int abc_ratingbar_small_material = 0x7F07003A;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F07003B;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F07003C;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F07003D;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F07003E;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F07003F;
    public static final int abc_seekbar_thumb_material = 0x7F070040;
    public static final int abc_seekbar_tick_mark_material = 0x7F070041;
    public static final int abc_seekbar_track_material = 0x7F070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F070043;
    public static final int abc_spinner_textfield_background_material = 0x7F070044;
    /**
     * The run skips from 0x7F070044 to 0x7F070047 before this entry, and again from 0x7F07004B to
     * 0x7F07004F right after abc_text_cursor_material, so adding one to a neighbouring ID does not
     * give the next field.
     */
    public static final int abc_switch_thumb_material = 0x7F070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7F070048;
    public static final int abc_tab_indicator_material = 0x7F070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004A;
    public static final int abc_text_cursor_material = 0x7F07004B;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F07004F;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070052;
    public static final int abc_textfield_search_material = 0x7F070053;
    public static final int abc_vector_test = 0x7F070054;
    /**
     * A wider jump comes here, from abc_vector_test at 0x7F070054 to 0x7F0700A6, yet ascending
     * order still holds across it. A new entry placed alphabetically must also fall numerically
     * between its neighbours to keep that pattern.
     */
    public static final int avd_hide_password = 0x7F0700A6;
    public static final int avd_show_password = 0x7F0700A7;
    public static final int btn_checkbox_checked_mtrl = 0x7F0700A8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0700A9;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F0700AA;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0700AB;
    public static final int btn_radio_off_mtrl = 0x7F0700AC;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0700AD;
    public static final int btn_radio_on_mtrl = 0x7F0700AE;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0700AF;
    public static final int design_fab_background = 0x7F0700B2;
    public static final int design_ic_visibility = 0x7F0700B3;
    public static final int design_ic_visibility_off = 0x7F0700B4;
    /**
     * No initializer here: design_password_eye receives 0x7F0700B5 in the static block, exactly
     * between design_ic_visibility_off at 0x7F0700B4 and design_snackbar_background at 0x7F0700B6,
     * so the ascending sequence stays unbroken even though the value is set elsewhere.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7F0700B6;
    public static final int ic_clock_black_24dp = 0x7F0700C3;
    public static final int ic_keyboard_black_24dp = 0x7F0700CA;
    public static final int ic_m3_chip_check = 0x7F0700CC;
    public static final int ic_m3_chip_checked_circle = 0x7F0700CD;
    public static final int ic_m3_chip_close = 0x7F0700CE;
    public static final int ic_mtrl_checked_circle = 0x7F0700DE;
    public static final int ic_mtrl_chip_checked_black = 0x7F0700DF;
    public static final int ic_mtrl_chip_checked_circle = 0x7F0700E0;
    public static final int ic_mtrl_chip_close_circle = 0x7F0700E1;
    public static final int m3_appbar_background = 0x7F0700FC;
    public static final int m3_popupmenu_background_overlay = 0x7F0700FD;
    public static final int m3_radiobutton_ripple = 0x7F0700FE;
    public static final int m3_selection_control_ripple = 0x7F0700FF;
    public static final int m3_tabs_background = 0x7F070100;
    public static final int m3_tabs_line_indicator = 0x7F070101;
    public static final int m3_tabs_rounded_line_indicator = 0x7F070102;
    public static final int m3_tabs_transparent_background = 0x7F070103;
    public static final int material_cursor_drawable = 0x7F070104;
    /**
     * Another blank final; 0x7F070105 and 0x7F070107 from the static block interleave with the
     * inline 0x7F070104, 0x7F070106 and 0x7F070108 around these two material icon fields.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7F070106;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F070108;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F070109;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F07010A;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F07010B;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7F07010C;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7F07010D;
    public static final int mtrl_dialog_background = 0x7F07011D;
    /**
     * mtrl_dropdown_arrow and mtrl_ic_arrow_drop_down get 0x7F07011E and 0x7F07011F at class
     * initialization, between mtrl_dialog_background at 0x7F07011D and mtrl_ic_arrow_drop_up at
     * 0x7F070120. Because they are not constant expressions, code that needs a constant, such as a
     * switch case label, cannot use them.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7F070120;
    /**
     * Set to 0x7F070121 in the static block, one below the 0x7F070122 of mtrl_ic_error.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 0x7F070122;
    public static final int mtrl_navigation_bar_item_background = 0x7F070123;
    public static final int mtrl_popupmenu_background = 0x7F070124;
    public static final int mtrl_popupmenu_background_overlay = 0x7F070125;
    public static final int mtrl_tabs_default_indicator = 0x7F070126;
    /**
     * navigation_empty_icon is the last blank final, given 0x7F070127 just before
     * notification_action_background at 0x7F070128.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 0x7F070128;
    public static final int notification_bg = 0x7F070129;
    public static final int notification_bg_low = 0x7F07012A;
    public static final int notification_bg_low_normal = 0x7F07012B;
    public static final int notification_bg_low_pressed = 0x7F07012C;
    public static final int notification_bg_normal = 0x7F07012D;
    public static final int notification_bg_normal_pressed = 0x7F07012E;
    public static final int notification_icon_background = 0x7F07012F;
    public static final int notification_template_icon_bg = 0x7F070130;
    public static final int notification_template_icon_low_bg = 0x7F070131;
    public static final int notification_tile_bg = 0x7F070132;
    public static final int notify_panel_notification_icon_bg = 0x7F070133;
    /**
     * After the notify_panel entry at 0x7F070133 the values jump to 0x7F070149 and then skip
     * 0x7F07014A, so the end of the table is sparse too.
     */
    public static final int test_custom_background = 0x7F070149;
    public static final int tooltip_frame_dark = 0x7F07014B;
    public static final int tooltip_frame_light = 0x7F07014C;

    // Assigned here, so these are not compile-time constants.
    static {
        // Each of the seven blank finals above is assigned exactly once here, as Java requires
        // before initialization completes; removing or duplicating a line is a compile error.
        // These fields are read from the class at run time. The inline fields, by contrast, are
        // constant expressions, whose values Java embeds in each caller when that caller is
        // compiled, so changing one of those values does not reach callers until they are
        // recompiled.
        design_password_eye = 0x7F0700B5;
        material_ic_calendar_black_24dp = 0x7F070105;
        material_ic_edit_black_24dp = 0x7F070107;
        mtrl_dropdown_arrow = 0x7F07011E;
        mtrl_ic_arrow_drop_down = 0x7F07011F;
        mtrl_ic_cancel = 0x7F070121;
        // The order of these seven assignments does not matter, since none of them reads another
        // field.
        navigation_empty_icon = 0x7F070127;
    }
}
