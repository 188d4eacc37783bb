package tv.athena.http.api

/**
 * A response interceptor, registered through IHttpService.IHttpConfig.addResponseInterceptor.
 */
interface IResponseInterceptor
