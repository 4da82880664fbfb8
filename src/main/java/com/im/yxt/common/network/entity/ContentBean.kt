/*
 * Models message content as a sealed hierarchy of Image and File payloads, converting them to and
 * from JSON strings through the shared Gson instance from GsonUtils. The parsing helpers catch any
 * exception, print it and return a default object instead of throwing. The merge helpers return a
 * copy of an old item with selected fields taken from a newer one. Images keep the larger status
 * and progress, while files take the new values outright. FriendBean is converted the same way.
 */
package com.im.yxt.common.network.entity

import com.im.yxt.common.utils.GsonUtils
import com.im.yxt.ui.screen.message.MessageUtils

sealed class ContentBean {
    companion object {
        /**
         * 文件目录路径
         */
        const val FILE_DIR_PATH =""

        /**
         * Only Image and File produce JSON; any other subtype yields an empty string.
         */
        fun toContentStr(contentBean: ContentBean) : String {
            return when(contentBean) {
                is Image -> {
                    contentBean.toImageContent()
                }
                is File -> {
                    contentBean.toFileContent()
                }
                else -> ""
            }
        }
        /**
         * 获取图片内容
         */
        fun toImageBean(json: String): Image {
            return try {
                GsonUtils.get().gson.fromJson(json, Image::class.java)
            } catch (e: Exception) {
                // Any exception is printed and replaced by an Image with every field at its
                // default.
                e.printStackTrace()
                // 解析失败时返回默认值
                Image()
            }
        }

        /**
         * 获取图片内容
         */
        fun Image.toImageContent(): String {
            // Every field is serialized, including localPath.
            return GsonUtils.get().gson.toJson(this)
        }

        /**
         * 新图片相关信息赋给老图片
         */
        fun newImageToMergeOldImage(newImage: Image,oldImage: Image) :ContentBean {
            // URLs always come from the new image, even when they are null or empty, so they
            // overwrite the old ones.
            val originUrl = newImage.originUrl
            val thumbUrl = newImage.thumbUrl
            // Status and progress keep the larger value, so an older update cannot move them
            // backwards. For example, a new progress of 40 against an old 70 keeps 70.
            val status = if (newImage.status > oldImage.status) {
                newImage.status
            } else {
                oldImage.status
            }
            val progress = if (newImage.progress > oldImage.progress) {
                newImage.progress
            } else {
                oldImage.progress
            }
            // All other fields, such as imageName, localPath and stability, come from the old
            // image.
            return oldImage.copy(
                originUrl = originUrl,
                thumbUrl = thumbUrl,
                status = status,
                progress = progress,
            )
        }

        /**
         * 获取文件内容
         */
        fun toFileBean(json: String): File {
            return try {
                GsonUtils.get().gson.fromJson(json, File::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // 解析失败时返回默认值
                File()
            }
        }

        /**
         * 获取文件内容
         */
        fun File.toFileContent(): String {
            return GsonUtils.get().gson.toJson(this)
        }

        /**
         * 新文件相关信息赋给老文件
         */
        fun newFileToMergeOldFile(newFile: File,oldFile: File) :ContentBean {
            // Both fileUrl and url of the result are taken from the new file's fileUrl, and the
            // new file's url field is not read.
            val downloadUrl = newFile.fileUrl
            val flutterUrl = newFile.fileUrl
            val coverPath = newFile.coverPath
            // Unlike the image merge, status and progress come from the new file even when they
            // are lower than the old values.
            val status = newFile.status
            val progress = newFile.progress

            // The old file's name, localFilePath, size, stability and duration stay as they were.
            return oldFile.copy(
                fileUrl = downloadUrl,
                coverPath = coverPath,
                url = flutterUrl,
                status = status,
                progress = progress
            )
        }
        /**
         * 获取联系人内容
         */
        fun toFriendBean(json: String): FriendBean {
            return try {
                // A null result, which Gson returns for empty input, also falls back to
                // FriendBean("0").
                GsonUtils.get().gson.fromJson(json, FriendBean::class.java) ?: FriendBean("0")
            } catch (e: Exception) {
                e.printStackTrace()
                // 解析失败时返回默认值
                FriendBean("0")
            }
        }
        /**
         * 获取联系人内容
         */
        fun toFriendContent(friendBean: FriendBean): String {
            return GsonUtils.get().gson.toJson(friendBean)
        }
    }




    /**
     * 图片内容
     */
    data class Image(
        val originUrl: String? = "", // 原图url
        val thumbUrl: String? = "", // 缩略图
        val imageName: String? = "", // 图片名称
        val localPath: String? = "", // 本地路径
        val stability: Int = 0,
        val progress: Int = 0, // 下载进度
        val status: Int = 0, // 图片状态
    ) : ContentBean()

    /**
     * 文件内容
     */
    data class File(
        val fileUrl: String? = "", // 文件地址
        val coverPath: String? = "", // 缩略图
        val url: String? = "",  // 下载文件地址
        val name: String? = "", // 文件名
        val localFilePath: String? = "", // 本地文件路径
        val size: Long = 0, // 大小（字节）
        val stability: Int = 0,
        val duration: Int = 0, // 时长（秒）
        val progress: Int = 0, // 下载进度
        val status: Int = 0, // 文件发送状态
        ) : ContentBean() {
        /**
         * 判断使用哪个字段作为真实下载地址
         */
        fun getRealUrl(): String {
            // url is used when fileUrl is null or empty.
            return if (fileUrl.isNullOrEmpty()) url ?: "" else fileUrl
        }

        fun getFriendlySize(): String {
            // The byte count is formatted by MessageUtils.formatFileSize.
            return MessageUtils.formatFileSize(size)
        }
    }

    /**
     * 文件的发送状态
     */
    enum class FileStatus(val st: Int) {
        // 默认状态，文件来的状态
        DEFAULT (0),
        // 下载中
        DOWNLOADING (1),
        // 上传中
        UPLOADING (2),
        // 成功
        SUCCESS (3),
        // 失败
        FAILED (4)
    }

}
