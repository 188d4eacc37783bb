package tv.athena.config.manager.data

/**
 * @Description <pre>
 *                功能：数据提供层
 *             </pre>
 */
interface ConfigDataProvider {
    /**
     * 配置更新更新监听
     */
    interface PullConfigStatusListener {
        /**
         * Called with the type of configuration that changed.
         */
        fun onConfigUpdate(configType: Int)
    }
}
