package tv.athena.feedback.api

/**
 * feedback info
 *
 */
class FeedbackData {
    /**
     * 反馈状态监听
     */
    interface FeedbackStatusListener {
        /**
         * 失败原因
         */
        enum class FailReason {
            //收集日志失败
            CollectLogFail,
            //上传日志失败
            UploadFail
        }

        /**
         * 进度
         *
         * @param progress 当前进度
         */
        fun onProgressChange(progress: Int)

        /**
         * 失败
         *
         * @param reason 失败原因  @see [FailReason]
         */
        fun onFailure(reason: FailReason)

        /**
         * 上传完成 - 这里的表示是打包并日志完成
         *
         */
        fun onComplete()
    }
}
