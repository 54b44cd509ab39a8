/*
 * Holds one gallery image's file name, fixed at construction, and its address, which is set
 * afterwards.
 */
package com.jalrafen.fifteenaug.category;

/** One gallery image: the file name it is saved under when downloaded, and where it is loaded from. */
public class ImageItem {

    private final String fileName;
    /**
     * Stays null until setUrl is called; CategoryLoader sets it from each entry's "url".
     */
    private String url;

    public ImageItem(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }
}
