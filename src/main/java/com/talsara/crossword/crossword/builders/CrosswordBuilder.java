/*
 * Template for building a game. build runs the subclass's initWords, which picks the words and
 * sets their positions and the grid size on the game. It then runs initCells, which creates the
 * grid and fills it. setGame must be called before build, as getCrosswordBuilder does.
 */
package com.talsara.crossword.crossword.builders;

import com.talsara.crossword.crossword.CrosswordAlignment;
import com.talsara.crossword.crossword.CrosswordCell;
import com.talsara.crossword.crossword.CrosswordCellType;
import com.talsara.crossword.crossword.CrosswordGame;
import com.talsara.crossword.crossword.CrosswordWord;

public abstract class CrosswordBuilder {
    private CrosswordGame game;

    public CrosswordGame build() {
        initWords();
        initCells();
        return game;
    }

    CrosswordGame getGame() {
        return game;
    }

    public void setGame(CrosswordGame game) {
        this.game = game;
    }

    private void initCells() {
        // Two spare slots on each axis beyond the col and row set by initWords.
        game.setCells(new CrosswordCell[game.getCol() + 2][game.getRow() + 2]);
        // Words are written in list order, so where two words cross, the later word owns the
        // shared cell; both words hold the same letter there. A word with neither alignment is
        // skipped.
        for (CrosswordWord word : game.getWords()) {
            if (CrosswordAlignment.HORIZONTAL.equals(word.getCrosswordAlignment())) {
                initCellHorizontal(word);
            } else if (CrosswordAlignment.VERTICAL.equals(word.getCrosswordAlignment())) {
                initCellVertical(word);
            }
        }

    }

    private void initCellHorizontal(CrosswordWord word) {
        CrosswordCell imageCell = new CrosswordCell();
        imageCell.setWord(word);
        imageCell.setType(CrosswordCellType.IMAGE);
        // Each word gets an image cell at its image point, then one character cell per letter,
        // running right from the start point.
        game.getCells()[word.getImagePoint().x][word.getImagePoint().y] = imageCell;

        for (int i = 0; i < word.getResourceDescriptor().getName().length(); i++) {
            CrosswordCell cell = new CrosswordCell();
            cell.setWord(word);
            cell.setType(CrosswordCellType.CHARACTER);
            cell.setCharacter(String.valueOf(word.getResourceDescriptor().getName().charAt(i)));
            game.getCells()[word.getStartPoint().x + i][word.getStartPoint().y] = cell;
        }
    }

    private void initCellVertical(CrosswordWord word) {
        CrosswordCell imageCell = new CrosswordCell();
        imageCell.setWord(word);
        imageCell.setType(CrosswordCellType.IMAGE);
        game.getCells()[word.getImagePoint().x][word.getImagePoint().y] = imageCell;

        for (int i = 0; i < word.getResourceDescriptor().getName().length(); i++) {
            CrosswordCell cell = new CrosswordCell();
            cell.setWord(word);
            cell.setType(CrosswordCellType.CHARACTER);
            cell.setCharacter(String.valueOf(word.getResourceDescriptor().getName().charAt(i)));
            // Letters run downward here, increasing the row index.
            game.getCells()[word.getStartPoint().x][word.getStartPoint().y + i] = cell;
        }
    }

    protected abstract void initWords();

}
