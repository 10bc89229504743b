package notification

/**
 * Common type of the local and remote notification kinds that the user can switch on or off.
 */
interface NotificationType
