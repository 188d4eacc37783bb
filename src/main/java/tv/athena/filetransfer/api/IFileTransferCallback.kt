package tv.athena.filetransfer.api

/**
 *
 * 下载的回调
 */
interface IFileTransferCallback {
    /**
     * 进度变化
     *
     * @param progress 进度
     */
    fun onProgressChange(progress: Int)

    /**
     * 文件下载完成
     *
     * @param filePath 文件存放的地址
     */
    fun onComplete(filePath: String)

    /**
     * 文件下载失败
     *
     * @param errorMessage 文件下载失败的原因
     */
    fun onFailure(errorMessage: String)

    /**
     * 下载取消
     */
    fun onCanceled()

    /**
     * 下载暂停
     */
    fun onPaused()
}
