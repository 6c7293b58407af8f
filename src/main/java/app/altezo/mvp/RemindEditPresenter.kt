package app.altezo.mvp

import app.mvp.Presenter

/**
 * Collects the time, text, type and repeat days for one reminder, then saves them together.
 */
interface RemindEditPresenter : Presenter<RemindEditView> {
    fun setReminderTime(hour: String?, min: String?)

    fun setCustomText(text: String?)

    fun setType(type: Int)

    fun loadTimeOptions()

    /**
     * Pass 1 to select the day. Any other value means the day is not selected.
     */
    fun setRepeatWednesday(isRepeat: Int)

    fun setRepeatThursday(isRepeat: Int)

    fun setRepeatFriday(isRepeat: Int)

    fun setRepeatSaturday(isRepeat: Int)

    fun setRepeatSunday(isRepeat: Int)

    fun setRepeatMonday(isRepeat: Int)

    fun setRepeatTuesday(isRepeat: Int)

    /** Editing a stored reminder: saveRemind runs deleteEdited just before it stores the new one. */
    fun setDeleteEdited(deleteEdited: () -> Unit)

    fun saveRemind()
}
