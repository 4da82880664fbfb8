/*
 * Gathers sign-in figures from the JSON keys totalDay, continuousDay, todaySignIn, todayPoint and
 * totalPoint. Every parameter has a default, so an absent key leaves todaySignIn false and the
 * counters 0.
 */
package com.im.yxt.common.network.entity

import com.google.gson.annotations.SerializedName

data class SignInSummary(
    @SerializedName("totalDay") val totalDay: Int = 0,
    @SerializedName("continuousDay") val continuousDay: Int = 0,
    @SerializedName("todaySignIn") val todaySignIn: Boolean = false,
    @SerializedName("todayPoint") val todayPoint: Int = 0,
    @SerializedName("totalPoint") val totalPoint: Int = 0
)
