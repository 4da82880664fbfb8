/*
 * Represents one contract record: author, content, counters, topic data and lists of followers,
 * images, likes and videos. Gson fills it from JSON using the SerializedName keys, and Android
 * passes it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel share
 * one hand-written field order. Each nullable scalar and topicType is preceded by a 1/0 presence
 * flag, and each child list by its size. getStatusType and getStatusDes classify inProgress
 * against the follower count versus userCount. getPublishTimeStr renders createTime as month and
 * day.
 */
package com.im.yxt.common.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.im.yxt.common.extensions.orZero
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/*
 * 约群
 * */
data class ContractBean(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("userId")
    val userId: Long = 0L, //发起用户
    @SerializedName("userNickName")
    val userNickName: String? = null, //发起用户昵称
    @SerializedName("userAvatar")
    val userAvatar: String? = null, //发起用户头像
    @SerializedName("title")
    val title: String? = null, //约群标题
    @SerializedName("groupName")
    val groupName: String? = null, //约群名称
    @SerializedName("content")
    val content: String? = null, //约群内容
    @SerializedName("contractType")
    val contractType: Int = 0, //约群分类
    @SerializedName("originalContractId")
    val originalContractId: Long? = null, //原始约群ID
    @SerializedName("originalUserNickName")
    val originalUserNickName: String? = null, //原始约群 发起用户昵称
    @SerializedName("originalUserAvatar")
    val originalUserAvatar: String? = null, //原始约群 发起用户头像
    @SerializedName("originalContent")
    val originalContent: String? = null, //原始约群 内容
    @SerializedName("repostCount")
    val repostCount: Int = 0, //转发数
    @SerializedName("likeCount")
    val likeCount: Int = 0, //点赞数
    @SerializedName("viewCount")
    val viewCount: Int = 0, //浏览数
    @SerializedName("commentCount")
    val commentCount: Int = 0, //评论数
    @SerializedName("validDuration")
    val validDuration: Int = 0, //有效天数
    @SerializedName("topicType")
    val topicType: List<Int?>? = null, //匹配类型
    @SerializedName("topicWords")
    val topicWords: MutableList<String?>? = null, //关键词
    @SerializedName("userCount")
    val userCount: Int = 0, //申请人数
    @SerializedName("createTime")
    val createTime: Long? = null, //发布时间
    @SerializedName("userContractFollowss")
    val followers: List<ContractFollower> = emptyList(), //关注用户
    @SerializedName("userContractImagess")
    val images: List<ContractImage> = emptyList(), //图片
    @SerializedName("userContractLikess")
    val likes: List<ContractLike> = emptyList(), //点赞
    @SerializedName("userContractVideoss")
    val videos: List<ContractVideo> = emptyList(), //视频
    @SerializedName("contractSuccessful")
    val contractSuccessful: Boolean = false, //是否已成
    @SerializedName("inProgress")
    val inProgress: Int = 0,
    @SerializedName("joinTopic")
    val joinTopic: Boolean = false, //是否参与群
) : Parcelable {
    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is the wire format, since createFromParcel reads the same sequence back.
    // Adding, removing or reordering a field here must be mirrored there, or every later field is
    // misread.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        dest.writeString(userNickName)
        dest.writeString(userAvatar)
        dest.writeString(title)
        dest.writeString(groupName)
        dest.writeString(content)
        dest.writeInt(contractType)
        // A nullable Long is written as a presence flag and then the value. Null writes only 0,
        // while 42 writes 1 followed by 42L.
        originalContractId?.run {
            dest.writeInt(1)
            dest.writeLong(this)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(originalUserNickName)
        dest.writeString(originalUserAvatar)
        dest.writeString(originalContent)
        dest.writeInt(repostCount)
        dest.writeInt(likeCount)
        dest.writeInt(viewCount)
        dest.writeInt(commentCount)
        dest.writeInt(validDuration)
        // Writes a flag, then the size, then each element. Elements must be non-null, because the
        // !! throws on a null entry.
        topicType?.run {
            dest.writeInt(1)
            dest.writeInt(this.size)
            for (it in this) {
                dest.writeInt(it!!)
            }
        } ?: run {
            dest.writeInt(0)
        }
        // A null list is written with a -1 length, so createStringArrayList restores null rather
        // than an empty list.
        dest.writeStringList(topicWords)
        dest.writeInt(userCount)
        createTime?.run {
            dest.writeInt(1)
            dest.writeLong(this)
        } ?: run {
            dest.writeInt(0)
        }
        // Each child list is written as a count followed by its entries, each entry using its own
        // writeToParcel. The reader must use the matching creator for that type in the same
        // position.
        dest.writeInt(this.followers.size)
        for (item in this.followers) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(this.images.size)
        for (item in this.images) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(this.likes.size)
        for (item in this.likes) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(this.videos.size)
        for (item in this.videos) {
            item.writeToParcel(dest, flags)
        }
        // Booleans travel as ints: 1 for true, 0 for false. The reader treats any nonzero value as
        // true.
        dest.writeInt(if (this.contractSuccessful) 1 else 0)
        dest.writeInt(inProgress)
        dest.writeInt(if (this.joinTopic) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContractBean> {
        /**
         * Reads every field in exactly the order writeToParcel wrote them. Each read consumes
         * bytes, so the order of these local vals matters.
         */
        override fun createFromParcel(parcel: Parcel): ContractBean {
            val id = parcel.readLong()
            val userId = parcel.readLong()
            val userNickName = parcel.readString()
            val userAvatar = parcel.readString()
            val title = parcel.readString()
            val groupName = parcel.readString()
            val content = parcel.readString()
            val contractType = parcel.readInt()
            val originalContractId = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else {
                null
            }
            val originalUserNickName = parcel.readString()
            val originalUserAvatar = parcel.readString()
            val originalContent = parcel.readString()
            val repostCount = parcel.readInt()
            val likeCount = parcel.readInt()
            val viewCount = parcel.readInt()
            val commentCount = parcel.readInt()
            val validDuration = parcel.readInt()
            // Rebuilds topicType as a list of non-null ints of the written size, or null when the
            // flag is 0.
            val topicType = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                MutableList(size) {
                    parcel.readInt()
                }
            } else {
                null
            }
            val topicWords = parcel.createStringArrayList()
            val userCount = parcel.readInt()
            val createTime = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else {
                null
            }
            // Child lists come back as ArrayLists. A stored size of 0 yields an empty list,
            // matching the emptyList default.
            val followers = ArrayList<ContractFollower>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ContractFollower.CREATOR.createFromParcel(parcel))
                }
            }
            val images = ArrayList<ContractImage>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ContractImage.CREATOR.createFromParcel(parcel))
                }
            }
            val likes = ArrayList<ContractLike>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ContractLike.CREATOR.createFromParcel(parcel))
                }
            }
            val videos = ArrayList<ContractVideo>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Gets ContractVideo's creator through kotlinx.parcelize's parcelableCreator
                    // instead of referencing a CREATOR field directly.
                    add(parcelableCreator<ContractVideo>().createFromParcel(parcel))
                }
            }
            val contractSuccessful = if (parcel.readInt() != 0) {
                true
            } else {
                false
            }
            val inProgress = parcel.readInt()
            val joinTopic = if (parcel.readInt() != 0) {
                true
            } else {
                false
            }
            // Arguments are positional, so they must follow the constructor's declaration order.
            return ContractBean(
                id,
                userId,
                userNickName,
                userAvatar,
                title,
                groupName,
                content,
                contractType,
                originalContractId,
                originalUserNickName,
                originalUserAvatar,
                originalContent,
                repostCount,
                likeCount,
                viewCount,
                commentCount,
                validDuration,
                topicType,
                topicWords,
                userCount,
                createTime,
                followers,
                images,
                likes,
                videos,
                contractSuccessful,
                inProgress,
                joinTopic,
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an array of nulls that the framework fills.
         */
        override fun newArray(size: Int): Array<ContractBean?> {
            return arrayOfNulls(size)
        }
    }

    //0:待开群 1:加入失败 2:加入成功 -1:其他
    fun getStatusDes(): String {
        // Returns the label for the same case that getStatusType returns. Codes 0, 1 and 2 map to
        // the three labels, and -1 maps to an empty string.
        return if (inProgress == 0 && followers.size < userCount) {
            "待开群"
        } else if (inProgress == 1 && followers.size < userCount) {
            "加入失败"
        } else if (inProgress == 1 && followers.size >= userCount) {
            "加入成功"
        } else {
            ""
        }
    }

    //0:待开群 1:加入失败 2:加入成功 -1:其他
    fun getStatusType(): Int {
        // Code 2 comes from inProgress 1 with enough followers, never from inProgress 2. For
        // example, with userCount 5: inProgress 1 and 3 followers gives 1, while inProgress 1 and
        // 5 followers gives 2. With inProgress 0 and 5 followers the result is -1, and any other
        // inProgress is -1. When userCount is 0, size < userCount never holds, so inProgress 0
        // gives -1 and inProgress 1 gives 2.
        return if (inProgress == 0 && followers.size < userCount) {
            0
        } else if (inProgress == 1 && followers.size < userCount) {
            1
        } else if (inProgress == 1 && followers.size >= userCount) {
            2
        } else {
            -1
        }
    }

    fun getPublishTimeStr(): String {
        // Pattern M月d日 prints month and day without padding or year, so March 5 prints as 3月5日. It
        // uses the device's default time zone. A new formatter is built on each call, so no
        // instance is shared between threads.
        val format = SimpleDateFormat("M月d日", Locale.getDefault())
        // DateFormat.format treats the Long as epoch milliseconds. A null createTime goes through
        // orZero before formatting.
        return format.format(createTime.orZero())
    }
}
