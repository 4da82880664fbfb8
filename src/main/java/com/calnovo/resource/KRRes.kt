package com.calnovo.resource

/**
 * Process-wide holder for resource lookups. Every getter returns an Int resource id from this
 * package's R class, not a resolved ARGB value, so callers still resolve it against a Context. The
 * `_skin` getters read `mIsDark` on each call, and nothing is cached here.
 */
object KRRes {

    /**
     * Has no members here. `dimen` holds an instance of it, and the class is open, so a subclass
     * can be assigned to `dimen` in its place.
     */
    open class dimens

    /**
     * Starts false, so every `_skin` getter returns the light id until the flag is set. Changing
     * it notifies nobody. Views that already resolved an id keep that colour until they ask again.
     */
    @JvmStatic
    var mIsDark = false

    /**
     * Only assigns `mIsDark`, so it does the same as writing the property directly. Call it before
     * views are styled. Views already coloured do not change until their code calls a `_skin`
     * getter again.
     */
    @JvmStatic
    fun setIsDark(isDark: Boolean) {
        mIsDark = isDark
    }

    /**
     * Returns the same value as reading `mIsDark`.
     */
    @JvmStatic
    fun getIsDark(): Boolean {
        return mIsDark
    }
    /**
     * This is a var, so assigning a subclass instance changes what later reads of `KRRes.dimen`
     * see. A caller that stored the earlier instance keeps using it.
     */
    @JvmStatic
    var dimen = dimens()

    /**
     * Replaceable in the same way as `dimen`. Later reads of `KRRes.mipmap` see the new instance.
     */
    @JvmStatic
    var mipmap = mipmaps()

    /**
     * Every getter returns an R.string id. Each `_skin` variant returns the same id as its plain
     * twin and never reads `mIsDark`, so string lookups do not depend on dark mode.
     */
    open class strings {
        open fun contract_box_name() = R.string.contract_box_name

        open fun contract_box_name_skin(): Int {
            return R.string.contract_box_name
        }

        open fun contract_joined_name() = R.string.contract_joined_name

        open fun contract_joined_name_skin(): Int {
            return R.string.contract_joined_name
        }

        open fun contract_name() = R.string.contract_name

        open fun contract_name_skin(): Int {
            return R.string.contract_name
        }
    }

    /**
     * A var holding an open class, so a subclass assigned here overrides string lookups for later
     * readers of `KRRes.string`.
     */
    @JvmStatic
    var string = strings()

    // *_skin variants return the _night colour while mIsDark is set, if one exists
    open class colors {
        // A getter without a suffix always returns the light id, whatever `mIsDark` holds. Use the
        // `_skin` name where the colour should follow the flag.
        open fun color_icon_secondary900() = R.color.color_icon_secondary900


        // With `mIsDark` true this returns `R.color.color_icon_secondary900_night`. With it false,
        // it returns `R.color.color_icon_secondary900`. The night id is chosen here by name, not
        // through the resource system's own night qualifier.
        open fun color_icon_secondary900_skin() = if (mIsDark) R.color.color_icon_secondary900_night else R.color.color_icon_secondary900


        open fun color_icon_primary_weak() = R.color.color_icon_primary_weak


        open fun border_color_border_divide() = R.color.border_color_border_divide


        open fun chat_room_score_predict_float_bg() = R.color.chat_room_score_predict_float_bg


        open fun color_icon_disable() = R.color.color_icon_disable


        // A getter ending in `_night` always returns the dark id, whatever `mIsDark` holds. It
        // suits places that must stay dark in both modes.
        open fun color_icon_disable_night() = R.color.color_icon_disable_night


        open fun color_icon_primary() = R.color.color_icon_primary


        open fun color_icon_inverse() = R.color.color_icon_inverse


        open fun color_icon_inverse_night() = R.color.color_icon_inverse_night


        open fun color_border_success() = R.color.color_border_success


        open fun color_border_success_skin() = if (mIsDark) R.color.color_border_success_night else R.color.color_border_success


        open fun color_border_warning() = R.color.color_border_warning


        open fun color_border_warning_night() = R.color.color_border_warning_night


        open fun color_border_warning_skin() = if (mIsDark) R.color.color_border_warning_night else R.color.color_border_warning


        open fun color_icon_weak() = R.color.color_icon_weak


        open fun color_icon_weak_night() = R.color.color_icon_weak_night


        open fun color_combo_light_btn_txt() = R.color.color_combo_light_btn_txt


