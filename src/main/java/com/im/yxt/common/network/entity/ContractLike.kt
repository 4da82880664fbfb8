/*
 * Holds one like record parsed from JSON by Gson, naming its target by targetType and targetId,
 * and lets it pass through Android Parcels. The writer and CREATOR handle the fields in one fixed
 * order. Each timestamp is preceded by a 0 or 1 presence flag.
 */
package com.im.yxt.common.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 描述：契约点赞
 */
data class ContractLike(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("targetType")
    val targetType: Int = 0,
    @SerializedName("targetId")
    val targetId: Long = 0,
    @SerializedName("createTime")
    val createTime: Long? = null,
    @SerializedName("updateTime")
    val updateTime: Long? = null,
    @SerializedName("deleted")
    val deleted: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        parcel.writeInt(targetType)
        parcel.writeLong(targetId)
        // A null timestamp writes only 0. Otherwise it writes 1 and then the long, so the reader
        // reads the long only after seeing a nonzero flag.
        if (createTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        if (updateTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        // Stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (deleted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContractLike> {
        override fun createFromParcel(parcel: Parcel): ContractLike = ContractLike(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ContractLike?> = arrayOfNulls(size)
    }
}
