package com.calnovo.resource

/**
 * KRRes itself holds no state here. All accessors live in the nested colors class, which is open
 * so a subclass can override single accessors and leave the rest as they are.
 */
class KRRes {

    // Accessors for plain color resources, their night variants, and skin variants
    // that pick the night color while the dark theme is on.
    open class colors {
        // layer
        fun color_layer_alt():Int = R.color.color_layer_alt
        /**
         * The plain and _night accessors never look at mIsDark. Use them when one fixed color is
         * wanted whatever the current mode is, and the _skin form when the color should follow the
         * theme.
         */
        fun color_layer_alt_night():Int = R.color.color_layer_alt_night
        /**
         * mIsDark is read on every call, so a skin accessor follows the theme at the moment it is
         * called. An id saved earlier keeps the old theme's color after a switch, and views need
         * to ask again to repaint.
         */
        fun color_layer_alt_skin():Int = if(mIsDark) R.color.color_layer_alt_night else R.color.color_layer_alt

        /**
         * Most colors here come as a trio sharing one base name: plain, _night and _skin. Adding
         * one means adding both resources, because a missing _night resource leaves the R.color
         * reference unresolved and the file fails to compile.
         */
        fun color_layer_bubble_recipient():Int = R.color.color_layer_bubble_recipient
        fun color_layer_bubble_recipient_night():Int = R.color.color_layer_bubble_recipient_night
        /**
         * The skin result is a resource id, not a color value. It still has to be resolved through
         * a Context or Resources before it can be drawn, and that resolution uses the id this call
         * picked.
         */
        fun color_layer_bubble_recipient_skin():Int = if(mIsDark) R.color.color_layer_bubble_recipient_night else R.color.color_layer_bubble_recipient

        fun color_layer_bubble_sender():Int = R.color.color_layer_bubble_sender
        fun color_layer_bubble_sender_night():Int = R.color.color_layer_bubble_sender_night
        /**
         * With mIsDark true this returns color_layer_bubble_sender_night, and with it false it
         * returns color_layer_bubble_sender. One call never mixes the two.
         */
        fun color_layer_bubble_sender_skin():Int = if(mIsDark) R.color.color_layer_bubble_sender_night else R.color.color_layer_bubble_sender

        fun color_layer_button():Int = R.color.color_layer_button
        fun color_layer_button_night():Int = R.color.color_layer_button_night
        fun color_layer_button_skin():Int = if(mIsDark) R.color.color_layer_button_night else R.color.color_layer_button

        fun color_layer_button_disable():Int = R.color.color_layer_button_disable
        fun color_layer_button_disable_night():Int = R.color.color_layer_button_disable_night
        fun color_layer_button_disable_skin():Int = if(mIsDark) R.color.color_layer_button_disable_night else R.color.color_layer_button_disable

        fun color_layer_button_primary():Int = R.color.color_layer_button_primary
        fun color_layer_button_primary_night():Int = R.color.color_layer_button_primary_night
        fun color_layer_button_primary_skin():Int = if(mIsDark) R.color.color_layer_button_primary_night else R.color.color_layer_button_primary

        fun color_layer_disable():Int = R.color.color_layer_disable
        fun color_layer_disable_night():Int = R.color.color_layer_disable_night
        fun color_layer_disable_skin():Int = if(mIsDark) R.color.color_layer_disable_night else R.color.color_layer_disable

        fun color_layer_error():Int = R.color.color_layer_error
        fun color_layer_error_night():Int = R.color.color_layer_error_night
        fun color_layer_error_skin():Int = if(mIsDark) R.color.color_layer_error_night else R.color.color_layer_error

        fun color_layer_error_alpha_20():Int = R.color.color_layer_error_alpha_20
        fun color_layer_error_alpha_20_night():Int = R.color.color_layer_error_alpha_20_night
        fun color_layer_error_alpha_20_skin():Int = if(mIsDark) R.color.color_layer_error_alpha_20_night else R.color.color_layer_error_alpha_20

        fun color_layer_error_alpha_50():Int = R.color.color_layer_error_alpha_50
        fun color_layer_error_alpha_50_night():Int = R.color.color_layer_error_alpha_50_night
        fun color_layer_error_alpha_50_skin():Int = if(mIsDark) R.color.color_layer_error_alpha_50_night else R.color.color_layer_error_alpha_50