        open fun color_border_disabled() = R.color.color_border_disabled


        open fun color_border_disabled_night() = R.color.color_border_disabled_night


        open fun color_border_disabled_skin() = if (mIsDark) R.color.color_border_disabled_night else R.color.color_border_disabled


        open fun chat_room_score_predict_float_shadow() = R.color.chat_room_score_predict_float_shadow


        // For the hex-named colours the `_skin` getter returns the same id as the plain one. Both
        // ignore `mIsDark`, so these stay fixed in both modes.
        open fun color_201358() = R.color.color_201358


        open fun color_201358_skin() = R.color.color_201358


        open fun color_2D2F37() = R.color.color_2D2F37


        open fun color_2D2F37_skin() = R.color.color_2D2F37


        open fun color_6d76fc() = R.color.color_6d76fc


        open fun color_6d76fc_skin() = R.color.color_6d76fc


        open fun color_80777474() = R.color.color_80777474


        open fun color_80777474_skin() = R.color.color_80777474


        open fun color_8A2F12() = R.color.color_8A2F12


        open fun color_8A2F12_skin() = R.color.color_8A2F12


        open fun color_B69A82() = R.color.color_B69A82


        open fun color_B69A82_skin() = R.color.color_B69A82


        open fun color_BD6B0B() = R.color.color_BD6B0B


        open fun color_BD6B0B_skin() = R.color.color_BD6B0B


        open fun color_DADCE3() = R.color.color_DADCE3


        open fun color_DADCE3_skin() = R.color.color_DADCE3


        open fun color_E4C1A3() = R.color.color_E4C1A3


        open fun color_E4C1A3_skin() = R.color.color_E4C1A3


        open fun color_FFF370() = R.color.color_FFF370


        open fun color_FFF370_skin() = R.color.color_FFF370


        open fun color_FFFFE7() = R.color.color_FFFFE7


        open fun color_FFFFE7_skin() = R.color.color_FFFFE7


        open fun color_afb0b2() = R.color.color_afb0b2


        open fun color_afb0b2_skin() = R.color.color_afb0b2


        // The plain getter ignores the flag. `color_background_skin()` further down picks between
        // this id and `color_background_night`.
        open fun color_background() = R.color.color_background


        open fun color_border_input_disabled() = R.color.color_border_input_disabled


        open fun color_border_input_disabled_skin() = if (mIsDark) R.color.color_border_input_disabled_night else R.color.color_border_input_disabled


        open fun color_icon_success() = R.color.color_icon_success


        open fun color_icon_success_skin() = if (mIsDark) R.color.color_icon_success_night else R.color.color_icon_success


        open fun color_background_primary10() = R.color.color_background_primary10


        open fun color_ff0000() = R.color.color_ff0000


        open fun color_ff0000_skin() = R.color.color_ff0000


        open fun color_c70806() = R.color.color_c70806


        open fun color_c70806_skin() = R.color.color_c70806


        open fun color_e30900() = R.color.color_e30900


        open fun color_e30900_skin() = R.color.color_e30900


        open fun color_ffc46a() = R.color.color_ffc46a


        open fun color_ffc46a_skin() = R.color.color_ffc46a


        open fun color_border_separator() = R.color.color_border_separator


        open fun color_border_header() = R.color.color_border_header


        open fun color_border_header_skin() = if (mIsDark) R.color.color_border_header_night else R.color.color_border_header


        open fun color_border_info() = R.color.color_border_info


        open fun color_border_info_night() = R.color.color_border_info_night


        open fun color_border_info_skin() = if (mIsDark) R.color.color_border_info_night else R.color.color_border_info


        open fun color_border_primary_weak() = R.color.color_border_primary_weak


        open fun color_border_primary_weak_night() = R.color.color_border_primary_weak_night


        open fun color_bet_cancel_btn_night() = R.color.color_bet_cancel_btn_night


        open fun color_background_secondary100_night() = R.color.color_background_secondary100_night


        open fun chat_room_score_predict_float_bg_night() = R.color.chat_room_score_predict_float_bg_night


        open fun color_border_primary_night() = R.color.color_border_primary_night


        open fun color_background_primary10_night() = R.color.color_background_primary10_night


        open fun color_icon_primary_night() = R.color.color_icon_primary_night


        // The block-bodied `_skin` getters behave the same as the one-line `if` forms. The body
        // style makes no difference to callers.
        open fun color_bet_cancel_btn_txt_skin(): Int {
            return if (mIsDark) R.color.color_bet_cancel_btn_txt_night else R.color.color_bet_cancel_btn_txt
        }

