package tv.athena.http.api

/**
 * The DNS resolver set through IHttpService.IHttpConfig.dns.
 */
interface IDns
