package com.calnovo.resource

// Resource id accessors; *_skin variants return the night resource while dark mode is on.
class KRRes {

    /**
     * These accessors return R.color resource ids, not ARGB values, so they need resolving through
     * a Context or Resources before use. Every _skin method in this group returns the same id as
     * its plain twin. Any dark-mode change in colour therefore has to come from the resource
     * itself, not from this class.
     */
    open class colors {
        /**
         * This colour has a _skin accessor but no plain one, so code reaches y_6bdbb8 only through
         * the skin path.
         */
        open fun y_6bdbb8_skin(): Int { return R.color.y_6bdbb8 }
        /**
         * Every accessor is open, so a subclass may return other ids. Code holding a colors
         * instance gets whatever that subclass returns, which may differ from the R ids written
         * here.
         */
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
        open fun y_f7acaf_skin(): Int { return R.color.y_f7acaf }
    }

    /**
     * This group declares no accessors. Members added here would be open to subclass overrides
     * like those in the other groups.
     */
    open class dimens {}

    /**
     * Mipmap accessors follow one rule. A name with a matching _night resource gets a _night
     * accessor and a _skin accessor that branches on KRRes.mIsDark. A name without one gets a
     * _skin accessor that returns the day id in both modes. To add a night image, add the _night
     * accessor and change the _skin body to the branch, or the new image is never chosen.
     */
    open class mipmaps {
        /**
         * airship_lucky, app_logo, app_logo_round and avatar_default have no night resource, so
         * their _skin calls return the day id even in dark mode.
         */
        open fun airship_lucky(): Int { return R.mipmap.airship_lucky }
        open fun airship_lucky_skin(): Int { return R.mipmap.airship_lucky }
        open fun app_logo(): Int { return R.mipmap.app_logo }
        open fun app_logo_skin(): Int { return R.mipmap.app_logo }
        open fun app_logo_round(): Int { return R.mipmap.app_logo_round }
        open fun app_logo_round_skin(): Int { return R.mipmap.app_logo_round }
        open fun avatar_default(): Int { return R.mipmap.avatar_default }
        open fun avatar_default_skin(): Int { return R.mipmap.avatar_default }
        /**
         * def_common and the def_nobetrecord, def_nomessage and def_nonetwork accessors that
         * follow each have a night pair. def_gowebsite in between has none, so its _skin accessor
         * stays on the day image.
         */
        open fun def_common(): Int { return R.mipmap.def_common }
        open fun def_common_night(): Int { return R.mipmap.def_common_night }
        /**
         * mIsDark is read on every call, so the id tracks the flag only at that moment. An id
         * fetched before a theme switch still points at the old variant, so views that stored it
         * must ask again after the switch.
         */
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
        /**
         * Emoji ids run from emoji_0 to emoji_63, which is 64 images. They are declared in string
         * order: 0, 1, 10 to 19, 2, 20 and so on. A list copied in declaration order would put
         * emoji_2 thirteenth, after emoji_19, so index-based lookups should be built numerically.
         * None of the emoji ids has a night variant.
         */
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
        /**
         * ic_pic, ic_save_album and ic_share_me have no night resource. Their _skin accessors give
         * the same id in both modes.
         */
        open fun ic_pic(): Int { return R.mipmap.ic_pic }
        open fun ic_pic_skin(): Int { return R.mipmap.ic_pic }
        open fun ic_save_album(): Int { return R.mipmap.ic_save_album }
        open fun ic_save_album_skin(): Int { return R.mipmap.ic_save_album }
        open fun ic_share_me(): Int { return R.mipmap.ic_share_me }
        open fun ic_share_me_skin(): Int { return R.mipmap.ic_share_me }
        /**
         * The 01 to 04 _nor and _sel ids each have their own night pair, so both states follow
         * mIsDark. Calling _skin for one state and the plain accessor for the other shows a day
         * image beside a night image in dark mode.
         */
        open fun icon_01_nor(): Int { return R.mipmap.icon_01_nor }
        open fun icon_01_nor_night(): Int { return R.mipmap.icon_01_nor_night }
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
        /**
         * icon_arrowleft_nor has a night pair, but the file declares no _sel counterpart for it.
         */
        open fun icon_arrowleft_nor(): Int { return R.mipmap.icon_arrowleft_nor }
        open fun icon_arrowleft_nor_night(): Int { return R.mipmap.icon_arrowleft_nor_night }
        open fun icon_arrowleft_nor_skin(): Int { return if(KRRes.mIsDark){ R.mipmap.icon_arrowleft_nor_night }else{ R.mipmap.icon_arrowleft_nor } }
        /**
         * None of the icon_chat_ ids, including the _pop_ ones, has a night resource, so their
         * _skin accessors return the day id in both modes.
         */
        open fun icon_chat_add_group(): Int { return R.mipmap.icon_chat_add_group }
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
        /**
         * icon_check_nor and icon_check_sel have no night pair. Unlike the numbered _nor/_sel ids
         * above, these two look the same in both modes when fetched through _skin.
         */
        open fun icon_check_nor(): Int { return R.mipmap.icon_check_nor }
        open fun icon_check_nor_skin(): Int { return R.mipmap.icon_check_nor }
        open fun icon_check_sel(): Int { return R.mipmap.icon_check_sel }
        open fun icon_check_sel_skin(): Int { return R.mipmap.icon_check_sel }
        /**
         * icon_close, icon_close_grey_login, icon_close_nav and icon_close_white are four separate
         * ids, and each has its own night pair. Choosing one does not imply the others, so the
         * matching _skin accessor is needed for each.
         */
        open fun icon_close(): Int { return R.mipmap.icon_close }
        open fun icon_close_night(): Int { return R.mipmap.icon_close_night }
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
        /**
         * Every icon_contract_ id from here to the end lacks a night resource, including
         * icon_contract_good_sel. The _skin accessors in this block return the day id whatever
         * mIsDark holds.
         */
        open fun icon_contract_bottom_dialog_close(): Int { return R.mipmap.icon_contract_bottom_dialog_close }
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
    }

}
