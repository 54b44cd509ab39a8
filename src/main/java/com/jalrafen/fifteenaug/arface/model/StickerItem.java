/*
 * Holds the drawable resource id of one sticker's icon, which FaceArAdapter shows.
 */
package com.jalrafen.fifteenaug.arface.model;

/**
 * One sticker of the face AR list: its icon's drawable id.
 */
public class StickerItem {
    private final int drawable;

    public StickerItem(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
