package tv.athena.http.api

/**
 * One HTTP call whose result is a T: built by IHttpService.buildRequest, handed to
 * RequestAdapter.adapt.
 */
interface IRequest<T>
