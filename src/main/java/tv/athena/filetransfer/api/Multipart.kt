/*
 * Describes one file to upload, with an optional file name, content type and key, and writes
 * itself to a Parcel so that UploadInfo can hold a list of them.
 */
package tv.athena.filetransfer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件上传的信息
 *
 * @property mFile          文件路径
 * @property mFileName      文件名字（非必选）
 * @property mContentType 上传文件的ContentType
 * @property mName          文件key（非必选）
 */
data class Multipart(
    private val mFile: String,
    private var mFileName: String?,
    private var mContentType: String?,
    private var mName: String?
) : Parcelable {
    /**
     * Field order must match writeToParcel; only the file path is required, so a null there makes
     * !! throw, while the other three fields stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mFile)
        parcel.writeString(mFileName)
        parcel.writeString(mContentType)
        parcel.writeString(mName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Multipart> {
        override fun createFromParcel(parcel: Parcel): Multipart {
            return Multipart(parcel)
        }

        override fun newArray(size: Int): Array<Multipart?> {
            return arrayOfNulls(size)
        }
    }
}
