/*
 * An immutable pair of display title and URL: both are set once in the constructor and only read
 * afterwards.
 */
package com.gartevex.administration.exam.storage;

/**
 * One object of the storage bucket: its title (file name without folder and extension) and the
 * URL that serves it.
 */
public class OssFile {

    private final String title;

    private final String url;

    public OssFile(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
