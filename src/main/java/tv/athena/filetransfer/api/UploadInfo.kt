/*
 * Bundles an upload URL, its file parts and optional form parameters and headers into one
 * Parcelable object. writeToParcel and the Parcel constructor must use the same order: URL, part
 * list, params map, header map.
 */
package tv.athena.filetransfer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件上传的信息
 *
 * @property url
 * 上传的地址（必填）
 *
 * @property multipart
 * 文件数组
 *
 * @property params
 * 参数数组（非必选）
 *
 * @property header
 * KVPair数组
 */
data class UploadInfo(
    private var url: String,
    private var multipart: ArrayList<Multipart>,
    private var params: HashMap<String, String>?,
    private var header: HashMap<String, String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<Multipart>().apply { parcel.readList(this, Multipart::class.java.classLoader) },
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>,
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeList(multipart)
        parcel.writeMap(params)
        parcel.writeMap(header)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadInfo> {
        override fun createFromParcel(parcel: Parcel): UploadInfo {
            return UploadInfo(parcel)
        }

        override fun newArray(size: Int): Array<UploadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
