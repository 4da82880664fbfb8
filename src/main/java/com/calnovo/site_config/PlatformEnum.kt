/*
 * Ties each platform key to a YAML config path and a display label.
 */
package com.calnovo.site_config

enum class PlatformEnum(
    val yX: String,
    val configPath: String,
    val description: String
) {
    Y1("y1", "y1/bw_config_y1_common.yaml", "Y1平台"),
    Y2("y2", "y2/bw_config_y2_common.yaml", "Y2平台"),
    Y3("y3", "y3/bw_config_y3_common.yaml", "Y3平台"),
    Y4("y4", "y4/bw_config_y4_common.yaml", "Y4平台"),
    Y5("y5", "y5/bw_config_y5_common.yaml", "Y5平台"),
    Y6("y6", "y6/bw_config_y6_common.yaml", "Y6平台"),
    Y7("y7", "y7/bw_config_y7_common.yaml", "Y7平台"),
    Y8("y8", "y8/bw_config_y8_common.yaml", "Y8平台"),
    Y9("y9", "y9/bw_config_y9_common.yaml", "Y9平台"),
    Y10("y10", "y10/bw_config_y10_common.yaml", "Y10平台");

    companion object {
        /**
         * Matches the key ignoring case and falls back to Y1 instead of failing: "Y3" gives Y3,
         * while "y11" gives Y1.
         */
        fun fromAppTypeName(yX: String): PlatformEnum =
            PlatformEnum.entries.find { it.yX.equals(yX, ignoreCase = true) } ?: Y1
    }
}
