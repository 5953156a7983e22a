/*
 * Builds one pool of ResourceDescriptor entries and deals words, colors and sounds out of it. The
 * pool combines the caller's word list with the library's raw sounds, alphabet letters and locale
 * array. The constructor fills resourcesAll once, and lookups by type or name scan it, while word
 * dealing draws only from the caller's list. Each next* method keeps its own lazily built queue
 * and refills it when empty, so draws behave as shuffled decks or fixed rotations rather than
 * independent random picks. Letter sounds are resolved by resource name, preferring a
 * language-specific file over a generic one.
 */
package com.talsara.crossword.resources;

import android.app.Activity;
import android.content.res.Resources;

import com.calbetor.LocaleManager;
import com.talsara.crossword.customsounds.ResourceType;
import com.talsara.crossword.spell.LearnPlanForSpelling;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlphabetSpellResourceService {
	
	private final Activity activity;
	
	/**
	 * Holds every descriptor in this order: the caller's words, then ok, err, search,
	 * miscellaneous, alphabet and language entries. Name lookups return the first match in this
	 * order.
	 */
	private final List<ResourceDescriptor> resourcesAll;
	/**
	 * Shuffled queue shared by getNextWord and getNextWordByLetterToLearn; it is created on first
	 * use and refilled from resources2open whenever it empties.
	 */
	private  List<ResourceDescriptor> resourcesCurrent;
	private  List<Integer> colorList;
	/**
	 * Copy of the caller's list only; it is the source for word dealing and for getWordStartsWith.
	 */
	private final List<ResourceDescriptor> resources2open;
	/**
	 * These per-purpose queues start null and are filled by the method that reads them.
	 */
	private List<Integer> mergeSoundList;
	private List<Integer> nextOk;
	private List<Integer> nextErr;
	private List<Integer> nextSearch;
	private List<Boolean> allCaps;
	
	/**
	 * Both lists copy the argument, so later changes to the caller's list do not reach this
	 * service. The load methods read the activity's resources, so activity must be assigned before
	 * them.
	 */
	public AlphabetSpellResourceService(Activity activity, List<ResourceDescriptor> resources) {
		this.activity = activity;
		this.resources2open = new ArrayList<>(resources);
		this.resourcesAll = new ArrayList<>(resources);
		resourcesAll.addAll(loadOK());
		resourcesAll.addAll(loadErr());
		resourcesAll.addAll(loadLookFor());
		resourcesAll.addAll(loadMiscellaneous());
		resourcesAll.addAll(loadAlphabet());
		resourcesAll.addAll(loadLanguage());
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	/**
	 * Unboxes ch, so a null argument throws NullPointerException.
	 */
	public static boolean isSpace(Character ch) {
		return ch.charValue()==' ';
	}
	
	/**
	 * Creates one alphabet descriptor per character of the alphabetLetters string, in string
	 * order; a repeated character yields a repeated descriptor.
	 */
	private List<ResourceDescriptor> loadAlphabet() {
		List<ResourceDescriptor> result = new ArrayList<>();
		
		String s = activity.getResources().getString(R.string.alphabetLetters);
		for (int i=0;i<s.length();i++) {
			Character ch = s.charAt(i);
			ResourceDescriptor rd = new ResourceDescriptor(
					ResourceType.alphabet,
					ch.toString(), 
					getSoundIdByLetter(ch, activity), 
					null,
					null,
					getDefaultName(ch));
			result.add(rd);
		}
		
		return result;
	}
	
	/**
	 * Builds ten ok descriptors whose numbers are zero-padded to two digits: i=3 gives ok_03, and
	 * i=10 gives ok_10.
	 */
	private List<ResourceDescriptor> loadOK() {
		List<ResourceDescriptor> res = new ArrayList<>();
		
		for (int i=1;i<=10;i++) {
			String fname = "ok_"+(i<10?"0"+i:i);
			ResourceDescriptor rd = new ResourceDescriptor(
					ResourceType.ok,
					fname,
					getSoundIdByResourceName(fname),
					null,
					null,
					fname
					);
			res.add(rd);
		}

		return res;
	}
	
	/**
	 * Uses the same scheme as loadOK with the err_ prefix, producing err_01 through err_10.
	 */
	private List<ResourceDescriptor> loadErr() {
		List<ResourceDescriptor> res = new ArrayList<>();
		
		for (int i=1;i<=10;i++) {
			String fname = "err_"+(i<10?"0"+i:i);
			ResourceDescriptor rd = new ResourceDescriptor(
					ResourceType.err,
					fname,
					getSoundIdByResourceName(fname),
					null,
					null,
					fname
					);
			res.add(rd);
		}

		return res;
	}

	/**
	 * Builds five search_ entries; since i never reaches 10, every name is padded, from search_01
	 * to search_05.
	 */
	private List<ResourceDescriptor> loadLookFor() {
		List<ResourceDescriptor> res = new ArrayList<>();
		
		for (int i=1;i<=5;i++) {
			String fname = "search_"+(i<10?"0"+i:i);
			ResourceDescriptor rd = new ResourceDescriptor(
					ResourceType.lookFor,
					fname,
					getSoundIdByResourceName(fname),
					null,
					null,
					fname
					);
			res.add(rd);
		}

		return res;
	}
	
	/**
	 * Adds one congrats entry followed by bell01 to bell11; these names have no underscore, unlike
	 * the ok, err and search ones.
	 */
	private List<ResourceDescriptor> loadMiscellaneous() {
		List<ResourceDescriptor> res = new ArrayList<>();
		
		{
			String fname = "congrats";
			ResourceDescriptor rd = new ResourceDescriptor(
					ResourceType.miscellaneous,
					fname,
					getSoundIdByResourceName(fname),
					null,
					null,
					fname
					);
			res.add(rd);
		}
		
		{	
			for (int i=1;i<=11;i++) {
				String fname = "bell"+(i<10?"0"+i:i);
				ResourceDescriptor rd = new ResourceDescriptor(
						ResourceType.miscellaneous,
						fname,
						getSoundIdByResourceName(fname),
						null,
						null,
						fname
						);
				res.add(rd);
			}
		}

		return res;
	}
	
	
	
	/**
	 * Pairs each string of locales_array with the code at the same index of locales, so the two
	 * orders must match: the first string gets a null code, the second gets en, and so on. No raw
	 * sound is attached.
	 */
	private List<ResourceDescriptor> loadLanguage() {
		List<ResourceDescriptor> res = new ArrayList<>();
		
		String[] locales = {null,"en","lv","ru","nb","fr"};
		
		{
			String[] values = activity.getResources().getStringArray(com.talsara.lib.game.alphabet.R.array.locales_array);

			for (int i=0;i<values.length;i++) {
				ResourceDescriptor rd = new ResourceDescriptor(
						ResourceType.language,
						values[i],
						null,
						null,
						null,
						locales[i],
						true
						);
				res.add(rd);
			}
		}

		
		return res;
	}
	
	/**
	 * Looks up a raw resource by name in the package that owns search_01. Resources.getIdentifier
	 * returns 0 for an unknown name, and this method passes that 0 through rather than null.
	 */
	private Integer getSoundIdByResourceName(String resourceName) {
		Resources resources = activity.getResources();
		return resources.getIdentifier(
				resourceName, 
		        "raw", 
		        activity.getResources().getResourcePackageName(com.talsara.lib.game.alphabet.R.raw.search_01));
	}
	
	/**
	 * Resolves a letter's sound from its char code. It tries the name that includes the current
	 * ISO3 language code first, then the language-free name, and returns null only when neither
	 * exists.
	 */
	public static Integer getSoundIdByLetter(Character ch, Activity activity) {
		Resources resources = activity.getResources();
		
		// For 'A' (code 65) the fallback name is alphabet_65; the first name inserts the language
		// code between the prefix and the number.
		String resourceName = "alphabet_"+LocaleManager.getISO3Language(activity)+"_"+(int)ch.charValue();
		String defaultResourceName = "alphabet_"+(int)ch.charValue();
		
		int resourceID = resources.getIdentifier(
				resourceName, 
		        "raw", 
		        activity.getResources().getResourcePackageName(com.talsara.lib.game.alphabet.R.raw.alphabet_lav_65));
		// A result of 0 from getIdentifier means not found, which triggers the fallback lookup.
		if (resourceID==0) {
			resourceID = resources.getIdentifier(
					defaultResourceName, 
			        "raw", 
			        activity.getResources().getResourcePackageName(com.talsara.lib.game.alphabet.R.raw.alphabet_lav_65));
		}
		
		if (resourceID!=0) {
			return Integer.valueOf(resourceID);
		} else {
			return null;
		}
	}
	
	/**
	 * Produces the same language-free name that getSoundIdByLetter uses as its fallback.
	 */
	private String getDefaultName(Character ch) {
		return "alphabet_"+(int)ch.charValue();
	}
	
	/**
	 * Returns color resource ids, not color values, in the fixed order that getNextColor cycles
	 * through.
	 */
	private List<Integer> getAllColors() {
		List<Integer> result = new ArrayList<>();
		
		result.add(Integer.valueOf(R.color.red));
		result.add(Integer.valueOf(R.color.gold));
		result.add(Integer.valueOf(R.color.fireBrick));
		result.add(Integer.valueOf(R.color.orange));
		result.add(Integer.valueOf(R.color.orangeRed));
		result.add(Integer.valueOf(R.color.purple));
		
		return result;
	}

	/**
	 * The type is one of the ResourceType values the load methods give.
	 */
	public List<ResourceDescriptor> getResourceDescriptors(int type) {
		// Linear filter over resourcesAll that returns a fresh list, which is empty when no entry
		// has the given type.
		List<ResourceDescriptor> res = new ArrayList<>();
		for (ResourceDescriptor rd:resourcesAll)
			if (rd.getResourceType()==type)
				res.add(rd);
		return res;
	}

	public ResourceDescriptor getResourceDescriptors(String string) {
		// Upper-casing does not change the result, because the comparison ignores case. Entries
		// with a null name are skipped, and null is returned when nothing matches.
		String s = string.toUpperCase();
		for (ResourceDescriptor rd:resourcesAll) {
			if (rd.getName()!=null && rd.getName().equalsIgnoreCase(s))
				return rd;
		}
		return null;
	}

	/**
	 * With a null plan, pops the queue head, so each word is dealt once per shuffle. With a plan,
	 * looks up the plan's name and leaves the queue untouched. If resources2open is empty, get(0)
	 * throws IndexOutOfBoundsException.
	 */
	public synchronized ResourceDescriptor getNextWord(LearnPlanForSpelling currentSpelling) {
		if (resourcesCurrent==null)
			resourcesCurrent = new ArrayList<>();
		if (resourcesCurrent.isEmpty()) {
			resourcesCurrent.addAll(resources2open);
			Collections.shuffle(resourcesCurrent);
		}
		if (currentSpelling==null) {
			ResourceDescriptor r = resourcesCurrent.get(0);
			resourcesCurrent.remove(0);
			return r;
		} else {
			//find
			return getResourceDescriptors(currentSpelling.name);
		}
	}
	
	/**
	 * Refills the shared queue as getNextWord does. With a letter, returns the first queued word
	 * whose name contains that string without removing it, so repeated calls can return the same
	 * word; returns null when no queued word contains it.
	 */
	public synchronized ResourceDescriptor getNextWordByLetterToLearn(String letter2Learn) {
		if (resourcesCurrent==null)
			resourcesCurrent = new ArrayList<>();
		if (resourcesCurrent.isEmpty()) {
			resourcesCurrent.addAll(resources2open);
			Collections.shuffle(resourcesCurrent);
		}
		if (letter2Learn==null) {
			ResourceDescriptor r = resourcesCurrent.get(0);
			resourcesCurrent.remove(0);
			return r;
		} else {
			//find
			for (int i=0;i<resourcesCurrent.size();i++) {
				ResourceDescriptor r = resourcesCurrent.get(i);
				if (r.getName().contains(letter2Learn)) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * Works on a shuffled copy, so the shared word queue is not consumed. Only the name is
	 * lower-cased before the prefix test, so letter2Learn is expected in lower case.
	 */
	public ResourceDescriptor getWordStartsWith(String letter2Learn) {
		List<ResourceDescriptor> a = new ArrayList<>(resources2open);
		Collections.shuffle(a);
				
		//find
		for (int i=0;i<a.size();i++) {
			ResourceDescriptor r = a.get(i);
			if (r.getName().toLowerCase().startsWith(letter2Learn)) {
				return r;
			}
		}
		
		return null;
	}

	/**
	 * Cycles round-robin through getAllColors without shuffling: calls one to six give red, gold,
	 * fireBrick, orange, orangeRed and purple, and the seventh call starts over at red.
	 */
	public Integer getNextColor() {
		if (colorList==null)
			colorList = new ArrayList<>();
		if (colorList.isEmpty()) {
			colorList.addAll(getAllColors());
		}
		Integer result = colorList.get(0);
		colorList.remove(0);
		return result;
	}
	
	/**
	 * Replaces any existing list, so calling this again restarts the rotation at bell01.
	 */
	public void initMergeSounds() {
		mergeSoundList = new ArrayList<>();
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell01));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell02));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell03));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell04));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell05));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell06));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell08));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell09));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell10));
		mergeSoundList.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.bell11));
	}
	
	/**
	 * Rotates rather than consumes: the head moves to the tail, so the ten ids repeat in the same
	 * order. The list is initialized on the first call.
	 */
	public Integer getNextMergeSound() {
		if (mergeSoundList == null)
			initMergeSounds();
		Integer result = mergeSoundList.get(0);
		mergeSoundList.remove(0);
		mergeSoundList.add(result);
		return result;
	}

	/**
	 * Deals the ten ok sounds like a deck: each is returned once in shuffled order before the list
	 * is rebuilt and reshuffled, so a sound can repeat only across a reshuffle boundary.
	 */
	public Integer nextSong4ok() {
		if (nextOk==null)
			nextOk = new ArrayList<>();
		if (nextOk.isEmpty()) {
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_01));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_02));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_03));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_04));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_05));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_06));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_07));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_08));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_09));
			nextOk.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.ok_10));
			Collections.shuffle(nextOk);
		}
		Integer result = nextOk.get(0);
		nextOk.remove(0);
		return result;
	}

	/**
	 * Uses the same shuffled-deck scheme as nextSong4ok, over err_01 to err_10.
	 */
	public Integer nextSong4err() {
		if (nextErr==null)
			nextErr = new ArrayList<>();
		if (nextErr.isEmpty()) {
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_01));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_02));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_03));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_04));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_05));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_06));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_07));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_08));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_09));
			nextErr.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.err_10));
			Collections.shuffle(nextErr);
		}
		Integer result = nextErr.get(0);
		nextErr.remove(0);
		return result;
	}

	/**
	 * Uses the same deck scheme over the five search sounds.
	 */
	public Integer nextSong4search() {
		if (nextSearch==null)
			nextSearch = new ArrayList<>();
		if (nextSearch.isEmpty()) {
			nextSearch.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.search_01));
			nextSearch.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.search_02));
			nextSearch.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.search_03));
			nextSearch.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.search_04));
			nextSearch.add(Integer.valueOf(com.talsara.lib.game.alphabet.R.raw.search_05));
			Collections.shuffle(nextSearch);
		}
		Integer result = nextSearch.get(0);
		nextSearch.remove(0);
		return result;
	}

	/**
	 * Deals from a deck of 41 flags, built from twenty true and twenty false values that are
	 * shuffled.
	 */
	public boolean isAllCaps() {
		if (allCaps==null)
			allCaps = new ArrayList<>();
		if (allCaps.isEmpty()) {
			for (int i=0;i<20;i++)
				allCaps.add(Boolean.TRUE);
			for (int i=0;i<20;i++)
				allCaps.add(Boolean.FALSE);
			Collections.shuffle(allCaps);
			// Inserting true at the front forces the first call after each refill to return true.
			// The next 40 calls return the shuffled mix, so 21 of every 41 results are true.
			allCaps.add(0,Boolean.TRUE);
		}
		Boolean result = allCaps.get(0);
		allCaps.remove(0);
		return result;
	}


}
