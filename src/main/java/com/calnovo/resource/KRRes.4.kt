package com.calnovo.resource

/**
 * Holds the nested colors class, whose functions return colour resource ids,
 * some chosen by dark mode.
 */
class KRRes {
    /**
     * Every function returns an R.color resource id, not a packed ARGB colour. Resolve it through
     * Resources or ContextCompat.getColor before painting; passing the id where a colour int is
     * expected draws the wrong colour. Only the _skin functions that have a _night counterpart
     * branch on mIsDark. Every other function returns one fixed id.
     */
    class colors {
        fun common_error_10(): Int {
            return R.color.common_error_10
        }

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

        /**
         * The plain dn function always gives the day id. Use the _skin function below when the
         * colour should follow mIsDark.
         */
        fun common_error_dn_400(): Int {
            return R.color.common_error_dn_400
        }

        /**
         * _night functions return the dark id without looking at mIsDark. They suit places that
         * must stay dark in either mode.
         */
        fun common_error_dn_400_night(): Int {
            return R.color.common_error_dn_400_night
        }

        fun common_error_dn_400_skin(): Int {
            // mIsDark is read on every call, so the id follows the flag at the moment of the call.
            // An id stored earlier keeps the mode that was in force then, so look it up again
            // after the mode changes. True gives the _night id; false gives the plain one.
            return if (mIsDark) {
                R.color.common_error_dn_400_night
            } else {
                R.color.common_error_dn_400
            }
        }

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

        /**
         * The plain dn function always gives the day id. Use the _skin function below when the
         * colour should follow mIsDark.
         */
        fun common_grey_dn_300(): Int {
            return R.color.common_grey_dn_300
        }

        fun common_grey_dn_300_night(): Int {
            return R.color.common_grey_dn_300_night
        }

        fun common_grey_dn_300_skin(): Int {
            // This picks the _night id when mIsDark is true and the plain id otherwise, read at
            // call time.
            return if (mIsDark) {
                R.color.common_grey_dn_300_night
            } else {
                R.color.common_grey_dn_300
            }
        }

        fun common_neutral_weak_02(): Int {
            return R.color.common_neutral_weak_02
        }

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

        fun common_primary_500_alpha_08_dn_transparent(): Int {
            return R.color.common_primary_500_alpha_08_dn_transparent
        }

        fun common_primary_500_alpha_08_dn_transparent_night(): Int {
            return R.color.common_primary_500_alpha_08_dn_transparent_night
        }

        fun common_primary_500_alpha_08_dn_transparent_skin(): Int {
            // This picks the _night id when mIsDark is true and the plain id otherwise, read at
            // call time.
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
            // This picks the _night id when mIsDark is true and the plain id otherwise, read at
            // call time.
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

        fun common_primary_bg_4_skin(): Int {
            // This picks between the two bg_4 ids above on mIsDark, true giving _night.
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
            // This picks between the two bg_8 ids above on mIsDark, true giving _night.
            return if (mIsDark) {
                R.color.common_primary_bg_8_night
            } else {
                R.color.common_primary_bg_8
            }
        }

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
            // This picks between the two ids above on mIsDark, true giving _night.
            return if (mIsDark) {
                R.color.common_primary_dn_10_night
            } else {
                R.color.common_primary_dn_10
            }
        }

        fun common_primary_dn_100_15B(): Int {
            return R.color.common_primary_dn_100_15B
        }

        fun common_primary_dn_100_15B_night(): Int {
            return R.color.common_primary_dn_100_15B_night
        }

        fun common_primary_dn_100_15B_skin(): Int {
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
            return if (mIsDark) {
                R.color.common_primary_dn_10_08_night
            } else {
                R.color.common_primary_dn_10_08
            }
        }

        /**
         * There is no _night function for this id. Its _skin function further down returns this
         * same id in both modes.
         */
        fun common_primary_dn_10_20S(): Int {
            return R.color.common_primary_dn_10_20S
        }

        fun common_primary_dn_10_20S900(): Int {
            return R.color.common_primary_dn_10_20S900
        }

        fun common_primary_dn_10_20S900_night(): Int {
            return R.color.common_primary_dn_10_20S900_night
        }

        fun common_primary_dn_10_20S900_skin(): Int {
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
            return if (mIsDark) {
                R.color.common_primary_dn_500_P600_night
            } else {
                R.color.common_primary_dn_500_P600
            }
        }

        fun common_primary_dn_50_00(): Int {
            return R.color.common_primary_dn_50_00
        }

        fun common_primary_dn_50_00_night(): Int {
            return R.color.common_primary_dn_50_00_night
        }

        fun common_primary_dn_50_00_skin(): Int {
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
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
            // This picks between the two ids above on mIsDark, true giving _night.
            return if (mIsDark) {
                R.color.common_primary_dn_50_20_night
            } else {
                R.color.common_primary_dn_50_20
            }
        }

        /**
         * There is no _night function for this id. Its _skin function further down returns this
         * same id in both modes.
         */
        fun common_primary_dn_50_30(): Int {
            return R.color.common_primary_dn_50_30
        }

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

        fun common_secondary_500_alpha_08_dn_black_00(): Int {
            return R.color.common_secondary_500_alpha_08_dn_black_00
        }

        fun common_secondary_500_alpha_08_dn_black_00_night(): Int {
            return R.color.common_secondary_500_alpha_08_dn_black_00_night
        }

        fun common_secondary_500_alpha_08_dn_black_00_skin(): Int {
            // This picks between the two ids above on mIsDark, true giving _night.
            return if (mIsDark) {
                R.color.common_secondary_500_alpha_08_dn_black_00_night
            } else {
                R.color.common_secondary_500_alpha_08_dn_black_00
            }
        }

        /**
         * This has no _night or _skin function in this class, so callers get this one id in both
         * modes.
         */
        fun common_secondary_500_alpha_08_dn_secondary_900(): Int {
            return R.color.common_secondary_500_alpha_08_dn_secondary_900
        }

        /**
         * From here down to common_dialog_dn_bg_skin, each _skin function returns exactly the same
         * id as its plain namesake, whatever mIsDark holds. Making one of them follow dark mode
         * would need a _night id and a branch like the one in common_error_dn_400_skin.
         */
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

        fun common_primary_d80_skin(): Int {
            return R.color.common_primary_d80
        }

        /**
         * This returns the plain common_primary_dn_10_20S id in both modes, even with dn in the
         * name, since no _night id is used for it.
         */
        fun common_primary_dn_10_20S_skin(): Int {
            return R.color.common_primary_dn_10_20S
        }

        /**
         * This returns the plain common_primary_dn_50_30 id in both modes, since no _night id is
         * used for it.
         */
        fun common_primary_dn_50_30_skin(): Int {
            return R.color.common_primary_dn_50_30
        }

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

        /**
         * This is the only switching function here without a plain or _night accessor beside it.
         * Code that needs one fixed variant must use R.color.common_dialog_dn_bg or
         * R.color.common_dialog_dn_bg_night directly.
         */
        fun common_dialog_dn_bg_skin(): Int {
            return if (mIsDark) {
                R.color.common_dialog_dn_bg_night
            } else {
                R.color.common_dialog_dn_bg
            }
        }
    }
}
