/*
 * Carries one contract image parsed from JSON by Gson and lets it pass through Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel stores values by position, not by name. Each nullable timestamp is written as an int
 * presence flag, followed by the long only when a value is present. The Boolean is written as an
 * int.
 */
package com.im.yxt.common.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 描述：契约图片
 */
data class ContractImage(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("contractId")
    val contractId: Long = 0,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("createTime")
    val createTime: Long? = null,
    @SerializedName("updateTime")
    val updateTime: Long? = null,
    @SerializedName("deleted")
    val deleted: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(contractId)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(sort)
        // Flag 0 means null, and no long follows. For a createTime of 1000, the parcel gets 1 and
        // then 1000.
        if (createTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        if (updateTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        parcel.writeInt(if (deleted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContractImage> {
        /**
         * Constructor arguments are read by position in write order, so any new field must be
         * written and read at the same place in both methods.
         */
        override fun createFromParcel(parcel: Parcel): ContractImage = ContractImage(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ContractImage?> = arrayOfNulls(size)
    }
}
