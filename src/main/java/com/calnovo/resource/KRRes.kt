/*
 * Maps resource names to Android resource ids for strings, colours and mipmap images, and keeps a
 * dark-mode flag that lets paired accessors pick a night variant. KRRes holds the flag mIsDark and
 * one instance of each group class in a replaceable property, so callers go through KRRes.color,
 * KRRes.mipmap, KRRes.string or KRRes.dimen. A name can have up to three accessors: plain returns
 * the day id, _night returns the night id, and _skin either tests mIsDark on each call or returns
 * the plain id. Ids already fetched stay as they were when the flag changes, so re-theming means
 * calling the _skin accessors again.
 */
package com.calnovo.resource

object KRRes {

    /**
     * Has no members here. `dimen` holds an instance of it, and the class is open, so a subclass
     * can be assigned to `dimen` in its place.
     * This group declares no accessors. Members added here would be open to subclass overrides
     * like those in the other groups.
     */
    open class dimens

    /**
     * Dark-mode switch read by every switching _skin accessor in colors and mipmaps. It starts
     * false, so until something sets it every switching accessor returns the day id. Being a
     * public var it can be written directly or through setIsDark; both write this same field, and
     * neither path notifies views, clears caches or replaces any group instance, so nothing
     * outside the next _skin calls reacts to a change.
     */
    @JvmStatic
    var mIsDark = false

    /**
     * Only stores the flag; nothing is redrawn and no group instance is rebuilt. The effect shows
     * in _skin calls made afterwards: KRRes.color.color_text_skin() returns R.color.color_text
     * while the flag is false, and after setIsDark(true) the same call returns
     * R.color.color_text_night. A view that fetched an id before this call keeps showing the old
     * resource until its code asks for the id again and reapplies it.
     */
    @JvmStatic
    fun setIsDark(isDark: Boolean) {
        mIsDark = isDark
    }

    /**
     * Reads the same field as mIsDark itself, so from Kotlin it adds nothing over the property. It
     * gives Java code a getter named after the flag's meaning, next to the getter generated for
     * the property; both report the value last stored by setIsDark or by a direct write.
     */
    @JvmStatic
    fun getIsDark(): Boolean {
        return mIsDark
    }
    /**
     * Holds a dimens instance. Because dimens declares nothing, this property only yields
     * accessors if it is replaced by a subclass instance that adds them. Replacing it changes what
     * later reads of KRRes.dimen return; a reference a caller stored earlier keeps pointing at the
     * old instance.
     */
    @JvmStatic
    var dimen = dimens()

    /**
     * The mipmaps class is declared at the end of KRRes; Kotlin resolves it regardless of order,
     * and this instance is created while KRRes initialises. Assigning a mipmaps subclass here lets
     * it override the accessors that mipmaps marks open; those declared with plain fun in the
     * later part of that class are final, so a subclass cannot change them.
     */
    @JvmStatic
    var mipmap = mipmaps()

    /**
     * 需要动态换肤的字符串
     * Every getter returns an R.string id. Each `_skin` variant returns the same id as its plain
     * twin and never reads `mIsDark`, so string lookups do not depend on dark mode.
     */
    open class strings {
        // Each getter returns an Int resource id, not text; callers turn it into a string through
        // the platform resource lookup. The _skin twin below reads R.string.contract_box_name
        // itself rather than calling this method, so a strings subclass that overrides only
        // contract_box_name leaves contract_box_name_skin returning the original id, and the two
        // names can then disagree.
        open fun contract_box_name() = R.string.contract_box_name

        open fun contract_box_name_skin(): Int {
            return R.string.contract_box_name
        }

        // Same pattern as the pair above: two independent open methods returning one id. To
        // redirect every caller of this name in a subclass, both contract_joined_name and
        // contract_joined_name_skin must be overridden, because neither calls the other and
        // nothing keeps them in step.
        open fun contract_joined_name() = R.string.contract_joined_name

        open fun contract_joined_name_skin(): Int {
            return R.string.contract_joined_name
        }

        // Last pair in strings. A new string name added to this class needs both a plain and a
        // _skin method if callers use both naming styles, since nothing here generates or forwards
        // to a missing twin.
        open fun contract_name() = R.string.contract_name

        open fun contract_name_skin(): Int {
            return R.string.contract_name
        }
    }

    /**
     * The property is named string while its class is strings, and it is a var, so a strings
     * subclass assigned here serves all later reads of KRRes.string. Like the other group
     * properties it is set once while KRRes initialises and not touched again by this code.
     */
    @JvmStatic
    var string = strings()

    // *_skin variants return the _night colour while mIsDark is set, if one exists
    open class colors {
        // Plain accessors such as this return the day id and do not consult mIsDark. The night
        // accessor for this name, color_icon_secondary900_night, is declared much further down; in
        // colors the twins of one name are often far apart, so search by name before adding one,
        // since a second method with the same name and no parameters fails to compile as a
        // conflicting overload.
        open fun color_icon_secondary900() = R.color.color_icon_secondary900


        // Chooses at call time: with mIsDark false it yields R.color.color_icon_secondary900, with
        // it true R.color.color_icon_secondary900_night. It reads the R fields directly rather
        // than calling its plain and _night twins, so overriding those twins in a colors subclass
        // does not change what this returns; only overriding this method does.
        open fun color_icon_secondary900_skin() = if (mIsDark) R.color.color_icon_secondary900_night else R.color.color_icon_secondary900


        // Day id only. The night id is reached through color_icon_primary_weak_night and the
        // switching form through color_icon_primary_weak_skin, both declared later in this class,
        // so a caller that should follow dark mode must use the _skin form rather than this one.
        open fun color_icon_primary_weak() = R.color.color_icon_primary_weak


        // Belongs to the border_color_border_divide family, whose night and _skin accessors come
        // later. It is a separate name from color_border_divide, with its own resource ids, so
        // changing or overriding one family does not affect the other.
        open fun border_color_border_divide() = R.color.border_color_border_divide


        // Day id for chat_room_score_predict_float_bg. The night accessor and the switching _skin
        // accessor for this name are declared later; the _skin one uses a block body but returns
        // the same kind of Int id as the expression-bodied accessors.
        open fun chat_room_score_predict_float_bg() = R.color.chat_room_score_predict_float_bg


        // Plain accessor of a trio whose night form follows directly and whose switching form,
        // color_icon_disable_skin, sits much further down the class.
        open fun color_icon_disable() = R.color.color_icon_disable


        // Night accessors return the night id whatever mIsDark holds, so a caller that wants the
        // dark resource in both modes can call this instead of the _skin form. Example: with
        // mIsDark false this still returns R.color.color_icon_disable_night, while
        // color_icon_disable_skin returns R.color.color_icon_disable.
        open fun color_icon_disable_night() = R.color.color_icon_disable_night


        open fun color_icon_primary() = R.color.color_icon_primary


        // Day id of the inverse icon colour; its night twin follows next, and
        // color_icon_inverse_skin further down chooses between the two ids by testing the flag.
        open fun color_icon_inverse() = R.color.color_icon_inverse


        open fun color_icon_inverse_night() = R.color.color_icon_inverse_night


        open fun color_border_success() = R.color.color_border_success


        // Switching accessor declared before its night twin color_border_success_night, which sits
        // among the night accessors further down; declaration order has no effect on which id is
        // returned, only the flag does.
        open fun color_border_success_skin() = if (mIsDark) R.color.color_border_success_night else R.color.color_border_success


        open fun color_border_warning() = R.color.color_border_warning


        // For color_border_warning the three forms happen to sit together: plain, night, then the
        // switching accessor below, which returns the night id only while mIsDark is true and the
        // day id otherwise.
        open fun color_border_warning_night() = R.color.color_border_warning_night


        open fun color_border_warning_skin() = if (mIsDark) R.color.color_border_warning_night else R.color.color_border_warning


        // Weak icon colour: plain and night twins are adjacent, while the switching
        // color_icon_weak_skin is one of the block-bodied accessors much further down.
        open fun color_icon_weak() = R.color.color_icon_weak


        open fun color_icon_weak_night() = R.color.color_icon_weak_night


        // Day id; the night form color_combo_light_btn_txt_night and the switching
        // color_combo_light_btn_txt_skin are both declared much later in colors.
        open fun color_combo_light_btn_txt() = R.color.color_combo_light_btn_txt


        open fun color_border_disabled() = R.color.color_border_disabled


        open fun color_border_disabled_night() = R.color.color_border_disabled_night


        // Example: before anything sets the flag, mIsDark is false and this returns
        // R.color.color_border_disabled; after setIsDark(true) it returns
        // R.color.color_border_disabled_night, and after setIsDark(false) the day id again. The
        // choice is made fresh on every call.
        open fun color_border_disabled_skin() = if (mIsDark) R.color.color_border_disabled_night else R.color.color_border_disabled


        // Shadow colour for chat_room_score_predict_float; like its bg sibling it has a night
        // accessor and a block-bodied switching accessor further down, and the two names switch
        // independently of each other.
        open fun chat_room_score_predict_float_shadow() = R.color.chat_room_score_predict_float_shadow


        // From this name on runs a set of pairs whose _skin twin returns the very same id as the
        // plain accessor, with no _night accessor in this class, so the result is identical in
        // both modes. Making one of them follow dark mode would take a _night resource and a
        // conditional _skin body like the switching accessors use.
        open fun color_201358() = R.color.color_201358


        open fun color_201358_skin() = R.color.color_201358


        open fun color_2D2F37() = R.color.color_2D2F37


        open fun color_2D2F37_skin() = R.color.color_2D2F37


        open fun color_6d76fc() = R.color.color_6d76fc


        open fun color_6d76fc_skin() = R.color.color_6d76fc


        // Another fixed pair: both methods return R.color.color_80777474 and neither reads the
        // flag, so callers get the same resource in both modes.
        open fun color_80777474() = R.color.color_80777474


        open fun color_80777474_skin() = R.color.color_80777474


        open fun color_8A2F12() = R.color.color_8A2F12


        open fun color_8A2F12_skin() = R.color.color_8A2F12


        open fun color_B69A82() = R.color.color_B69A82


        open fun color_B69A82_skin() = R.color.color_B69A82


        open fun color_BD6B0B() = R.color.color_BD6B0B


        open fun color_BD6B0B_skin() = R.color.color_BD6B0B


        // Fixed pair; color_DADCE3_skin returns exactly this id and does not test mIsDark.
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


        // Day id of the background colour. Its night twin, color_background_night, and the
        // switching color_background_skin are both declared much further down this class.
        open fun color_background() = R.color.color_background


        // Plain accessor of the input-disabled border colour; the switching form follows, while
        // the night accessor appears far below among other night accessors.
        open fun color_border_input_disabled() = R.color.color_border_input_disabled


        // Chooses R.color.color_border_input_disabled_night while the flag is set, otherwise
        // R.color.color_border_input_disabled; it is separate from the color_border_input trio,
        // which has its own switching accessor.
        open fun color_border_input_disabled_skin() = if (mIsDark) R.color.color_border_input_disabled_night else R.color.color_border_input_disabled


        open fun color_icon_success() = R.color.color_icon_success


        // Success icon colour: night id in dark mode, day id otherwise. The night accessor
        // color_icon_success_night appears later in the class.
        open fun color_icon_success_skin() = if (mIsDark) R.color.color_icon_success_night else R.color.color_icon_success


        // Day id only; color_background_primary10_night and the switching
        // color_background_primary10_skin come later in colors.
        open fun color_background_primary10() = R.color.color_background_primary10


        // Fixed pair like those above: color_ff0000 and color_ff0000_skin both return
        // R.color.color_ff0000 and ignore mIsDark.
        open fun color_ff0000() = R.color.color_ff0000


        open fun color_ff0000_skin() = R.color.color_ff0000


        open fun color_c70806() = R.color.color_c70806


        open fun color_c70806_skin() = R.color.color_c70806


        open fun color_e30900() = R.color.color_e30900


        open fun color_e30900_skin() = R.color.color_e30900


        open fun color_ffc46a() = R.color.color_ffc46a


        open fun color_ffc46a_skin() = R.color.color_ffc46a


        // Day id of the separator border; its night form and switching color_border_separator_skin
        // are declared later. A separate family, color_border_separator_alt, has its own three
        // accessors and switches on its own pair of ids.
        open fun color_border_separator() = R.color.color_border_separator


        open fun color_border_header() = R.color.color_border_header


        // Switches between R.color.color_border_header_night and R.color.color_border_header; the
        // night accessor for this name appears later, next to other night accessors.
        open fun color_border_header_skin() = if (mIsDark) R.color.color_border_header_night else R.color.color_border_header


        open fun color_border_info() = R.color.color_border_info


        // Returns the night id unconditionally; the switching color_border_info_skin just below
        // picks this same id when mIsDark is true, by reading the R field itself, not by calling
        // this method, so an override here does not reach it.
        open fun color_border_info_night() = R.color.color_border_info_night


        open fun color_border_info_skin() = if (mIsDark) R.color.color_border_info_night else R.color.color_border_info


        // Primary weak border: plain and night accessors sit here, and the switching
        // color_border_primary_weak_skin is declared later among the block-bodied accessors.
        open fun color_border_primary_weak() = R.color.color_border_primary_weak


        open fun color_border_primary_weak_night() = R.color.color_border_primary_weak_night


        // Night id of the cancel button colour. The switching form color_bet_cancel_btn_skin comes
        // shortly after and the plain form later, so the three forms of this name are scattered
        // through the class.
        open fun color_bet_cancel_btn_night() = R.color.color_bet_cancel_btn_night


        open fun color_background_secondary100_night() = R.color.color_background_secondary100_night


        open fun chat_room_score_predict_float_bg_night() = R.color.chat_room_score_predict_float_bg_night


        open fun color_border_primary_night() = R.color.color_border_primary_night


        open fun color_background_primary10_night() = R.color.color_background_primary10_night


        // Night id of the primary icon colour; color_icon_primary and color_icon_primary_skin are
        // declared elsewhere in the class, the switching one among the block-bodied accessors.
        open fun color_icon_primary_night() = R.color.color_icon_primary_night


        // Block-bodied switching accessor; returns R.color.color_bet_cancel_btn_txt_night while
        // mIsDark is true and R.color.color_bet_cancel_btn_txt otherwise. Block and expression
        // bodies in this class return the same kind of value, an Int id.
        open fun color_bet_cancel_btn_txt_skin(): Int {
            return if (mIsDark) R.color.color_bet_cancel_btn_txt_night else R.color.color_bet_cancel_btn_txt
        }

        open fun color_bet_cancel_btn_skin() = if (mIsDark) R.color.color_bet_cancel_btn_night else R.color.color_bet_cancel_btn


        open fun color_icon_warning() = R.color.color_icon_warning


        // Night id for the border_color_border_divide family; the _skin form for that family is
        // border_color_border_divide_skin, distinct from color_border_divide_skin, which serves
        // the color_border_divide family.
        open fun border_color_border_divide_night() = R.color.border_color_border_divide_night


        open fun color_combo_light_btn() = R.color.color_combo_light_btn


        open fun color_icon_subtle_weak() = R.color.color_icon_subtle_weak


        open fun color_border_separator_alt() = R.color.color_border_separator_alt


        // Alternate separator border: chooses R.color.color_border_separator_alt_night only while
        // mIsDark is true. Its night accessor comes later in the class.
        open fun color_border_separator_alt_skin() = if (mIsDark) R.color.color_border_separator_alt_night else R.color.color_border_separator_alt


        open fun color_border_input() = R.color.color_border_input


        // Input border: dark mode gives R.color.color_border_input_night, otherwise
        // R.color.color_border_input; the input-disabled border is a separate trio.
        open fun color_border_input_skin() = if (mIsDark) R.color.color_border_input_night else R.color.color_border_input


        open fun color_layer_active() = R.color.color_layer_active


        open fun color_icon_subtle_night() = R.color.color_icon_subtle_night


        open fun color_border_error() = R.color.color_border_error


        open fun color_border_error_night() = R.color.color_border_error_night


        // Error border: returns the night id from the accessor just above only while the flag is
        // true, reading the R field directly.
        open fun color_border_error_skin() = if (mIsDark) R.color.color_border_error_night else R.color.color_border_error


        // Day id of the color_border_divide family; color_border_divide_night and
        // color_border_divide_skin follow further down. Do not confuse it with
        // border_color_border_divide, a different name with different ids.
        open fun color_border_divide() = R.color.color_border_divide


        // The h5 background has no night accessor in this class, and color_background_h5_skin
        // further down returns this same day id, so this colour does not change with mIsDark.
        open fun color_background_h5() = R.color.color_background_h5


        open fun color_icon() = R.color.color_icon


        open fun color_icon_error() = R.color.color_icon_error


        open fun color_layer() = R.color.color_layer


        // Night id paired with color_bet_cancel_btn_txt; the switching form for that name was
        // declared earlier in the class, before this night accessor.
        open fun color_bet_cancel_btn_txt_night() = R.color.color_bet_cancel_btn_txt_night


        open fun color_border_inverse() = R.color.color_border_inverse


        open fun color_border_inverse_night() = R.color.color_border_inverse_night


        // Switching accessor: a false flag gives R.color.color_border_inverse, a true flag gives
        // R.color.color_border_inverse_night. Both ids can also be fetched directly through the
        // plain and _night accessors just above.
        open fun color_border_inverse_skin() = if (mIsDark) R.color.color_border_inverse_night else R.color.color_border_inverse


        open fun chat_room_score_predict_float_shadow_night() = R.color.chat_room_score_predict_float_shadow_night


        open fun color_bet_cancel_btn() = R.color.color_bet_cancel_btn


        open fun color_border_selection() = R.color.color_border_selection


        // Night id for the selection border; the switching color_border_selection_skin is declared
        // among the block-bodied accessors further down.
        open fun color_border_selection_night() = R.color.color_border_selection_night


        open fun color_bet_cancel_btn_txt() = R.color.color_bet_cancel_btn_txt


        open fun color_background_secondary10() = R.color.color_background_secondary10


        open fun color_background_secondary10_night() = R.color.color_background_secondary10_night


        // Night counterpart of color_background, returned unconditionally; color_background_skin
        // further down returns this id only while the flag is true.
        open fun color_background_night() = R.color.color_background_night


        open fun color_layer_active_night() = R.color.color_layer_active_night


        open fun color_border_input_disabled_night() = R.color.color_border_input_disabled_night


        open fun color_border_success_night() = R.color.color_border_success_night


        open fun color_border_divide_alt() = R.color.color_border_divide_alt


        open fun color_border_divide_alt_night() = R.color.color_border_divide_alt_night


        // Switches within the color_border_divide_alt family, using the same ids the plain and
        // night accessors just above return, read directly from R.
        open fun color_border_divide_alt_skin() = if (mIsDark) R.color.color_border_divide_alt_night else R.color.color_border_divide_alt


        open fun color_background_secondary50_night() = R.color.color_background_secondary50_night


        // Switching form for the secondary50 background, declared before its plain accessor, which
        // appears later as a block-bodied method. Only the mIsDark test decides the result.
        open fun color_background_secondary50_skin() = if (mIsDark) R.color.color_background_secondary50_night else R.color.color_background_secondary50


        open fun color_border_input_night() = R.color.color_border_input_night


        open fun color_icon_warning_night() = R.color.color_icon_warning_night


        open fun color_icon_primary_weak_night() = R.color.color_icon_primary_weak_night


        open fun color_icon_subtle_weak_night() = R.color.color_icon_subtle_weak_night


        open fun color_combo_light_btn_txt_night() = R.color.color_combo_light_btn_txt_night


        // Block-bodied switching accessor; it behaves exactly like the expression-bodied ones,
        // giving R.color.color_icon_weak_night in dark mode and R.color.color_icon_weak otherwise.
        open fun color_icon_weak_skin(): Int {
            return if (mIsDark) R.color.color_icon_weak_night else R.color.color_icon_weak
        }

        open fun color_combo_light_btn_txt_skin(): Int {
            return if (mIsDark) R.color.color_combo_light_btn_txt_night else R.color.color_combo_light_btn_txt
        }