        fun color_layer_error_weak():Int = R.color.color_layer_error_weak
        fun color_layer_error_weak_night():Int = R.color.color_layer_error_weak_night
        fun color_layer_error_weak_skin():Int = if(mIsDark) R.color.color_layer_error_weak_night else R.color.color_layer_error_weak

        fun color_layer_indicator():Int = R.color.color_layer_indicator
        fun color_layer_indicator_night():Int = R.color.color_layer_indicator_night
        fun color_layer_indicator_skin():Int = if(mIsDark) R.color.color_layer_indicator_night else R.color.color_layer_indicator

        /**
         * The numeric suffixes such as 20 and 40 are only part of the resource names. Nothing in
         * this class computes a value from them.
         */
        fun color_layer_indicator_20():Int = R.color.color_layer_indicator_20
        fun color_layer_indicator_20_night():Int = R.color.color_layer_indicator_20_night
        fun color_layer_indicator_20_skin():Int = if(mIsDark) R.color.color_layer_indicator_20_night else R.color.color_layer_indicator_20

        fun color_layer_indicator_40():Int = R.color.color_layer_indicator_40
        fun color_layer_indicator_40_night():Int = R.color.color_layer_indicator_40_night
        fun color_layer_indicator_40_skin():Int = if(mIsDark) R.color.color_layer_indicator_40_night else R.color.color_layer_indicator_40

        fun color_layer_info():Int = R.color.color_layer_info
        fun color_layer_info_night():Int = R.color.color_layer_info_night
        fun color_layer_info_skin():Int = if(mIsDark) R.color.color_layer_info_night else R.color.color_layer_info

        fun color_layer_input():Int = R.color.color_layer_input
        fun color_layer_input_night():Int = R.color.color_layer_input_night
        fun color_layer_input_skin():Int = if(mIsDark) R.color.color_layer_input_night else R.color.color_layer_input

        fun color_layer_input_disabled():Int = R.color.color_layer_input_disabled
        fun color_layer_input_disabled_night():Int = R.color.color_layer_input_disabled_night
        fun color_layer_input_disabled_skin():Int = if(mIsDark) R.color.color_layer_input_disabled_night else R.color.color_layer_input_disabled

        fun color_layer_inverse():Int = R.color.color_layer_inverse
        fun color_layer_inverse_night():Int = R.color.color_layer_inverse_night
        fun color_layer_inverse_skin():Int = if(mIsDark) R.color.color_layer_inverse_night else R.color.color_layer_inverse

        /**
         * The navgtion spelling is the resource name in R.color. The accessor names mirror it, so
         * renaming the resource means changing all three accessors and every caller.
         */
        fun color_layer_navgtion():Int = R.color.color_layer_navgtion
        fun color_layer_navgtion_night():Int = R.color.color_layer_navgtion_night
        fun color_layer_navgtion_skin():Int = if(mIsDark) R.color.color_layer_navgtion_night else R.color.color_layer_navgtion

        fun color_layer_navgtion_alt():Int = R.color.color_layer_navgtion_alt
        fun color_layer_navgtion_alt_night():Int = R.color.color_layer_navgtion_alt_night
        fun color_layer_navgtion_alt_skin():Int = if(mIsDark) R.color.color_layer_navgtion_alt_night else R.color.color_layer_navgtion_alt

        fun color_layer_navgtion_alt3():Int = R.color.color_layer_navgtion_alt3
        fun color_layer_navgtion_alt3_night():Int = R.color.color_layer_navgtion_alt3_night
        fun color_layer_navgtion_alt3_skin():Int = if(mIsDark) R.color.color_layer_navgtion_alt3_night else R.color.color_layer_navgtion_alt3

        fun color_layer_overlay():Int = R.color.color_layer_overlay
        fun color_layer_overlay_night():Int = R.color.color_layer_overlay_night
        fun color_layer_overlay_skin():Int = if(mIsDark) R.color.color_layer_overlay_night else R.color.color_layer_overlay

        fun color_layer_pattern_alpha_8():Int = R.color.color_layer_pattern_alpha_8
        fun color_layer_pattern_alpha_8_night():Int = R.color.color_layer_pattern_alpha_8_night
        fun color_layer_pattern_alpha_8_skin():Int = if(mIsDark) R.color.color_layer_pattern_alpha_8_night else R.color.color_layer_pattern_alpha_8

        fun color_layer_popup():Int = R.color.color_layer_popup
        fun color_layer_popup_night():Int = R.color.color_layer_popup_night
        fun color_layer_popup_skin():Int = if(mIsDark) R.color.color_layer_popup_night else R.color.color_layer_popup

