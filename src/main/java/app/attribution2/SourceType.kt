package app.attribution2

/** Where a touch came from: no campaign data, UTM or click-id parameters, a custom-scheme link or an http(s) app link. */
enum class SourceType { ORGANIC, UTM, DEEP_LINK, APP_LINK }
