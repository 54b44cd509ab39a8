/*
 * Pairs a style's asset file name with a selected flag for the thumbnail strip; the name is fixed,
 * while setSelected changes the flag and returns the same item for chaining.
 */
package com.jalrafen.fifteenaug.tensorflow;

class ThumbnailItem {
    private String name;
    private boolean selected;

    public ThumbnailItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public ThumbnailItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }


}
