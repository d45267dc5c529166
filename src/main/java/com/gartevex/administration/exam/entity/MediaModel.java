/*
 * Describes one local media file found by MediaLoader and passed between screens inside an intent.
 */
package com.gartevex.administration.exam.entity;

import java.io.Serializable;

/**
 * One local media file. Serializable, because the picked list travels in the "pickerMedia" extra.
 */
public class MediaModel implements Serializable {

    /**
     * The file path read from the media store's DATA column.
     */
    private final String path;

    /**
     * Display text such as "03:25"; empty for images.
     */
    private final String duration;

    /**
     * 0 image, 1 audio, 2 video.
     */
    private final int flag;

    /**
     * All fields are final and set only here, so a model never changes after MediaLoader creates
     * it.
     */
    public MediaModel(String path, String duration, int flag) {
        this.path = path;
        this.duration = duration;
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public int getFlag() {
        return flag;
    }
}
