/*
 * Holds the data for one intro page. Only the first five properties are required; the rest default
 * to false, null, empty lists or 132.
 */
package app.intro

data class IntroPageModel(
    val title: String,
    val description: String,
    val imageRes: Int,
    val imageDescription: String,
    val visualType: IntroVisualType,
    val showRecipientAnimation: Boolean = false,
    val animatedLinePrefix: String? = null,
    val animatedWords: List<String> = emptyList(),
    val animatedLineSuffix: String? = null,
    val animatedWordMinWidth: Int = 132,
    val services: List<ServiceVisualItem> = emptyList()
)
