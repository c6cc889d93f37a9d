/*
 * Final ButtonContents subclass that adds no members of its own.
 */
package app.ui.view;

import widget.ButtonContents;

public final class PrimaryView extends ButtonContents {
}
