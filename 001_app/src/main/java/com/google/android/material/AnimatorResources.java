/*
 * Maps animator and motion-spec names to fixed integer IDs, held as public static final ints that
 * callers read directly, with no methods or instances involved. The values rise with the
 * alphabetical order of the names and all share the 0x7F02 high half. Twenty-two fields are set
 * inline. The last four are set in the static initializer, so reading one of them first
 * initializes the class.
 */
package com.google.android.material;

public final class AnimatorResources {

    public static final int design_appbar_state_list_animator = 0x7F020000;
    public static final int design_fab_hide_motion_spec = 0x7F020001;
    public static final int design_fab_show_motion_spec = 0x7F020002;
    /**
     * The sequence jumps from 0x7F020002 to 0x7F020009 here, so IDs are not contiguous and one
     * cannot be worked out from a neighbour by adding one.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7F020009;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7F02000A;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7F02000B;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7F02000C;
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7F02000D;
    public static final int m3_btn_state_list_anim = 0x7F02000E;
    public static final int m3_card_elevated_state_list_anim = 0x7F02000F;
    public static final int m3_card_state_list_anim = 0x7F020010;
    public static final int m3_chip_state_list_anim = 0x7F020011;
    public static final int m3_elevated_chip_state_list_anim = 0x7F020012;
    public static final int mtrl_btn_state_list_anim = 0x7F020013;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7F020014;
    public static final int mtrl_card_state_list_anim = 0x7F020015;
    public static final int mtrl_chip_state_list_anim = 0x7F020016;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7F020017;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7F020018;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7F020019;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7F02001A;
    public static final int mtrl_extended_fab_state_list_animator = 0x7F02001B;
    /**
     * Blank finals must be assigned exactly once before class initialization completes, and the
     * static block does this; deleting one assignment fails compilation.
     */
    public static final int mtrl_fab_hide_motion_spec;
    public static final int mtrl_fab_show_motion_spec;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned here, so these are not compile-time constants.
    static {
        // Because these four are not constant expressions, they cannot be used as switch case
        // labels or annotation values.
        mtrl_fab_hide_motion_spec = 0x7F02001C;
        mtrl_fab_show_motion_spec = 0x7F02001D;
        mtrl_fab_transformation_sheet_collapse_spec = 0x7F02001E;
        mtrl_fab_transformation_sheet_expand_spec = 0x7F02001F;
    }
}
