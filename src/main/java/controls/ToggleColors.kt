package controls

/**
 * A switch's colours, packed: thumb, track and border when checked, then the same when
 * unchecked.
 */
class ToggleColors(
    val checkedThumb: Long,
    val checkedTrack: Long,
    val checkedBorder: Long,
    val uncheckedThumb: Long,
    val uncheckedTrack: Long,
    val uncheckedBorder: Long,
)
