package app.intro

/**
 * How an intro page draws its picture: Brand pages show their image, Services pages a card with
 * the image over placeholder lines.
 */
enum class IntroVisualType { Brand, Services }
