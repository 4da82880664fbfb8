package com.calnovo.resource

/**
 * Every accessor returns a plain Int resource id from R, so callers resolve it themselves through
 * the usual resource APIs. Each name comes in a plain form and a _skin form, and some also have a
 * _night form. Code that should follow the dark or light setting must call the _skin form. Then,
 * when a night asset is added later, only that one accessor has to change.
 */
object KRRes {
    /**
     * 需要动态换肤的mipmap图片
     * _skin 结尾的方法在深色模式下返回 _night 资源（若存在）
     */
    object mipmaps{
        /**
         * In the common case the _skin form returns exactly the same id as the plain form. Both
         * point at one asset, so the picture is the same whatever the value of mIsDark. The plain
         * form never branches, even for names that do have a _night asset.
         */
        fun icon_contract_join_tip_nor() = R.mipmap.icon_contract_join_tip_nor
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
        /**
         * This is one of the few _skin accessors that branches. It returns the _night id while
         * mIsDark is true and the normal id otherwise. Since this is a function and not a stored
         * value, mIsDark is read on every call. A view that was given an id before mIsDark changed
         * keeps the old picture until it asks for the id again. To give another name a night
         * asset, add the _night resource, rewrite its _skin body to this same if/else, and add a
         * matching _night accessor.
         */
        fun icon_deposit_nor_skin() = if (mIsDark) R.mipmap.icon_deposit_nor_night else R.mipmap.icon_deposit_nor
        /**
         * This returns the night asset no matter what mIsDark holds. Use it only where the dark
         * picture is wanted in every mode.
         */
        fun icon_deposit_nor_night() = R.mipmap.icon_deposit_nor_night
        fun icon_eye_off() = R.mipmap.icon_eye_off
        fun icon_eye_off_skin() = R.mipmap.icon_eye_off
        fun icon_eye_on() = R.mipmap.icon_eye_on
        fun icon_eye_on_skin() = R.mipmap.icon_eye_on
        fun icon_eyes_off() = R.mipmap.icon_eyes_off
        fun icon_eyes_off_skin() = R.mipmap.icon_eyes_off
        fun icon_eyes_on() = R.mipmap.icon_eyes_on
        fun icon_eyes_on_skin() = R.mipmap.icon_eyes_on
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
        /**
         * This pair, and the _pure pair below it, come from R.drawable and not R.mipmap, even
         * though they sit in the mipmaps object. The id is still an Int, so callers use it in the
         * same way. A _night branch added here has to point at a drawable resource.
         */
        fun icon_img_holder() = R.drawable.icon_img_holder
        fun icon_img_holder_skin() = R.drawable.icon_img_holder
        fun icon_img_holder_pure() = R.drawable.icon_img_holder_pure
        fun icon_img_holder_pure_skin() = R.drawable.icon_img_holder_pure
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
        /**
         * The same rule as the deposit icon applies. The night asset is used only while mIsDark is
         * true, and the check is made again on each call.
         */
        fun list_pintop_nor_skin() = if (mIsDark) R.mipmap.list_pintop_nor_night else R.mipmap.list_pintop_nor
        fun list_pintop_nor_night() = R.mipmap.list_pintop_nor_night
        fun login_top_bg() = R.mipmap.login_top_bg
        fun login_top_bg_skin() = R.mipmap.login_top_bg
        /**
         * The _00001 suffix is part of the resource name itself, and this accessor returns only
         * that one resource.
         */
        fun qr_scan_animal_00001() = R.mipmap.qr_scan_animal_00001
        fun qr_scan_animal_00001_skin() = R.mipmap.qr_scan_animal_00001
        fun register_top_bg() = R.mipmap.register_top_bg
        fun register_top_bg_skin() = R.mipmap.register_top_bg
        fun skin_bg_blue() = R.mipmap.skin_bg_blue
        fun skin_bg_blue_skin() = R.mipmap.skin_bg_blue
        fun skin_bg_purple() = R.mipmap.skin_bg_purple
        fun skin_bg_purple_skin() = R.mipmap.skin_bg_purple
        fun skin_bg_red() = R.mipmap.skin_bg_red
        fun skin_bg_red_skin() = R.mipmap.skin_bg_red
        fun titlebar_close() = R.mipmap.titlebar_close
        /**
         * This branches on mIsDark in the same way. Callers that want the close button to follow
         * the current mode must use this form and not titlebar_close().
         */
        fun titlebar_close_skin() = if (mIsDark) R.mipmap.titlebar_close_night else R.mipmap.titlebar_close
        fun titlebar_close_night() = R.mipmap.titlebar_close_night
        fun transfer_switch_small_off() = R.mipmap.transfer_switch_small_off
        /**
         * Each switch state has its own night asset. The off and on accessors must both be called
         * through their _skin forms, or one state will show the light picture while the other
         * shows the dark one.
         */
        fun transfer_switch_small_off_skin() = if (mIsDark) R.mipmap.transfer_switch_small_off_night else R.mipmap.transfer_switch_small_off
        fun transfer_switch_small_off_night() = R.mipmap.transfer_switch_small_off_night
        fun transfer_switch_small_on() = R.mipmap.transfer_switch_small_on
        /**
         * This mirrors the off state above. Keep the two branches matched, so that a switch never
         * mixes a night asset with a normal one.
         */
        fun transfer_switch_small_on_skin() = if (mIsDark) R.mipmap.transfer_switch_small_on_night else R.mipmap.transfer_switch_small_on
        fun transfer_switch_small_on_night() = R.mipmap.transfer_switch_small_on_night
        fun up_video() = R.mipmap.up_video
        fun up_video_skin() = R.mipmap.up_video
    }
    /**
     * 需要动态换肤的字符串
     */
    object strings{
        /**
         * The string _skin forms never branch on mIsDark. They always return the same id as the
         * plain form. Callers can still use the _skin form so that a night string added later only
         * has to change the accessor.
         */
        fun contract_box_name() = R.string.contract_box_name
        fun contract_box_name_skin() = R.string.contract_box_name
        fun contract_joined_name() = R.string.contract_joined_name
        fun contract_joined_name_skin() = R.string.contract_joined_name
        fun contract_name() = R.string.contract_name
        fun contract_name_skin() = R.string.contract_name
    }

}
