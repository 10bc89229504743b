/*
 * Lets a RemoteConfigClient be called with a key, passing the lookup to valueHandler.getValue.
 */
package crash.report

import config.ConfigValue

operator fun RemoteConfigClient.invoke(key: String): ConfigValue = valueHandler.getValue(key)
