/*
 * Holds a gallery tab's name and its list of images. CategoryLoader fills both from the fetched
 * JSON.
 */
package com.jalrafen.fifteenaug.category;

import java.util.ArrayList;

/** One gallery tab: its name and its images. */
public class Category {

    private final String category;
    /**
     * Starts as an empty list, so getImages never returns null unless null is passed to setImages.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();

    public Category(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        // Replaces the list reference itself; the old list is not cleared or merged.
        this.images = images;
    }
}
