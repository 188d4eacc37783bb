package tv.athena.http.api

import java.util.concurrent.TimeUnit

/**
 * @Description <pre>
 *                功能：
 * SDK的请求服务
 * </pre>
 */
interface IHttpService {
    /**
     * 配置一些SDK基本的配置参数
     * @return IHttpConfig
     */
    fun config(): IHttpConfig

    /**
     * 构建一个单纯的IRequest
     * @param clazz Class<T>
     * @return IRequest<T>
     */
    fun <T> buildRequest(clazz: Class<T>): IRequest<T>

    /**
     * 根据接口定义创建请求服务
     * @param clazz Class<T>
     * @return T
     */
    fun <T> create(clazz: Class<T>): T

    /**
     * 采用建造者模式
     */
    interface IHttpConfig {
        /**
         * 增加请求拦截器
         *
         * @param chain Array<out IRequestInterceptor>
         * @return IHttpConfig
         */
        fun addRequestInterceptor(vararg chain: IRequestInterceptor): IHttpConfig

        /**
         * 增加响应拦截器
         *
         * @param chain Array<out IResponseInterceptor>
         * @return IHttpConfig
         */
        fun addResponseInterceptor(vararg chain: IResponseInterceptor): IHttpConfig

        /**
         * 增加RequestAdapterFactory
         *
         * @param factory RequestAdapterFactory
         * @return IHttpConfig
         */
        fun addRequestAdapterFactory(factory: RequestAdapter.Factory): IHttpConfig

        /**
         * 使用Log打印，有助于排查问题
         * @param needLog Boolean
         * @return IHttpConfig
         */
        fun useLog(needLog: Boolean): IHttpConfig

        /**
         * 设置DNS解析
         *
         * @param dns IDns
         * @return IHttpConfig
         */
        fun dns(dns: IDns): IHttpConfig

        /**
         *
         * @param root 来源地址
         * @param redirect 目的地址
         * @return IHttpConfig
         */
        fun putBaseUrlMapping(root: String, redirect: String): IHttpConfig

        /**
         * 将http连接 自动转化为https
         * @param convert
         * @return IHttpConfig
         *
         */
        fun convertToHttps(convert: Boolean): IHttpConfig

        /**
         * 是否使用缓存
         *
         * @param enable true: 使用缓存，false：不使用缓存
         * @return IHttpConfig
         */
        fun useCache(enable: Boolean): IHttpConfig

        /**
         * cache最大时间
         *
         * @param second 缓存时间
         * @return IHttpConfig
         */
        fun setCacheMaxAge(second: Long): IHttpConfig

        /**
         * 连接超时时间
         *
         * @param timeOut 超时时长
         * @param unit TimeUnit
         * @return IHttpConfig
         */
        fun setConnectTimeout(timeOut: Long, unit: TimeUnit): IHttpConfig

        /**
         * 读超时时间
         *
         * @param timeOut 超时时长
         * @param unit TimeUnit
         * @return IHttpConfig
         */
        fun readTimeout(timeOut: Long, unit: TimeUnit): IHttpConfig

        /**
         * 写超时时间
         *
         * @param timeOut 超时时长
         * @param unit TimeUnit
         * @return IHttpConfig
         */
        fun writeTimeout(timeOut: Long, unit: TimeUnit): IHttpConfig

        /**
         * 当前重试次数
         *
         * @param retryCount 当前重试次数
         * @return IHttpConfig
         */
        fun setCurrentRetryCount(retryCount: Int): IHttpConfig

        /**
         * 上报的错误码[code]
         *
         * @param code 上报的错误码
         * @return IHttpConfig
         */
        fun reportMatrixReturnCode(code: Int): IHttpConfig

        /**
         * 应用
         * @return IHttpService
         */

        fun apply(): IHttpService
    }
}
