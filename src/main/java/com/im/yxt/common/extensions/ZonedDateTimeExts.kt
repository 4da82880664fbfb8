/*
 * Parses an ISO-8601 offset timestamp, moves it to the zone behind the CTT short ID, and formats
 * it with the given pattern.
 */
package com.im.yxt.common.extensions

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun formatTime2BeijingTime(
    timestamp: String?,
    format: String
) : String {
    return if(timestamp.isNullOrEmpty()){
        ""
    }else {
        OffsetDateTime.parse(timestamp)
            .atZoneSameInstant(ZoneId.of(ZoneId.SHORT_IDS["CTT"]))
            .format(DateTimeFormatter.ofPattern(format))
    }
}
