package app.renlera.sdk.init.model

/**
 * configuration object for initializing the sdk.
 */
data class InitConfig(
    /** the identifier of the channel. */
    var channelId: String,
    /** the identifier for the identity to be used. */
    var visitorId: String? = null,
    /** properties of the identity. */
    var visitorProperties: HashMap<String, Any>? = null,
    /** channel's properties (from backoffice). */
    var channelSettings: ChannelSettings? = null,
    /** if full mode should be activated. */
    var isFullMode: Boolean = false,
    /** if you want to disable/enable the auto-detection of screens **/
    var automaticScreenDetection: Boolean = false
)