        fun color_layer_popup_alpha80():Int = R.color.color_layer_popup_alpha80
        fun color_layer_popup_alpha80_night():Int = R.color.color_layer_popup_alpha80_night
        fun color_layer_popup_alpha80_skin():Int = if(mIsDark) R.color.color_layer_popup_alpha80_night else R.color.color_layer_popup_alpha80

        fun color_layer_popup_alt():Int = R.color.color_layer_popup_alt
        fun color_layer_popup_alt_night():Int = R.color.color_layer_popup_alt_night
        fun color_layer_popup_alt_skin():Int = if(mIsDark) R.color.color_layer_popup_alt_night else R.color.color_layer_popup_alt

        fun color_layer_popup_alt2():Int = R.color.color_layer_popup_alt2
        fun color_layer_popup_alt2_night():Int = R.color.color_layer_popup_alt2_night
        fun color_layer_popup_alt2_skin():Int = if(mIsDark) R.color.color_layer_popup_alt2_night else R.color.color_layer_popup_alt2

        fun color_layer_primary():Int = R.color.color_layer_primary
        fun color_layer_primary_night():Int = R.color.color_layer_primary_night
        fun color_layer_primary_skin():Int = if(mIsDark) R.color.color_layer_primary_night else R.color.color_layer_primary

        fun color_layer_primary10():Int = R.color.color_layer_primary10
        fun color_layer_primary10_night():Int = R.color.color_layer_primary10_night
        fun color_layer_primary10_skin():Int = if(mIsDark) R.color.color_layer_primary10_night else R.color.color_layer_primary10

        fun color_layer_primary100():Int = R.color.color_layer_primary100
        fun color_layer_primary100_night():Int = R.color.color_layer_primary100_night
        fun color_layer_primary100_skin():Int = if(mIsDark) R.color.color_layer_primary100_night else R.color.color_layer_primary100

        fun color_layer_primary200():Int = R.color.color_layer_primary200
        fun color_layer_primary200_night():Int = R.color.color_layer_primary200_night
        fun color_layer_primary200_skin():Int = if(mIsDark) R.color.color_layer_primary200_night else R.color.color_layer_primary200

        fun color_layer_primary50():Int = R.color.color_layer_primary50
        fun color_layer_primary50_night():Int = R.color.color_layer_primary50_night
        fun color_layer_primary50_skin():Int = if(mIsDark) R.color.color_layer_primary50_night else R.color.color_layer_primary50

        fun color_layer_primary_alpha_20():Int = R.color.color_layer_primary_alpha_20
        fun color_layer_primary_alpha_20_night():Int = R.color.color_layer_primary_alpha_20_night
        fun color_layer_primary_alpha_20_skin():Int = if(mIsDark) R.color.color_layer_primary_alpha_20_night else R.color.color_layer_primary_alpha_20

        fun color_layer_primary_alpha_50():Int = R.color.color_layer_primary_alpha_50
        fun color_layer_primary_alpha_50_night():Int = R.color.color_layer_primary_alpha_50_night
        fun color_layer_primary_alpha_50_skin():Int = if(mIsDark) R.color.color_layer_primary_alpha_50_night else R.color.color_layer_primary_alpha_50

        fun color_layer_primary_disable():Int = R.color.color_layer_primary_disable
        fun color_layer_primary_disable_night():Int = R.color.color_layer_primary_disable_night
        fun color_layer_primary_disable_skin():Int = if(mIsDark) R.color.color_layer_primary_disable_night else R.color.color_layer_primary_disable

        fun color_layer_scrollbar():Int = R.color.color_layer_scrollbar
        fun color_layer_scrollbar_night():Int = R.color.color_layer_scrollbar_night
        fun color_layer_scrollbar_skin():Int = if(mIsDark) R.color.color_layer_scrollbar_night else R.color.color_layer_scrollbar

        fun color_layer_scrollbar_track():Int = R.color.color_layer_scrollbar_track
        fun color_layer_scrollbar_track_night():Int = R.color.color_layer_scrollbar_track_night
        fun color_layer_scrollbar_track_skin():Int = if(mIsDark) R.color.color_layer_scrollbar_track_night else R.color.color_layer_scrollbar_track

        fun color_layer_secondary10():Int = R.color.color_layer_secondary10
        fun color_layer_secondary10_night():Int = R.color.color_layer_secondary10_night
        fun color_layer_secondary10_skin():Int = if(mIsDark) R.color.color_layer_secondary10_night else R.color.color_layer_secondary10