        open fun color_bet_cancel_btn_skin() = if (mIsDark) R.color.color_bet_cancel_btn_night else R.color.color_bet_cancel_btn


        open fun color_icon_warning() = R.color.color_icon_warning


        open fun border_color_border_divide_night() = R.color.border_color_border_divide_night


        open fun color_combo_light_btn() = R.color.color_combo_light_btn


        open fun color_icon_subtle_weak() = R.color.color_icon_subtle_weak


        open fun color_border_separator_alt() = R.color.color_border_separator_alt


        open fun color_border_separator_alt_skin() = if (mIsDark) R.color.color_border_separator_alt_night else R.color.color_border_separator_alt


        open fun color_border_input() = R.color.color_border_input


        open fun color_border_input_skin() = if (mIsDark) R.color.color_border_input_night else R.color.color_border_input


        open fun color_layer_active() = R.color.color_layer_active


        open fun color_icon_subtle_night() = R.color.color_icon_subtle_night


        open fun color_border_error() = R.color.color_border_error


        open fun color_border_error_night() = R.color.color_border_error_night


        open fun color_border_error_skin() = if (mIsDark) R.color.color_border_error_night else R.color.color_border_error


        open fun color_border_divide() = R.color.color_border_divide


        open fun color_background_h5() = R.color.color_background_h5


        open fun color_icon() = R.color.color_icon


        open fun color_icon_error() = R.color.color_icon_error


        open fun color_layer() = R.color.color_layer


        open fun color_bet_cancel_btn_txt_night() = R.color.color_bet_cancel_btn_txt_night


        open fun color_border_inverse() = R.color.color_border_inverse


        open fun color_border_inverse_night() = R.color.color_border_inverse_night


        open fun color_border_inverse_skin() = if (mIsDark) R.color.color_border_inverse_night else R.color.color_border_inverse


        open fun chat_room_score_predict_float_shadow_night() = R.color.chat_room_score_predict_float_shadow_night


        open fun color_bet_cancel_btn() = R.color.color_bet_cancel_btn


        open fun color_border_selection() = R.color.color_border_selection


        open fun color_border_selection_night() = R.color.color_border_selection_night


        open fun color_bet_cancel_btn_txt() = R.color.color_bet_cancel_btn_txt


        open fun color_background_secondary10() = R.color.color_background_secondary10


        open fun color_background_secondary10_night() = R.color.color_background_secondary10_night


        open fun color_background_night() = R.color.color_background_night


        open fun color_layer_active_night() = R.color.color_layer_active_night


        open fun color_border_input_disabled_night() = R.color.color_border_input_disabled_night


        open fun color_border_success_night() = R.color.color_border_success_night


        open fun color_border_divide_alt() = R.color.color_border_divide_alt


        open fun color_border_divide_alt_night() = R.color.color_border_divide_alt_night


        open fun color_border_divide_alt_skin() = if (mIsDark) R.color.color_border_divide_alt_night else R.color.color_border_divide_alt


        open fun color_background_secondary50_night() = R.color.color_background_secondary50_night


        open fun color_background_secondary50_skin() = if (mIsDark) R.color.color_background_secondary50_night else R.color.color_background_secondary50


        open fun color_border_input_night() = R.color.color_border_input_night


        open fun color_icon_warning_night() = R.color.color_icon_warning_night


        open fun color_icon_primary_weak_night() = R.color.color_icon_primary_weak_night


        open fun color_icon_subtle_weak_night() = R.color.color_icon_subtle_weak_night


        open fun color_combo_light_btn_txt_night() = R.color.color_combo_light_btn_txt_night


        open fun color_icon_weak_skin(): Int {
            return if (mIsDark) R.color.color_icon_weak_night else R.color.color_icon_weak
        }

        open fun color_combo_light_btn_txt_skin(): Int {
            return if (mIsDark) R.color.color_combo_light_btn_txt_night else R.color.color_combo_light_btn_txt
        }

        open fun color_layer_active_skin(): Int {
            return if (mIsDark) R.color.color_layer_active_night else R.color.color_layer_active
        }

        open fun color_border_divide_night() = R.color.color_border_divide_night


        open fun color_layer_night() = R.color.color_layer_night


        open fun color_icon_error_night() = R.color.color_icon_error_night


        open fun color_border_separator_night() = R.color.color_border_separator_night


