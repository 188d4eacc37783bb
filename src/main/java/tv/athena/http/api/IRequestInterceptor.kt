package tv.athena.http.api

/**
 * A request interceptor, registered through IHttpService.IHttpConfig.addRequestInterceptor.
 */
interface IRequestInterceptor