        fun color_layer_secondary100():Int = R.color.color_layer_secondary100
        fun color_layer_secondary100_night():Int = R.color.color_layer_secondary100_night
        fun color_layer_secondary100_skin():Int = if(mIsDark) R.color.color_layer_secondary100_night else R.color.color_layer_secondary100

        fun color_layer_secondary5():Int = R.color.color_layer_secondary5
        fun color_layer_secondary5_night():Int = R.color.color_layer_secondary5_night
        fun color_layer_secondary5_skin():Int = if(mIsDark) R.color.color_layer_secondary5_night else R.color.color_layer_secondary5

        fun color_layer_secondary50():Int = R.color.color_layer_secondary50
        fun color_layer_secondary50_night():Int = R.color.color_layer_secondary50_night
        fun color_layer_secondary50_skin():Int = if(mIsDark) R.color.color_layer_secondary50_night else R.color.color_layer_secondary50

        fun color_layer_secondary500():Int = R.color.color_layer_secondary500
        fun color_layer_secondary500_night():Int = R.color.color_layer_secondary500_night
        fun color_layer_secondary500_skin():Int = if(mIsDark) R.color.color_layer_secondary500_night else R.color.color_layer_secondary500

        fun color_layer_secondary800():Int = R.color.color_layer_secondary800
        fun color_layer_secondary800_night():Int = R.color.color_layer_secondary800_night
        fun color_layer_secondary800_skin():Int = if(mIsDark) R.color.color_layer_secondary800_night else R.color.color_layer_secondary800

        fun color_layer_secondary900():Int = R.color.color_layer_secondary900
        fun color_layer_secondary900_night():Int = R.color.color_layer_secondary900_night
        fun color_layer_secondary900_skin():Int = if(mIsDark) R.color.color_layer_secondary900_night else R.color.color_layer_secondary900

        fun color_layer_shape():Int = R.color.color_layer_shape
        fun color_layer_shape_night():Int = R.color.color_layer_shape_night
        fun color_layer_shape_skin():Int = if(mIsDark) R.color.color_layer_shape_night else R.color.color_layer_shape

        fun color_layer_success():Int = R.color.color_layer_success
        fun color_layer_success_night():Int = R.color.color_layer_success_night
        fun color_layer_success_skin():Int = if(mIsDark) R.color.color_layer_success_night else R.color.color_layer_success

        fun color_layer_success_weak():Int = R.color.color_layer_success_weak
        fun color_layer_success_weak_night():Int = R.color.color_layer_success_weak_night
        fun color_layer_success_weak_skin():Int = if(mIsDark) R.color.color_layer_success_weak_night else R.color.color_layer_success_weak

        fun color_layer_systemstatus():Int = R.color.color_layer_systemstatus
        fun color_layer_systemstatus_night():Int = R.color.color_layer_systemstatus_night
        fun color_layer_systemstatus_skin():Int = if(mIsDark) R.color.color_layer_systemstatus_night else R.color.color_layer_systemstatus

        fun color_layer_tabbar():Int = R.color.color_layer_tabbar
        fun color_layer_tabbar_night():Int = R.color.color_layer_tabbar_night
        fun color_layer_tabbar_skin():Int = if(mIsDark) R.color.color_layer_tabbar_night else R.color.color_layer_tabbar

        fun color_layer_tag():Int = R.color.color_layer_tag
        fun color_layer_tag_night():Int = R.color.color_layer_tag_night
        fun color_layer_tag_skin():Int = if(mIsDark) R.color.color_layer_tag_night else R.color.color_layer_tag

        fun color_layer_tag_primary():Int = R.color.color_layer_tag_primary
        fun color_layer_tag_primary_night():Int = R.color.color_layer_tag_primary_night
        fun color_layer_tag_primary_skin():Int = if(mIsDark) R.color.color_layer_tag_primary_night else R.color.color_layer_tag_primary

        fun color_layer_tag_primary100():Int = R.color.color_layer_tag_primary100
        fun color_layer_tag_primary100_night():Int = R.color.color_layer_tag_primary100_night
        fun color_layer_tag_primary100_skin():Int = if(mIsDark) R.color.color_layer_tag_primary100_night else R.color.color_layer_tag_primary100

