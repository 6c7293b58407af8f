package app.dial.design

/** The legacy dial designer's templates: the design items the picker shows. */
interface DialDesignDataSource {
    /** The items built so far. */
    fun getDialItems(): MutableList<DialDesignEntity>

    /** Builds the items: the saved design being edited, or the blank templates of a new one. */
    fun getItemData(): MutableList<DialDesignEntity>

    fun onDestroy()
}
