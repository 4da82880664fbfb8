/*
 * Models a follower relationship record that Gson maps by the SerializedName keys and Android can
 * pass through a Parcel. Because a Parcel is read back in order with no keys, writeToParcel and
 * Creator.createFromParcel must handle fields in the same order. Adding or reordering a
 * constructor field means changing both. CREATOR exposes the Creator to the Android framework.
 */
package com.im.yxt.common.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractFollower(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("followerId") val followerId: Long = 0L,
    @SerializedName("targetId") val targetId: Long = 0L,
    @SerializedName("followerAvatar") val followerAvatar: String? = null,
    @SerializedName("followerNickname") val followerNickname: String? = null,
    @SerializedName("createTime") val createTime: Long? = null,
    @SerializedName("updateTime") val updateTime: Long? = null,
    @SerializedName("creator") val creator: String? = null,
    @SerializedName("updater") val updater: String? = null,
    @SerializedName("deleted") val deleted: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Nullable strings go straight to writeString, which accepts null; only the two nullable longs
     * need the flag encoding below.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) = with(parcel) {
        writeLong(id)
        writeLong(followerId)
        writeLong(targetId)
        writeString(followerAvatar)
        writeString(followerNickname)
        // Nullable longs are written as a presence flag followed by the value
        if (createTime != null) {
            writeInt(1)
            writeLong(createTime)
        } else {
            writeInt(0)
        }
        if (updateTime != null) {
            writeInt(1)
            writeLong(updateTime)
        } else {
            writeInt(0)
        }
        writeString(creator)
        writeString(updater)
        // Written as 1 or 0; createFromParcel treats any nonzero int as true.
        writeInt(if (deleted) 1 else 0)
    }

    class Creator : Parcelable.Creator<ContractFollower> {
        /**
         * Reads fields in write order; each nullable long reads its int flag first and reads the
         * long only when that flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): ContractFollower =
            ContractFollower(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ContractFollower?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable mechanism looks up by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContractFollower> = Creator()
    }
}
