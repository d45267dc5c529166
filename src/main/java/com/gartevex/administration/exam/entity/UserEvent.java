/*
 * Declares an empty final class that cannot be subclassed.
 */
package com.gartevex.administration.exam.entity;

public final class UserEvent {

}
