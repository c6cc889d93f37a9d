package app.util

/** The entries of [params] under the given [keys], in the order of [params]; absent keys are left out. */
fun selectParams(params: Map<String, Any?>, vararg keys: String): Map<String, Any?> = params.filterKeys { it in keys }
