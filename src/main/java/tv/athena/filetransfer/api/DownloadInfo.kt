/*
 * Carries one download's address, target directory, file name and optional resume flag, and
 * implements Parcelable so it can be passed through Android Parcels between components or
 * processes.
 */
package tv.athena.filetransfer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * 下载文件信息
 *
 * @property url           下载的地址
 * @property filePath      存放文件的目录
 * @property fileName      文件名字
 * @property isContinuing 是否开启断点续传
 */
data class DownloadInfo(
    var url: String,
    var filePath: String,
    var fileName: String,
    var isContinuing: Boolean?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string in any of the
     * first three makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        // writeValue keeps a null flag apart from false, and the constructor reads it back with
        // readValue.
        parcel.writeValue(isContinuing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadInfo {
            return DownloadInfo(parcel)
        }

        override fun newArray(size: Int): Array<DownloadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