        // Active layer: dark mode gives R.color.color_layer_active_night; the plain accessor
        // appears earlier in the class and the night accessor just above this group.
        open fun color_layer_active_skin(): Int {
            return if (mIsDark) R.color.color_layer_active_night else R.color.color_layer_active
        }

        open fun color_border_divide_night() = R.color.color_border_divide_night


        open fun color_layer_night() = R.color.color_layer_night


        open fun color_icon_error_night() = R.color.color_icon_error_night


        open fun color_border_separator_night() = R.color.color_border_separator_night


        open fun color_icon_night() = R.color.color_icon_night


        open fun color_icon_secondary900_night() = R.color.color_icon_secondary900_night


        // Fixed pair: color_F7F7F7 and its _skin twin both return R.color.color_F7F7F7, and no
        // night accessor exists for this name here.
        open fun color_F7F7F7() = R.color.color_F7F7F7


        open fun color_F7F7F7_skin() = R.color.color_F7F7F7


        open fun color_icon_success_night() = R.color.color_icon_success_night


        open fun color_border_separator_alt_night() = R.color.color_border_separator_alt_night


        open fun color_border_header_night() = R.color.color_border_header_night


        // Day and night ids of the combo button; the switching color_combo_btn_skin is declared
        // later and reads both R fields directly.
        open fun color_combo_btn() = R.color.color_combo_btn


        open fun color_combo_btn_night() = R.color.color_combo_btn_night


        // Returns the day id of the bet progress border in a block body. Its switching
        // color_border_bet_progress_skin and its night accessor are declared later.
        open fun color_border_bet_progress(): Int {
            return R.color.color_border_bet_progress
        }

        open fun color_icon_primary_weak_skin(): Int {
            return if (mIsDark) R.color.color_icon_primary_weak_night else R.color.color_icon_primary_weak
        }

        open fun color_background_secondary100_skin(): Int {
            return if (mIsDark) R.color.color_background_secondary100_night else R.color.color_background_secondary100
        }

        // Switching form for chat_room_score_predict_float_bg; its plain and night twins were
        // declared earlier in the class.
        open fun chat_room_score_predict_float_bg_skin(): Int {
            return if (mIsDark) R.color.chat_room_score_predict_float_bg_night else R.color.chat_room_score_predict_float_bg
        }

        open fun color_border_primary_skin(): Int {
            return if (mIsDark) R.color.color_border_primary_night else R.color.color_border_primary
        }

        // Day id of the chat input background; the switching color_chat_input_bg_skin comes a
        // little later and reads this day id and the night one below directly.
        open fun color_chat_input_bg() = R.color.color_chat_input_bg


        open fun color_chat_input_bg_night() = R.color.color_chat_input_bg_night


        // Plain accessor declared after its switching twin color_border_primary_skin; order within
        // the class does not affect results.
        open fun color_border_primary(): Int {
            return R.color.color_border_primary
        }

        // Example: setIsDark(true) then color_background_skin() gives
        // R.color.color_background_night; setIsDark(false) then the same call gives
        // R.color.color_background. The id is chosen per call, so a view themed earlier keeps its
        // id until it asks again.
        open fun color_background_skin(): Int {
            return if (mIsDark) R.color.color_background_night else R.color.color_background
        }

        open fun color_icon_subtle() = R.color.color_icon_subtle


        open fun color_background_primary10_skin(): Int {
            return if (mIsDark) R.color.color_background_primary10_night else R.color.color_background_primary10
        }

        // Switching form for the primary50 background; its night accessor and plain accessor are
        // both declared after it.
        open fun color_background_primary50_skin(): Int {
            return if (mIsDark) R.color.color_background_primary50_night else R.color.color_background_primary50
        }

        open fun color_chat_more_bg() = R.color.color_chat_more_bg


        open fun color_chat_more_bg_night() = R.color.color_chat_more_bg_night


        // Chat-more background: the three forms sit together here, and this one picks the night id
        // only while mIsDark is true.
        open fun color_chat_more_bg_skin() = if (mIsDark) R.color.color_chat_more_bg_night else R.color.color_chat_more_bg


        // Switches within the color_border_divide family only; the border_color_border_divide
        // family has its own switching accessor, border_color_border_divide_skin, further down.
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

        // Base icon colour: R.color.color_icon_night in dark mode, R.color.color_icon otherwise.
        // The icon names with suffixes such as weak, subtle or error each switch separately.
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

        // Switching accessor whose night twin color_border_bet_progress_night is declared a few
        // methods later; the choice still depends only on the flag at the time of the call.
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


        // Report text colour has no night accessor; chat_report_text_color_skin further down
        // returns this same id, so the colour stays fixed across modes.
        open fun chat_report_text_color(): Int {
            return R.color.chat_report_text_color
        }

        open fun color_icon_inverse_skin(): Int {
            return if (mIsDark) R.color.color_icon_inverse_night else R.color.color_icon_inverse
        }

        open fun color_border_primary_weak_skin(): Int {
            return if (mIsDark) R.color.color_border_primary_weak_night else R.color.color_border_primary_weak
        }

        // Switching form for the border_color_border_divide family; it returns
        // R.color.border_color_border_divide_night in dark mode and the family's day id otherwise.
        open fun border_color_border_divide_skin() = if (mIsDark) R.color.border_color_border_divide_night else R.color.border_color_border_divide


        open fun color_background_primary50() = R.color.color_background_primary50


        open fun chat_report_text_color_skin() = R.color.chat_report_text_color


        open fun color_icon_error_skin(): Int {
            return if (mIsDark) R.color.color_icon_error_night else R.color.color_icon_error
        }

        open fun color_border_bet_progress_night() = R.color.color_border_bet_progress_night


        // Despite the _skin suffix, returns the day id unconditionally, since the h5 background
        // has no night accessor here; calls give R.color.color_background_h5 whether mIsDark is
        // true or false.
        open fun color_background_h5_skin(): Int {
            return R.color.color_background_h5
        }

        // Plain accessor for the secondary50 background, declared after its switching form;
        // returns the day id only.
        open fun color_background_secondary50(): Int {
            return R.color.color_background_secondary50
        }

        open fun color_combo_btn_skin(): Int {
            return if (mIsDark) R.color.color_combo_btn_night else R.color.color_combo_btn
        }

        // Card gradient colours: the koi, dcep and ali pay names each have a plain and a fixed
        // _skin accessor returning the same id, with no night accessor. Only color_card_back among
        // these has a night twin and a switching _skin form.
        open fun color_koi_pay_card_start_skin() = R.color.color_koi_pay_card_start


        open fun color_card_back_night() = R.color.color_card_back_night


        open fun color_dcep_card_end_skin() = R.color.color_dcep_card_end


        // Card back colour: returns R.color.color_card_back_night while mIsDark is true, otherwise
        // R.color.color_card_back.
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


        // Game tag colour: block-bodied _skin that returns the plain id, so mIsDark has no effect
        // on it.
        open fun color_game_tag_skin(): Int {
            return R.color.color_game_tag
        }

        open fun color_gold() = R.color.color_gold


        // Gold colour stays the same in both modes; both accessors return R.color.color_gold.
        open fun color_gold_skin() = R.color.color_gold


        open fun color_f6f6f6() = R.color.color_f6f6f6


        open fun color_f6f6f6_skin() = R.color.color_f6f6f6


        /**
         * KRRes itself holds no state here. All accessors live in the nested colors class, which is open
         * so a subclass can override single accessors and leave the rest as they are.
         */
        // Accessors for plain color resources, their night variants, and skin variants
        // that pick the night color while the dark theme is on.
        // layer
        fun color_layer_alt():Int = R.color.color_layer_alt
        // From here down through the left_menu names the accessors are declared with plain fun,
        // not open fun, so they are final and a colors subclass cannot override them. Each layer
        // name here has all three forms on consecutive lines: plain, _night and a switching _skin.
        fun color_layer_alt_night():Int = R.color.color_layer_alt_night
        // Example: mIsDark false gives R.color.color_layer_alt, true gives
        // R.color.color_layer_alt_night, the same two ids the lines above return separately.
        fun color_layer_alt_skin():Int = if(mIsDark) R.color.color_layer_alt_night else R.color.color_layer_alt

        fun color_layer_bubble_recipient():Int = R.color.color_layer_bubble_recipient
        fun color_layer_bubble_recipient_night():Int = R.color.color_layer_bubble_recipient_night
        // Recipient and sender bubble colours are separate trios; each _skin reads only its own
        // pair of ids, so they can differ in either mode.
        fun color_layer_bubble_recipient_skin():Int = if(mIsDark) R.color.color_layer_bubble_recipient_night else R.color.color_layer_bubble_recipient

        fun color_layer_bubble_sender():Int = R.color.color_layer_bubble_sender
        fun color_layer_bubble_sender_night():Int = R.color.color_layer_bubble_sender_night
        fun color_layer_bubble_sender_skin():Int = if(mIsDark) R.color.color_layer_bubble_sender_night else R.color.color_layer_bubble_sender

        fun color_layer_button():Int = R.color.color_layer_button
        fun color_layer_button_night():Int = R.color.color_layer_button_night
        fun color_layer_button_skin():Int = if(mIsDark) R.color.color_layer_button_night else R.color.color_layer_button

        fun color_layer_button_disable():Int = R.color.color_layer_button_disable
        fun color_layer_button_disable_night():Int = R.color.color_layer_button_disable_night
        fun color_layer_button_disable_skin():Int = if(mIsDark) R.color.color_layer_button_disable_night else R.color.color_layer_button_disable

        fun color_layer_button_primary():Int = R.color.color_layer_button_primary
        fun color_layer_button_primary_night():Int = R.color.color_layer_button_primary_night
        // Primary button layer: the switching form returns
        // R.color.color_layer_button_primary_night in dark mode; the plain and disable button
        // names have their own trios.
        fun color_layer_button_primary_skin():Int = if(mIsDark) R.color.color_layer_button_primary_night else R.color.color_layer_button_primary

        fun color_layer_disable():Int = R.color.color_layer_disable
        fun color_layer_disable_night():Int = R.color.color_layer_disable_night
        fun color_layer_disable_skin():Int = if(mIsDark) R.color.color_layer_disable_night else R.color.color_layer_disable

        fun color_layer_error():Int = R.color.color_layer_error
        fun color_layer_error_night():Int = R.color.color_layer_error_night
        fun color_layer_error_skin():Int = if(mIsDark) R.color.color_layer_error_night else R.color.color_layer_error

        // The alpha_20 and alpha_50 error layers are separate resources with their own night ids;
        // each _skin picks within its own pair, not from the base error layer.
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

        // Indicator layers at 20 and 40 have their own trios, separate from color_layer_indicator
        // and from each other.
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

        // The navgtion names (plain, alt and alt3) are three independent trios; each _skin chooses
        // between its own day and night ids.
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

        // Popup layers: color_layer_popup, popup_alpha80, popup_alt and popup_alt2 are four
        // separate names, each with its own night resource and switching accessor.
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

        // Scrollbar and scrollbar track are separate trios; a view drawing both must call both
        // _skin accessors to follow the flag.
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

        // The secondary layer steps are each their own trio; secondary5 is declared after
        // secondary100 because the names are sorted as text, not by number.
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

        // System status layer; like the rest of this group it is final, and its switching form
        // reads the flag at call time.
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
        // Last trio of the layer group: warning_weak picks its night id only while mIsDark is
        // true.
        fun color_layer_warning_weak_skin():Int = if(mIsDark) R.color.color_layer_warning_weak_night else R.color.color_layer_warning_weak

        // league
        fun color_league_in_progress_color():Int = R.color.color_league_in_progress_color
        // League colour has no night id here, so both accessors return
        // R.color.color_league_in_progress_color in either mode.
        fun color_league_in_progress_color_skin():Int = R.color.color_league_in_progress_color

        // link
        fun color_link():Int = R.color.color_link
        fun color_link_night():Int = R.color.color_link_night
        // Link colour: dark mode gives R.color.color_link_night. The active, disabled and hover
        // link states below are separate trios, so a link styled per state needs each of their
        // _skin calls.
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
        // Left menu shadows, nor and sel, are fixed: each _skin returns the plain id, with no
        // night accessor.
        fun color_mainsite_left_menu_shadow_nor_skin():Int = R.color.color_mainsite_left_menu_shadow_nor

        fun color_mainsite_left_menu_shadow_sel():Int = R.color.color_mainsite_left_menu_shadow_sel
        fun color_mainsite_left_menu_shadow_sel_skin():Int = R.color.color_mainsite_left_menu_shadow_sel

      // Accessors are open again from here to common_dialog_dn_bg_night, so a colors subclass can
      // override them. Names with a night resource get three forms; names without one get a plain
      // and a _skin accessor returning the same id.
      open fun color_mainsite_spot () = R.color.color_mainsite_spot
        open fun color_mainsite_spot_skin () = R.color.color_mainsite_spot
      open fun color_selected_bar () = R.color.color_selected_bar
        open fun color_selected_bar_night () = R.color.color_selected_bar_night
        // Selected bar: picks R.color.color_selected_bar_night while mIsDark is true, otherwise
        // the day id.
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
        // The nor_sel indicator is a separate name from the nor indicator above it, with its own
        // night id and switching accessor.
        open fun color_sport_list_bg_indicator_nor_sel_skin () = if(mIsDark) R.color.color_sport_list_bg_indicator_nor_sel_night else R.color.color_sport_list_bg_indicator_nor_sel
      open fun color_sport_list_color_layer_primary () = R.color.color_sport_list_color_layer_primary
        // Sport list layer primary and text primary are fixed pairs: no night accessor, and the
        // _skin form returns the plain id.
        open fun color_sport_list_color_layer_primary_skin () = R.color.color_sport_list_color_layer_primary
      open fun color_sport_list_color_text_primary () = R.color.color_sport_list_color_text_primary
        open fun color_sport_list_color_text_primary_skin () = R.color.color_sport_list_color_text_primary
      open fun color_sport_list_early_filter_item_nor () = R.color.color_sport_list_early_filter_item_nor
        open fun color_sport_list_early_filter_item_nor_skin () = R.color.color_sport_list_early_filter_item_nor
      open fun color_sport_list_early_filter_item_sel () = R.color.color_sport_list_early_filter_item_sel
        open fun color_sport_list_early_filter_item_sel_skin () = R.color.color_sport_list_early_filter_item_sel
      open fun color_sport_list_match_bg_ll_im_league_select () = R.color.color_sport_list_match_bg_ll_im_league_select
        open fun color_sport_list_match_bg_ll_im_league_select_night () = R.color.color_sport_list_match_bg_ll_im_league_select_night
        open fun color_sport_list_match_bg_ll_im_league_select_skin () = if(mIsDark) R.color.color_sport_list_match_bg_ll_im_league_select_night else R.color.color_sport_list_match_bg_ll_im_league_select
      open fun color_sport_list_match_list_one_league_border () = R.color.color_sport_list_match_list_one_league_border
        open fun color_sport_list_match_list_one_league_border_skin () = R.color.color_sport_list_match_list_one_league_border
      open fun color_sport_pager_title_bg () = R.color.color_sport_pager_title_bg
        open fun color_sport_pager_title_bg_night () = R.color.color_sport_pager_title_bg_night
        open fun color_sport_pager_title_bg_skin () = if(mIsDark) R.color.color_sport_pager_title_bg_night else R.color.color_sport_pager_title_bg
      open fun color_text () = R.color.color_text
        open fun color_text_night () = R.color.color_text_night
        // Example: after setIsDark(true), color_text_skin() returns R.color.color_text_night;
        // after setIsDark(false), R.color.color_text. A subclass overriding color_text_night does
        // not change this result, because this body reads the R field directly.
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
      open fun color_text_error_alpha_10 () = R.color.color_text_error_alpha_10
        // Error text at alpha 10 and 20 are fixed pairs; only the base color_text_error name
        // switches with the flag.
        open fun color_text_error_alpha_10_skin () = R.color.color_text_error_alpha_10
      open fun color_text_error_alpha_20 () = R.color.color_text_error_alpha_20
        open fun color_text_error_alpha_20_skin () = R.color.color_text_error_alpha_20
      open fun color_text_for_full_video () = R.color.color_text_for_full_video
        open fun color_text_for_full_video_skin () = R.color.color_text_for_full_video
      open fun color_text_inverse () = R.color.color_text_inverse
        open fun color_text_inverse_night () = R.color.color_text_inverse_night
        open fun color_text_inverse_skin () = if(mIsDark) R.color.color_text_inverse_night else R.color.color_text_inverse
      open fun color_text_inverse30 () = R.color.color_text_inverse30
        // inverse30 and inverse60 are fixed pairs, unlike color_text_inverse above them, which
        // switches.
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
        // Primary text: dark mode gives R.color.color_text_primary_night, otherwise
        // R.color.color_text_primary; the active and weak primary texts below switch on their own
        // ids.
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
      open fun color_text_success_alpha_10 () = R.color.color_text_success_alpha_10
        // Success text alpha variants, like the error ones, stay fixed in both modes.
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
        // VIP text switches on its own pair of ids; the vipdomain background names below are
        // spelled as they stand and each has its own trio.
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
      open fun color_vipdomain_top_end_bacgground () = R.color.color_vipdomain_top_end_bacgground
        open fun color_vipdomain_top_end_bacgground_night () = R.color.color_vipdomain_top_end_bacgground_night
        open fun color_vipdomain_top_end_bacgground_skin () = if(mIsDark) R.color.color_vipdomain_top_end_bacgground_night else R.color.color_vipdomain_top_end_bacgground
      open fun color_vipdomain_top_start_bacgground () = R.color.color_vipdomain_top_start_bacgground
        open fun color_vipdomain_top_start_bacgground_night () = R.color.color_vipdomain_top_start_bacgground_night
        open fun color_vipdomain_top_start_bacgground_skin () = if(mIsDark) R.color.color_vipdomain_top_start_bacgground_night else R.color.color_vipdomain_top_start_bacgground
      open fun color_virtual_ebpay_card_end () = R.color.color_virtual_ebpay_card_end
        // Virtual pay and ebpay card colours are fixed pairs; each _skin returns the plain id.
        open fun color_virtual_ebpay_card_end_skin () = R.color.color_virtual_ebpay_card_end
      open fun color_virtual_ebpay_card_start () = R.color.color_virtual_ebpay_card_start
        open fun color_virtual_ebpay_card_start_skin () = R.color.color_virtual_ebpay_card_start
      open fun color_virtual_pay_card_end () = R.color.color_virtual_pay_card_end
        open fun color_virtual_pay_card_end_skin () = R.color.color_virtual_pay_card_end
      open fun color_virtual_pay_card_start () = R.color.color_virtual_pay_card_start
        open fun color_virtual_pay_card_start_skin () = R.color.color_virtual_pay_card_start
      open fun color_wallect_bg_end () = R.color.color_wallect_bg_end
        open fun color_wallect_bg_end_night () = R.color.color_wallect_bg_end_night
        // Wallet background start and end switch independently; a gradient built from both must
        // call both _skin accessors so the two ends come from the same mode.
        open fun color_wallect_bg_end_skin () = if(mIsDark) R.color.color_wallect_bg_end_night else R.color.color_wallect_bg_end
      open fun color_wallect_bg_start () = R.color.color_wallect_bg_start
        open fun color_wallect_bg_start_night () = R.color.color_wallect_bg_start_night
        open fun color_wallect_bg_start_skin () = if(mIsDark) R.color.color_wallect_bg_start_night else R.color.color_wallect_bg_start
      open fun color_wechat_card_end () = R.color.color_wechat_card_end
        // Wechat card colours are fixed pairs without night ids.
        open fun color_wechat_card_end_skin () = R.color.color_wechat_card_end
      open fun color_wechat_card_start () = R.color.color_wechat_card_start
        open fun color_wechat_card_start_skin () = R.color.color_wechat_card_start
      open fun color_weihu_card_background () = R.color.color_weihu_card_background
        open fun color_weihu_card_background_night () = R.color.color_weihu_card_background_night
        open fun color_weihu_card_background_skin () = if(mIsDark) R.color.color_weihu_card_background_night else R.color.color_weihu_card_background
      open fun common_basic_black () = R.color.common_basic_black
        // Basic black and white are fixed: both accessors return the same id whatever mIsDark
        // holds.
        open fun common_basic_black_skin () = R.color.common_basic_black
      open fun common_basic_white () = R.color.common_basic_white
        open fun common_basic_white_skin () = R.color.common_basic_white
      open fun common_black_alpha_00 () = R.color.common_black_alpha_00
        open fun common_black_alpha_00_skin () = R.color.common_black_alpha_00
      open fun common_black_alpha_003 () = R.color.common_black_alpha_003
        open fun common_black_alpha_003_skin () = R.color.common_black_alpha_003
      open fun common_black_alpha_00_dn_white_02 () = R.color.common_black_alpha_00_dn_white_02
        open fun common_black_alpha_00_dn_white_02_night () = R.color.common_black_alpha_00_dn_white_02_night
        // Among the common_black names in this group only those containing a _dn_ segment have
        // night ids and switching accessors; the plain alpha levels are fixed pairs.
        open fun common_black_alpha_00_dn_white_02_skin () = if(mIsDark) R.color.common_black_alpha_00_dn_white_02_night else R.color.common_black_alpha_00_dn_white_02
      open fun common_black_alpha_01 () = R.color.common_black_alpha_01
        open fun common_black_alpha_01_skin () = R.color.common_black_alpha_01
      open fun common_black_alpha_03 () = R.color.common_black_alpha_03
        open fun common_black_alpha_03_skin () = R.color.common_black_alpha_03
      open fun common_black_alpha_04 () = R.color.common_black_alpha_04
        open fun common_black_alpha_04_skin () = R.color.common_black_alpha_04
      open fun common_black_alpha_05 () = R.color.common_black_alpha_05
        open fun common_black_alpha_05_skin () = R.color.common_black_alpha_05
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
      open fun common_black_alpha_40_dn_black () = R.color.common_black_alpha_40_dn_black
        open fun common_black_alpha_40_dn_black_night () = R.color.common_black_alpha_40_dn_black_night
        open fun common_black_alpha_40_dn_black_skin () = if(mIsDark) R.color.common_black_alpha_40_dn_black_night else R.color.common_black_alpha_40_dn_black
      open fun common_black_alpha_50 () = R.color.common_black_alpha_50
        open fun common_black_alpha_50_skin () = R.color.common_black_alpha_50
      open fun common_black_alpha_50_dn_black () = R.color.common_black_alpha_50_dn_black
        open fun common_black_alpha_50_dn_black_night () = R.color.common_black_alpha_50_dn_black_night
        // Switches between R.color.common_black_alpha_50_dn_black_night and
        // R.color.common_black_alpha_50_dn_black; the plain common_black_alpha_50 above is a
        // different name that stays fixed.
        open fun common_black_alpha_50_dn_black_skin () = if(mIsDark) R.color.common_black_alpha_50_dn_black_night else R.color.common_black_alpha_50_dn_black
      open fun common_black_alpha_60 () = R.color.common_black_alpha_60
        open fun common_black_alpha_60_skin () = R.color.common_black_alpha_60
      open fun common_black_alpha_78 () = R.color.common_black_alpha_78
        open fun common_black_alpha_78_skin () = R.color.common_black_alpha_78
      open fun common_black_alpha_80 () = R.color.common_black_alpha_80
        open fun common_black_alpha_80_skin () = R.color.common_black_alpha_80
      open fun common_black_dn () = R.color.common_black_dn
        open fun common_black_dn_night () = R.color.common_black_dn_night
        // common_black_dn: night id only while the flag is set, day id otherwise.
        open fun common_black_dn_skin () = if(mIsDark) R.color.common_black_dn_night else R.color.common_black_dn
      open fun common_dialog_dn_bg () = R.color.common_dialog_dn_bg
        // Open night accessor for common_dialog_dn_bg; the matching switching accessor,
        // common_dialog_dn_bg_skin, is declared much further down with plain fun, so it is final,
        // and it reads the R fields directly rather than calling this method.
        open fun common_dialog_dn_bg_night () = R.color.common_dialog_dn_bg_night

