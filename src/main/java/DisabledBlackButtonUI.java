/*
 * Metal button look that draws a disabled button's text in black and keeps a reference to its
 * Match frame.
 */
import java.awt.Color;

import javax.swing.plaf.metal.MetalButtonUI;

class DisabledBlackButtonUI
extends MetalButtonUI {
     final Match parent;
     DisabledBlackButtonUI(Match parent) { this.parent = parent; }
     @Override protected Color
     getDisabledTextColor() { return Color.BLACK; }
}
