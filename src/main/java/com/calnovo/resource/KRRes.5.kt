package com.calnovo.resource

/**
 * colors has no state of its own, so any instance returns the same ids. The only input that
 * changes a result is the dark mode flag read by the switching _skin accessors.
 */
object KRRes {

    // Colour resource ids; the _skin variants pick the night colour while the dark mode flag is set.
    class colors {

        /**
         * Each accessor returns a resource id, not an ARGB colour. It has to be resolved through
         * Resources or ContextCompat.getColor before drawing, because passing it straight to a
         * setter that takes a colour would paint the id's bits as a colour.
         */
        fun common_secondary_500_alpha_08_dn_secondary_900_night(): Int {
            return R.color.common_secondary_500_alpha_08_dn_secondary_900_night
        }

        /**
         * The flag is read on every call, so the id matches the mode at the moment of the call. An
         * id stored earlier keeps the mode it was read in and has to be fetched again after the
         * flag changes. False gives the light id and true gives the _night id.
         */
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

        /**
         * This _skin accessor never reads the flag and returns the same id as
         * common_secondary_500_alpha_10, so the colour stays the same in both modes. Every _skin
         * accessor here that has no _night partner returns its plain id this way.
         */
        fun common_secondary_500_alpha_10_skin(): Int {
            return R.color.common_secondary_500_alpha_10
        }

        fun common_secondary_500_alpha_10_dn_black_00(): Int {
            return R.color.common_secondary_500_alpha_10_dn_black_00
        }

        /**
         * The _night accessor returns the night id whatever the flag says. Use it where the night
         * colour is wanted in both modes, and the _skin accessor where it should follow the mode.
         */
        fun common_secondary_500_alpha_10_dn_black_00_night(): Int {
            return R.color.common_secondary_500_alpha_10_dn_black_00_night
        }

        /**
         * This one switches on the flag, unlike common_secondary_500_alpha_10_skin just above it.
         * For example, with the flag set the result equals
         * common_secondary_500_alpha_10_dn_black_00_night(), and with it clear it equals
         * common_secondary_500_alpha_10_dn_black_00().
         */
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

        /**
         * This gives the same id in both modes. Its neighbour
         * common_secondary_500_alpha_12_dn_black_00_skin does switch, so the two are not
         * interchangeable when the mode changes.
         */
        fun common_secondary_500_alpha_12_skin(): Int {
            return R.color.common_secondary_500_alpha_12
        }

        fun common_secondary_500_alpha_12_dn_black_00(): Int {
            return R.color.common_secondary_500_alpha_12_dn_black_00
        }

        fun common_secondary_500_alpha_12_dn_black_00_night(): Int {
            return R.color.common_secondary_500_alpha_12_dn_black_00_night
        }

        /**
         * This switches on the flag, so its result differs from common_secondary_500_alpha_12_skin
         * only while the flag is set.
         */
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

        /**
         * The flag has no effect here, and this returns the same id as
         * common_secondary_500_alpha_20.
         */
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

        fun common_secondary_50_alpha_8(): Int {
            return R.color.common_secondary_50_alpha_8
        }

        /**
         * This gives a fixed id in both modes. The mode-following counterpart is
         * common_secondary_50_dn_white_alpha_8_skin below.
         */
        fun common_secondary_50_alpha_8_skin(): Int {
            return R.color.common_secondary_50_alpha_8
        }

        fun common_secondary_50_dn_white_alpha_8(): Int {
            return R.color.common_secondary_50_dn_white_alpha_8
        }

        fun common_secondary_50_dn_white_alpha_8_night(): Int {
            return R.color.common_secondary_50_dn_white_alpha_8_night
        }

        /**
         * With the flag set this returns the same id as the _night accessor above, and with it
         * clear the same id as the plain accessor.
         */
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

        /**
         * This is a fixed id that does not depend on the flag, the same as common_secondary_600().
         */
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

        /**
         * The flag is not read here, so this equals common_secondary_900() in both modes.
         */
        fun common_secondary_900_skin(): Int {
            return R.color.common_secondary_900
        }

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

        /**
         * This is the same id as common_secondary_950() whatever the mode.
         */
        fun common_secondary_950_skin(): Int {
            return R.color.common_secondary_950
        }

        fun common_secondary_dn_100_04(): Int {
            return R.color.common_secondary_dn_100_04
        }

        fun common_secondary_dn_100_04_night(): Int {
            return R.color.common_secondary_dn_100_04_night
        }

        /**
         * This follows the usual rule: the flag set gives common_secondary_dn_100_04_night and the
         * flag clear gives common_secondary_dn_100_04.
         */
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

        /**
         * This resource and common_secondary_dn_10_s900 are separate ids despite their close
         * names. Kotlin names are case-sensitive, so 10S900 and s900 cannot be swapped without
         * changing the colour.
         */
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

        /**
         * This is a separate id from the 10S900 family above. Its _skin accessor switches on the
         * same flag in the same way.
         */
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

        fun common_secondary_dn_200(): Int {
            return R.color.common_secondary_dn_200
        }

        fun common_secondary_dn_200_night(): Int {
            return R.color.common_secondary_dn_200_night
        }

        /**
         * This is the plain dn_200 family. The suffixed ones below (_20, _40, _50, _60, _80,
         * _S800) are each their own resource with their own night pair, not derived from this id.
         */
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

        /**
         * _S800 is a separate resource from common_secondary_dn_200. It has its own light and
         * night ids.
         */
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

        /**
         * For example, with the flag set this returns R.color.common_secondary_dn_500_night, and
         * with it clear R.color.common_secondary_dn_500.
         */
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

        /**
         * The _00 family is a separate resource from plain dn_500 and is switched by the same
         * flag.
         */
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

        /**
         * This pair only returns fixed ids and neither accessor reads the flag. A caller that
         * wants the colour to follow the mode chooses between the two itself.
         */
        fun common_secondary_dn_700_50(): Int {
            return R.color.common_secondary_dn_700_50
        }

        /**
         * This always returns the night id, regardless of the flag.
         */
        fun common_secondary_dn_700_50_night(): Int {
            return R.color.common_secondary_dn_700_50_night
        }

    }
}
