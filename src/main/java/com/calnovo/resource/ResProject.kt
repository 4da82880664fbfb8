package com.calnovo.resource

/**
 * 当前项目 Tag（如 y1 / y2 / ...）
 */
enum class ResProject(val value: String) {
    Y1("y1"),
    Y2("y2"),
    Y3("y3"),
    Y4("y4"),
    Y5("y5"),
    Y6("y6"),
    Y7("y7"),
    Y8("y8"),
    Y9("y9"),
    Y10("y10");
    companion object {
        /**
         * Input is normalized before matching, e.g. " 'Y3_common' " becomes "y3", which gives Y3.
         */
        fun fromRaw(raw: String?): ResProject? {
            if (raw.isNullOrBlank()) return null

            // 归一：小写、去空格、去引号、截断下划线后缀
            val norm = raw.trim()
                .trim('"', '\'')
                .lowercase()
                .substringBefore('_') // 兼容 y3_common 这类

            // 1) 先按 value 匹配（y3 这类）
            entries.firstOrNull { it.value.equals(norm, ignoreCase = true) }?.let { return it }

            // 2) 再按 enum name 匹配
            entries.firstOrNull { it.name.equals(norm, ignoreCase = true) }?.let { return it }

            // Blank input or an unknown tag such as "y11" gives null.
            return null
        }
    }
}
