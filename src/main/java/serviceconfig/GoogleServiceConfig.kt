package serviceconfig

/**
 * Configuration handed to GoogleService; the service reads no values from it yet.
 */
class GoogleServiceConfig
