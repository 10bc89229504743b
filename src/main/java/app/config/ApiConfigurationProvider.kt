package app.config

/**
 * Handed to the interceptors that shape API requests (ApiVersionInterceptor holds one); it has no
 * members that callers read, so app/di2/ModuleHolder implements it with an empty body.
 */
interface ApiConfigurationProvider
