/*
 * Builds fixed lists of resource descriptors for two categories of the alphabet game: the digits
 * one to nine and a set of animals. Each static method creates a new ArrayList, appends one
 * ResourceDescriptor per item in a fixed order, and returns it, so callers get an independent list
 * on every call. Every entry pairs a category constant from ResourceType4AlphabetGame with a
 * string looked up through the activity, a raw resource id, two drawable ids and the entry name of
 * that same raw resource. The methods share no state and can be called in any order.
 */
package com.talsara.crossword;

import android.app.Activity;

import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields; the static methods are its only behaviour, so there is nothing to construct or
 * keep between calls.
 */
public class ResourceDescriptorBuilder {
    /**
     * Returns nine descriptors, digit_01 through digit_09 in ascending order, all tagged with the
     * digits category. The activity is used only for its Resources, to fetch the localized text
     * and the raw entry names, so a null activity fails on the first getResources call.
     */
    public static List<ResourceDescriptor> loadDigits(Activity activity) {
        // The order of the add calls below is the order of the returned list.
        List<ResourceDescriptor> data = new ArrayList<>();

        // Digit entries pass the same drawable id in both drawable slots, unlike the animal
        // entries. getResourceEntryName returns the bare resource name without package or type, so
        // the last argument here is "digit_01".
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_01),R.raw.digit_01,R.drawable.digit_01,R.drawable.digit_01,activity.getResources().getResourceEntryName(R.raw.digit_01)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_02),R.raw.digit_02,R.drawable.digit_02,R.drawable.digit_02,activity.getResources().getResourceEntryName(R.raw.digit_02)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_03),R.raw.digit_03,R.drawable.digit_03,R.drawable.digit_03,activity.getResources().getResourceEntryName(R.raw.digit_03)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_04),R.raw.digit_04,R.drawable.digit_04,R.drawable.digit_04,activity.getResources().getResourceEntryName(R.raw.digit_04)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_05),R.raw.digit_05,R.drawable.digit_05,R.drawable.digit_05,activity.getResources().getResourceEntryName(R.raw.digit_05)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_06),R.raw.digit_06,R.drawable.digit_06,R.drawable.digit_06,activity.getResources().getResourceEntryName(R.raw.digit_06)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_07),R.raw.digit_07,R.drawable.digit_07,R.drawable.digit_07,activity.getResources().getResourceEntryName(R.raw.digit_07)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_08),R.raw.digit_08,R.drawable.digit_08,R.drawable.digit_08,activity.getResources().getResourceEntryName(R.raw.digit_08)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.digits, activity.getResources().getString(R.string.digit_09),R.raw.digit_09,R.drawable.digit_09,R.drawable.digit_09,activity.getResources().getResourceEntryName(R.raw.digit_09)));

        // The list is mutable and not shared, so a caller may reorder or trim it without affecting
        // later calls.
        return data;
    }

    /**
     * Returns 26 animal descriptors tagged with the animals category, in the listed order, which
     * starts with giraffe and is not alphabetical. Adding an animal means adding a matching
     * string, raw sound and both drawables, since every R constant referenced must exist for this
     * class to compile.
     */
    public static List<ResourceDescriptor> loadAnimals(Activity activity) {
        List<ResourceDescriptor> data = new ArrayList<>();

        // Animal entries use a picture drawable plus a separate ic_-prefixed drawable of the same
        // animal; the text comes from getString on each call, so it follows the activity's current
        // locale configuration.
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.giraffe), R.raw.giraffe,R.drawable.giraffe,R.drawable.ic_giraffe,activity.getResources().getResourceEntryName(R.raw.giraffe)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.bee), R.raw.bee,R.drawable.bee,R.drawable.ic_bee,activity.getResources().getResourceEntryName(R.raw.bee)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.butterfly), R.raw.butterfly,R.drawable.butterfly,R.drawable.ic_butterfly,activity.getResources().getResourceEntryName(R.raw.butterfly)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.cat), R.raw.cat,R.drawable.cat,R.drawable.ic_cat,activity.getResources().getResourceEntryName(R.raw.cat)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.cow), R.raw.cow,R.drawable.cow,R.drawable.ic_cow,activity.getResources().getResourceEntryName(R.raw.cow)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.crocodile), R.raw.crocodile,R.drawable.crocodile,R.drawable.ic_crocodile,activity.getResources().getResourceEntryName(R.raw.crocodile)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.dog), R.raw.dog,R.drawable.dog,R.drawable.ic_dog,activity.getResources().getResourceEntryName(R.raw.dog)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.spider), R.raw.spider,R.drawable.spider,R.drawable.ic_spider,activity.getResources().getResourceEntryName(R.raw.spider)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.squirrel), R.raw.squirrel,R.drawable.squirrel,R.drawable.ic_squirrel,activity.getResources().getResourceEntryName(R.raw.squirrel)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.elephant), R.raw.elephant,R.drawable.elephant,R.drawable.ic_elephant,activity.getResources().getResourceEntryName(R.raw.elephant)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.hedgehog), R.raw.hedgehog,R.drawable.hedgehog,R.drawable.ic_hedgehog,activity.getResources().getResourceEntryName(R.raw.hedgehog)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.fish), R.raw.fish,R.drawable.fish,R.drawable.ic_fish,activity.getResources().getResourceEntryName(R.raw.fish)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.fox), R.raw.fox,R.drawable.fox,R.drawable.ic_fox,activity.getResources().getResourceEntryName(R.raw.fox)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.lion), R.raw.lion,R.drawable.lion,R.drawable.ic_lion,activity.getResources().getResourceEntryName(R.raw.lion)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.ladybug), R.raw.ladybug,R.drawable.ladybug,R.drawable.ic_ladybug,activity.getResources().getResourceEntryName(R.raw.ladybug)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.ant), R.raw.ant,R.drawable.ant,R.drawable.ic_ant,activity.getResources().getResourceEntryName(R.raw.ant)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.mouse), R.raw.mouse,R.drawable.mouse,R.drawable.ic_mouse,activity.getResources().getResourceEntryName(R.raw.mouse)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.owl), R.raw.owl, R.drawable.owl, R.drawable.ic_owl, activity.getResources().getResourceEntryName(R.raw.owl)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.snail), R.raw.snail, R.drawable.snail, R.drawable.ic_snail, activity.getResources().getResourceEntryName(R.raw.snail)));
        // The string and raw resource here are named goose while both drawables are named geese;
        // the last argument still comes from the raw resource, so it is "goose".
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.goose), R.raw.goose, R.drawable.geese, R.drawable.ic_geese,activity.getResources().getResourceEntryName(R.raw.goose)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals,activity.getResources().getString(R.string.monkey), R.raw.monkey, R.drawable.monkey, R.drawable.ic_monkey,activity.getResources().getResourceEntryName(R.raw.monkey)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals,activity.getResources().getString(R.string.pig), R.raw.pig, R.drawable.pig, R.drawable.ic_pig,activity.getResources().getResourceEntryName(R.raw.pig)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.horse), R.raw.horse, R.drawable.horse, R.drawable.ic_horse,activity.getResources().getResourceEntryName(R.raw.horse)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.snake), R.raw.snake, R.drawable.snake, R.drawable.ic_snake,activity.getResources().getResourceEntryName(R.raw.snake)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.parrot), R.raw.parrot, R.drawable.parrot, R.drawable.ic_parrot,activity.getResources().getResourceEntryName(R.raw.parrot)));
        data.add(new ResourceDescriptor (ResourceType4AlphabetGame.animals, activity.getResources().getString(R.string.rabbit), R.raw.rabbit, R.drawable.rabbit, R.drawable.ic_rabbit,activity.getResources().getResourceEntryName(R.raw.rabbit)));

        // Nothing is cached, so every call repeats all the resource lookups and builds new
        // descriptor objects.
        return data;
    }
}
