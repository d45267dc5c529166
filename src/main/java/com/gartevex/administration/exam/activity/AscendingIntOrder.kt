/*
 * Compares option indices so that smaller ones come first.
 */
package com.gartevex.administration.exam.activity

import java.util.Comparator

/**
 * Ascending order for option indices.
 */
internal class AscendingIntOrder : Comparator<Int> {
    companion object {
        /**
         * The comparator has no state, so this one shared object serves every caller.
         */
        val instance = AscendingIntOrder()
    }

    /**
     * Subtraction holds while the difference fits in Int, as for small indices.
     */
    override fun compare(s1: Int, s2: Int): Int {
        // For example, compare(2, 5) gives -3, so 2 sorts before 5.
        return s1 - s2
    }
}
