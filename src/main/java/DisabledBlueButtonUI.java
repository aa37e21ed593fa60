/*
 * Metal button look that draws a disabled button's text in blue and keeps a reference to its Match
 * frame.
 */
import java.awt.Color;

import javax.swing.plaf.metal.MetalButtonUI;

class DisabledBlueButtonUI
extends MetalButtonUI {
     final Match parent;
     DisabledBlueButtonUI(Match parent) { this.parent = parent; }
     @Override protected Color
     getDisabledTextColor() { return Color.BLUE; }
}