        open fun color_icon_night() = R.color.color_icon_night


        open fun color_icon_secondary900_night() = R.color.color_icon_secondary900_night


        open fun color_F7F7F7() = R.color.color_F7F7F7


        open fun color_F7F7F7_skin() = R.color.color_F7F7F7


        open fun color_icon_success_night() = R.color.color_icon_success_night


        open fun color_border_separator_alt_night() = R.color.color_border_separator_alt_night


        open fun color_border_header_night() = R.color.color_border_header_night


        open fun color_combo_btn() = R.color.color_combo_btn


        open fun color_combo_btn_night() = R.color.color_combo_btn_night


        // Fixed light id. `color_border_bet_progress_skin()` is the one that switches to
        // `color_border_bet_progress_night` when `mIsDark` is true.
        open fun color_border_bet_progress(): Int {
            return R.color.color_border_bet_progress
        }

        open fun color_icon_primary_weak_skin(): Int {
            return if (mIsDark) R.color.color_icon_primary_weak_night else R.color.color_icon_primary_weak
        }

        open fun color_background_secondary100_skin(): Int {
            return if (mIsDark) R.color.color_background_secondary100_night else R.color.color_background_secondary100
        }

        open fun chat_room_score_predict_float_bg_skin(): Int {
            return if (mIsDark) R.color.chat_room_score_predict_float_bg_night else R.color.chat_room_score_predict_float_bg
        }

        open fun color_border_primary_skin(): Int {
            return if (mIsDark) R.color.color_border_primary_night else R.color.color_border_primary
        }

        open fun color_chat_input_bg() = R.color.color_chat_input_bg


        open fun color_chat_input_bg_night() = R.color.color_chat_input_bg_night


        open fun color_border_primary(): Int {
            return R.color.color_border_primary
        }

        open fun color_background_skin(): Int {
            return if (mIsDark) R.color.color_background_night else R.color.color_background
        }

        open fun color_icon_subtle() = R.color.color_icon_subtle


        open fun color_background_primary10_skin(): Int {
            return if (mIsDark) R.color.color_background_primary10_night else R.color.color_background_primary10
        }

        open fun color_background_primary50_skin(): Int {
            return if (mIsDark) R.color.color_background_primary50_night else R.color.color_background_primary50
        }

        open fun color_chat_more_bg() = R.color.color_chat_more_bg


        open fun color_chat_more_bg_night() = R.color.color_chat_more_bg_night


        open fun color_chat_more_bg_skin() = if (mIsDark) R.color.color_chat_more_bg_night else R.color.color_chat_more_bg


        open fun color_border_divide_skin(): Int {
            return if (mIsDark) R.color.color_border_divide_night else R.color.color_border_divide
        }

        open fun color_icon_subtle_skin(): Int {
            return if (mIsDark) R.color.color_icon_subtle_night else R.color.color_icon_subtle
        }

        open fun color_icon_primary_skin(): Int {
            return if (mIsDark) R.color.color_icon_primary_night else R.color.color_icon_primary
        }

        open fun color_border_selection_skin(): Int {
            return if (mIsDark) R.color.color_border_selection_night else R.color.color_border_selection
        }

        open fun color_combo_light_btn_skin(): Int {
            return if (mIsDark) R.color.color_combo_light_btn_night else R.color.color_combo_light_btn
        }

        open fun color_icon_skin(): Int {
            return if (mIsDark) R.color.color_icon_night else R.color.color_icon
        }

        open fun color_combo_light_btn_night() = R.color.color_combo_light_btn_night


        open fun color_chat_input_bg_skin(): Int {
            return if (mIsDark) R.color.color_chat_input_bg_night else R.color.color_chat_input_bg
        }

        open fun color_border_separator_skin(): Int {
            return if (mIsDark) R.color.color_border_separator_night else R.color.color_border_separator
        }

        open fun color_icon_warning_skin(): Int {
            return if (mIsDark) R.color.color_icon_warning_night else R.color.color_icon_warning
        }

        open fun chat_room_score_predict_float_shadow_skin(): Int {
            return if (mIsDark) R.color.chat_room_score_predict_float_shadow_night else R.color.chat_room_score_predict_float_shadow
        }

        open fun color_icon_subtle_weak_skin(): Int {
            return if (mIsDark) R.color.color_icon_subtle_weak_night else R.color.color_icon_subtle_weak
        }

