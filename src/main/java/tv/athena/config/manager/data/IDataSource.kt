package tv.athena.config.manager.data

/**
 * @Description <pre>
 * 功能：数据获取层
 * </pre>
 */
interface IDataSource {
    /**
     * 获取配置列表
     */
    fun getConfigs(request: ConfigRequest, onSuccess: (ConfigResponse) -> Unit, onFailure: (e: Throwable) -> Unit)

    /**
     * 更新配置列表
     */
    fun updateConfigs(response: ConfigResponse)
}
