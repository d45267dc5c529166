/*
 * A single untyped method, so callers cast result after checking it for null.
 */
package com.gartevex.administration.exam.storage;

/**
 * Receives a bucket listing on the main thread: an ArrayList of OssFile, or null on failure.
 */
public interface FileListCallback {
    void onResult(Object result);
}
