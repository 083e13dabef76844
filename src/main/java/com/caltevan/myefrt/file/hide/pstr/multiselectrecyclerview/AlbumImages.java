package com.caltevan.myefrt.file.hide.pstr.multiselectrecyclerview;

/**
 * One entry of a hide screen's grid: the path of a hidden file, or "ad" for the ad tile.
 */
public class AlbumImages {

    private String albumImages;

    public String getAlbumImages() {
        return albumImages;
    }

    public void setAlbumImages(String albumImages) {
        this.albumImages = albumImages;
    }
}
