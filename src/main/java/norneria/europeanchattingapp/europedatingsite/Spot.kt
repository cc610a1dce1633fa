package norneria.europeanchattingapp.europedatingsite

/**
 * One profile card: url is the drawable shown on the card, city holds the age text.
 */
data class Spot(
    val name: String,
    val city: String,
    val url: Int,
    val message: String,
    val h: Boolean,
    val online: Boolean
)
