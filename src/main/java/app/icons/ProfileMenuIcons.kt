package app.icons

import icons.ArrowDownIcons
import icons.solidIcon
import icons.square
import icons.triangle

// The profile tab's icons: the FAQ answer's open and close arrows, and the exit item.

object DownArrowIcon {
    val downArrow get() = ArrowDownIcons.arrowDown
}

object UpArrowIcon {
    val upArrow by lazy { solidIcon("UpArrow", 0xFF6F7581, triangle) }
}

object LoginIcon {
    val login by lazy { solidIcon("Login", 0xFFE5484D, square) }
}
