/*
 * Empty request type that IDataSource.getConfigs takes to fetch configuration lists.
 */
package tv.athena.config.manager.data

class ConfigRequest
