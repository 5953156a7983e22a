/*
 * One word placed on the grid: its direction, the cell of its first letter, the cell for its
 * image, its crossing point with another word, and the letter positions left out of the question
 * queue.
 */
package com.talsara.crossword.crossword;

import android.graphics.Point;

import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

public class CrosswordWord {
    private CrosswordAlignment crosswordAlignment;
    private Point startPoint;
    /**
     * Crossing point set by the builders: x locates the crossing in the horizontal word and y
     * locates it in the vertical word.
     */
    private Point axisPosition;
    private List<Integer> shadowCharacters = new ArrayList<>();
    private Point imagePoint;
    private ResourceDescriptor resourceDescriptor;

    public CrosswordAlignment getCrosswordAlignment() {
        return crosswordAlignment;
    }

    public void setCrosswordAlignment(CrosswordAlignment crosswordAlignment) {
        this.crosswordAlignment = crosswordAlignment;
    }

    /**
     * Returns the live list, which builders add to directly; initCharacterForQuestion skips these
     * indices.
     */
    public List<Integer> getShadowPosition() {
        return shadowCharacters;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public ResourceDescriptor getResourceDescriptor() {
        return resourceDescriptor;
    }

    public void setResourceDescriptor(ResourceDescriptor resourceDescriptor) {
        this.resourceDescriptor = resourceDescriptor;
    }

    public Point getImagePoint() {
        return imagePoint;
    }

    public void setImagePoint(Point imagePoint) {
        this.imagePoint = imagePoint;
    }

    public Point getAxisPosition() {
        return axisPosition;
    }

    public void setAxisPosition(Point axisPosition) {
        this.axisPosition = axisPosition;
    }
}
