package tv.athena.filetransfer.api

/**
 *
 * 多个文件下载的回调
 */
interface IMultipleFileTransferCallback {
    /**
     * 多个文件进度变化
     *
     * @param url      多个文件中的一个的下载地址
     * @param progress 进度
     */
    fun onSingleProgressChange(url: String, progress: Int)

    /**
     *单一文件下载完成
     *
     * @param url      文件下载地址
     * @param filePath 文件存放的地址
     */
    fun onSingleComplete(url: String, filePath: String)

    /**
     *多文件下载单一文件失败
     *
     * @param url      文件下载地址
     * @param errorMsg 失败的原因
     */
    fun onSingleFail(url: String, errorMsg: String)

    /**
     *多文件下载完成
     *
     * @param isSuccessAll         是否全部下载成功
     * @param downloadedFilePaths 下载的路径
     */
    fun onComplete(isSuccessAll: Boolean, downloadedFilePaths: List<String>)
}
