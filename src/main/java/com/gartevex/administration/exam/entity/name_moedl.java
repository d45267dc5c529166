/*
 * Describes one catalog entry. ThisUtils copies each entry with a new id once its questions are
 * stored.
 */
package com.gartevex.administration.exam.entity;

/**
 * One catalog entry (a chapter or a past paper): the name shown in the list, the name of its
 * question file and an id.
 */
public class name_moedl {

    private final String name;

    private final String fileName;

    /**
     * The catalog's own id, or, in the copies from ThisUtils, the id of the stored JsonBaseModel
     * row.
     */
    private final int id;

    /**
     * Every field is final, so a new id means a new object, as ThisUtils builds it.
     */
    public name_moedl(String name, String fileName, int id) {
        this.name = name;
        this.fileName = fileName;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }
}