        /**
         * Holds the nested colors class, whose functions return colour resource ids,
         * some chosen by dark mode.
         */
        fun common_error_10(): Int {
            return R.color.common_error_10
        }

        // These common_error scale accessors are declared with plain fun and are final. None of
        // the numbered steps has a night accessor; their _skin twins, grouped later starting at
        // common_error_10_skin, return the same ids.
        fun common_error_100(): Int {
            return R.color.common_error_100
        }

        fun common_error_200(): Int {
            return R.color.common_error_200
        }

        fun common_error_300(): Int {
            return R.color.common_error_300
        }

        fun common_error_4(): Int {
            return R.color.common_error_4
        }

        fun common_error_400(): Int {
            return R.color.common_error_400
        }

        // Alpha variants of error 400 are separate resources; their _skin twins later also return
        // the plain ids unchanged.
        fun common_error_400_alpha_0(): Int {
            return R.color.common_error_400_alpha_0
        }

        fun common_error_400_alpha_02(): Int {
            return R.color.common_error_400_alpha_02
        }

        fun common_error_400_alpha_06(): Int {
            return R.color.common_error_400_alpha_06
        }

        fun common_error_400_alpha_10(): Int {
            return R.color.common_error_400_alpha_10
        }

        fun common_error_400_alpha_20(): Int {
            return R.color.common_error_400_alpha_20
        }

        fun common_error_400_alpha_30(): Int {
            return R.color.common_error_400_alpha_30
        }

        fun common_error_400_alpha_40(): Int {
            return R.color.common_error_400_alpha_40
        }

        fun common_error_400_alpha_50(): Int {
            return R.color.common_error_400_alpha_50
        }

        fun common_error_5(): Int {
            return R.color.common_error_5
        }

        fun common_error_50(): Int {
            return R.color.common_error_50
        }

        fun common_error_500(): Int {
            return R.color.common_error_500
        }

        fun common_error_500_alpha_02(): Int {
            return R.color.common_error_500_alpha_02
        }

        fun common_error_500_alpha_12(): Int {
            return R.color.common_error_500_alpha_12
        }

        fun common_error_500_alpha_40(): Int {
            return R.color.common_error_500_alpha_40
        }

        fun common_error_600(): Int {
            return R.color.common_error_600
        }

        fun common_error_700(): Int {
            return R.color.common_error_700
        }

        fun common_error_800(): Int {
            return R.color.common_error_800
        }

        fun common_error_900(): Int {
            return R.color.common_error_900
        }

        fun common_error_950(): Int {
            return R.color.common_error_950
        }

        // common_error_dn_400 is the one error name in this group with a night accessor and a
        // switching _skin form.
        fun common_error_dn_400(): Int {
            return R.color.common_error_dn_400
        }

        fun common_error_dn_400_night(): Int {
            return R.color.common_error_dn_400_night
        }

        // Example: with mIsDark true this returns R.color.common_error_dn_400_night; with it
        // false, R.color.common_error_dn_400. Its plain and night twins sit right above.
        fun common_error_dn_400_skin(): Int {
            return if (mIsDark) {
                R.color.common_error_dn_400_night
            } else {
                R.color.common_error_dn_400
            }
        }

        // Gradient stops 00 and 01 and their alpha 50 forms have no night ids; their _skin twins
        // further down return these same ids.
        fun common_gradient_00(): Int {
            return R.color.common_gradient_00
        }

        fun common_gradient_00_alpha_50(): Int {
            return R.color.common_gradient_00_alpha_50
        }

        fun common_gradient_01(): Int {
            return R.color.common_gradient_01
        }

        fun common_gradient_01_alpha_50(): Int {
            return R.color.common_gradient_01_alpha_50
        }

        // The grey scale is fixed in both modes: each step's _skin twin, in the later block,
        // returns its plain id.
        fun common_grey_100(): Int {
            return R.color.common_grey_100
        }

        fun common_grey_200(): Int {
            return R.color.common_grey_200
        }

        fun common_grey_300(): Int {
            return R.color.common_grey_300
        }

        fun common_grey_400(): Int {
            return R.color.common_grey_400
        }

        fun common_grey_50(): Int {
            return R.color.common_grey_50
        }

        fun common_grey_500(): Int {
            return R.color.common_grey_500
        }

        fun common_grey_600(): Int {
            return R.color.common_grey_600
        }

        fun common_grey_700(): Int {
            return R.color.common_grey_700
        }

        fun common_grey_800(): Int {
            return R.color.common_grey_800
        }

        fun common_grey_900(): Int {
            return R.color.common_grey_900
        }

        fun common_grey_950(): Int {
            return R.color.common_grey_950
        }

        fun common_grey_black(): Int {
            return R.color.common_grey_black
        }

        // common_grey_dn_300 is the only grey name here with a night id and a switching accessor.
        fun common_grey_dn_300(): Int {
            return R.color.common_grey_dn_300
        }

        fun common_grey_dn_300_night(): Int {
            return R.color.common_grey_dn_300_night
        }

        fun common_grey_dn_300_skin(): Int {
            return if (mIsDark) {
                R.color.common_grey_dn_300_night
            } else {
                R.color.common_grey_dn_300
            }
        }

        // Single plain accessor here; its _skin twin, common_neutral_weak_02_skin, appears in the
        // later block and returns the same id.
        fun common_neutral_weak_02(): Int {
            return R.color.common_neutral_weak_02
        }

        // Primary scale steps are fixed like the grey ones; their _skin twins are grouped later
        // and return the same ids.
        fun common_primary_10(): Int {
            return R.color.common_primary_10
        }

        fun common_primary_100(): Int {
            return R.color.common_primary_100
        }

        fun common_primary_200(): Int {
            return R.color.common_primary_200
        }

        fun common_primary_300(): Int {
            return R.color.common_primary_300
        }

        fun common_primary_300_alpha_40(): Int {
            return R.color.common_primary_300_alpha_40
        }

        fun common_primary_400(): Int {
            return R.color.common_primary_400
        }

        fun common_primary_400_alpha_06(): Int {
            return R.color.common_primary_400_alpha_06
        }

        fun common_primary_50(): Int {
            return R.color.common_primary_50
        }

        fun common_primary_500(): Int {
            return R.color.common_primary_500
        }

        fun common_primary_500_alpha_08(): Int {
            return R.color.common_primary_500_alpha_08
        }

        // A _dn_ name with a night id; the switching form below returns
        // R.color.common_primary_500_alpha_08_dn_transparent_night in dark mode.
        fun common_primary_500_alpha_08_dn_transparent(): Int {
            return R.color.common_primary_500_alpha_08_dn_transparent
        }

        fun common_primary_500_alpha_08_dn_transparent_night(): Int {
            return R.color.common_primary_500_alpha_08_dn_transparent_night
        }

