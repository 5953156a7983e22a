/*
 * Kind of filled grid cell: an answer letter or a word's picture.
 */
package com.talsara.crossword.crossword;

public enum CrosswordCellType {
    CHARACTER, IMAGE
}
