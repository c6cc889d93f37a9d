/*
 * Final ButtonContents subclass with no members of its own.
 */
package app.ui.view;

import widget.ButtonContents;

public final class SecondaryView extends ButtonContents {
}
