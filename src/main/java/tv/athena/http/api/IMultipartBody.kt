/*
 * One multipart part: form key, file name, MIME type and file; the companion allows extension
 * functions.
 */
package tv.athena.http.api

import java.io.File

interface IMultipartBody {
    /**
     * 指定的key
     */
    val name: String

    /**
     * 指定的文件名
     */
    val fileName: String

    /**
     * 指定的内容类型
     */
    val mimeType: String

    /**
     * 指定的文件对象
     */
    val file: File

    companion object
}