        // Example: setIsDark(true) makes this return the _night id; the plain
        // common_primary_500_alpha_08 is a different name, and its _skin returns the same fixed id
        // in both modes.
        fun common_primary_500_alpha_08_dn_transparent_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_500_alpha_08_dn_transparent_night
            } else {
                R.color.common_primary_500_alpha_08_dn_transparent
            }
        }

        fun common_primary_500_alpha_10(): Int {
            return R.color.common_primary_500_alpha_10
        }

        fun common_primary_500_alpha_15(): Int {
            return R.color.common_primary_500_alpha_15
        }

        fun common_primary_500_alpha_19(): Int {
            return R.color.common_primary_500_alpha_19
        }

        fun common_primary_500_alpha_20(): Int {
            return R.color.common_primary_500_alpha_20
        }

        fun common_primary_500_alpha_30(): Int {
            return R.color.common_primary_500_alpha_30
        }

        fun common_primary_500_alpha_40(): Int {
            return R.color.common_primary_500_alpha_40
        }

        fun common_primary_500_alpha_50(): Int {
            return R.color.common_primary_500_alpha_50
        }

        fun common_primary_500_alpha_50_dn_transparent(): Int {
            return R.color.common_primary_500_alpha_50_dn_transparent
        }

        fun common_primary_500_alpha_50_dn_transparent_night(): Int {
            return R.color.common_primary_500_alpha_50_dn_transparent_night
        }

        fun common_primary_500_alpha_50_dn_transparent_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_500_alpha_50_dn_transparent_night
            } else {
                R.color.common_primary_500_alpha_50_dn_transparent
            }
        }

        fun common_primary_600(): Int {
            return R.color.common_primary_600
        }

        fun common_primary_600_alpha_10(): Int {
            return R.color.common_primary_600_alpha_10
        }

        fun common_primary_600_alpha_20(): Int {
            return R.color.common_primary_600_alpha_20
        }

        fun common_primary_700(): Int {
            return R.color.common_primary_700
        }

        fun common_primary_800(): Int {
            return R.color.common_primary_800
        }

        fun common_primary_900(): Int {
            return R.color.common_primary_900
        }

        fun common_primary_950(): Int {
            return R.color.common_primary_950
        }

        fun common_primary_bg_4(): Int {
            return R.color.common_primary_bg_4
        }

        fun common_primary_bg_4_night(): Int {
            return R.color.common_primary_bg_4_night
        }

        // bg_4 and bg_8 primary backgrounds each switch to their own night id while the flag is
        // set.
        fun common_primary_bg_4_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_bg_4_night
            } else {
                R.color.common_primary_bg_4
            }
        }

        fun common_primary_bg_8(): Int {
            return R.color.common_primary_bg_8
        }

        fun common_primary_bg_8_night(): Int {
            return R.color.common_primary_bg_8_night
        }

        fun common_primary_bg_8_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_bg_8_night
            } else {
                R.color.common_primary_bg_8
            }
        }

        // common_primary_d80 has no night id; its _skin twin later returns this same id.
        fun common_primary_d80(): Int {
            return R.color.common_primary_d80
        }

        fun common_primary_dn_10(): Int {
            return R.color.common_primary_dn_10
        }

        fun common_primary_dn_10_night(): Int {
            return R.color.common_primary_dn_10_night
        }

        fun common_primary_dn_10_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_10_night
            } else {
                R.color.common_primary_dn_10
            }
        }

        // Names with suffixes such as 15B, 20S900, S900, P600 and P200 are distinct resources; the
        // letter case is part of the R field name and must match exactly.
        fun common_primary_dn_100_15B(): Int {
            return R.color.common_primary_dn_100_15B
        }

        fun common_primary_dn_100_15B_night(): Int {
            return R.color.common_primary_dn_100_15B_night
        }

        fun common_primary_dn_100_15B_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_100_15B_night
            } else {
                R.color.common_primary_dn_100_15B
            }
        }

        fun common_primary_dn_10_04(): Int {
            return R.color.common_primary_dn_10_04
        }

        fun common_primary_dn_10_04_night(): Int {
            return R.color.common_primary_dn_10_04_night
        }

        fun common_primary_dn_10_04_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_10_04_night
            } else {
                R.color.common_primary_dn_10_04
            }
        }

        fun common_primary_dn_10_08(): Int {
            return R.color.common_primary_dn_10_08
        }

        fun common_primary_dn_10_08_night(): Int {
            return R.color.common_primary_dn_10_08_night
        }

        fun common_primary_dn_10_08_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_10_08_night
            } else {
                R.color.common_primary_dn_10_08
            }
        }

        // common_primary_dn_10_20S has no night accessor even though its name has a _dn_ segment,
        // and its _skin twin later returns this same id; whether a name switches depends only on
        // its _skin body, not on its name.
        fun common_primary_dn_10_20S(): Int {
            return R.color.common_primary_dn_10_20S
        }

        // common_primary_dn_10_20S900, by contrast, has a night id and a switching accessor just
        // below.
        fun common_primary_dn_10_20S900(): Int {
            return R.color.common_primary_dn_10_20S900
        }

        fun common_primary_dn_10_20S900_night(): Int {
            return R.color.common_primary_dn_10_20S900_night
        }

        fun common_primary_dn_10_20S900_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_10_20S900_night
            } else {
                R.color.common_primary_dn_10_20S900
            }
        }

        fun common_primary_dn_10_S900(): Int {
            return R.color.common_primary_dn_10_S900
        }

        fun common_primary_dn_10_S900_night(): Int {
            return R.color.common_primary_dn_10_S900_night
        }

        fun common_primary_dn_10_S900_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_10_S900_night
            } else {
                R.color.common_primary_dn_10_S900
            }
        }

        fun common_primary_dn_400_P600(): Int {
            return R.color.common_primary_dn_400_P600
        }

        fun common_primary_dn_400_P600_night(): Int {
            return R.color.common_primary_dn_400_P600_night
        }

        fun common_primary_dn_400_P600_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_400_P600_night
            } else {
                R.color.common_primary_dn_400_P600
            }
        }

        fun common_primary_dn_500(): Int {
            return R.color.common_primary_dn_500
        }

        fun common_primary_dn_500_night(): Int {
            return R.color.common_primary_dn_500_night
        }

        fun common_primary_dn_500_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_500_night
            } else {
                R.color.common_primary_dn_500
            }
        }

        fun common_primary_dn_500_P200(): Int {
            return R.color.common_primary_dn_500_P200
        }

        fun common_primary_dn_500_P200_night(): Int {
            return R.color.common_primary_dn_500_P200_night
        }

        fun common_primary_dn_500_P200_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_500_P200_night
            } else {
                R.color.common_primary_dn_500_P200
            }
        }

        fun common_primary_dn_500_P400(): Int {
            return R.color.common_primary_dn_500_P400
        }

        fun common_primary_dn_500_P400_night(): Int {
            return R.color.common_primary_dn_500_P400_night
        }

        fun common_primary_dn_500_P400_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_500_P400_night
            } else {
                R.color.common_primary_dn_500_P400
            }
        }

        fun common_primary_dn_500_P600(): Int {
            return R.color.common_primary_dn_500_P600
        }

        fun common_primary_dn_500_P600_night(): Int {
            return R.color.common_primary_dn_500_P600_night
        }

        fun common_primary_dn_500_P600_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_500_P600_night
            } else {
                R.color.common_primary_dn_500_P600
            }
        }

        // The dn_50 primary names 00, 02, 05 and 20 each switch to their own night id; dn_50_30
        // after them does not.
        fun common_primary_dn_50_00(): Int {
            return R.color.common_primary_dn_50_00
        }

        fun common_primary_dn_50_00_night(): Int {
            return R.color.common_primary_dn_50_00_night
        }

        fun common_primary_dn_50_00_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_50_00_night
            } else {
                R.color.common_primary_dn_50_00
            }
        }

        fun common_primary_dn_50_02(): Int {
            return R.color.common_primary_dn_50_02
        }

        fun common_primary_dn_50_02_night(): Int {
            return R.color.common_primary_dn_50_02_night
        }

        fun common_primary_dn_50_02_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_50_02_night
            } else {
                R.color.common_primary_dn_50_02
            }
        }

        fun common_primary_dn_50_05(): Int {
            return R.color.common_primary_dn_50_05
        }

        fun common_primary_dn_50_05_night(): Int {
            return R.color.common_primary_dn_50_05_night
        }

        fun common_primary_dn_50_05_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_50_05_night
            } else {
                R.color.common_primary_dn_50_05
            }
        }

        fun common_primary_dn_50_20(): Int {
            return R.color.common_primary_dn_50_20
        }

        fun common_primary_dn_50_20_night(): Int {
            return R.color.common_primary_dn_50_20_night
        }

        fun common_primary_dn_50_20_skin(): Int {
            return if (mIsDark) {
                R.color.common_primary_dn_50_20_night
            } else {
                R.color.common_primary_dn_50_20
            }
        }

        // No night accessor for common_primary_dn_50_30; its _skin twin later returns this same
        // id.
        fun common_primary_dn_50_30(): Int {
            return R.color.common_primary_dn_50_30
        }

        // Secondary scale steps from here are fixed; their _skin twins appear later and return the
        // same ids.
        fun common_secondary_10(): Int {
            return R.color.common_secondary_10
        }

        fun common_secondary_100(): Int {
            return R.color.common_secondary_100
        }

        fun common_secondary_200(): Int {
            return R.color.common_secondary_200
        }

        fun common_secondary_200_alpha_50(): Int {
            return R.color.common_secondary_200_alpha_50
        }

        fun common_secondary_300(): Int {
            return R.color.common_secondary_300
        }

        fun common_secondary_300_alpha_40(): Int {
            return R.color.common_secondary_300_alpha_40
        }

        fun common_secondary_400(): Int {
            return R.color.common_secondary_400
        }

        fun common_secondary_50(): Int {
            return R.color.common_secondary_50
        }

        fun common_secondary_500(): Int {
            return R.color.common_secondary_500
        }

        fun common_secondary_500_alpha_08(): Int {
            return R.color.common_secondary_500_alpha_08
        }

        // A secondary 500 alpha 08 name with a _dn_black_00 suffix and a night id; its switching
        // accessor follows directly.
        fun common_secondary_500_alpha_08_dn_black_00(): Int {
            return R.color.common_secondary_500_alpha_08_dn_black_00
        }

        fun common_secondary_500_alpha_08_dn_black_00_night(): Int {
            return R.color.common_secondary_500_alpha_08_dn_black_00_night
        }

        fun common_secondary_500_alpha_08_dn_black_00_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_500_alpha_08_dn_black_00_night
            } else {
                R.color.common_secondary_500_alpha_08_dn_black_00
            }
        }

        // Plain form of common_secondary_500_alpha_08_dn_secondary_900; its night and switching
        // accessors come after the long block of _skin accessors, not next to it.
        fun common_secondary_500_alpha_08_dn_secondary_900(): Int {
            return R.color.common_secondary_500_alpha_08_dn_secondary_900
        }

        // Start of a block of _skin accessors for the error, gradient, grey, primary and secondary
        // scale names. Each returns exactly the id of its plain twin and does not read mIsDark, so
        // these colours look the same in both modes.
        fun common_error_10_skin(): Int {
            return R.color.common_error_10
        }

        fun common_error_100_skin(): Int {
            return R.color.common_error_100
        }

        fun common_error_200_skin(): Int {
            return R.color.common_error_200
        }

        fun common_error_300_skin(): Int {
            return R.color.common_error_300
        }

        fun common_error_4_skin(): Int {
            return R.color.common_error_4
        }

        // common_error_400_skin returns R.color.common_error_400, the same as the plain accessor;
        // it is unrelated to common_error_dn_400_skin, which switches.
        fun common_error_400_skin(): Int {
            return R.color.common_error_400
        }

        fun common_error_400_alpha_0_skin(): Int {
            return R.color.common_error_400_alpha_0
        }

        fun common_error_400_alpha_02_skin(): Int {
            return R.color.common_error_400_alpha_02
        }

        fun common_error_400_alpha_06_skin(): Int {
            return R.color.common_error_400_alpha_06
        }

        fun common_error_400_alpha_10_skin(): Int {
            return R.color.common_error_400_alpha_10
        }

        fun common_error_400_alpha_20_skin(): Int {
            return R.color.common_error_400_alpha_20
        }

        fun common_error_400_alpha_30_skin(): Int {
            return R.color.common_error_400_alpha_30
        }

        fun common_error_400_alpha_40_skin(): Int {
            return R.color.common_error_400_alpha_40
        }

        fun common_error_400_alpha_50_skin(): Int {
            return R.color.common_error_400_alpha_50
        }

        fun common_error_5_skin(): Int {
            return R.color.common_error_5
        }

        fun common_error_50_skin(): Int {
            return R.color.common_error_50
        }

        fun common_error_500_skin(): Int {
            return R.color.common_error_500
        }

        fun common_error_500_alpha_02_skin(): Int {
            return R.color.common_error_500_alpha_02
        }

        fun common_error_500_alpha_12_skin(): Int {
            return R.color.common_error_500_alpha_12
        }

        fun common_error_500_alpha_40_skin(): Int {
            return R.color.common_error_500_alpha_40
        }

        fun common_error_600_skin(): Int {
            return R.color.common_error_600
        }

        fun common_error_700_skin(): Int {
            return R.color.common_error_700
        }

        fun common_error_800_skin(): Int {
            return R.color.common_error_800
        }

        fun common_error_900_skin(): Int {
            return R.color.common_error_900
        }

        fun common_error_950_skin(): Int {
            return R.color.common_error_950
        }

        // Gradient _skin accessors: fixed, same ids as their plain twins.
        fun common_gradient_00_skin(): Int {
            return R.color.common_gradient_00
        }

        fun common_gradient_00_alpha_50_skin(): Int {
            return R.color.common_gradient_00_alpha_50
        }

        fun common_gradient_01_skin(): Int {
            return R.color.common_gradient_01
        }

        fun common_gradient_01_alpha_50_skin(): Int {
            return R.color.common_gradient_01_alpha_50
        }

        fun common_grey_100_skin(): Int {
            return R.color.common_grey_100
        }

        fun common_grey_200_skin(): Int {
            return R.color.common_grey_200
        }

        // common_grey_300_skin is fixed; the switching form for a grey 300 colour is
        // common_grey_dn_300_skin, a separate name.
        fun common_grey_300_skin(): Int {
            return R.color.common_grey_300
        }

        fun common_grey_400_skin(): Int {
            return R.color.common_grey_400
        }

        fun common_grey_50_skin(): Int {
            return R.color.common_grey_50
        }

        fun common_grey_500_skin(): Int {
            return R.color.common_grey_500
        }

        fun common_grey_600_skin(): Int {
            return R.color.common_grey_600
        }

        fun common_grey_700_skin(): Int {
            return R.color.common_grey_700
        }

        fun common_grey_800_skin(): Int {
            return R.color.common_grey_800
        }

        fun common_grey_900_skin(): Int {
            return R.color.common_grey_900
        }

        fun common_grey_950_skin(): Int {
            return R.color.common_grey_950
        }

        fun common_grey_black_skin(): Int {
            return R.color.common_grey_black
        }

        fun common_neutral_weak_02_skin(): Int {
            return R.color.common_neutral_weak_02
        }

        fun common_primary_10_skin(): Int {
            return R.color.common_primary_10
        }

        fun common_primary_100_skin(): Int {
            return R.color.common_primary_100
        }

        fun common_primary_200_skin(): Int {
            return R.color.common_primary_200
        }

        fun common_primary_300_skin(): Int {
            return R.color.common_primary_300
        }

        fun common_primary_300_alpha_40_skin(): Int {
            return R.color.common_primary_300_alpha_40
        }

        fun common_primary_400_skin(): Int {
            return R.color.common_primary_400
        }

        fun common_primary_400_alpha_06_skin(): Int {
            return R.color.common_primary_400_alpha_06
        }

        fun common_primary_50_skin(): Int {
            return R.color.common_primary_50
        }

        fun common_primary_500_skin(): Int {
            return R.color.common_primary_500
        }

        // common_primary_500_alpha_08_skin is fixed, unlike
        // common_primary_500_alpha_08_dn_transparent_skin, which switches.
        fun common_primary_500_alpha_08_skin(): Int {
            return R.color.common_primary_500_alpha_08
        }

        fun common_primary_500_alpha_10_skin(): Int {
            return R.color.common_primary_500_alpha_10
        }

        fun common_primary_500_alpha_15_skin(): Int {
            return R.color.common_primary_500_alpha_15
        }

        fun common_primary_500_alpha_19_skin(): Int {
            return R.color.common_primary_500_alpha_19
        }

        fun common_primary_500_alpha_20_skin(): Int {
            return R.color.common_primary_500_alpha_20
        }

        fun common_primary_500_alpha_30_skin(): Int {
            return R.color.common_primary_500_alpha_30
        }

        fun common_primary_500_alpha_40_skin(): Int {
            return R.color.common_primary_500_alpha_40
        }

        fun common_primary_500_alpha_50_skin(): Int {
            return R.color.common_primary_500_alpha_50
        }

        fun common_primary_600_skin(): Int {
            return R.color.common_primary_600
        }

        fun common_primary_600_alpha_10_skin(): Int {
            return R.color.common_primary_600_alpha_10
        }

        fun common_primary_600_alpha_20_skin(): Int {
            return R.color.common_primary_600_alpha_20
        }

        fun common_primary_700_skin(): Int {
            return R.color.common_primary_700
        }

        fun common_primary_800_skin(): Int {
            return R.color.common_primary_800
        }

        fun common_primary_900_skin(): Int {
            return R.color.common_primary_900
        }

        fun common_primary_950_skin(): Int {
            return R.color.common_primary_950
        }

        // d80 primary: fixed in both modes.
        fun common_primary_d80_skin(): Int {
            return R.color.common_primary_d80
        }

        // Named like a switching accessor but returns R.color.common_primary_dn_10_20S in both
        // modes; no night accessor exists for this name.
        fun common_primary_dn_10_20S_skin(): Int {
            return R.color.common_primary_dn_10_20S
        }

        // Same for dn_50_30: fixed id regardless of mIsDark.
        fun common_primary_dn_50_30_skin(): Int {
            return R.color.common_primary_dn_50_30
        }

        // Secondary _skin accessors here are fixed, each returning its plain twin's id.
        fun common_secondary_10_skin(): Int {
            return R.color.common_secondary_10
        }

        fun common_secondary_100_skin(): Int {
            return R.color.common_secondary_100
        }

        fun common_secondary_200_skin(): Int {
            return R.color.common_secondary_200
        }

        fun common_secondary_200_alpha_50_skin(): Int {
            return R.color.common_secondary_200_alpha_50
        }

        fun common_secondary_300_skin(): Int {
            return R.color.common_secondary_300
        }

        fun common_secondary_300_alpha_40_skin(): Int {
            return R.color.common_secondary_300_alpha_40
        }

        fun common_secondary_400_skin(): Int {
            return R.color.common_secondary_400
        }

        fun common_secondary_50_skin(): Int {
            return R.color.common_secondary_50
        }

        fun common_secondary_500_skin(): Int {
            return R.color.common_secondary_500
        }

        fun common_secondary_500_alpha_08_skin(): Int {
            return R.color.common_secondary_500_alpha_08
        }

        // Switching accessor for the dialog background: dark mode gives
        // R.color.common_dialog_dn_bg_night. It is final while its plain and night twins are open,
        // so a subclass can change those two but not this one.
        fun common_dialog_dn_bg_skin(): Int {
            return if (mIsDark) {
                R.color.common_dialog_dn_bg_night
            } else {
                R.color.common_dialog_dn_bg
            }
        }

        /**
         * colors has no state of its own, so any instance returns the same ids. The only input that
         * changes a result is the dark mode flag read by the switching _skin accessors.
         */
        // Colour resource ids; the _skin variants pick the night colour while the dark mode flag is set.

        fun common_secondary_500_alpha_08_dn_secondary_900_night(): Int {
            return R.color.common_secondary_500_alpha_08_dn_secondary_900_night
        }

        // Switching form for common_secondary_500_alpha_08_dn_secondary_900; its plain accessor
        // sits before the _skin block and its night accessor just above.
        fun common_secondary_500_alpha_08_dn_secondary_900_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_500_alpha_08_dn_secondary_900_night
            } else {
                R.color.common_secondary_500_alpha_08_dn_secondary_900
            }
        }

        fun common_secondary_500_alpha_10(): Int {
            return R.color.common_secondary_500_alpha_10
        }

        // From here the plain and _skin twins of the remaining secondary names sit next to each
        // other. Fixed pairs like this one return the same id; names with a _dn_ segment in this
        // stretch carry a night accessor and a switching _skin.
        fun common_secondary_500_alpha_10_skin(): Int {
            return R.color.common_secondary_500_alpha_10
        }

        fun common_secondary_500_alpha_10_dn_black_00(): Int {
            return R.color.common_secondary_500_alpha_10_dn_black_00
        }

        fun common_secondary_500_alpha_10_dn_black_00_night(): Int {
            return R.color.common_secondary_500_alpha_10_dn_black_00_night
        }

        // Example: mIsDark true returns R.color.common_secondary_500_alpha_10_dn_black_00_night;
        // false returns the plain _dn_black_00 id.
        fun common_secondary_500_alpha_10_dn_black_00_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_500_alpha_10_dn_black_00_night
            } else {
                R.color.common_secondary_500_alpha_10_dn_black_00
            }
        }

        fun common_secondary_500_alpha_12(): Int {
            return R.color.common_secondary_500_alpha_12
        }

        fun common_secondary_500_alpha_12_skin(): Int {
            return R.color.common_secondary_500_alpha_12
        }

        fun common_secondary_500_alpha_12_dn_black_00(): Int {
            return R.color.common_secondary_500_alpha_12_dn_black_00
        }

        fun common_secondary_500_alpha_12_dn_black_00_night(): Int {
            return R.color.common_secondary_500_alpha_12_dn_black_00_night
        }

        fun common_secondary_500_alpha_12_dn_black_00_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_500_alpha_12_dn_black_00_night
            } else {
                R.color.common_secondary_500_alpha_12_dn_black_00
            }
        }

        fun common_secondary_500_alpha_20(): Int {
            return R.color.common_secondary_500_alpha_20
        }

        fun common_secondary_500_alpha_20_skin(): Int {
            return R.color.common_secondary_500_alpha_20
        }

        fun common_secondary_500_alpha_40(): Int {
            return R.color.common_secondary_500_alpha_40
        }

        fun common_secondary_500_alpha_40_skin(): Int {
            return R.color.common_secondary_500_alpha_40
        }

        fun common_secondary_500_alpha_50(): Int {
            return R.color.common_secondary_500_alpha_50
        }

        fun common_secondary_500_alpha_50_skin(): Int {
            return R.color.common_secondary_500_alpha_50
        }

        // common_secondary_50_alpha_8 is fixed; the similarly named
        // common_secondary_50_dn_white_alpha_8 below has a night id and switches.
        fun common_secondary_50_alpha_8(): Int {
            return R.color.common_secondary_50_alpha_8
        }

        fun common_secondary_50_alpha_8_skin(): Int {
            return R.color.common_secondary_50_alpha_8
        }

        fun common_secondary_50_dn_white_alpha_8(): Int {
            return R.color.common_secondary_50_dn_white_alpha_8
        }

        fun common_secondary_50_dn_white_alpha_8_night(): Int {
            return R.color.common_secondary_50_dn_white_alpha_8_night
        }

        fun common_secondary_50_dn_white_alpha_8_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_50_dn_white_alpha_8_night
            } else {
                R.color.common_secondary_50_dn_white_alpha_8
            }
        }

        fun common_secondary_600(): Int {
            return R.color.common_secondary_600
        }

        fun common_secondary_600_skin(): Int {
            return R.color.common_secondary_600
        }

        fun common_secondary_700(): Int {
            return R.color.common_secondary_700
        }

        fun common_secondary_700_skin(): Int {
            return R.color.common_secondary_700
        }

        fun common_secondary_800(): Int {
            return R.color.common_secondary_800
        }

        fun common_secondary_800_skin(): Int {
            return R.color.common_secondary_800
        }

        fun common_secondary_800_alpha_50(): Int {
            return R.color.common_secondary_800_alpha_50
        }

        fun common_secondary_800_alpha_50_skin(): Int {
            return R.color.common_secondary_800_alpha_50
        }

        fun common_secondary_900(): Int {
            return R.color.common_secondary_900
        }

        fun common_secondary_900_skin(): Int {
            return R.color.common_secondary_900
        }

        // The 900_80 and 900_alpha_20 names are distinct resources; both are fixed pairs.
        fun common_secondary_900_80(): Int {
            return R.color.common_secondary_900_80
        }

        fun common_secondary_900_80_skin(): Int {
            return R.color.common_secondary_900_80
        }

        fun common_secondary_900_alpha_20(): Int {
            return R.color.common_secondary_900_alpha_20
        }

        fun common_secondary_900_alpha_20_skin(): Int {
            return R.color.common_secondary_900_alpha_20
        }

        fun common_secondary_950(): Int {
            return R.color.common_secondary_950
        }

        fun common_secondary_950_skin(): Int {
            return R.color.common_secondary_950
        }

        // The common_secondary_dn_100 names (04, 05, 08, 10, 20, alpha_60_8) each have a night
        // accessor and a switching _skin that picks the night id only while the flag is set.
        fun common_secondary_dn_100_04(): Int {
            return R.color.common_secondary_dn_100_04
        }

        fun common_secondary_dn_100_04_night(): Int {
            return R.color.common_secondary_dn_100_04_night
        }

        fun common_secondary_dn_100_04_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_100_04_night
            } else {
                R.color.common_secondary_dn_100_04
            }
        }

        fun common_secondary_dn_100_05(): Int {
            return R.color.common_secondary_dn_100_05
        }

        fun common_secondary_dn_100_05_night(): Int {
            return R.color.common_secondary_dn_100_05_night
        }

        fun common_secondary_dn_100_05_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_100_05_night
            } else {
                R.color.common_secondary_dn_100_05
            }
        }

        fun common_secondary_dn_100_08(): Int {
            return R.color.common_secondary_dn_100_08
        }

        fun common_secondary_dn_100_08_night(): Int {
            return R.color.common_secondary_dn_100_08_night
        }

        fun common_secondary_dn_100_08_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_100_08_night
            } else {
                R.color.common_secondary_dn_100_08
            }
        }

        fun common_secondary_dn_100_10(): Int {
            return R.color.common_secondary_dn_100_10
        }

        fun common_secondary_dn_100_10_night(): Int {
            return R.color.common_secondary_dn_100_10_night
        }

        fun common_secondary_dn_100_10_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_100_10_night
            } else {
                R.color.common_secondary_dn_100_10
            }
        }

        fun common_secondary_dn_100_20(): Int {
            return R.color.common_secondary_dn_100_20
        }

        fun common_secondary_dn_100_20_night(): Int {
            return R.color.common_secondary_dn_100_20_night
        }

        fun common_secondary_dn_100_20_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_100_20_night
            } else {
                R.color.common_secondary_dn_100_20
            }
        }

        fun common_secondary_dn_100_alpha_60_8(): Int {
            return R.color.common_secondary_dn_100_alpha_60_8
        }

        fun common_secondary_dn_100_alpha_60_8_night(): Int {
            return R.color.common_secondary_dn_100_alpha_60_8_night
        }

        fun common_secondary_dn_100_alpha_60_8_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_100_alpha_60_8_night
            } else {
                R.color.common_secondary_dn_100_alpha_60_8
            }
        }

        // 10S900 and s900 differ in letter case and are separate R fields; each has its own night
        // id and switching accessor.
        fun common_secondary_dn_10_10S900(): Int {
            return R.color.common_secondary_dn_10_10S900
        }

        fun common_secondary_dn_10_10S900_night(): Int {
            return R.color.common_secondary_dn_10_10S900_night
        }

        fun common_secondary_dn_10_10S900_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_10_10S900_night
            } else {
                R.color.common_secondary_dn_10_10S900
            }
        }

        fun common_secondary_dn_10_s900(): Int {
            return R.color.common_secondary_dn_10_s900
        }

        fun common_secondary_dn_10_s900_night(): Int {
            return R.color.common_secondary_dn_10_s900_night
        }

        fun common_secondary_dn_10_s900_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_10_s900_night
            } else {
                R.color.common_secondary_dn_10_s900
            }
        }

        // The common_secondary_dn_200 family from here: the base name and its 20, 40, 50, 60, 80
        // and S800 variants each switch independently.
        fun common_secondary_dn_200(): Int {
            return R.color.common_secondary_dn_200
        }

        fun common_secondary_dn_200_night(): Int {
            return R.color.common_secondary_dn_200_night
        }

        fun common_secondary_dn_200_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_night
            } else {
                R.color.common_secondary_dn_200
            }
        }

        fun common_secondary_dn_200_20(): Int {
            return R.color.common_secondary_dn_200_20
        }

        fun common_secondary_dn_200_20_night(): Int {
            return R.color.common_secondary_dn_200_20_night
        }

        fun common_secondary_dn_200_20_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_20_night
            } else {
                R.color.common_secondary_dn_200_20
            }
        }

        fun common_secondary_dn_200_40(): Int {
            return R.color.common_secondary_dn_200_40
        }

        fun common_secondary_dn_200_40_night(): Int {
            return R.color.common_secondary_dn_200_40_night
        }

        fun common_secondary_dn_200_40_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_40_night
            } else {
                R.color.common_secondary_dn_200_40
            }
        }

        fun common_secondary_dn_200_50(): Int {
            return R.color.common_secondary_dn_200_50
        }

        fun common_secondary_dn_200_50_night(): Int {
            return R.color.common_secondary_dn_200_50_night
        }

        fun common_secondary_dn_200_50_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_50_night
            } else {
                R.color.common_secondary_dn_200_50
            }
        }

        fun common_secondary_dn_200_60(): Int {
            return R.color.common_secondary_dn_200_60
        }

        fun common_secondary_dn_200_60_night(): Int {
            return R.color.common_secondary_dn_200_60_night
        }

        fun common_secondary_dn_200_60_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_60_night
            } else {
                R.color.common_secondary_dn_200_60
            }
        }

        fun common_secondary_dn_200_80(): Int {
            return R.color.common_secondary_dn_200_80
        }

        fun common_secondary_dn_200_80_night(): Int {
            return R.color.common_secondary_dn_200_80_night
        }

        fun common_secondary_dn_200_80_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_80_night
            } else {
                R.color.common_secondary_dn_200_80
            }
        }

        fun common_secondary_dn_200_S800(): Int {
            return R.color.common_secondary_dn_200_S800
        }

        fun common_secondary_dn_200_S800_night(): Int {
            return R.color.common_secondary_dn_200_S800_night
        }

        fun common_secondary_dn_200_S800_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_200_S800_night
            } else {
                R.color.common_secondary_dn_200_S800
            }
        }

        // dn_300 family: base name plus 20, 30, 40, 60, 80 and 90 variants, each a trio.
        fun common_secondary_dn_300(): Int {
            return R.color.common_secondary_dn_300
        }

        fun common_secondary_dn_300_night(): Int {
            return R.color.common_secondary_dn_300_night
        }

        fun common_secondary_dn_300_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_night
            } else {
                R.color.common_secondary_dn_300
            }
        }

        fun common_secondary_dn_300_20(): Int {
            return R.color.common_secondary_dn_300_20
        }

        fun common_secondary_dn_300_20_night(): Int {
            return R.color.common_secondary_dn_300_20_night
        }

        fun common_secondary_dn_300_20_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_20_night
            } else {
                R.color.common_secondary_dn_300_20
            }
        }

        fun common_secondary_dn_300_30(): Int {
            return R.color.common_secondary_dn_300_30
        }

        fun common_secondary_dn_300_30_night(): Int {
            return R.color.common_secondary_dn_300_30_night
        }

        fun common_secondary_dn_300_30_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_30_night
            } else {
                R.color.common_secondary_dn_300_30
            }
        }

        fun common_secondary_dn_300_40(): Int {
            return R.color.common_secondary_dn_300_40
        }

        fun common_secondary_dn_300_40_night(): Int {
            return R.color.common_secondary_dn_300_40_night
        }

        fun common_secondary_dn_300_40_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_40_night
            } else {
                R.color.common_secondary_dn_300_40
            }
        }

        fun common_secondary_dn_300_60(): Int {
            return R.color.common_secondary_dn_300_60
        }

        fun common_secondary_dn_300_60_night(): Int {
            return R.color.common_secondary_dn_300_60_night
        }

        fun common_secondary_dn_300_60_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_60_night
            } else {
                R.color.common_secondary_dn_300_60
            }
        }

        fun common_secondary_dn_300_80(): Int {
            return R.color.common_secondary_dn_300_80
        }

        fun common_secondary_dn_300_80_night(): Int {
            return R.color.common_secondary_dn_300_80_night
        }

        fun common_secondary_dn_300_80_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_80_night
            } else {
                R.color.common_secondary_dn_300_80
            }
        }

        fun common_secondary_dn_300_90(): Int {
            return R.color.common_secondary_dn_300_90
        }

        fun common_secondary_dn_300_90_night(): Int {
            return R.color.common_secondary_dn_300_90_night
        }

        fun common_secondary_dn_300_90_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_300_90_night
            } else {
                R.color.common_secondary_dn_300_90
            }
        }

        // dn_400 variants 30, 40 and 60; there is no base common_secondary_dn_400 accessor in this
        // class.
        fun common_secondary_dn_400_30(): Int {
            return R.color.common_secondary_dn_400_30
        }

        fun common_secondary_dn_400_30_night(): Int {
            return R.color.common_secondary_dn_400_30_night
        }

        fun common_secondary_dn_400_30_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_400_30_night
            } else {
                R.color.common_secondary_dn_400_30
            }
        }

        fun common_secondary_dn_400_40(): Int {
            return R.color.common_secondary_dn_400_40
        }

        fun common_secondary_dn_400_40_night(): Int {
            return R.color.common_secondary_dn_400_40_night
        }

        fun common_secondary_dn_400_40_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_400_40_night
            } else {
                R.color.common_secondary_dn_400_40
            }
        }

        fun common_secondary_dn_400_60(): Int {
            return R.color.common_secondary_dn_400_60
        }

        fun common_secondary_dn_400_60_night(): Int {
            return R.color.common_secondary_dn_400_60_night
        }

        fun common_secondary_dn_400_60_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_400_60_night
            } else {
                R.color.common_secondary_dn_400_60
            }
        }

        // dn_500 family: base name plus 00, 08, 20, 40, 50, 60, 70, 80 and 90, each switching on
        // its own pair.
        fun common_secondary_dn_500(): Int {
            return R.color.common_secondary_dn_500
        }

        fun common_secondary_dn_500_night(): Int {
            return R.color.common_secondary_dn_500_night
        }

        fun common_secondary_dn_500_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_night
            } else {
                R.color.common_secondary_dn_500
            }
        }

        fun common_secondary_dn_500_00(): Int {
            return R.color.common_secondary_dn_500_00
        }

        fun common_secondary_dn_500_00_night(): Int {
            return R.color.common_secondary_dn_500_00_night
        }

        fun common_secondary_dn_500_00_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_00_night
            } else {
                R.color.common_secondary_dn_500_00
            }
        }

        fun common_secondary_dn_500_08(): Int {
            return R.color.common_secondary_dn_500_08
        }

        fun common_secondary_dn_500_08_night(): Int {
            return R.color.common_secondary_dn_500_08_night
        }

        fun common_secondary_dn_500_08_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_08_night
            } else {
                R.color.common_secondary_dn_500_08
            }
        }

        fun common_secondary_dn_500_20(): Int {
            return R.color.common_secondary_dn_500_20
        }

        fun common_secondary_dn_500_20_night(): Int {
            return R.color.common_secondary_dn_500_20_night
        }

        fun common_secondary_dn_500_20_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_20_night
            } else {
                R.color.common_secondary_dn_500_20
            }
        }

        fun common_secondary_dn_500_40(): Int {
            return R.color.common_secondary_dn_500_40
        }

        fun common_secondary_dn_500_40_night(): Int {
            return R.color.common_secondary_dn_500_40_night
        }

        fun common_secondary_dn_500_40_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_40_night
            } else {
                R.color.common_secondary_dn_500_40
            }
        }

        fun common_secondary_dn_500_50(): Int {
            return R.color.common_secondary_dn_500_50
        }

        fun common_secondary_dn_500_50_night(): Int {
            return R.color.common_secondary_dn_500_50_night
        }

        fun common_secondary_dn_500_50_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_50_night
            } else {
                R.color.common_secondary_dn_500_50
            }
        }

        fun common_secondary_dn_500_60(): Int {
            return R.color.common_secondary_dn_500_60
        }

        fun common_secondary_dn_500_60_night(): Int {
            return R.color.common_secondary_dn_500_60_night
        }

        fun common_secondary_dn_500_60_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_60_night
            } else {
                R.color.common_secondary_dn_500_60
            }
        }

        fun common_secondary_dn_500_70(): Int {
            return R.color.common_secondary_dn_500_70
        }

        fun common_secondary_dn_500_70_night(): Int {
            return R.color.common_secondary_dn_500_70_night
        }

        fun common_secondary_dn_500_70_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_70_night
            } else {
                R.color.common_secondary_dn_500_70
            }
        }

        fun common_secondary_dn_500_80(): Int {
            return R.color.common_secondary_dn_500_80
        }

        fun common_secondary_dn_500_80_night(): Int {
            return R.color.common_secondary_dn_500_80_night
        }

        fun common_secondary_dn_500_80_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_80_night
            } else {
                R.color.common_secondary_dn_500_80
            }
        }

        fun common_secondary_dn_500_90(): Int {
            return R.color.common_secondary_dn_500_90
        }

        fun common_secondary_dn_500_90_night(): Int {
            return R.color.common_secondary_dn_500_90_night
        }

        fun common_secondary_dn_500_90_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_500_90_night
            } else {
                R.color.common_secondary_dn_500_90
            }
        }

        // dn_50 family: 02, 04, 05, 08, 10 and 20, each a trio; no base common_secondary_dn_50
        // accessor exists here.
        fun common_secondary_dn_50_02(): Int {
            return R.color.common_secondary_dn_50_02
        }

        fun common_secondary_dn_50_02_night(): Int {
            return R.color.common_secondary_dn_50_02_night
        }

        fun common_secondary_dn_50_02_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_50_02_night
            } else {
                R.color.common_secondary_dn_50_02
            }
        }

        fun common_secondary_dn_50_04(): Int {
            return R.color.common_secondary_dn_50_04
        }

        fun common_secondary_dn_50_04_night(): Int {
            return R.color.common_secondary_dn_50_04_night
        }

        fun common_secondary_dn_50_04_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_50_04_night
            } else {
                R.color.common_secondary_dn_50_04
            }
        }

        fun common_secondary_dn_50_05(): Int {
            return R.color.common_secondary_dn_50_05
        }

        fun common_secondary_dn_50_05_night(): Int {
            return R.color.common_secondary_dn_50_05_night
        }

        fun common_secondary_dn_50_05_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_50_05_night
            } else {
                R.color.common_secondary_dn_50_05
            }
        }

        fun common_secondary_dn_50_08(): Int {
            return R.color.common_secondary_dn_50_08
        }

        fun common_secondary_dn_50_08_night(): Int {
            return R.color.common_secondary_dn_50_08_night
        }

        fun common_secondary_dn_50_08_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_50_08_night
            } else {
                R.color.common_secondary_dn_50_08
            }
        }

        fun common_secondary_dn_50_10(): Int {
            return R.color.common_secondary_dn_50_10
        }

        fun common_secondary_dn_50_10_night(): Int {
            return R.color.common_secondary_dn_50_10_night
        }

        fun common_secondary_dn_50_10_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_50_10_night
            } else {
                R.color.common_secondary_dn_50_10
            }
        }

        fun common_secondary_dn_50_20(): Int {
            return R.color.common_secondary_dn_50_20
        }

        fun common_secondary_dn_50_20_night(): Int {
            return R.color.common_secondary_dn_50_20_night
        }

        fun common_secondary_dn_50_20_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_50_20_night
            } else {
                R.color.common_secondary_dn_50_20
            }
        }

        // dn_600 base with 60 and 80 variants, each switching.
        fun common_secondary_dn_600(): Int {
            return R.color.common_secondary_dn_600
        }

        fun common_secondary_dn_600_night(): Int {
            return R.color.common_secondary_dn_600_night
        }

        fun common_secondary_dn_600_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_600_night
            } else {
                R.color.common_secondary_dn_600
            }
        }

        fun common_secondary_dn_600_60(): Int {
            return R.color.common_secondary_dn_600_60
        }

        fun common_secondary_dn_600_60_night(): Int {
            return R.color.common_secondary_dn_600_60_night
        }

        fun common_secondary_dn_600_60_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_600_60_night
            } else {
                R.color.common_secondary_dn_600_60
            }
        }

        fun common_secondary_dn_600_80(): Int {
            return R.color.common_secondary_dn_600_80
        }

        fun common_secondary_dn_600_80_night(): Int {
            return R.color.common_secondary_dn_600_80_night
        }

        fun common_secondary_dn_600_80_skin(): Int {
            return if (mIsDark) {
                R.color.common_secondary_dn_600_80_night
            } else {
                R.color.common_secondary_dn_600_80
            }
        }

        // Plain and night accessors of dn_700_50; its switching form follows as the first of the
        // expression-bodied open methods.
        fun common_secondary_dn_700_50(): Int {
            return R.color.common_secondary_dn_700_50
        }

        fun common_secondary_dn_700_50_night(): Int {
            return R.color.common_secondary_dn_700_50_night
        }


        
        // Open again from here. KRRes.mIsDark names the same field as the unqualified mIsDark used
        // elsewhere; inside the object's nested class both resolve to the flag in KRRes. Example:
        // true gives R.color.common_secondary_dn_700_50_night.
        open fun common_secondary_dn_700_50_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_700_50_night else R.color.common_secondary_dn_700_50
        
        open fun common_secondary_dn_800(): Int = R.color.common_secondary_dn_800
        
        open fun common_secondary_dn_800_night(): Int = R.color.common_secondary_dn_800_night
        
        open fun common_secondary_dn_800_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_night else R.color.common_secondary_dn_800
        
        open fun common_secondary_dn_800_60(): Int = R.color.common_secondary_dn_800_60
        
        open fun common_secondary_dn_800_60_night(): Int = R.color.common_secondary_dn_800_60_night
        
        open fun common_secondary_dn_800_60_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_60_night else R.color.common_secondary_dn_800_60
        
        // The y4 variants of dn_800_60 and dn_800_90 have no night id; their _skin twins return
        // the plain ids, while dn_800_60 and dn_800_90 themselves switch.
        open fun common_secondary_dn_800_60_y4(): Int = R.color.common_secondary_dn_800_60_y4
        
        open fun common_secondary_dn_800_60_y4_skin(): Int = R.color.common_secondary_dn_800_60_y4
        
        open fun common_secondary_dn_800_90(): Int = R.color.common_secondary_dn_800_90
        
        open fun common_secondary_dn_800_90_night(): Int = R.color.common_secondary_dn_800_90_night
        
        open fun common_secondary_dn_800_90_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_90_night else R.color.common_secondary_dn_800_90
        
        open fun common_secondary_dn_800_90_y4(): Int = R.color.common_secondary_dn_800_90_y4
        
        open fun common_secondary_dn_800_90_y4_skin(): Int = R.color.common_secondary_dn_800_90_y4
        
        // alpha_50_50 name: a trio whose _skin switches.
        open fun common_secondary_dn_800_alpha_50_50(): Int = R.color.common_secondary_dn_800_alpha_50_50
        
        open fun common_secondary_dn_800_alpha_50_50_night(): Int = R.color.common_secondary_dn_800_alpha_50_50_night
        
        open fun common_secondary_dn_800_alpha_50_50_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_alpha_50_50_night else R.color.common_secondary_dn_800_alpha_50_50
        
        // common_secondary_y4_500_60 is fixed in both modes.
        open fun common_secondary_y4_500_60(): Int = R.color.common_secondary_y4_500_60
        
        open fun common_secondary_y4_500_60_skin(): Int = R.color.common_secondary_y4_500_60
        
        // Success scale: every step, including the alpha forms of 400, is a fixed pair with no
        // night id.
        open fun common_success_10(): Int = R.color.common_success_10
        
        open fun common_success_10_skin(): Int = R.color.common_success_10
        
        open fun common_success_100(): Int = R.color.common_success_100
        
        open fun common_success_100_skin(): Int = R.color.common_success_100
        
        open fun common_success_200(): Int = R.color.common_success_200
        
        open fun common_success_200_skin(): Int = R.color.common_success_200
        
        open fun common_success_300(): Int = R.color.common_success_300
        
        open fun common_success_300_skin(): Int = R.color.common_success_300
        
        open fun common_success_400(): Int = R.color.common_success_400
        
        open fun common_success_400_skin(): Int = R.color.common_success_400
        
        open fun common_success_400_alpha_0(): Int = R.color.common_success_400_alpha_0
        
        open fun common_success_400_alpha_0_skin(): Int = R.color.common_success_400_alpha_0
        
        open fun common_success_400_alpha_06(): Int = R.color.common_success_400_alpha_06
        
        open fun common_success_400_alpha_06_skin(): Int = R.color.common_success_400_alpha_06
        
        open fun common_success_400_alpha_10(): Int = R.color.common_success_400_alpha_10
        
        open fun common_success_400_alpha_10_skin(): Int = R.color.common_success_400_alpha_10
        
        open fun common_success_400_alpha_20(): Int = R.color.common_success_400_alpha_20
        
        open fun common_success_400_alpha_20_skin(): Int = R.color.common_success_400_alpha_20
        
        open fun common_success_50(): Int = R.color.common_success_50
        
        open fun common_success_50_skin(): Int = R.color.common_success_50
        
        open fun common_success_500(): Int = R.color.common_success_500
        
        open fun common_success_500_skin(): Int = R.color.common_success_500
        
        open fun common_success_600(): Int = R.color.common_success_600
        
        open fun common_success_600_skin(): Int = R.color.common_success_600
        
        open fun common_success_700(): Int = R.color.common_success_700
        
        open fun common_success_700_skin(): Int = R.color.common_success_700
        
        open fun common_success_800(): Int = R.color.common_success_800
        
        open fun common_success_800_skin(): Int = R.color.common_success_800
        
        open fun common_success_900(): Int = R.color.common_success_900
        
        open fun common_success_900_skin(): Int = R.color.common_success_900
        
        open fun common_success_950(): Int = R.color.common_success_950
        
        open fun common_success_950_skin(): Int = R.color.common_success_950
        
        // Tertiary scale: fixed pairs, same ids in both modes; the alpha forms of 400 and 500 are
        // separate names.
        open fun common_tertiary_10(): Int = R.color.common_tertiary_10
        
        open fun common_tertiary_10_skin(): Int = R.color.common_tertiary_10
        
        open fun common_tertiary_100(): Int = R.color.common_tertiary_100
        
        open fun common_tertiary_100_skin(): Int = R.color.common_tertiary_100
        
        open fun common_tertiary_200(): Int = R.color.common_tertiary_200
        
        open fun common_tertiary_200_skin(): Int = R.color.common_tertiary_200
        
        open fun common_tertiary_300(): Int = R.color.common_tertiary_300
        
        open fun common_tertiary_300_skin(): Int = R.color.common_tertiary_300
        
        open fun common_tertiary_400(): Int = R.color.common_tertiary_400
        
        open fun common_tertiary_400_skin(): Int = R.color.common_tertiary_400
        
        open fun common_tertiary_400_alpha_06(): Int = R.color.common_tertiary_400_alpha_06
        
        open fun common_tertiary_400_alpha_06_skin(): Int = R.color.common_tertiary_400_alpha_06
        
        open fun common_tertiary_50(): Int = R.color.common_tertiary_50
        
        open fun common_tertiary_50_skin(): Int = R.color.common_tertiary_50
        
        open fun common_tertiary_500(): Int = R.color.common_tertiary_500
        
        open fun common_tertiary_500_skin(): Int = R.color.common_tertiary_500
        
        open fun common_tertiary_500_alpha_0(): Int = R.color.common_tertiary_500_alpha_0
        
        open fun common_tertiary_500_alpha_0_skin(): Int = R.color.common_tertiary_500_alpha_0
        
        open fun common_tertiary_500_alpha_10(): Int = R.color.common_tertiary_500_alpha_10
        
        open fun common_tertiary_500_alpha_10_skin(): Int = R.color.common_tertiary_500_alpha_10
        
        open fun common_tertiary_500_alpha_20(): Int = R.color.common_tertiary_500_alpha_20
        
        open fun common_tertiary_500_alpha_20_skin(): Int = R.color.common_tertiary_500_alpha_20
        
        open fun common_tertiary_600(): Int = R.color.common_tertiary_600
        
        open fun common_tertiary_600_skin(): Int = R.color.common_tertiary_600
        
        open fun common_tertiary_700(): Int = R.color.common_tertiary_700
        
        open fun common_tertiary_700_skin(): Int = R.color.common_tertiary_700
        
        open fun common_tertiary_800(): Int = R.color.common_tertiary_800
        
        open fun common_tertiary_800_skin(): Int = R.color.common_tertiary_800
        
        open fun common_tertiary_900(): Int = R.color.common_tertiary_900
        
        open fun common_tertiary_900_skin(): Int = R.color.common_tertiary_900
        
        open fun common_tertiary_950(): Int = R.color.common_tertiary_950
        
        open fun common_tertiary_950_skin(): Int = R.color.common_tertiary_950
        
        // Warning scale: fixed pairs; the only warning name here with a night id is
        // common_warning_dn_400.
        open fun common_warning_10(): Int = R.color.common_warning_10
        
        open fun common_warning_10_skin(): Int = R.color.common_warning_10
        
        open fun common_warning_100(): Int = R.color.common_warning_100
        
        open fun common_warning_100_skin(): Int = R.color.common_warning_100
        
        open fun common_warning_200(): Int = R.color.common_warning_200
        
        open fun common_warning_200_skin(): Int = R.color.common_warning_200
        
        open fun common_warning_300(): Int = R.color.common_warning_300
        
        open fun common_warning_300_skin(): Int = R.color.common_warning_300
        
        open fun common_warning_400(): Int = R.color.common_warning_400
        
        open fun common_warning_400_skin(): Int = R.color.common_warning_400
        
        open fun common_warning_400_alpha_0(): Int = R.color.common_warning_400_alpha_0
        
        open fun common_warning_400_alpha_0_skin(): Int = R.color.common_warning_400_alpha_0
        
        open fun common_warning_400_alpha_10(): Int = R.color.common_warning_400_alpha_10
        
        open fun common_warning_400_alpha_10_skin(): Int = R.color.common_warning_400_alpha_10
        
        open fun common_warning_400_alpha_20(): Int = R.color.common_warning_400_alpha_20
        
        open fun common_warning_400_alpha_20_skin(): Int = R.color.common_warning_400_alpha_20
        
        open fun common_warning_400_alpha_40(): Int = R.color.common_warning_400_alpha_40
        
        open fun common_warning_400_alpha_40_skin(): Int = R.color.common_warning_400_alpha_40
        
        open fun common_warning_50(): Int = R.color.common_warning_50
        
        open fun common_warning_50_skin(): Int = R.color.common_warning_50
        
        open fun common_warning_500(): Int = R.color.common_warning_500
        
        open fun common_warning_500_skin(): Int = R.color.common_warning_500
        
        open fun common_warning_500_alpha_30(): Int = R.color.common_warning_500_alpha_30
        
        open fun common_warning_500_alpha_30_skin(): Int = R.color.common_warning_500_alpha_30
        
        open fun common_warning_600(): Int = R.color.common_warning_600
        
        open fun common_warning_600_skin(): Int = R.color.common_warning_600
        
        open fun common_warning_700(): Int = R.color.common_warning_700
        
        open fun common_warning_700_skin(): Int = R.color.common_warning_700
        
        open fun common_warning_800(): Int = R.color.common_warning_800
        
        open fun common_warning_800_skin(): Int = R.color.common_warning_800
        
        open fun common_warning_900(): Int = R.color.common_warning_900
        
        open fun common_warning_900_skin(): Int = R.color.common_warning_900
        
        open fun common_warning_dn_400(): Int = R.color.common_warning_dn_400
        
        open fun common_warning_dn_400_night(): Int = R.color.common_warning_dn_400_night
        
        // Switches to R.color.common_warning_dn_400_night while mIsDark is true.
        open fun common_warning_dn_400_skin(): Int = if ( KRRes.mIsDark) R.color.common_warning_dn_400_night else R.color.common_warning_dn_400
        
        // White alpha levels from 02 to 94 are fixed pairs; none has a night id.
        open fun common_white_alpha_02(): Int = R.color.common_white_alpha_02
        
        open fun common_white_alpha_02_skin(): Int = R.color.common_white_alpha_02
        
        open fun common_white_alpha_04(): Int = R.color.common_white_alpha_04
        
        open fun common_white_alpha_04_skin(): Int = R.color.common_white_alpha_04
        
        open fun common_white_alpha_05(): Int = R.color.common_white_alpha_05
        
        open fun common_white_alpha_05_skin(): Int = R.color.common_white_alpha_05
        
        open fun common_white_alpha_06(): Int = R.color.common_white_alpha_06
        
        open fun common_white_alpha_06_skin(): Int = R.color.common_white_alpha_06
        
        open fun common_white_alpha_08(): Int = R.color.common_white_alpha_08
        
        open fun common_white_alpha_08_skin(): Int = R.color.common_white_alpha_08
        
        open fun common_white_alpha_10(): Int = R.color.common_white_alpha_10
        
        open fun common_white_alpha_10_skin(): Int = R.color.common_white_alpha_10
        
        open fun common_white_alpha_20(): Int = R.color.common_white_alpha_20
        
        open fun common_white_alpha_20_skin(): Int = R.color.common_white_alpha_20
        
        open fun common_white_alpha_30(): Int = R.color.common_white_alpha_30
        
        open fun common_white_alpha_30_skin(): Int = R.color.common_white_alpha_30
        
        open fun common_white_alpha_33(): Int = R.color.common_white_alpha_33
        
        open fun common_white_alpha_33_skin(): Int = R.color.common_white_alpha_33
        
        open fun common_white_alpha_40(): Int = R.color.common_white_alpha_40
        
        open fun common_white_alpha_40_skin(): Int = R.color.common_white_alpha_40
        
        open fun common_white_alpha_50(): Int = R.color.common_white_alpha_50
        
        open fun common_white_alpha_50_skin(): Int = R.color.common_white_alpha_50
        
        open fun common_white_alpha_60(): Int = R.color.common_white_alpha_60
        
        open fun common_white_alpha_60_skin(): Int = R.color.common_white_alpha_60
        
        open fun common_white_alpha_70(): Int = R.color.common_white_alpha_70
        
        open fun common_white_alpha_70_skin(): Int = R.color.common_white_alpha_70
        
        open fun common_white_alpha_75(): Int = R.color.common_white_alpha_75
        
        open fun common_white_alpha_75_skin(): Int = R.color.common_white_alpha_75
        
        open fun common_white_alpha_80(): Int = R.color.common_white_alpha_80
        
        open fun common_white_alpha_80_skin(): Int = R.color.common_white_alpha_80
        
        open fun common_white_alpha_90(): Int = R.color.common_white_alpha_90
        
        open fun common_white_alpha_90_skin(): Int = R.color.common_white_alpha_90
        
        open fun common_white_alpha_94(): Int = R.color.common_white_alpha_94
        
        open fun common_white_alpha_94_skin(): Int = R.color.common_white_alpha_94
        
        // The common_white_dn names (00, 04, 08, 10, 40, 50, 50_alpha_10, 80_alpha_30B, 90, S800,
        // S900) each form a trio with a switching _skin.
        open fun common_white_dn_00(): Int = R.color.common_white_dn_00
        
        open fun common_white_dn_00_night(): Int = R.color.common_white_dn_00_night
        
        open fun common_white_dn_00_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_00_night else R.color.common_white_dn_00
        
        open fun common_white_dn_04(): Int = R.color.common_white_dn_04
        
        open fun common_white_dn_04_night(): Int = R.color.common_white_dn_04_night
        
        open fun common_white_dn_04_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_04_night else R.color.common_white_dn_04
        
        open fun common_white_dn_08(): Int = R.color.common_white_dn_08
        
        open fun common_white_dn_08_night(): Int = R.color.common_white_dn_08_night
        
        open fun common_white_dn_08_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_08_night else R.color.common_white_dn_08
        
        open fun common_white_dn_10(): Int = R.color.common_white_dn_10
        
        open fun common_white_dn_10_night(): Int = R.color.common_white_dn_10_night
        
        open fun common_white_dn_10_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_10_night else R.color.common_white_dn_10
        
        open fun common_white_dn_40(): Int = R.color.common_white_dn_40
        
        open fun common_white_dn_40_night(): Int = R.color.common_white_dn_40_night
        
        open fun common_white_dn_40_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_40_night else R.color.common_white_dn_40
        
        open fun common_white_dn_50(): Int = R.color.common_white_dn_50
        
        open fun common_white_dn_50_night(): Int = R.color.common_white_dn_50_night
        
        open fun common_white_dn_50_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_50_night else R.color.common_white_dn_50
        
        open fun common_white_dn_50_alpha_10(): Int = R.color.common_white_dn_50_alpha_10
        
        open fun common_white_dn_50_alpha_10_night(): Int = R.color.common_white_dn_50_alpha_10_night
        
        open fun common_white_dn_50_alpha_10_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_50_alpha_10_night else R.color.common_white_dn_50_alpha_10
        
        open fun common_white_dn_80_alpha_30B(): Int = R.color.common_white_dn_80_alpha_30B
        
        open fun common_white_dn_80_alpha_30B_night(): Int = R.color.common_white_dn_80_alpha_30B_night
        
        open fun common_white_dn_80_alpha_30B_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_80_alpha_30B_night else R.color.common_white_dn_80_alpha_30B
        
        open fun common_white_dn_90(): Int = R.color.common_white_dn_90
        
        open fun common_white_dn_90_night(): Int = R.color.common_white_dn_90_night
        
        open fun common_white_dn_90_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_90_night else R.color.common_white_dn_90
        
        open fun common_white_dn_S800(): Int = R.color.common_white_dn_S800
        
        open fun common_white_dn_S800_night(): Int = R.color.common_white_dn_S800_night
        
        open fun common_white_dn_S800_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_S800_night else R.color.common_white_dn_S800
        
        open fun common_white_dn_S900(): Int = R.color.common_white_dn_S900
        
        open fun common_white_dn_S900_night(): Int = R.color.common_white_dn_S900_night
        
        open fun common_white_dn_S900_skin(): Int = if ( KRRes.mIsDark) R.color.common_white_dn_S900_night else R.color.common_white_dn_S900
        
        // Detail bet type text, selected and unselected, switch separately; a view showing both
        // states needs both _skin calls.
        open fun detail_bet_type_text_select(): Int = R.color.detail_bet_type_text_select
        
        open fun detail_bet_type_text_select_night(): Int = R.color.detail_bet_type_text_select_night
        
        open fun detail_bet_type_text_select_skin(): Int = if ( KRRes.mIsDark) R.color.detail_bet_type_text_select_night else R.color.detail_bet_type_text_select
        
        open fun detail_bet_type_text_unselect(): Int = R.color.detail_bet_type_text_unselect
        
        open fun detail_bet_type_text_unselect_night(): Int = R.color.detail_bet_type_text_unselect_night
        
        open fun detail_bet_type_text_unselect_skin(): Int = if ( KRRes.mIsDark) R.color.detail_bet_type_text_unselect_night else R.color.detail_bet_type_text_unselect
        
        // Child menu background and magic title are fixed pairs without night ids.
        open fun detail_child_menu_bg(): Int = R.color.detail_child_menu_bg
        
        open fun detail_child_menu_bg_skin(): Int = R.color.detail_child_menu_bg
        
        open fun detail_magic_title(): Int = R.color.detail_magic_title
        
        open fun detail_magic_title_skin(): Int = R.color.detail_magic_title
        
        open fun detail_select_block_bottom(): Int = R.color.detail_select_block_bottom
        
        open fun detail_select_block_bottom_night(): Int = R.color.detail_select_block_bottom_night
        
        // Select block bottom and top switch independently; each picks its own night id.
        open fun detail_select_block_bottom_skin(): Int = if ( KRRes.mIsDark) R.color.detail_select_block_bottom_night else R.color.detail_select_block_bottom
        
        open fun detail_select_block_top(): Int = R.color.detail_select_block_top
        
        open fun detail_select_block_top_night(): Int = R.color.detail_select_block_top_night
        
        open fun detail_select_block_top_skin(): Int = if ( KRRes.mIsDark) R.color.detail_select_block_top_night else R.color.detail_select_block_top
        
        open fun detail_title_normal_color(): Int = R.color.detail_title_normal_color
        
        open fun detail_title_normal_color_night(): Int = R.color.detail_title_normal_color_night
        
        open fun detail_title_normal_color_skin(): Int = if ( KRRes.mIsDark) R.color.detail_title_normal_color_night else R.color.detail_title_normal_color
        
        // error_400 is its own name, distinct from common_error_400, though both are fixed pairs.
        open fun error_400(): Int = R.color.error_400
        
        open fun error_400_skin(): Int = R.color.error_400
        
        open fun main_service_anchor_line(): Int = R.color.main_service_anchor_line
        
        open fun main_service_anchor_line_night(): Int = R.color.main_service_anchor_line_night
        
        // Anchor line and top background switch with the flag; the withdraw background below is
        // fixed.
        open fun main_service_anchor_line_skin(): Int = if ( KRRes.mIsDark) R.color.main_service_anchor_line_night else R.color.main_service_anchor_line
        
        open fun main_service_top_bg(): Int = R.color.main_service_top_bg
        
        open fun main_service_top_bg_night(): Int = R.color.main_service_top_bg_night
        
        open fun main_service_top_bg_skin(): Int = if ( KRRes.mIsDark) R.color.main_service_top_bg_night else R.color.main_service_top_bg
        
        open fun main_service_withdraw_bg(): Int = R.color.main_service_withdraw_bg
        
        open fun main_service_withdraw_bg_skin(): Int = R.color.main_service_withdraw_bg
        
        // migration_gradient_00 and 01 are fixed pairs, separate from the common_gradient names.
        open fun migration_gradient_00(): Int = R.color.migration_gradient_00
        
        open fun migration_gradient_00_skin(): Int = R.color.migration_gradient_00
        
        open fun migration_gradient_01(): Int = R.color.migration_gradient_01
        
        open fun migration_gradient_01_skin(): Int = R.color.migration_gradient_01
        
        // transparent: both accessors return R.color.transparent in either mode.
        open fun transparent(): Int = R.color.transparent
        
        open fun transparent_skin(): Int = R.color.transparent
        
        // The y_ names are fixed pairs: each _skin returns exactly the plain accessor's id, and no
        // night accessor exists for any of them in this class.
        open fun y_339DA4(): Int = R.color.y_339DA4
        
        open fun y_339DA4_skin(): Int = R.color.y_339DA4
        
        open fun y_45b784(): Int = R.color.y_45b784
        
        open fun y_45b784_skin(): Int = R.color.y_45b784
        
        open fun y_4CCCBC(): Int = R.color.y_4CCCBC
        
        open fun y_4CCCBC_skin(): Int = R.color.y_4CCCBC
        
        open fun y_5C7BC9(): Int = R.color.y_5C7BC9
        
        open fun y_5C7BC9_skin(): Int = R.color.y_5C7BC9
        
        open fun y_628bc6(): Int = R.color.y_628bc6
        
        open fun y_628bc6_skin(): Int = R.color.y_628bc6
        
        open fun y_68AEE1(): Int = R.color.y_68AEE1
        
        open fun y_68AEE1_skin(): Int = R.color.y_68AEE1
        
        open fun y_6bdbb8(): Int = R.color.y_6bdbb8

        // Resource id accessors; *_skin variants return the night resource while dark mode is on.
        open fun y_6bdbb8_skin(): Int { return R.color.y_6bdbb8 }
        // Block-bodied and open: a colors subclass may override either twin, and the two must be
        // overridden separately since neither calls the other.
        open fun y_7E61F3(): Int { return R.color.y_7E61F3 }
        open fun y_7E61F3_skin(): Int { return R.color.y_7E61F3 }
        open fun y_92b8ee(): Int { return R.color.y_92b8ee }
        open fun y_92b8ee_skin(): Int { return R.color.y_92b8ee }
        open fun y_AA9CFC(): Int { return R.color.y_AA9CFC }
        open fun y_AA9CFC_skin(): Int { return R.color.y_AA9CFC }
        open fun y_D6A954(): Int { return R.color.y_D6A954 }
        open fun y_D6A954_skin(): Int { return R.color.y_D6A954 }
        open fun y_E5C78F(): Int { return R.color.y_E5C78F }
        open fun y_E5C78F_skin(): Int { return R.color.y_E5C78F }
        open fun y_FC567E(): Int { return R.color.y_FC567E }
        open fun y_FC567E_skin(): Int { return R.color.y_FC567E }
        open fun y_FFAB6E(): Int { return R.color.y_FFAB6E }
        open fun y_FFAB6E_skin(): Int { return R.color.y_FFAB6E }
        open fun y_bca1f1(): Int { return R.color.y_bca1f1 }
        open fun y_bca1f1_skin(): Int { return R.color.y_bca1f1 }
        open fun y_d2b496(): Int { return R.color.y_d2b496 }
        open fun y_d2b496_skin(): Int { return R.color.y_d2b496 }
        open fun y_d57074(): Int { return R.color.y_d57074 }
        open fun y_d57074_skin(): Int { return R.color.y_d57074 }
        open fun y_dccab8(): Int { return R.color.y_dccab8 }
        open fun y_dccab8_skin(): Int { return R.color.y_dccab8 }
        open fun y_f7acaf(): Int { return R.color.y_f7acaf }
        // Last y_ pair; its _skin returns R.color.y_f7acaf in both modes.
        open fun y_f7acaf_skin(): Int { return R.color.y_f7acaf }

        // Read by screens under these names (title bar actions and their disabled state, labels, a
        // withdrawn message)
        open fun color_blue_skin() = if (mIsDark) R.color.color_blue_night else R.color.color_blue
        // color_blue, color_blue50, color_primary and color_label_primary have only _skin
        // accessors in this class; their plain and night ids are reachable only through R
        // directly. Each returns the night id while mIsDark is true.
        open fun color_blue50_skin() = if (mIsDark) R.color.color_blue50_night else R.color.color_blue50
        open fun color_primary_skin() = if (mIsDark) R.color.color_primary_night else R.color.color_primary
        open fun color_label_primary_skin() = if (mIsDark) R.color.color_label_primary_night else R.color.color_label_primary
        // No _skin suffix and no conditional: returns R.color.color_background_message_withdrawn
        // in both modes.
        open fun color_background_message_withdrawn() = R.color.color_background_message_withdrawn
    }

    /**
     * Holds the colors instance read through KRRes.color. Assigning a subclass lets its overrides
     * of open accessors apply to later reads; accessors declared with plain fun keep the base
     * behaviour.
     */
    @JvmStatic
    var color = colors()

    /**
     * Image ids in the same plain, _night and _skin shapes as colors. The first block is open; the
     * later block, starting at icon_contract_join_tip_nor, uses plain fun and is final. Switching
     * accessors test the flag on each call.
     */
    open class mipmaps {
        // Fixed pair: both return R.mipmap.airship_lucky whatever the flag holds.
        open fun airship_lucky(): Int { return R.mipmap.airship_lucky }
        open fun airship_lucky_skin(): Int { return R.mipmap.airship_lucky }
        // App logo and its round form have no night ids; their _skin twins return the plain ids.
        open fun app_logo(): Int { return R.mipmap.app_logo }
        open fun app_logo_skin(): Int { return R.mipmap.app_logo }
        open fun app_logo_round(): Int { return R.mipmap.app_logo_round }
        open fun app_logo_round_skin(): Int { return R.mipmap.app_logo_round }
        open fun avatar_default(): Int { return R.mipmap.avatar_default }
        open fun avatar_default_skin(): Int { return R.mipmap.avatar_default }
        open fun def_common(): Int { return R.mipmap.def_common }
        open fun def_common_night(): Int { return R.mipmap.def_common_night }
        // Example: with mIsDark true this returns R.mipmap.def_common_night, with it false
        // R.mipmap.def_common; nobetrecord, nomessage and nonetwork below follow the same pattern,
        // while def_gowebsite is fixed.
        open fun def_common_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.def_common_night }else{ R.mipmap.def_common } }
        open fun def_gowebsite(): Int { return R.mipmap.def_gowebsite }
        open fun def_gowebsite_skin(): Int { return R.mipmap.def_gowebsite }
        open fun def_nobetrecord(): Int { return R.mipmap.def_nobetrecord }
        open fun def_nobetrecord_night(): Int { return R.mipmap.def_nobetrecord_night }
        open fun def_nobetrecord_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.def_nobetrecord_night }else{ R.mipmap.def_nobetrecord } }
        open fun def_nomessage(): Int { return R.mipmap.def_nomessage }
        open fun def_nomessage_night(): Int { return R.mipmap.def_nomessage_night }
        open fun def_nomessage_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.def_nomessage_night }else{ R.mipmap.def_nomessage } }
        open fun def_nonetwork(): Int { return R.mipmap.def_nonetwork }
        open fun def_nonetwork_night(): Int { return R.mipmap.def_nonetwork_night }
        open fun def_nonetwork_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.def_nonetwork_night }else{ R.mipmap.def_nonetwork } }
        // Sixty-four emoji pairs, emoji_0 to emoji_63, listed in text order (0, 1, 10 to 19, 2, 20
        // and so on). Each _skin returns the same id as its plain twin, so emoji images are
        // identical in both modes. The number exists only in the method name; nothing here maps an
        // index to an accessor.
        open fun emoji_0(): Int { return R.mipmap.emoji_0 }
        open fun emoji_0_skin(): Int { return R.mipmap.emoji_0 }
        open fun emoji_1(): Int { return R.mipmap.emoji_1 }
        open fun emoji_1_skin(): Int { return R.mipmap.emoji_1 }
        open fun emoji_10(): Int { return R.mipmap.emoji_10 }
        open fun emoji_10_skin(): Int { return R.mipmap.emoji_10 }
        open fun emoji_11(): Int { return R.mipmap.emoji_11 }
        open fun emoji_11_skin(): Int { return R.mipmap.emoji_11 }
        open fun emoji_12(): Int { return R.mipmap.emoji_12 }
        open fun emoji_12_skin(): Int { return R.mipmap.emoji_12 }
        open fun emoji_13(): Int { return R.mipmap.emoji_13 }
        open fun emoji_13_skin(): Int { return R.mipmap.emoji_13 }
        open fun emoji_14(): Int { return R.mipmap.emoji_14 }
        open fun emoji_14_skin(): Int { return R.mipmap.emoji_14 }
        open fun emoji_15(): Int { return R.mipmap.emoji_15 }
        open fun emoji_15_skin(): Int { return R.mipmap.emoji_15 }
        open fun emoji_16(): Int { return R.mipmap.emoji_16 }
        open fun emoji_16_skin(): Int { return R.mipmap.emoji_16 }
        open fun emoji_17(): Int { return R.mipmap.emoji_17 }
        open fun emoji_17_skin(): Int { return R.mipmap.emoji_17 }
        open fun emoji_18(): Int { return R.mipmap.emoji_18 }
        open fun emoji_18_skin(): Int { return R.mipmap.emoji_18 }
        open fun emoji_19(): Int { return R.mipmap.emoji_19 }
        open fun emoji_19_skin(): Int { return R.mipmap.emoji_19 }
        open fun emoji_2(): Int { return R.mipmap.emoji_2 }
        open fun emoji_2_skin(): Int { return R.mipmap.emoji_2 }
        open fun emoji_20(): Int { return R.mipmap.emoji_20 }
        open fun emoji_20_skin(): Int { return R.mipmap.emoji_20 }
        open fun emoji_21(): Int { return R.mipmap.emoji_21 }
        open fun emoji_21_skin(): Int { return R.mipmap.emoji_21 }
        open fun emoji_22(): Int { return R.mipmap.emoji_22 }
        open fun emoji_22_skin(): Int { return R.mipmap.emoji_22 }
        open fun emoji_23(): Int { return R.mipmap.emoji_23 }
        open fun emoji_23_skin(): Int { return R.mipmap.emoji_23 }
        open fun emoji_24(): Int { return R.mipmap.emoji_24 }
        open fun emoji_24_skin(): Int { return R.mipmap.emoji_24 }
        open fun emoji_25(): Int { return R.mipmap.emoji_25 }
        open fun emoji_25_skin(): Int { return R.mipmap.emoji_25 }
        open fun emoji_26(): Int { return R.mipmap.emoji_26 }
        open fun emoji_26_skin(): Int { return R.mipmap.emoji_26 }
        open fun emoji_27(): Int { return R.mipmap.emoji_27 }
        open fun emoji_27_skin(): Int { return R.mipmap.emoji_27 }
        open fun emoji_28(): Int { return R.mipmap.emoji_28 }
        open fun emoji_28_skin(): Int { return R.mipmap.emoji_28 }
        open fun emoji_29(): Int { return R.mipmap.emoji_29 }
        open fun emoji_29_skin(): Int { return R.mipmap.emoji_29 }
        open fun emoji_3(): Int { return R.mipmap.emoji_3 }
        open fun emoji_3_skin(): Int { return R.mipmap.emoji_3 }
        open fun emoji_30(): Int { return R.mipmap.emoji_30 }
        open fun emoji_30_skin(): Int { return R.mipmap.emoji_30 }
        open fun emoji_31(): Int { return R.mipmap.emoji_31 }
        open fun emoji_31_skin(): Int { return R.mipmap.emoji_31 }
        open fun emoji_32(): Int { return R.mipmap.emoji_32 }
        open fun emoji_32_skin(): Int { return R.mipmap.emoji_32 }
        open fun emoji_33(): Int { return R.mipmap.emoji_33 }
        open fun emoji_33_skin(): Int { return R.mipmap.emoji_33 }
        open fun emoji_34(): Int { return R.mipmap.emoji_34 }
        open fun emoji_34_skin(): Int { return R.mipmap.emoji_34 }
        open fun emoji_35(): Int { return R.mipmap.emoji_35 }
        open fun emoji_35_skin(): Int { return R.mipmap.emoji_35 }
        open fun emoji_36(): Int { return R.mipmap.emoji_36 }
        open fun emoji_36_skin(): Int { return R.mipmap.emoji_36 }
        open fun emoji_37(): Int { return R.mipmap.emoji_37 }
        open fun emoji_37_skin(): Int { return R.mipmap.emoji_37 }
        open fun emoji_38(): Int { return R.mipmap.emoji_38 }
        open fun emoji_38_skin(): Int { return R.mipmap.emoji_38 }
        open fun emoji_39(): Int { return R.mipmap.emoji_39 }
        open fun emoji_39_skin(): Int { return R.mipmap.emoji_39 }
        open fun emoji_4(): Int { return R.mipmap.emoji_4 }
        open fun emoji_4_skin(): Int { return R.mipmap.emoji_4 }
        open fun emoji_40(): Int { return R.mipmap.emoji_40 }
        open fun emoji_40_skin(): Int { return R.mipmap.emoji_40 }
        open fun emoji_41(): Int { return R.mipmap.emoji_41 }
        open fun emoji_41_skin(): Int { return R.mipmap.emoji_41 }
        open fun emoji_42(): Int { return R.mipmap.emoji_42 }
        open fun emoji_42_skin(): Int { return R.mipmap.emoji_42 }
        open fun emoji_43(): Int { return R.mipmap.emoji_43 }
        open fun emoji_43_skin(): Int { return R.mipmap.emoji_43 }
        open fun emoji_44(): Int { return R.mipmap.emoji_44 }
        open fun emoji_44_skin(): Int { return R.mipmap.emoji_44 }
        open fun emoji_45(): Int { return R.mipmap.emoji_45 }
        open fun emoji_45_skin(): Int { return R.mipmap.emoji_45 }
        open fun emoji_46(): Int { return R.mipmap.emoji_46 }
        open fun emoji_46_skin(): Int { return R.mipmap.emoji_46 }
        open fun emoji_47(): Int { return R.mipmap.emoji_47 }
        open fun emoji_47_skin(): Int { return R.mipmap.emoji_47 }
        open fun emoji_48(): Int { return R.mipmap.emoji_48 }
        open fun emoji_48_skin(): Int { return R.mipmap.emoji_48 }
        open fun emoji_49(): Int { return R.mipmap.emoji_49 }
        open fun emoji_49_skin(): Int { return R.mipmap.emoji_49 }
        open fun emoji_5(): Int { return R.mipmap.emoji_5 }
        open fun emoji_5_skin(): Int { return R.mipmap.emoji_5 }
        open fun emoji_50(): Int { return R.mipmap.emoji_50 }
        open fun emoji_50_skin(): Int { return R.mipmap.emoji_50 }
        open fun emoji_51(): Int { return R.mipmap.emoji_51 }
        open fun emoji_51_skin(): Int { return R.mipmap.emoji_51 }
        open fun emoji_52(): Int { return R.mipmap.emoji_52 }
        open fun emoji_52_skin(): Int { return R.mipmap.emoji_52 }
        open fun emoji_53(): Int { return R.mipmap.emoji_53 }
        open fun emoji_53_skin(): Int { return R.mipmap.emoji_53 }
        open fun emoji_54(): Int { return R.mipmap.emoji_54 }
        open fun emoji_54_skin(): Int { return R.mipmap.emoji_54 }
        open fun emoji_55(): Int { return R.mipmap.emoji_55 }
        open fun emoji_55_skin(): Int { return R.mipmap.emoji_55 }
        open fun emoji_56(): Int { return R.mipmap.emoji_56 }
        open fun emoji_56_skin(): Int { return R.mipmap.emoji_56 }
        open fun emoji_57(): Int { return R.mipmap.emoji_57 }
        open fun emoji_57_skin(): Int { return R.mipmap.emoji_57 }
        open fun emoji_58(): Int { return R.mipmap.emoji_58 }
        open fun emoji_58_skin(): Int { return R.mipmap.emoji_58 }
        open fun emoji_59(): Int { return R.mipmap.emoji_59 }
        open fun emoji_59_skin(): Int { return R.mipmap.emoji_59 }
        open fun emoji_6(): Int { return R.mipmap.emoji_6 }
        open fun emoji_6_skin(): Int { return R.mipmap.emoji_6 }
        open fun emoji_60(): Int { return R.mipmap.emoji_60 }
        open fun emoji_60_skin(): Int { return R.mipmap.emoji_60 }
        open fun emoji_61(): Int { return R.mipmap.emoji_61 }
        open fun emoji_61_skin(): Int { return R.mipmap.emoji_61 }
        open fun emoji_62(): Int { return R.mipmap.emoji_62 }
        open fun emoji_62_skin(): Int { return R.mipmap.emoji_62 }
        open fun emoji_63(): Int { return R.mipmap.emoji_63 }
        open fun emoji_63_skin(): Int { return R.mipmap.emoji_63 }
        open fun emoji_7(): Int { return R.mipmap.emoji_7 }
        open fun emoji_7_skin(): Int { return R.mipmap.emoji_7 }
        open fun emoji_8(): Int { return R.mipmap.emoji_8 }
        open fun emoji_8_skin(): Int { return R.mipmap.emoji_8 }
        open fun emoji_9(): Int { return R.mipmap.emoji_9 }
        open fun emoji_9_skin(): Int { return R.mipmap.emoji_9 }
        // Picture, save album and share icons are fixed pairs.
        open fun ic_pic(): Int { return R.mipmap.ic_pic }
        open fun ic_pic_skin(): Int { return R.mipmap.ic_pic }
        open fun ic_save_album(): Int { return R.mipmap.ic_save_album }
        open fun ic_save_album_skin(): Int { return R.mipmap.ic_save_album }
        open fun ic_share_me(): Int { return R.mipmap.ic_share_me }
        open fun ic_share_me_skin(): Int { return R.mipmap.ic_share_me }
        open fun icon_01_nor(): Int { return R.mipmap.icon_01_nor }
        open fun icon_01_nor_night(): Int { return R.mipmap.icon_01_nor_night }
        // Icons 01 to 04 each come in nor and sel forms with their own night ids; example:
        // icon_01_sel_skin returns R.mipmap.icon_01_sel_night in dark mode. Normal and selected
        // images must be fetched through separate _skin calls.
        open fun icon_01_nor_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_01_nor_night }else{ R.mipmap.icon_01_nor } }
        open fun icon_01_sel(): Int { return R.mipmap.icon_01_sel }
        open fun icon_01_sel_night(): Int { return R.mipmap.icon_01_sel_night }
        open fun icon_01_sel_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_01_sel_night }else{ R.mipmap.icon_01_sel } }
        open fun icon_02_nor(): Int { return R.mipmap.icon_02_nor }
        open fun icon_02_nor_night(): Int { return R.mipmap.icon_02_nor_night }
        open fun icon_02_nor_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_02_nor_night }else{ R.mipmap.icon_02_nor } }
        open fun icon_02_sel(): Int { return R.mipmap.icon_02_sel }
        open fun icon_02_sel_night(): Int { return R.mipmap.icon_02_sel_night }
        open fun icon_02_sel_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_02_sel_night }else{ R.mipmap.icon_02_sel } }
        open fun icon_03_nor(): Int { return R.mipmap.icon_03_nor }
        open fun icon_03_nor_night(): Int { return R.mipmap.icon_03_nor_night }
        open fun icon_03_nor_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_03_nor_night }else{ R.mipmap.icon_03_nor } }
        open fun icon_03_sel(): Int { return R.mipmap.icon_03_sel }
        open fun icon_03_sel_night(): Int { return R.mipmap.icon_03_sel_night }
        open fun icon_03_sel_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_03_sel_night }else{ R.mipmap.icon_03_sel } }
        open fun icon_04_nor(): Int { return R.mipmap.icon_04_nor }
        open fun icon_04_nor_night(): Int { return R.mipmap.icon_04_nor_night }
        open fun icon_04_nor_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_04_nor_night }else{ R.mipmap.icon_04_nor } }
        open fun icon_04_sel(): Int { return R.mipmap.icon_04_sel }
        open fun icon_04_sel_night(): Int { return R.mipmap.icon_04_sel_night }
        open fun icon_04_sel_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_04_sel_night }else{ R.mipmap.icon_04_sel } }
        open fun icon_arrowleft_nor(): Int { return R.mipmap.icon_arrowleft_nor }
        open fun icon_arrowleft_nor_night(): Int { return R.mipmap.icon_arrowleft_nor_night }
        // Left arrow icon switches to its night image while mIsDark is true.
        open fun icon_arrowleft_nor_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_arrowleft_nor_night }else{ R.mipmap.icon_arrowleft_nor } }
        open fun icon_chat_add_group(): Int { return R.mipmap.icon_chat_add_group }
        // Chat icons from here are fixed pairs with no night images.
        open fun icon_chat_add_group_skin(): Int { return R.mipmap.icon_chat_add_group }
        open fun icon_chat_all_read(): Int { return R.mipmap.icon_chat_all_read }
        open fun icon_chat_all_read_skin(): Int { return R.mipmap.icon_chat_all_read }
        open fun icon_chat_helper(): Int { return R.mipmap.icon_chat_helper }
        open fun icon_chat_helper_skin(): Int { return R.mipmap.icon_chat_helper }
        open fun icon_chat_mute(): Int { return R.mipmap.icon_chat_mute }
        open fun icon_chat_mute_skin(): Int { return R.mipmap.icon_chat_mute }
        open fun icon_chat_pop_add_friend(): Int { return R.mipmap.icon_chat_pop_add_friend }
        open fun icon_chat_pop_add_friend_skin(): Int { return R.mipmap.icon_chat_pop_add_friend }
        open fun icon_chat_pop_create_group(): Int { return R.mipmap.icon_chat_pop_create_group }
        open fun icon_chat_pop_create_group_skin(): Int { return R.mipmap.icon_chat_pop_create_group }
        open fun icon_chat_pop_scan(): Int { return R.mipmap.icon_chat_pop_scan }
        open fun icon_chat_pop_scan_skin(): Int { return R.mipmap.icon_chat_pop_scan }
        open fun icon_chat_sys(): Int { return R.mipmap.icon_chat_sys }
        open fun icon_chat_sys_skin(): Int { return R.mipmap.icon_chat_sys }
        // Check icons, nor and sel, are fixed pairs.
        open fun icon_check_nor(): Int { return R.mipmap.icon_check_nor }
        open fun icon_check_nor_skin(): Int { return R.mipmap.icon_check_nor }
        open fun icon_check_sel(): Int { return R.mipmap.icon_check_sel }
        open fun icon_check_sel_skin(): Int { return R.mipmap.icon_check_sel }
        open fun icon_close(): Int { return R.mipmap.icon_close }
        open fun icon_close_night(): Int { return R.mipmap.icon_close_night }
        // Close icons (plain, grey_login, nav, white) each switch to their own night image; they
        // are independent names.
        open fun icon_close_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_close_night }else{ R.mipmap.icon_close } }
        open fun icon_close_grey_login(): Int { return R.mipmap.icon_close_grey_login }
        open fun icon_close_grey_login_night(): Int { return R.mipmap.icon_close_grey_login_night }
        open fun icon_close_grey_login_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_close_grey_login_night }else{ R.mipmap.icon_close_grey_login } }
        open fun icon_close_nav(): Int { return R.mipmap.icon_close_nav }
        open fun icon_close_nav_night(): Int { return R.mipmap.icon_close_nav_night }
        open fun icon_close_nav_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_close_nav_night }else{ R.mipmap.icon_close_nav } }
        open fun icon_close_white(): Int { return R.mipmap.icon_close_white }
        open fun icon_close_white_night(): Int { return R.mipmap.icon_close_white_night }
        open fun icon_close_white_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_close_white_night }else{ R.mipmap.icon_close_white } }
        open fun icon_contract_bottom_dialog_close(): Int { return R.mipmap.icon_contract_bottom_dialog_close }
        // Contract icons in this open block are fixed pairs; no night image exists for them.
        open fun icon_contract_bottom_dialog_close_skin(): Int { return R.mipmap.icon_contract_bottom_dialog_close }
        open fun icon_contract_detail_join_dialog_tip(): Int { return R.mipmap.icon_contract_detail_join_dialog_tip }
        open fun icon_contract_detail_join_dialog_tip_skin(): Int { return R.mipmap.icon_contract_detail_join_dialog_tip }
        open fun icon_contract_detail_join_tip_bg(): Int { return R.mipmap.icon_contract_detail_join_tip_bg }
        open fun icon_contract_detail_join_tip_bg_skin(): Int { return R.mipmap.icon_contract_detail_join_tip_bg }
        open fun icon_contract_explain(): Int { return R.mipmap.icon_contract_explain }
        open fun icon_contract_explain_skin(): Int { return R.mipmap.icon_contract_explain }
        open fun icon_contract_good(): Int { return R.mipmap.icon_contract_good }
        open fun icon_contract_good_skin(): Int { return R.mipmap.icon_contract_good }
        open fun icon_contract_good_sel(): Int { return R.mipmap.icon_contract_good_sel }
        open fun icon_contract_good_sel_skin(): Int { return R.mipmap.icon_contract_good_sel }
        open fun icon_contract_group_name(): Int { return R.mipmap.icon_contract_group_name }
        open fun icon_contract_group_name_skin(): Int { return R.mipmap.icon_contract_group_name }
        open fun icon_contract_image_click_up(): Int { return R.mipmap.icon_contract_image_click_up }
        open fun icon_contract_image_click_up_skin(): Int { return R.mipmap.icon_contract_image_click_up }
        /**
         * 需要动态换肤的mipmap图片
         * _skin 结尾的方法在深色模式下返回 _night 资源（若存在）
         */
        fun icon_contract_join_tip_nor() = R.mipmap.icon_contract_join_tip_nor
        // From here mipmaps accessors use plain fun and are final, so a mipmaps subclass assigned
        // to KRRes.mipmap cannot change them. Most are fixed pairs; the few switching ones here
        // put the _skin accessor between plain and _night.
        fun icon_contract_join_tip_nor_skin() = R.mipmap.icon_contract_join_tip_nor
        fun icon_contract_join_tip_sel() = R.mipmap.icon_contract_join_tip_sel
        fun icon_contract_join_tip_sel_skin() = R.mipmap.icon_contract_join_tip_sel
        fun icon_contract_notify() = R.mipmap.icon_contract_notify
        fun icon_contract_notify_skin() = R.mipmap.icon_contract_notify
        fun icon_contract_people() = R.mipmap.icon_contract_people
        fun icon_contract_people_skin() = R.mipmap.icon_contract_people
        fun icon_contract_pulish_add() = R.mipmap.icon_contract_pulish_add
        fun icon_contract_pulish_add_skin() = R.mipmap.icon_contract_pulish_add
        fun icon_contract_setting() = R.mipmap.icon_contract_setting
        fun icon_contract_setting_skin() = R.mipmap.icon_contract_setting
        fun icon_contract_setting_top_bg() = R.mipmap.icon_contract_setting_top_bg
        fun icon_contract_setting_top_bg_skin() = R.mipmap.icon_contract_setting_top_bg
        fun icon_contract_share() = R.mipmap.icon_contract_share
        fun icon_contract_share_skin() = R.mipmap.icon_contract_share
        fun icon_contract_share_lahei() = R.mipmap.icon_contract_share_lahei
        fun icon_contract_share_lahei_skin() = R.mipmap.icon_contract_share_lahei
        fun icon_contract_share_report() = R.mipmap.icon_contract_share_report
        fun icon_contract_share_report_skin() = R.mipmap.icon_contract_share_report
        fun icon_contract_sign_in_gold() = R.mipmap.icon_contract_sign_in_gold
        fun icon_contract_sign_in_gold_skin() = R.mipmap.icon_contract_sign_in_gold
        fun icon_contract_sign_in_label() = R.mipmap.icon_contract_sign_in_label
        fun icon_contract_sign_in_label_skin() = R.mipmap.icon_contract_sign_in_label
        fun icon_contract_sign_in_section_bg() = R.mipmap.icon_contract_sign_in_section_bg
        fun icon_contract_sign_in_section_bg_skin() = R.mipmap.icon_contract_sign_in_section_bg
        fun icon_contract_sign_in_top_bg() = R.mipmap.icon_contract_sign_in_top_bg
        fun icon_contract_sign_in_top_bg_skin() = R.mipmap.icon_contract_sign_in_top_bg
        fun icon_contract_signature() = R.mipmap.icon_contract_signature
        fun icon_contract_signature_skin() = R.mipmap.icon_contract_signature
        fun icon_contract_time() = R.mipmap.icon_contract_time
        fun icon_contract_time_skin() = R.mipmap.icon_contract_time
        fun icon_deposit_nor() = R.mipmap.icon_deposit_nor
        // Deposit icon: dark mode gives R.mipmap.icon_deposit_nor_night. The unqualified mIsDark
        // here is the same flag as KRRes.mIsDark in the open block.
        fun icon_deposit_nor_skin() = if (mIsDark) R.mipmap.icon_deposit_nor_night else R.mipmap.icon_deposit_nor
        fun icon_deposit_nor_night() = R.mipmap.icon_deposit_nor_night
        fun icon_eye_off() = R.mipmap.icon_eye_off
        fun icon_eye_off_skin() = R.mipmap.icon_eye_off
        fun icon_eye_on() = R.mipmap.icon_eye_on
        fun icon_eye_on_skin() = R.mipmap.icon_eye_on
        // icon_eye and icon_eyes are different names with different images; both pairs are fixed.
        fun icon_eyes_off() = R.mipmap.icon_eyes_off
        fun icon_eyes_off_skin() = R.mipmap.icon_eyes_off
        fun icon_eyes_on() = R.mipmap.icon_eyes_on
        fun icon_eyes_on_skin() = R.mipmap.icon_eyes_on
        // Friend icons: fixed pairs.
        fun icon_friend_add_friend_scan() = R.mipmap.icon_friend_add_friend_scan
        fun icon_friend_add_friend_scan_skin() = R.mipmap.icon_friend_add_friend_scan
        fun icon_friend_add_friend_share() = R.mipmap.icon_friend_add_friend_share
        fun icon_friend_add_friend_share_skin() = R.mipmap.icon_friend_add_friend_share
        fun icon_friend_friend() = R.mipmap.icon_friend_friend
        fun icon_friend_friend_skin() = R.mipmap.icon_friend_friend
        fun icon_friend_group() = R.mipmap.icon_friend_group
        fun icon_friend_group_skin() = R.mipmap.icon_friend_group
        fun icon_friend_qr_save() = R.mipmap.icon_friend_qr_save
        fun icon_friend_qr_save_skin() = R.mipmap.icon_friend_qr_save
        fun icon_friend_qr_share() = R.mipmap.icon_friend_qr_share
        fun icon_friend_qr_share_skin() = R.mipmap.icon_friend_qr_share
        fun icon_friend_search() = R.mipmap.icon_friend_search
        fun icon_friend_search_skin() = R.mipmap.icon_friend_search
        // Group file share icons: fixed pairs.
        fun icon_group_file_share_more() = R.mipmap.icon_group_file_share_more
        fun icon_group_file_share_more_skin() = R.mipmap.icon_group_file_share_more
        fun icon_group_file_share_upload_file() = R.mipmap.icon_group_file_share_upload_file
        fun icon_group_file_share_upload_file_skin() = R.mipmap.icon_group_file_share_upload_file
        fun icon_group_file_share_upload_img() = R.mipmap.icon_group_file_share_upload_img
        fun icon_group_file_share_upload_img_skin() = R.mipmap.icon_group_file_share_upload_img
        fun icon_group_file_share_upload_video() = R.mipmap.icon_group_file_share_upload_video
        fun icon_group_file_share_upload_video_skin() = R.mipmap.icon_group_file_share_upload_video
        fun icon_group_member_add() = R.mipmap.icon_group_member_add
        fun icon_group_member_add_skin() = R.mipmap.icon_group_member_add
        fun icon_group_member_at_all() = R.mipmap.icon_group_member_at_all
        fun icon_group_member_at_all_skin() = R.mipmap.icon_group_member_at_all
        fun icon_group_member_reduce() = R.mipmap.icon_group_member_reduce
        fun icon_group_member_reduce_skin() = R.mipmap.icon_group_member_reduce
        fun icon_group_qr_small() = R.mipmap.icon_group_qr_small
        fun icon_group_qr_small_skin() = R.mipmap.icon_group_qr_small
        fun icon_identify_tip() = R.mipmap.icon_identify_tip
        fun icon_identify_tip_skin() = R.mipmap.icon_identify_tip
        fun icon_identify_top_bg() = R.mipmap.icon_identify_top_bg
        fun icon_identify_top_bg_skin() = R.mipmap.icon_identify_top_bg
        // Returns an R.drawable id rather than an R.mipmap id, though it sits in mipmaps; the
        // _skin twin returns the same drawable id, and the pure variant below does the same.
        fun icon_img_holder() = R.drawable.icon_img_holder
        fun icon_img_holder_skin() = R.drawable.icon_img_holder
        fun icon_img_holder_pure() = R.drawable.icon_img_holder_pure
        fun icon_img_holder_pure_skin() = R.drawable.icon_img_holder_pure
        // Message icons: fixed pairs, same image in both modes.
        fun icon_main_message_tip_push() = R.mipmap.icon_main_message_tip_push
        fun icon_main_message_tip_push_skin() = R.mipmap.icon_main_message_tip_push
        fun icon_message_add() = R.mipmap.icon_message_add
        fun icon_message_add_skin() = R.mipmap.icon_message_add
        fun icon_message_apply_group_unread_count() = R.mipmap.icon_message_apply_group_unread_count
        fun icon_message_apply_group_unread_count_skin() = R.mipmap.icon_message_apply_group_unread_count
        fun icon_message_collect() = R.mipmap.icon_message_collect
        fun icon_message_collect_skin() = R.mipmap.icon_message_collect
        fun icon_message_del() = R.mipmap.icon_message_del
        fun icon_message_del_skin() = R.mipmap.icon_message_del
        fun icon_message_do_collect() = R.mipmap.icon_message_do_collect
        fun icon_message_do_collect_skin() = R.mipmap.icon_message_do_collect
        fun icon_message_do_file() = R.mipmap.icon_message_do_file
        fun icon_message_do_file_skin() = R.mipmap.icon_message_do_file
        fun icon_message_do_personcal_info() = R.mipmap.icon_message_do_personcal_info
        fun icon_message_do_personcal_info_skin() = R.mipmap.icon_message_do_personcal_info
        fun icon_message_do_pic() = R.mipmap.icon_message_do_pic
        fun icon_message_do_pic_skin() = R.mipmap.icon_message_do_pic
        fun icon_message_do_video() = R.mipmap.icon_message_do_video
        fun icon_message_do_video_skin() = R.mipmap.icon_message_do_video
        fun icon_message_do_voice() = R.mipmap.icon_message_do_voice
        fun icon_message_do_voice_skin() = R.mipmap.icon_message_do_voice
        fun icon_message_emji2() = R.mipmap.icon_message_emji2
        fun icon_message_emji2_skin() = R.mipmap.icon_message_emji2
        fun icon_message_emji_del() = R.mipmap.icon_message_emji_del
        fun icon_message_emji_del_skin() = R.mipmap.icon_message_emji_del
        fun icon_message_emoji() = R.mipmap.icon_message_emoji
        fun icon_message_emoji_skin() = R.mipmap.icon_message_emoji
        fun icon_message_file_default() = R.mipmap.icon_message_file_default
        fun icon_message_file_default_skin() = R.mipmap.icon_message_file_default
        fun icon_message_file_pdf() = R.mipmap.icon_message_file_pdf
        fun icon_message_file_pdf_skin() = R.mipmap.icon_message_file_pdf
        fun icon_message_file_stop_down_load() = R.mipmap.icon_message_file_stop_down_load
        fun icon_message_file_stop_down_load_skin() = R.mipmap.icon_message_file_stop_down_load
        fun icon_message_file_zip_rar() = R.mipmap.icon_message_file_zip_rar
        fun icon_message_file_zip_rar_skin() = R.mipmap.icon_message_file_zip_rar
        fun icon_message_fun_collect() = R.mipmap.icon_message_fun_collect
        fun icon_message_fun_collect_skin() = R.mipmap.icon_message_fun_collect
        fun icon_message_fun_copy() = R.mipmap.icon_message_fun_copy
        fun icon_message_fun_copy_skin() = R.mipmap.icon_message_fun_copy
        fun icon_message_fun_del() = R.mipmap.icon_message_fun_del
        fun icon_message_fun_del_skin() = R.mipmap.icon_message_fun_del
        fun icon_message_fun_forward() = R.mipmap.icon_message_fun_forward
        fun icon_message_fun_forward_skin() = R.mipmap.icon_message_fun_forward
        fun icon_message_fun_group_msg_recall() = R.mipmap.icon_message_fun_group_msg_recall
        fun icon_message_fun_group_msg_recall_skin() = R.mipmap.icon_message_fun_group_msg_recall
        fun icon_message_fun_mul_sel() = R.mipmap.icon_message_fun_mul_sel
        fun icon_message_fun_mul_sel_skin() = R.mipmap.icon_message_fun_mul_sel
        fun icon_message_fun_return() = R.mipmap.icon_message_fun_return
        fun icon_message_fun_return_skin() = R.mipmap.icon_message_fun_return
        fun icon_message_keyboard() = R.mipmap.icon_message_keyboard
        fun icon_message_keyboard_skin() = R.mipmap.icon_message_keyboard
        fun icon_message_mul_forward() = R.mipmap.icon_message_mul_forward
        fun icon_message_mul_forward_skin() = R.mipmap.icon_message_mul_forward
        fun icon_message_mul_group_msg_recall() = R.mipmap.icon_message_mul_group_msg_recall
        fun icon_message_mul_group_msg_recall_skin() = R.mipmap.icon_message_mul_group_msg_recall
        fun icon_message_notice() = R.mipmap.icon_message_notice
        fun icon_message_notice_skin() = R.mipmap.icon_message_notice
        fun icon_message_personal_info_add() = R.mipmap.icon_message_personal_info_add
        fun icon_message_personal_info_add_skin() = R.mipmap.icon_message_personal_info_add
        fun icon_message_personal_info_msg() = R.mipmap.icon_message_personal_info_msg
        fun icon_message_personal_info_msg_skin() = R.mipmap.icon_message_personal_info_msg
        fun icon_message_personal_info_qr() = R.mipmap.icon_message_personal_info_qr
        fun icon_message_personal_info_qr_skin() = R.mipmap.icon_message_personal_info_qr
        // Selected and unselected message icons are separate fixed pairs.
        fun icon_message_sel() = R.mipmap.icon_message_sel
        fun icon_message_sel_skin() = R.mipmap.icon_message_sel
        fun icon_message_status_failed() = R.mipmap.icon_message_status_failed
        fun icon_message_status_failed_skin() = R.mipmap.icon_message_status_failed
        fun icon_message_unsel() = R.mipmap.icon_message_unsel
        fun icon_message_unsel_skin() = R.mipmap.icon_message_unsel
        fun icon_message_voice() = R.mipmap.icon_message_voice
        fun icon_message_voice_skin() = R.mipmap.icon_message_voice
        fun icon_message_voice_me_static() = R.mipmap.icon_message_voice_me_static
        fun icon_message_voice_me_static_skin() = R.mipmap.icon_message_voice_me_static
        fun icon_message_voice_oth_static() = R.mipmap.icon_message_voice_oth_static
        fun icon_message_voice_oth_static_skin() = R.mipmap.icon_message_voice_oth_static
        // icon_mine names: fixed pairs.
        fun icon_mine_about_us() = R.mipmap.icon_mine_about_us
        fun icon_mine_about_us_skin() = R.mipmap.icon_mine_about_us
        fun icon_mine_arrow_right() = R.mipmap.icon_mine_arrow_right
        fun icon_mine_arrow_right_skin() = R.mipmap.icon_mine_arrow_right
        fun icon_mine_collect() = R.mipmap.icon_mine_collect
        fun icon_mine_collect_skin() = R.mipmap.icon_mine_collect
        fun icon_mine_feed_back_upload_img() = R.mipmap.icon_mine_feed_back_upload_img
        fun icon_mine_feed_back_upload_img_skin() = R.mipmap.icon_mine_feed_back_upload_img
        fun icon_mine_feedback() = R.mipmap.icon_mine_feedback
        fun icon_mine_feedback_skin() = R.mipmap.icon_mine_feedback
        fun icon_mine_feedback_close() = R.mipmap.icon_mine_feedback_close
        fun icon_mine_feedback_close_skin() = R.mipmap.icon_mine_feedback_close
        fun icon_mine_info_qr() = R.mipmap.icon_mine_info_qr
        fun icon_mine_info_qr_skin() = R.mipmap.icon_mine_info_qr
        fun icon_mine_privacy_close() = R.mipmap.icon_mine_privacy_close
        fun icon_mine_privacy_close_skin() = R.mipmap.icon_mine_privacy_close
        fun icon_mine_qr_img() = R.mipmap.icon_mine_qr_img
        fun icon_mine_qr_img_skin() = R.mipmap.icon_mine_qr_img
        fun icon_mine_scan() = R.mipmap.icon_mine_scan
        fun icon_mine_scan_skin() = R.mipmap.icon_mine_scan
        fun icon_mine_setting() = R.mipmap.icon_mine_setting
        fun icon_mine_setting_skin() = R.mipmap.icon_mine_setting
        fun icon_mine_setting_teenager_titile() = R.mipmap.icon_mine_setting_teenager_titile
        fun icon_mine_setting_teenager_titile_skin() = R.mipmap.icon_mine_setting_teenager_titile
        // Personal info icons, female and male: fixed pairs.
        fun icon_personal_info_female() = R.mipmap.icon_personal_info_female
        fun icon_personal_info_female_skin() = R.mipmap.icon_personal_info_female
        fun icon_personal_info_male() = R.mipmap.icon_personal_info_male
        fun icon_personal_info_male_skin() = R.mipmap.icon_personal_info_male
        fun icon_personal_setting_create_group() = R.mipmap.icon_personal_setting_create_group
        fun icon_personal_setting_create_group_skin() = R.mipmap.icon_personal_setting_create_group
        fun icon_sys_msg_cover_place_holder() = R.mipmap.icon_sys_msg_cover_place_holder
        fun icon_sys_msg_cover_place_holder_skin() = R.mipmap.icon_sys_msg_cover_place_holder
        fun img_splash() = R.mipmap.img_splash
        fun img_splash_skin() = R.mipmap.img_splash
        fun list_pintop_nor() = R.mipmap.list_pintop_nor
        // Pin icon: dark mode gives R.mipmap.list_pintop_nor_night, otherwise the day image.
        fun list_pintop_nor_skin() = if (mIsDark) R.mipmap.list_pintop_nor_night else R.mipmap.list_pintop_nor
        fun list_pintop_nor_night() = R.mipmap.list_pintop_nor_night
        fun login_top_bg() = R.mipmap.login_top_bg
        fun login_top_bg_skin() = R.mipmap.login_top_bg
        fun qr_scan_animal_00001() = R.mipmap.qr_scan_animal_00001
        fun qr_scan_animal_00001_skin() = R.mipmap.qr_scan_animal_00001
        fun register_top_bg() = R.mipmap.register_top_bg
        fun register_top_bg_skin() = R.mipmap.register_top_bg
        // skin_bg_blue, purple and red are fixed pairs; they do not follow mIsDark.
        fun skin_bg_blue() = R.mipmap.skin_bg_blue
        fun skin_bg_blue_skin() = R.mipmap.skin_bg_blue
        fun skin_bg_purple() = R.mipmap.skin_bg_purple
        fun skin_bg_purple_skin() = R.mipmap.skin_bg_purple
        fun skin_bg_red() = R.mipmap.skin_bg_red
        fun skin_bg_red_skin() = R.mipmap.skin_bg_red
        fun titlebar_close() = R.mipmap.titlebar_close
        // Title bar close: night image while the flag is set; titlebar_close_night returns that
        // image unconditionally.
        fun titlebar_close_skin() = if (mIsDark) R.mipmap.titlebar_close_night else R.mipmap.titlebar_close
        fun titlebar_close_night() = R.mipmap.titlebar_close_night
        fun transfer_switch_small_off() = R.mipmap.transfer_switch_small_off
        // Small switch images, off and on, each switch independently; a toggle showing both states
        // must call both _skin accessors.
        fun transfer_switch_small_off_skin() = if (mIsDark) R.mipmap.transfer_switch_small_off_night else R.mipmap.transfer_switch_small_off
        fun transfer_switch_small_off_night() = R.mipmap.transfer_switch_small_off_night
        fun transfer_switch_small_on() = R.mipmap.transfer_switch_small_on
        fun transfer_switch_small_on_skin() = if (mIsDark) R.mipmap.transfer_switch_small_on_night else R.mipmap.transfer_switch_small_on
        fun transfer_switch_small_on_night() = R.mipmap.transfer_switch_small_on_night
        fun up_video() = R.mipmap.up_video
        fun up_video_skin() = R.mipmap.up_video
        // Read by screens under these names (group member settings, forward selection, empty page)
        fun navigation_settings_skin() = R.mipmap.navigation_settings
        // These names exist only as _skin accessors that return a fixed id; there is no plain or
        // night accessor for navigation_settings or the forward check icons in this class.
        fun icon_forward_check_sel_skin() = R.mipmap.icon_forward_check_sel
        fun icon_forward_check_unsel_skin() = R.mipmap.icon_forward_check_unsel
        // Plain name only, no _skin twin; returns R.mipmap.skin_default_no_data in both modes.
        fun skin_default_no_data() = R.mipmap.skin_default_no_data
    }
}