        fun color_layer_tag_weak():Int = R.color.color_layer_tag_weak
        fun color_layer_tag_weak_night():Int = R.color.color_layer_tag_weak_night
        fun color_layer_tag_weak_skin():Int = if(mIsDark) R.color.color_layer_tag_weak_night else R.color.color_layer_tag_weak

        fun color_layer_toast():Int = R.color.color_layer_toast
        fun color_layer_toast_night():Int = R.color.color_layer_toast_night
        fun color_layer_toast_skin():Int = if(mIsDark) R.color.color_layer_toast_night else R.color.color_layer_toast

        fun color_layer_toggle():Int = R.color.color_layer_toggle
        fun color_layer_toggle_night():Int = R.color.color_layer_toggle_night
        fun color_layer_toggle_skin():Int = if(mIsDark) R.color.color_layer_toggle_night else R.color.color_layer_toggle

        fun color_layer_toggle_selected():Int = R.color.color_layer_toggle_selected
        fun color_layer_toggle_selected_night():Int = R.color.color_layer_toggle_selected_night
        fun color_layer_toggle_selected_skin():Int = if(mIsDark) R.color.color_layer_toggle_selected_night else R.color.color_layer_toggle_selected

        fun color_layer_toggle_weak():Int = R.color.color_layer_toggle_weak
        fun color_layer_toggle_weak_night():Int = R.color.color_layer_toggle_weak_night
        fun color_layer_toggle_weak_skin():Int = if(mIsDark) R.color.color_layer_toggle_weak_night else R.color.color_layer_toggle_weak

        fun color_layer_warning():Int = R.color.color_layer_warning
        fun color_layer_warning_night():Int = R.color.color_layer_warning_night
        fun color_layer_warning_skin():Int = if(mIsDark) R.color.color_layer_warning_night else R.color.color_layer_warning

        fun color_layer_warning_weak():Int = R.color.color_layer_warning_weak
        fun color_layer_warning_weak_night():Int = R.color.color_layer_warning_weak_night
        /**
         * Layer colors end here. A new layer color placed in this block stays under the layer
         * heading and keeps the same trio pattern as its neighbours.
         */
        fun color_layer_warning_weak_skin():Int = if(mIsDark) R.color.color_layer_warning_weak_night else R.color.color_layer_warning_weak

        // league
        fun color_league_in_progress_color():Int = R.color.color_league_in_progress_color
        /**
         * Unlike the layer and link groups, this skin accessor returns the same id whatever
         * mIsDark holds, because there is no _night accessor for it. The color only changes with
         * the theme if Android resolves the resource itself differently under a night
         * configuration.
         */
        fun color_league_in_progress_color_skin():Int = R.color.color_league_in_progress_color

        // link
        fun color_link():Int = R.color.color_link
        /**
         * This accessor bypasses mIsDark, so it gives the dark-theme link color even while the
         * light theme is on.
         */
        fun color_link_night():Int = R.color.color_link_night
        fun color_link_skin():Int = if(mIsDark) R.color.color_link_night else R.color.color_link

        fun color_link_active():Int = R.color.color_link_active
        fun color_link_active_night():Int = R.color.color_link_active_night
        fun color_link_active_skin():Int = if(mIsDark) R.color.color_link_active_night else R.color.color_link_active

        fun color_link_disabled():Int = R.color.color_link_disabled
        fun color_link_disabled_night():Int = R.color.color_link_disabled_night
        fun color_link_disabled_skin():Int = if(mIsDark) R.color.color_link_disabled_night else R.color.color_link_disabled

        fun color_link_hover():Int = R.color.color_link_hover
        fun color_link_hover_night():Int = R.color.color_link_hover_night
        fun color_link_hover_skin():Int = if(mIsDark) R.color.color_link_hover_night else R.color.color_link_hover

        // left_menu
        fun color_mainsite_left_menu_shadow_nor():Int = R.color.color_mainsite_left_menu_shadow_nor
        /**
         * Both left menu skin accessors return the day id in either theme, so toggling mIsDark
         * never changes these shadows.
         */
        fun color_mainsite_left_menu_shadow_nor_skin():Int = R.color.color_mainsite_left_menu_shadow_nor

        fun color_mainsite_left_menu_shadow_sel():Int = R.color.color_mainsite_left_menu_shadow_sel
        /**
         * Same as the other left menu accessor: the skin form returns the plain id, with no night
         * choice.
         */
        fun color_mainsite_left_menu_shadow_sel_skin():Int = R.color.color_mainsite_left_menu_shadow_sel
    }

}
