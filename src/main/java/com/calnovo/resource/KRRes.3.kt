package com.calnovo.resource

// This file shows part 3 of 8 of the KRRes class: the nested colors class, whose
// functions return colour resource ids, with dark-mode variants chosen by mIsDark.
// Members used here but declared in other parts:
//   val mIsDark: Boolean (read through KRRes.mIsDark, the getMIsDark accessor)
class KRRes {

    /**
     * Each colour comes as up to three functions. The plain name returns the day id, a _night
     * function returns the dark id, and a _skin function picks between them by reading mIsDark on
     * every call. The results are R.color resource ids, not ARGB values, so callers still resolve
     * them through Resources or ContextCompat.getColor. Nothing is cached, so a view coloured
     * before mIsDark changed keeps its old colour until its _skin function is called again. Every
     * function is open, so a subclass can return a different id under the same name.
     */
    open class colors{
      open fun color_mainsite_spot () = R.color.color_mainsite_spot
        /**
         * This _skin function has no night counterpart. It returns the same id as
         * color_mainsite_spot whatever mIsDark holds, so this colour does not change in dark mode.
         */
        open fun color_mainsite_spot_skin () = R.color.color_mainsite_spot
      open fun color_selected_bar () = R.color.color_selected_bar
        open fun color_selected_bar_night () = R.color.color_selected_bar_night
        /**
         * When mIsDark is true this returns R.color.color_selected_bar_night, the same id
         * color_selected_bar_night() gives. When it is false it returns
         * R.color.color_selected_bar. Every _skin function with a _night sibling follows this
         * rule.
         */
        open fun color_selected_bar_skin () = if(mIsDark) R.color.color_selected_bar_night else R.color.color_selected_bar
      open fun color_share_bottom_bg () = R.color.color_share_bottom_bg
        open fun color_share_bottom_bg_night () = R.color.color_share_bottom_bg_night
        open fun color_share_bottom_bg_skin () = if(mIsDark) R.color.color_share_bottom_bg_night else R.color.color_share_bottom_bg
      open fun color_skeleton_default () = R.color.color_skeleton_default
        open fun color_skeleton_default_night () = R.color.color_skeleton_default_night
        open fun color_skeleton_default_skin () = if(mIsDark) R.color.color_skeleton_default_night else R.color.color_skeleton_default
      open fun color_skeleton_weak () = R.color.color_skeleton_weak
        open fun color_skeleton_weak_night () = R.color.color_skeleton_weak_night
        open fun color_skeleton_weak_skin () = if(mIsDark) R.color.color_skeleton_weak_night else R.color.color_skeleton_weak
      open fun color_sport_detail_odds_item_bg () = R.color.color_sport_detail_odds_item_bg
        open fun color_sport_detail_odds_item_bg_night () = R.color.color_sport_detail_odds_item_bg_night
        open fun color_sport_detail_odds_item_bg_skin () = if(mIsDark) R.color.color_sport_detail_odds_item_bg_night else R.color.color_sport_detail_odds_item_bg
      open fun color_sport_detail_popuwindow_shape_bg () = R.color.color_sport_detail_popuwindow_shape_bg
        open fun color_sport_detail_popuwindow_shape_bg_night () = R.color.color_sport_detail_popuwindow_shape_bg_night
        open fun color_sport_detail_popuwindow_shape_bg_skin () = if(mIsDark) R.color.color_sport_detail_popuwindow_shape_bg_night else R.color.color_sport_detail_popuwindow_shape_bg
      open fun color_sport_list_bg_indicator_nor () = R.color.color_sport_list_bg_indicator_nor
        open fun color_sport_list_bg_indicator_nor_night () = R.color.color_sport_list_bg_indicator_nor_night
        open fun color_sport_list_bg_indicator_nor_skin () = if(mIsDark) R.color.color_sport_list_bg_indicator_nor_night else R.color.color_sport_list_bg_indicator_nor
      open fun color_sport_list_bg_indicator_nor_sel () = R.color.color_sport_list_bg_indicator_nor_sel
        open fun color_sport_list_bg_indicator_nor_sel_night () = R.color.color_sport_list_bg_indicator_nor_sel_night
        open fun color_sport_list_bg_indicator_nor_sel_skin () = if(mIsDark) R.color.color_sport_list_bg_indicator_nor_sel_night else R.color.color_sport_list_bg_indicator_nor_sel
      /**
       * The four colours from here through color_sport_list_early_filter_item_sel have no _night
       * function. Their _skin variants return the day id in both modes.
       */
      open fun color_sport_list_color_layer_primary () = R.color.color_sport_list_color_layer_primary
        open fun color_sport_list_color_layer_primary_skin () = R.color.color_sport_list_color_layer_primary
      open fun color_sport_list_color_text_primary () = R.color.color_sport_list_color_text_primary
        open fun color_sport_list_color_text_primary_skin () = R.color.color_sport_list_color_text_primary
      open fun color_sport_list_early_filter_item_nor () = R.color.color_sport_list_early_filter_item_nor
        open fun color_sport_list_early_filter_item_nor_skin () = R.color.color_sport_list_early_filter_item_nor
      open fun color_sport_list_early_filter_item_sel () = R.color.color_sport_list_early_filter_item_sel
        open fun color_sport_list_early_filter_item_sel_skin () = R.color.color_sport_list_early_filter_item_sel
      /**
       * Unlike the sport list colours just above and below it, this one does switch on mIsDark.
       */
      open fun color_sport_list_match_bg_ll_im_league_select () = R.color.color_sport_list_match_bg_ll_im_league_select
        open fun color_sport_list_match_bg_ll_im_league_select_night () = R.color.color_sport_list_match_bg_ll_im_league_select_night
        open fun color_sport_list_match_bg_ll_im_league_select_skin () = if(mIsDark) R.color.color_sport_list_match_bg_ll_im_league_select_night else R.color.color_sport_list_match_bg_ll_im_league_select
      /**
       * There is no night id here, so the _skin variant returns the same id in both modes.
       */
      open fun color_sport_list_match_list_one_league_border () = R.color.color_sport_list_match_list_one_league_border
        open fun color_sport_list_match_list_one_league_border_skin () = R.color.color_sport_list_match_list_one_league_border
      open fun color_sport_pager_title_bg () = R.color.color_sport_pager_title_bg
        open fun color_sport_pager_title_bg_night () = R.color.color_sport_pager_title_bg_night
        open fun color_sport_pager_title_bg_skin () = if(mIsDark) R.color.color_sport_pager_title_bg_night else R.color.color_sport_pager_title_bg
      open fun color_text () = R.color.color_text
        open fun color_text_night () = R.color.color_text_night
        open fun color_text_skin () = if(mIsDark) R.color.color_text_night else R.color.color_text
      open fun color_text_copy () = R.color.color_text_copy
        open fun color_text_copy_night () = R.color.color_text_copy_night
        open fun color_text_copy_skin () = if(mIsDark) R.color.color_text_copy_night else R.color.color_text_copy
      open fun color_text_disabled () = R.color.color_text_disabled
        open fun color_text_disabled_night () = R.color.color_text_disabled_night
        open fun color_text_disabled_skin () = if(mIsDark) R.color.color_text_disabled_night else R.color.color_text_disabled
      open fun color_text_error () = R.color.color_text_error
        open fun color_text_error_night () = R.color.color_text_error_night
        open fun color_text_error_skin () = if(mIsDark) R.color.color_text_error_night else R.color.color_text_error
      /**
       * The alpha_10 and alpha_20 error tints have no night id, unlike color_text_error itself.
       * Their _skin functions ignore mIsDark, so in dark mode they may sit beside a switched
       * color_text_error.
       */
      open fun color_text_error_alpha_10 () = R.color.color_text_error_alpha_10
        open fun color_text_error_alpha_10_skin () = R.color.color_text_error_alpha_10
      open fun color_text_error_alpha_20 () = R.color.color_text_error_alpha_20
        open fun color_text_error_alpha_20_skin () = R.color.color_text_error_alpha_20
      open fun color_text_for_full_video () = R.color.color_text_for_full_video
        open fun color_text_for_full_video_skin () = R.color.color_text_for_full_video
      open fun color_text_inverse () = R.color.color_text_inverse
        open fun color_text_inverse_night () = R.color.color_text_inverse_night
        open fun color_text_inverse_skin () = if(mIsDark) R.color.color_text_inverse_night else R.color.color_text_inverse
      /**
       * color_text_inverse30 and color_text_inverse60 keep one id in both modes. The
       * color_text_inverse and color_text_inverse_disable functions around them do switch.
       */
      open fun color_text_inverse30 () = R.color.color_text_inverse30
        open fun color_text_inverse30_skin () = R.color.color_text_inverse30
      open fun color_text_inverse60 () = R.color.color_text_inverse60
        open fun color_text_inverse60_skin () = R.color.color_text_inverse60
      open fun color_text_inverse_disable () = R.color.color_text_inverse_disable
        open fun color_text_inverse_disable_night () = R.color.color_text_inverse_disable_night
        open fun color_text_inverse_disable_skin () = if(mIsDark) R.color.color_text_inverse_disable_night else R.color.color_text_inverse_disable
      open fun color_text_neutral_normal () = R.color.color_text_neutral_normal
        open fun color_text_neutral_normal_night () = R.color.color_text_neutral_normal_night
        open fun color_text_neutral_normal_skin () = if(mIsDark) R.color.color_text_neutral_normal_night else R.color.color_text_neutral_normal
      open fun color_text_neutral_strong () = R.color.color_text_neutral_strong
        open fun color_text_neutral_strong_night () = R.color.color_text_neutral_strong_night
        open fun color_text_neutral_strong_skin () = if(mIsDark) R.color.color_text_neutral_strong_night else R.color.color_text_neutral_strong
      open fun color_text_placeholder () = R.color.color_text_placeholder
        open fun color_text_placeholder_night () = R.color.color_text_placeholder_night
        open fun color_text_placeholder_skin () = if(mIsDark) R.color.color_text_placeholder_night else R.color.color_text_placeholder
      open fun color_text_primary () = R.color.color_text_primary
        open fun color_text_primary_night () = R.color.color_text_primary_night
        open fun color_text_primary_skin () = if(mIsDark) R.color.color_text_primary_night else R.color.color_text_primary
      open fun color_text_primary_active () = R.color.color_text_primary_active
        open fun color_text_primary_active_night () = R.color.color_text_primary_active_night
        open fun color_text_primary_active_skin () = if(mIsDark) R.color.color_text_primary_active_night else R.color.color_text_primary_active
      open fun color_text_primary_weak () = R.color.color_text_primary_weak
        open fun color_text_primary_weak_night () = R.color.color_text_primary_weak_night
        open fun color_text_primary_weak_skin () = if(mIsDark) R.color.color_text_primary_weak_night else R.color.color_text_primary_weak
      open fun color_text_sp_cancel () = R.color.color_text_sp_cancel
        open fun color_text_sp_cancel_night () = R.color.color_text_sp_cancel_night
        open fun color_text_sp_cancel_skin () = if(mIsDark) R.color.color_text_sp_cancel_night else R.color.color_text_sp_cancel
      open fun color_text_subtle () = R.color.color_text_subtle
        open fun color_text_subtle_night () = R.color.color_text_subtle_night
        open fun color_text_subtle_skin () = if(mIsDark) R.color.color_text_subtle_night else R.color.color_text_subtle
      open fun color_text_subtle_weak () = R.color.color_text_subtle_weak
        open fun color_text_subtle_weak_night () = R.color.color_text_subtle_weak_night
        open fun color_text_subtle_weak_skin () = if(mIsDark) R.color.color_text_subtle_weak_night else R.color.color_text_subtle_weak
      open fun color_text_success () = R.color.color_text_success
        open fun color_text_success_night () = R.color.color_text_success_night
        open fun color_text_success_skin () = if(mIsDark) R.color.color_text_success_night else R.color.color_text_success
      /**
       * As with the error tints, the success alpha variants are fixed in both modes while
       * color_text_success switches.
       */
      open fun color_text_success_alpha_10 () = R.color.color_text_success_alpha_10
        open fun color_text_success_alpha_10_skin () = R.color.color_text_success_alpha_10
      open fun color_text_success_alpha_20 () = R.color.color_text_success_alpha_20
        open fun color_text_success_alpha_20_skin () = R.color.color_text_success_alpha_20
      open fun color_text_tag () = R.color.color_text_tag
        open fun color_text_tag_night () = R.color.color_text_tag_night
        open fun color_text_tag_skin () = if(mIsDark) R.color.color_text_tag_night else R.color.color_text_tag
      open fun color_text_tertiary () = R.color.color_text_tertiary
        open fun color_text_tertiary_night () = R.color.color_text_tertiary_night
        open fun color_text_tertiary_skin () = if(mIsDark) R.color.color_text_tertiary_night else R.color.color_text_tertiary
      open fun color_text_vip () = R.color.color_text_vip
        open fun color_text_vip_night () = R.color.color_text_vip_night
        open fun color_text_vip_skin () = if(mIsDark) R.color.color_text_vip_night else R.color.color_text_vip
      open fun color_text_warning () = R.color.color_text_warning
        open fun color_text_warning_night () = R.color.color_text_warning_night
        open fun color_text_warning_skin () = if(mIsDark) R.color.color_text_warning_night else R.color.color_text_warning
      open fun color_text_weak () = R.color.color_text_weak
        open fun color_text_weak_night () = R.color.color_text_weak_night
        open fun color_text_weak_skin () = if(mIsDark) R.color.color_text_weak_night else R.color.color_text_weak
      open fun color_var_text_level () = R.color.color_var_text_level
        open fun color_var_text_level_night () = R.color.color_var_text_level_night
        open fun color_var_text_level_skin () = if(mIsDark) R.color.color_var_text_level_night else R.color.color_var_text_level
      /**
       * Function names mirror resource names letter for letter, including this spelling. Each
       * R.color reference must match the name in the colour resource file, so renaming the
       * resource without the reference, or the reverse, stops the build.
       */
      open fun color_vipdomain_top_end_bacgground () = R.color.color_vipdomain_top_end_bacgground
        open fun color_vipdomain_top_end_bacgground_night () = R.color.color_vipdomain_top_end_bacgground_night
        open fun color_vipdomain_top_end_bacgground_skin () = if(mIsDark) R.color.color_vipdomain_top_end_bacgground_night else R.color.color_vipdomain_top_end_bacgground
      open fun color_vipdomain_top_start_bacgground () = R.color.color_vipdomain_top_start_bacgground
        open fun color_vipdomain_top_start_bacgground_night () = R.color.color_vipdomain_top_start_bacgground_night
        open fun color_vipdomain_top_start_bacgground_skin () = if(mIsDark) R.color.color_vipdomain_top_start_bacgground_night else R.color.color_vipdomain_top_start_bacgground
      /**
       * The card start and end colours from here through color_virtual_pay_card_start are fixed in
       * both modes.
       */
      open fun color_virtual_ebpay_card_end () = R.color.color_virtual_ebpay_card_end
        open fun color_virtual_ebpay_card_end_skin () = R.color.color_virtual_ebpay_card_end
      open fun color_virtual_ebpay_card_start () = R.color.color_virtual_ebpay_card_start
        open fun color_virtual_ebpay_card_start_skin () = R.color.color_virtual_ebpay_card_start
      open fun color_virtual_pay_card_end () = R.color.color_virtual_pay_card_end
        open fun color_virtual_pay_card_end_skin () = R.color.color_virtual_pay_card_end
      open fun color_virtual_pay_card_start () = R.color.color_virtual_pay_card_start
        open fun color_virtual_pay_card_start_skin () = R.color.color_virtual_pay_card_start
      /**
       * Unlike the card gradients around it, the color_wallect_bg pair has night ids. Both ends of
       * this pair switch together on mIsDark.
       */
      open fun color_wallect_bg_end () = R.color.color_wallect_bg_end
        open fun color_wallect_bg_end_night () = R.color.color_wallect_bg_end_night
        open fun color_wallect_bg_end_skin () = if(mIsDark) R.color.color_wallect_bg_end_night else R.color.color_wallect_bg_end
      open fun color_wallect_bg_start () = R.color.color_wallect_bg_start
        open fun color_wallect_bg_start_night () = R.color.color_wallect_bg_start_night
        open fun color_wallect_bg_start_skin () = if(mIsDark) R.color.color_wallect_bg_start_night else R.color.color_wallect_bg_start
      /**
       * Both color_wechat_card ends are fixed in both modes.
       */
      open fun color_wechat_card_end () = R.color.color_wechat_card_end
        open fun color_wechat_card_end_skin () = R.color.color_wechat_card_end
      open fun color_wechat_card_start () = R.color.color_wechat_card_start
        open fun color_wechat_card_start_skin () = R.color.color_wechat_card_start
      open fun color_weihu_card_background () = R.color.color_weihu_card_background
        open fun color_weihu_card_background_night () = R.color.color_weihu_card_background_night
        open fun color_weihu_card_background_skin () = if(mIsDark) R.color.color_weihu_card_background_night else R.color.color_weihu_card_background
      /**
       * Every plain common_black_alpha_NN colour here, like the basic black and white, has no
       * night id. Its _skin function returns the same id as the base function. In this block only
       * names containing _dn have a _night id.
       */
      open fun common_basic_black () = R.color.common_basic_black
        open fun common_basic_black_skin () = R.color.common_basic_black
      open fun common_basic_white () = R.color.common_basic_white
        open fun common_basic_white_skin () = R.color.common_basic_white
      open fun common_black_alpha_00 () = R.color.common_black_alpha_00
        open fun common_black_alpha_00_skin () = R.color.common_black_alpha_00
      open fun common_black_alpha_003 () = R.color.common_black_alpha_003
        open fun common_black_alpha_003_skin () = R.color.common_black_alpha_003
      /**
       * A name with _dn in it still pairs its own day id with its own _night id. The _skin
       * function switches between those two on mIsDark.
       */
      open fun common_black_alpha_00_dn_white_02 () = R.color.common_black_alpha_00_dn_white_02
        open fun common_black_alpha_00_dn_white_02_night () = R.color.common_black_alpha_00_dn_white_02_night
        open fun common_black_alpha_00_dn_white_02_skin () = if(mIsDark) R.color.common_black_alpha_00_dn_white_02_night else R.color.common_black_alpha_00_dn_white_02
      open fun common_black_alpha_01 () = R.color.common_black_alpha_01
        open fun common_black_alpha_01_skin () = R.color.common_black_alpha_01
      open fun common_black_alpha_03 () = R.color.common_black_alpha_03
        open fun common_black_alpha_03_skin () = R.color.common_black_alpha_03
      open fun common_black_alpha_04 () = R.color.common_black_alpha_04
        open fun common_black_alpha_04_skin () = R.color.common_black_alpha_04
      open fun common_black_alpha_05 () = R.color.common_black_alpha_05
        open fun common_black_alpha_05_skin () = R.color.common_black_alpha_05
      /**
       * Despite the name, this _skin function does not choose between common_black_alpha_05 and
       * common_black_alpha_00. In dark mode it returns
       * common_black_alpha_05_dn_common_black_alpha_00_night, a separate resource. Editing
       * common_black_alpha_00 leaves this dark colour unchanged.
       */
      open fun common_black_alpha_05_dn_common_black_alpha_00 () = R.color.common_black_alpha_05_dn_common_black_alpha_00
        open fun common_black_alpha_05_dn_common_black_alpha_00_night () = R.color.common_black_alpha_05_dn_common_black_alpha_00_night
        open fun common_black_alpha_05_dn_common_black_alpha_00_skin () = if(mIsDark) R.color.common_black_alpha_05_dn_common_black_alpha_00_night else R.color.common_black_alpha_05_dn_common_black_alpha_00
      open fun common_black_alpha_08 () = R.color.common_black_alpha_08
        open fun common_black_alpha_08_skin () = R.color.common_black_alpha_08
      open fun common_black_alpha_10 () = R.color.common_black_alpha_10
        open fun common_black_alpha_10_skin () = R.color.common_black_alpha_10
      open fun common_black_alpha_20 () = R.color.common_black_alpha_20
        open fun common_black_alpha_20_skin () = R.color.common_black_alpha_20
      open fun common_black_alpha_30 () = R.color.common_black_alpha_30
        open fun common_black_alpha_30_skin () = R.color.common_black_alpha_30
      open fun common_black_alpha_40 () = R.color.common_black_alpha_40
        open fun common_black_alpha_40_skin () = R.color.common_black_alpha_40
      /**
       * In dark mode this returns common_black_alpha_40_dn_black_night, not common_black_alpha_40
       * or any plain black id. Changing those colours does not change this one.
       */
      open fun common_black_alpha_40_dn_black () = R.color.common_black_alpha_40_dn_black
        open fun common_black_alpha_40_dn_black_night () = R.color.common_black_alpha_40_dn_black_night
        open fun common_black_alpha_40_dn_black_skin () = if(mIsDark) R.color.common_black_alpha_40_dn_black_night else R.color.common_black_alpha_40_dn_black
      open fun common_black_alpha_50 () = R.color.common_black_alpha_50
        open fun common_black_alpha_50_skin () = R.color.common_black_alpha_50
      /**
       * Like the alpha_40 variant, this pair uses its own two resources, separate from
       * common_black_alpha_50.
       */
      open fun common_black_alpha_50_dn_black () = R.color.common_black_alpha_50_dn_black
        open fun common_black_alpha_50_dn_black_night () = R.color.common_black_alpha_50_dn_black_night
        open fun common_black_alpha_50_dn_black_skin () = if(mIsDark) R.color.common_black_alpha_50_dn_black_night else R.color.common_black_alpha_50_dn_black
      open fun common_black_alpha_60 () = R.color.common_black_alpha_60
        open fun common_black_alpha_60_skin () = R.color.common_black_alpha_60
      open fun common_black_alpha_78 () = R.color.common_black_alpha_78
        open fun common_black_alpha_78_skin () = R.color.common_black_alpha_78
      open fun common_black_alpha_80 () = R.color.common_black_alpha_80
        open fun common_black_alpha_80_skin () = R.color.common_black_alpha_80
      /**
       * Unlike common_basic_black, this black has a night id and its _skin function switches on
       * mIsDark.
       */
      open fun common_black_dn () = R.color.common_black_dn
        open fun common_black_dn_night () = R.color.common_black_dn_night
        open fun common_black_dn_skin () = if(mIsDark) R.color.common_black_dn_night else R.color.common_black_dn
      open fun common_dialog_dn_bg () = R.color.common_dialog_dn_bg
        open fun common_dialog_dn_bg_night () = R.color.common_dialog_dn_bg_night
    }
}
