package app.googlefit

/** Health Connect availability on the device. */
enum class ProviderStatus {
    INSTALLED,
    /**
     * Provider unavailable on SDK 27 or newer; below that it is NOT_SUPPORTED.
     */
    NOT_INSTALLED,
    NOT_SUPPORTED
}
