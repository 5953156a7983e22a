/*
 * Builds a grid with one horizontal word of at least seven letters crossed by two vertical words.
 * The second word crosses it at letter 1 or 2, and the third at letter 3 or later. Neither
 * crossing uses a vertical word's first letter. Words are drawn until each one fits. Start points
 * are then derived so that the second word begins at row 1 and the third word begins no higher
 * than row 1.
 */
package com.talsara.crossword.crossword.builders;

import android.graphics.Point;

import com.talsara.crossword.crossword.CrosswordAlignment;
import com.talsara.crossword.crossword.CrosswordWord;
import com.talsara.lib.resources.ResourceDescriptor;

public class ThreeWordsBuilder extends CrosswordBuilder {

    public void initWords() {
        ResourceDescriptor firstWord = null;
        while (firstWord == null || firstWord.getName().length() < 7) {
            firstWord = getGame().getAlphabetSpellResourceService().getNextWord(null);
        }

        ResourceDescriptor secondWord = null;
        Point refPoint = null;
        String firstSecondWordCandidate = null;
        while (secondWord == null) {

            secondWord = getGame().getAlphabetSpellResourceService().getNextWord(null);

            // An endPoint of 3 limits the crossing to letters 1 and 2 of the first word, with x
            // counted from letter 1.
            refPoint = CrosswordStringUtil.hasCommonPointFromStart(firstWord.getName(), secondWord.getName(), 3);
            if (firstSecondWordCandidate == null) {
                firstSecondWordCandidate = secondWord.getName();
            }


            if (refPoint == null) {
                secondWord = null;
                continue;
            }

        }

        ResourceDescriptor thirdWord = null;
        String firstThirdWordCandidate = null;
        Point refPoint2 = null;
        while (thirdWord == null) {
            thirdWord = getGame().getAlphabetSpellResourceService().getNextWord(null);

            // Passing length - 3 makes the search start at letter 3 of the first word.
            refPoint2 = CrosswordStringUtil.hasCommonPointFromEnd(firstWord.getName(), thirdWord.getName(), firstWord.getName().length() - 3);

            if (firstThirdWordCandidate == null) {
                firstThirdWordCandidate = thirdWord.getName();
            } else {
                // the word source came back to its first candidate: start over
                if (firstThirdWordCandidate.equals(thirdWord.getName())) {
                    // No word has been added to the game yet, so restarting leaves nothing behind.
                    initWords();
                    return;
                }
            }
            // Rejecting a third word that crosses lower in itself than the second keeps its start
            // row, and the image row above it, at 0 or below.
            if (refPoint2 == null || refPoint2.y > refPoint.y) {
                thirdWord = null;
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

        CrosswordWord word3 = new CrosswordWord();
        word3.setCrosswordAlignment(CrosswordAlignment.VERTICAL);
        word3.setAxisPosition(refPoint2);
        word3.setResourceDescriptor(thirdWord);
        word3.getShadowPosition().add(refPoint2.y);
        getGame().addWords(word3);

        int maxColumns = iword.getResourceDescriptor().getName().length() + 1 + 3;
        // For example, "ELEPHANT" with "MOLE" at (0,2) and "CAT" at (5,1) puts the horizontal word
        // on row 3, MOLE at column 2 from row 1, and CAT at column 6 from row 2. The grid is 12
        // columns by 8 rows.
        iword.setStartPoint(new Point(1, word2.getAxisPosition().y + 1));
        iword.setImagePoint(new Point(0, iword.getStartPoint().y));
        // The extra +1 turns the substring-relative x back into an index of the first word;
        // word3's x is already absolute.
        word2.setStartPoint(new Point(iword.getStartPoint().x + word2.getAxisPosition().x + 1, iword.getStartPoint().y - word2.getAxisPosition().y));
        word2.setImagePoint(new Point(word2.getStartPoint().x, word2.getStartPoint().y - 1));
        word3.setStartPoint(new Point(iword.getStartPoint().x + word3.getAxisPosition().x, iword.getStartPoint().y - word3.getAxisPosition().y));
        word3.setImagePoint(new Point(word3.getStartPoint().x, word3.getStartPoint().y - 1));
        int maxRows = Math.max(word2.getStartPoint().y + word2.getResourceDescriptor().getName().length(),
                word3.getStartPoint().y + word3.getResourceDescriptor().getName().length());

        // Three spare rows, and never fewer than 8 in total.
        maxRows = Math.max(maxRows + 3, 8);

        getGame().setCol(maxColumns);
        getGame().setRow(maxRows);

    }

}
