/*
 * Builds a grid with one horizontal word of at most seven letters and one vertical word that
 * shares a letter with it. The vertical word starts at row 1 with its image in row 0, and the
 * horizontal word sits on the crossing row with its image in column 0.
 */
package com.talsara.crossword.crossword.builders;

import android.graphics.Point;

import com.talsara.crossword.crossword.CrosswordAlignment;
import com.talsara.crossword.crossword.CrosswordWord;
import com.talsara.lib.resources.ResourceDescriptor;

public class TwoWordsBuilder extends CrosswordBuilder {
    public void initWords() {
        ResourceDescriptor firstWord = null;
        while (firstWord == null || firstWord.getName().length() > 7) {
            firstWord = getGame().getAlphabetSpellResourceService().getNextWord(null);

        }

        ResourceDescriptor secondWord = null;
        Point refPoint = null;
        String firstSecondWordCandidate = null;
        while (secondWord == null) {

            secondWord = getGame().getAlphabetSpellResourceService().getNextWord(null);

            // The crossing uses the first letter of the second word that appears anywhere in the
            // first word.
            refPoint = CrosswordStringUtil.hasCommonPoint(firstWord.getName(), secondWord.getName());
            if (firstSecondWordCandidate == null) {
                firstSecondWordCandidate = secondWord.getName();
            } else {
                // the word source came back to its first candidate: start over
                if (firstSecondWordCandidate.equals(secondWord.getName())) {
                    initWords();
                    return;
                }
            }
            if (refPoint == null) {
                secondWord = null;
                continue;
            }

        }


        CrosswordWord iword = new CrosswordWord();
        iword.setCrosswordAlignment(CrosswordAlignment.HORIZONTAL);
        iword.setResourceDescriptor(firstWord);
        getGame().addWords(iword);

        CrosswordWord word2 = new CrosswordWord();
        word2.setCrosswordAlignment(CrosswordAlignment.VERTICAL);
        word2.setAxisPosition(refPoint);
        word2.setResourceDescriptor(secondWord);
        word2.getShadowPosition().add(refPoint.y);
        getGame().addWords(word2);

        int maxColumns = iword.getResourceDescriptor().getName().length() + 1 + 3;
        iword.setStartPoint(new Point(1, word2.getAxisPosition().y + 1));
        iword.setImagePoint(new Point(0, iword.getStartPoint().y));
        // For example, "CAT" with "TAB" gives (2,0): CAT starts at (1,1) and TAB at (3,1), and
        // both hold T at (3,1).
        word2.setStartPoint(new Point(iword.getStartPoint().x + word2.getAxisPosition().x, iword.getStartPoint().y - word2.getAxisPosition().y));
        word2.setImagePoint(new Point(word2.getStartPoint().x, word2.getStartPoint().y - 1));
        // Fits the vertical word below its image row plus one spare row, with at least 8 rows.
        int maxRows = word2.getResourceDescriptor().getName().length() + 1 + 1;
        maxRows = Math.max(maxRows, 8);

        getGame().setCol(maxColumns);
        getGame().setRow(maxRows);

    }

}
