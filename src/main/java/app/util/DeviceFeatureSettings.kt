package app.util

/**
 * What the bound watch supports and which home cards the user keeps, as the device layer and the
 * card manager store them in the preferences.
 */
object DeviceFeatureSettings {

    /** The watch's feature bits, as the device layer saves them when the watch reports them. */
    @JvmStatic
    fun getFunctionFlags(): Int = PreferenceStore.getInt("oplayer_device_function", 0)

    /** True once the user has saved a card set in the card manager. */
    @JvmStatic
    fun isDefaultLayout(): Boolean = PreferenceStore.getBoolean("HOME_FIRST_ENTRY", false)

    /** The card set saved for a watch that reports its features. */
    @JvmStatic
    fun getFunctionFlagsAlt(): Int = PreferenceStore.getInt("google_dirve_syn_every_day", 0)

    /** The card set saved while no watch features are known (heart rate only by default). */
    @JvmStatic
    fun getDefaultFlags(): Int = PreferenceStore.getInt("HOME_FUNCTION_DEFAUL", 1)

    /** The widest card set offered so far. */
    @JvmStatic
    fun getSpecificPosition(): Int = PreferenceStore.getInt("SPECIFIC_MODEL_FIT", 0)

    /** The home page layout (TODAY_TYPE): 0 list, 1 circles, 2 card grid, 3 specific, 4 IC. */
    @JvmStatic
    fun getMenstruationMode(): Int = PreferenceStore.getInt("TODAY_TYPE", 3)

    /** The women's health mode: 0 off, 1 period reminders, 2 pregnancy. */
    @JvmStatic
    fun getStatusFlag(): Int = PreferenceStore.getInt("MENSTRUAL_CYCLE_SETTING", 0)

    @JvmStatic
    val isZennoViaSetting: Boolean
        get() = PreferenceStore.getBoolean("first_womens_health_setting", true)

    @JvmStatic
    val isPregnancySetting: Boolean
        get() = PreferenceStore.getBoolean("first_pregnancy_setting", true)

    /** The women's health card is switched on ... */
    @JvmStatic
    val isFlagEnabled: Boolean
        get() = PreferenceStore.getBoolean("first_womens_health_button_open", false)

    /** ... in this mode ("0" is the cycle mode). */
    @JvmStatic
    val flagValue: String
        get() = PreferenceStore.getString("first_selected_mode", "0")

    @JvmStatic
    var isHeartRateSupported: Boolean
        get() = PreferenceStore.getBoolean("device_support_hr", false)
        set(value) = PreferenceStore.put("device_support_hr", value)

    /** The IC build: its readings are kept but not shown on the cards. */
    @JvmStatic
    val isSyncDisabled: Boolean
        get() = PreferenceStore.getBoolean("customization_ic", false)
}
