package app.ui3

object InputMergerTags {
    /**
     * Computed once, when this object is first accessed.
     */
    @JvmField
    val TAG: String = g8.u_2.f("InputMerger")
}
