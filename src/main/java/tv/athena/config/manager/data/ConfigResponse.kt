/*
 * Empty Serializable response that getConfigs delivers and updateConfigs receives.
 */
package tv.athena.config.manager.data

import java.io.Serializable

class ConfigResponse : Serializable
