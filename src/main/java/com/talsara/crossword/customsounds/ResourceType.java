/*
 * Integer codes for the editor's panels: sound categories sent to the resource service, plus the
 * video-ad and recording-settings panels.
 */
package com.talsara.crossword.customsounds;

public class ResourceType {

    public static final int language = 0;
    public static final int alphabet = 1;
    public static final int err = 2;
    public static final int ok = 3;
    public static final int video_adds = 4;
    public static final int recording_settings = 5;
    public static final int lookFor = 6;
    public static final int miscellaneous = 7;
}
