/*
 * Holds one step of a rhyme: a fixed RhymeType plus optional character text, a pause length in
 * milliseconds, and a resource descriptor from which the name, sound id and image id are read.
 * createPause builds a PAUSE step of 2000 ms, and clone copies every field into a new instance.
 */
package com.talsara.crossword.song;

import com.talsara.lib.resources.ResourceDescriptor;

/**
 * This is a Poem data value object.
 * @see RhymeType
 */
public class Rhyme {

    private final RhymeType type;

    /**
     * Null until set; getName, getSoundId and getImageId then return null instead of failing.
     */
    private ResourceDescriptor resourceDescriptor;

    private String character;

    private int pauseMiliSec;

    public Rhyme(RhymeType type) {
        this.type = type;
    }

    public static Rhyme createPause() {
        Rhyme rhyme = new Rhyme(RhymeType.PAUSE);
        // setPauseMiliSec is private, so only this factory and clone set a pause; any other rhyme
        // keeps 0.
        rhyme.setPauseMiliSec(2000);
        return rhyme;
    }

    private ResourceDescriptor getResourceDescriptor() {
        return resourceDescriptor;
    }

    public void setResourceDescriptor(ResourceDescriptor resourceDescriptor) {
        this.resourceDescriptor = resourceDescriptor;
    }

    public RhymeType getType() {
        return type;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getName() {
        return getResourceDescriptor() != null ? getResourceDescriptor().getName() : null;
    }

    public Integer getSoundId() {
        return getResourceDescriptor() != null ? getResourceDescriptor().getSoundId() : null;
    }

    public int getPauseMiliSec() {
        return pauseMiliSec;
    }

    private void setPauseMiliSec(int pauseMiliSec) {
        this.pauseMiliSec = pauseMiliSec;
    }

    public Integer getImageId() {
        return getResourceDescriptor() != null ? getResourceDescriptor().getImageId() : null;
    }

    @Override
    public Rhyme clone() {
        // The copy gets the same ResourceDescriptor reference, not a new descriptor.
        Rhyme rhyme = new Rhyme(getType());
        rhyme.setPauseMiliSec(getPauseMiliSec());
        rhyme.setCharacter(getCharacter());
        rhyme.setResourceDescriptor(getResourceDescriptor());
        return rhyme;
    }
}
