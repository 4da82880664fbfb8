package com.calnovo.resource

/**
 * All accessors return R.color resource ids, not resolved colour values. Turning an id into a
 * colour still needs a Resources or Context lookup.
 */
object KRRes {

    /**
     * The class and every accessor are open, so a subclass can override a single mapping, such as
     * sending one _skin accessor to another resource, without touching the rest. Callers that hold
     * a colors reference get the override.
     */
    open class colors {
        
        /**
         * Every _skin accessor that has a _night sibling reads KRRes.mIsDark on each call, so the
         * id it returns matches the flag at call time. A caller that keeps the returned id will
         * not follow a later change of the flag and must call again after it flips.
         */
        open fun common_secondary_dn_700_50_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_700_50_night else R.color.common_secondary_dn_700_50
        
        /**
         * The plain and _night accessors never read the flag. Code that must show one fixed
         * variant in either mode calls these directly instead of the _skin form.
         */
        open fun common_secondary_dn_800(): Int = R.color.common_secondary_dn_800
        
        open fun common_secondary_dn_800_night(): Int = R.color.common_secondary_dn_800_night
        
        /**
         * With the flag true this returns the same id as common_secondary_dn_800_night(),
         * otherwise the same id as common_secondary_dn_800(). When a _night resource is added for
         * a colour, its _skin accessor must be changed to this form, or the dark variant is never
         * picked.
         */
        open fun common_secondary_dn_800_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_night else R.color.common_secondary_dn_800
        
        open fun common_secondary_dn_800_60(): Int = R.color.common_secondary_dn_800_60
        
        open fun common_secondary_dn_800_60_night(): Int = R.color.common_secondary_dn_800_60_night
        
        open fun common_secondary_dn_800_60_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_60_night else R.color.common_secondary_dn_800_60
        
        open fun common_secondary_dn_800_60_y4(): Int = R.color.common_secondary_dn_800_60_y4
        
        /**
         * This _skin accessor ignores KRRes.mIsDark and returns exactly what
         * common_secondary_dn_800_60_y4 returns, because it has no _night resource to switch to.
         * The same holds for every _skin accessor below whose name has no _night sibling.
         */
        open fun common_secondary_dn_800_60_y4_skin(): Int = R.color.common_secondary_dn_800_60_y4
        
        open fun common_secondary_dn_800_90(): Int = R.color.common_secondary_dn_800_90
        
        open fun common_secondary_dn_800_90_night(): Int = R.color.common_secondary_dn_800_90_night
        
        open fun common_secondary_dn_800_90_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_90_night else R.color.common_secondary_dn_800_90
        
        open fun common_secondary_dn_800_90_y4(): Int = R.color.common_secondary_dn_800_90_y4
        
        open fun common_secondary_dn_800_90_y4_skin(): Int = R.color.common_secondary_dn_800_90_y4
        
        open fun common_secondary_dn_800_alpha_50_50(): Int = R.color.common_secondary_dn_800_alpha_50_50
        
        open fun common_secondary_dn_800_alpha_50_50_night(): Int = R.color.common_secondary_dn_800_alpha_50_50_night
        
        open fun common_secondary_dn_800_alpha_50_50_skin(): Int = if ( KRRes.mIsDark) R.color.common_secondary_dn_800_alpha_50_50_night else R.color.common_secondary_dn_800_alpha_50_50
        
        open fun common_secondary_y4_500_60(): Int = R.color.common_secondary_y4_500_60
        
        open fun common_secondary_y4_500_60_skin(): Int = R.color.common_secondary_y4_500_60
        
        /**
         * The common_success, common_tertiary, common_warning and common_white_alpha entries have
         * no _night resource. Their _skin form returns the same id in both modes.
         */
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
        
        /**
         * Unlike the other common_warning entries, this one has a _night resource. Its _skin
         * accessor is the only common_warning one that changes with KRRes.mIsDark.
         */
        open fun common_warning_dn_400(): Int = R.color.common_warning_dn_400
        
        open fun common_warning_dn_400_night(): Int = R.color.common_warning_dn_400_night
        
        open fun common_warning_dn_400_skin(): Int = if ( KRRes.mIsDark) R.color.common_warning_dn_400_night else R.color.common_warning_dn_400
        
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
        
        /**
         * Each common_white_dn entry has plain, _night and _skin forms, and the _skin form picks
         * between the first two by KRRes.mIsDark.
         */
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
        
