package com.peltadex.cxbt.ui.view.flipviewlib;

/**
 * 翻到第一页之前或最后一页之后继续拖动时的表现：
 * GLOW keeps the page still, RUBBER_BAND lets it follow the finger with resistance.
 */
public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
