/*
 * Declares a class implementing ApiConfigurationProvider with no members of its own.
 */
package app.di2

import app.config.ApiConfigurationProvider

class ModuleHolder : ApiConfigurationProvider {
}
