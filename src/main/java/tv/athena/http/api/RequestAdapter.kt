package tv.athena.http.api

import java.lang.reflect.Type

/**
 * @Description <pre>
 *                功能：
 *     SDK的返回数据包装，核心实现就是实现 adapt 方法
 * </pre>
 */
interface RequestAdapter<R, T> {

    /**
     * @return Type
     */
    fun responseType(): Type

    /**
     * 将IRequest 这个实际内容采用不同的Adapter进行解析
     * @param call IRequest<R>
     * @return T
     */
    fun adapt(call: IRequest<R>): T

    /**
     * Has no members. Subclasses are registered through IHttpConfig.addRequestAdapterFactory.
     */
    abstract class Factory
}
