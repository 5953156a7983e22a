/*
 * Builds a grid with one vertical word of at most ten letters. For each of its letters, it adds
 * one horizontal word that contains that letter and crosses it there. The horizontal words are
 * shifted so that every crossing letter lands in the vertical word's column. The grid width comes
 * from the longest stretch on either side of that column.
 */
package com.talsara.crossword.crossword.builders;

import android.graphics.Point;

import com.talsara.crossword.crossword.CrosswordAlignment;
import com.talsara.crossword.crossword.CrosswordWord;
import com.talsara.lib.resources.ResourceDescriptor;

public class ColumnWordsBuilder extends CrosswordBuilder {

    public void initWords() {
        ResourceDescriptor word = null;
        // Redraws until a word of ten letters or fewer comes back.
        while (word == null || word.getName().length() > 10) {
            word = getGame().getAlphabetSpellResourceService().getNextWord(null);

        }


        CrosswordWord crosswordWord = new CrosswordWord();
        crosswordWord.setCrosswordAlignment(CrosswordAlignment.VERTICAL);
        crosswordWord.setResourceDescriptor(word);
        getGame().addWords(crosswordWord);
        crosswordWord.setStartPoint(new Point(0, 0));
        getGame().setRow(crosswordWord.getResourceDescriptor().getName().length() + 1);
        int maxRefPoint = 0;
        int maxLength = 0;
        int i = 0;

        while (i < word.getName().length()) {
            String character = String.valueOf(word.getName().charAt(i));
            ResourceDescriptor wordI = null;
            while (wordI == null) {

                wordI = getGame().getAlphabetSpellResourceService().getNextWord(null);

                // With a one-letter second argument, x is that letter's first index in the drawn
                // word; words are redrawn until one holds the letter.
                Point refPoint = CrosswordStringUtil.hasCommonPoint(wordI.getName(), character);
                if (refPoint == null) {
                    wordI = null;
                    continue;
                }
                Point axis = new Point(refPoint.x, i);
                if (axis.x > maxRefPoint) {
                    maxRefPoint = axis.x;
                }
                if (wordI.getName().length() - axis.x > maxLength) {
                    maxLength = wordI.getName().length() - axis.x;
                }
                CrosswordWord iword = new CrosswordWord();
                iword.setCrosswordAlignment(CrosswordAlignment.HORIZONTAL);
                iword.setAxisPosition(axis);
                iword.setResourceDescriptor(wordI);
                // The vertical word already queues the crossing letter, so it is shadowed here.
                iword.getShadowPosition().add(axis.x);
                getGame().addWords(iword);
            }

            i++;
        }

        // The width covers maxRefPoint cells left of the crossing column and maxLength cells from
        // it, plus margin.
        getGame().setCol(maxLength + maxRefPoint + 1 + 1 + 4);

        for (i = 1; i < getGame().getWords().size(); i++) {
            CrosswordWord iword = getGame().getWords().get(i);
            Point axis = iword.getAxisPosition();
            crosswordWord.setStartPoint(new Point(maxRefPoint + 1, 1));
            crosswordWord.setImagePoint(new Point(crosswordWord.getStartPoint().x, 0));
            // Starting at maxRefPoint - axis.x + 1 puts each crossing letter at column maxRefPoint
            // + 1. For example, with maxRefPoint 2, a word crossing at its index 0 starts at
            // column 3 and one crossing at index 2 starts at column 1. Its image cell then sits at
            // column 0.
            iword.setStartPoint(new Point(maxRefPoint - axis.x + 1, axis.y + 1));
            iword.setImagePoint(new Point(iword.getStartPoint().x - 1, iword.getStartPoint().y));

        }
    }

}