        open fun detail_bet_type_text_select(): Int = R.color.detail_bet_type_text_select
        
        open fun detail_bet_type_text_select_night(): Int = R.color.detail_bet_type_text_select_night
        
        open fun detail_bet_type_text_select_skin(): Int = if ( KRRes.mIsDark) R.color.detail_bet_type_text_select_night else R.color.detail_bet_type_text_select
        
        open fun detail_bet_type_text_unselect(): Int = R.color.detail_bet_type_text_unselect
        
        open fun detail_bet_type_text_unselect_night(): Int = R.color.detail_bet_type_text_unselect_night
        
        open fun detail_bet_type_text_unselect_skin(): Int = if ( KRRes.mIsDark) R.color.detail_bet_type_text_unselect_night else R.color.detail_bet_type_text_unselect
        
        /**
         * detail_child_menu_bg and detail_magic_title have no _night resource, so their _skin
         * forms do not react to the flag, while the neighbouring detail_ entries do.
         */
        open fun detail_child_menu_bg(): Int = R.color.detail_child_menu_bg
        
        open fun detail_child_menu_bg_skin(): Int = R.color.detail_child_menu_bg
        
        open fun detail_magic_title(): Int = R.color.detail_magic_title
        
        open fun detail_magic_title_skin(): Int = R.color.detail_magic_title
        
        open fun detail_select_block_bottom(): Int = R.color.detail_select_block_bottom
        
        open fun detail_select_block_bottom_night(): Int = R.color.detail_select_block_bottom_night
        
        open fun detail_select_block_bottom_skin(): Int = if ( KRRes.mIsDark) R.color.detail_select_block_bottom_night else R.color.detail_select_block_bottom
        
        open fun detail_select_block_top(): Int = R.color.detail_select_block_top
        
        open fun detail_select_block_top_night(): Int = R.color.detail_select_block_top_night
        
        open fun detail_select_block_top_skin(): Int = if ( KRRes.mIsDark) R.color.detail_select_block_top_night else R.color.detail_select_block_top
        
        open fun detail_title_normal_color(): Int = R.color.detail_title_normal_color
        
        open fun detail_title_normal_color_night(): Int = R.color.detail_title_normal_color_night
        
        open fun detail_title_normal_color_skin(): Int = if ( KRRes.mIsDark) R.color.detail_title_normal_color_night else R.color.detail_title_normal_color
        
        /**
         * error_400 has no _night resource, so its _skin form returns the same id in both modes.
         */
        open fun error_400(): Int = R.color.error_400
        
        open fun error_400_skin(): Int = R.color.error_400
        
        open fun main_service_anchor_line(): Int = R.color.main_service_anchor_line
        
        open fun main_service_anchor_line_night(): Int = R.color.main_service_anchor_line_night
        
        open fun main_service_anchor_line_skin(): Int = if ( KRRes.mIsDark) R.color.main_service_anchor_line_night else R.color.main_service_anchor_line
        
        open fun main_service_top_bg(): Int = R.color.main_service_top_bg
        
        open fun main_service_top_bg_night(): Int = R.color.main_service_top_bg_night
        
        open fun main_service_top_bg_skin(): Int = if ( KRRes.mIsDark) R.color.main_service_top_bg_night else R.color.main_service_top_bg
        
        /**
         * main_service_withdraw_bg has no _night resource, unlike the two main_service entries
         * above. Its _skin form returns the same id in both modes.
         */
        open fun main_service_withdraw_bg(): Int = R.color.main_service_withdraw_bg
        
        open fun main_service_withdraw_bg_skin(): Int = R.color.main_service_withdraw_bg
        
        open fun migration_gradient_00(): Int = R.color.migration_gradient_00
        
        open fun migration_gradient_00_skin(): Int = R.color.migration_gradient_00
        
        open fun migration_gradient_01(): Int = R.color.migration_gradient_01
        
        open fun migration_gradient_01_skin(): Int = R.color.migration_gradient_01
        
        /**
         * transparent_skin returns the same id as transparent regardless of the flag.
         */
        open fun transparent(): Int = R.color.transparent
        
        open fun transparent_skin(): Int = R.color.transparent
        
        /**
         * Each y_ entry's _skin form returns the same id as its plain form, with no switch on the
         * flag.
         */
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
    }
}