        open fun color_background_secondary10_skin(): Int {
            return if (mIsDark) R.color.color_background_secondary10_night else R.color.color_background_secondary10
        }

        open fun color_border_bet_progress_skin(): Int {
            return if (mIsDark) R.color.color_border_bet_progress_night else R.color.color_border_bet_progress
        }

        open fun color_icon_disable_skin(): Int {
            return if (mIsDark) R.color.color_icon_disable_night else R.color.color_icon_disable
        }

        open fun color_layer_skin(): Int {
            return if (mIsDark) R.color.color_layer_night else R.color.color_layer
        }

        open fun color_background_primary50_night() = R.color.color_background_primary50_night


        open fun color_background_secondary100() = R.color.color_background_secondary100


        open fun chat_report_text_color(): Int {
            return R.color.chat_report_text_color
        }

        open fun color_icon_inverse_skin(): Int {
            return if (mIsDark) R.color.color_icon_inverse_night else R.color.color_icon_inverse
        }

        open fun color_border_primary_weak_skin(): Int {
            return if (mIsDark) R.color.color_border_primary_weak_night else R.color.color_border_primary_weak
        }

        open fun border_color_border_divide_skin() = if (mIsDark) R.color.border_color_border_divide_night else R.color.border_color_border_divide


        open fun color_background_primary50() = R.color.color_background_primary50


        // This `_skin` getter has no dark branch. It returns `R.color.chat_report_text_color` in
        // both modes.
        open fun chat_report_text_color_skin() = R.color.chat_report_text_color


        open fun color_icon_error_skin(): Int {
            return if (mIsDark) R.color.color_icon_error_night else R.color.color_icon_error
        }

        open fun color_border_bet_progress_night() = R.color.color_border_bet_progress_night


        // No dark branch. It returns `R.color.color_background_h5` whatever `mIsDark` holds,
        // unlike `color_background_skin()`.
        open fun color_background_h5_skin(): Int {
            return R.color.color_background_h5
        }

        open fun color_background_secondary50(): Int {
            return R.color.color_background_secondary50
        }

        open fun color_combo_btn_skin(): Int {
            return if (mIsDark) R.color.color_combo_btn_night else R.color.color_combo_btn
        }

        // The card start and end `_skin` getters for the koi_pay, dcep and ali_pay cards return
        // their fixed ids in both modes. Among the card colours, only `color_card_back_skin()`
        // reads `mIsDark`.
        open fun color_koi_pay_card_start_skin() = R.color.color_koi_pay_card_start


        open fun color_card_back_night() = R.color.color_card_back_night


        open fun color_dcep_card_end_skin() = R.color.color_dcep_card_end


        // With `mIsDark` true this returns `R.color.color_card_back_night`. Otherwise it returns
        // `R.color.color_card_back`.
        open fun color_card_back_skin() = if (mIsDark) R.color.color_card_back_night else R.color.color_card_back


        open fun color_koi_pay_card_start() = R.color.color_koi_pay_card_start


        open fun color_koi_pay_card_end_skin() = R.color.color_koi_pay_card_end


        open fun color_dcep_card_start_skin() = R.color.color_dcep_card_start


        open fun color_card_back() = R.color.color_card_back


        open fun color_koi_pay_card_end() = R.color.color_koi_pay_card_end


        open fun color_ali_pay_card_start_skin() = R.color.color_ali_pay_card_start


        open fun color_dcep_card_start() = R.color.color_dcep_card_start


        open fun color_dcep_card_end() = R.color.color_dcep_card_end


        open fun color_ali_pay_card_end_skin() = R.color.color_ali_pay_card_end


        open fun color_ali_pay_card_end() = R.color.color_ali_pay_card_end


        open fun color_ali_pay_card_start() = R.color.color_ali_pay_card_start


        open fun color_game_tag() = R.color.color_game_tag


        // No dark branch. It gives the same id as `color_game_tag()`.
        open fun color_game_tag_skin(): Int {
            return R.color.color_game_tag
        }

        open fun color_gold() = R.color.color_gold


        open fun color_gold_skin() = R.color.color_gold


        open fun color_f6f6f6() = R.color.color_f6f6f6


        open fun color_f6f6f6_skin() = R.color.color_f6f6f6

    }

    /**
     * A var holding an open class. Assigning a subclass that overrides some getters changes the
     * ids returned to every later reader of `KRRes.color`. Callers that kept the earlier instance
     * are unaffected.
     */
    @JvmStatic
    var color = colors()
}
