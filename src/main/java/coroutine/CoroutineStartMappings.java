/*
 * Maps each CoroutineStart constant to a case number from 1 to 4 by ordinal. Two identical tables
 * are filled once in the static block, and the slot of any other constant stays 0.
 */
package coroutine;

import kotlinx.coroutines.CoroutineStart;

/**
 * Ordinal lookup tables used by switches over {@link CoroutineStart}.
 */
public final class CoroutineStartMappings {
	/**
	 * Sized by the enum's length, so every ordinal is a valid index. The second table gets the
	 * same numbers in the static block.
	 */
	public static final int[] $EnumSwitchMapping$0 = new int[CoroutineStart.values().length];
	public static final int[] $EnumSwitchMapping$1;

	static {
		CoroutineStart defaultStart = CoroutineStart.DEFAULT;
		$EnumSwitchMapping$0[defaultStart.ordinal()] = 1;
		CoroutineStart atomicStart = CoroutineStart.ATOMIC;
		$EnumSwitchMapping$0[atomicStart.ordinal()] = 2;
		CoroutineStart undispatchedStart = CoroutineStart.UNDISPATCHED;
		$EnumSwitchMapping$0[undispatchedStart.ordinal()] = 3;
		CoroutineStart lazyStart = CoroutineStart.LAZY;
		$EnumSwitchMapping$0[lazyStart.ordinal()] = 4;
		$EnumSwitchMapping$1 = new int[CoroutineStart.values().length];
		$EnumSwitchMapping$1[defaultStart.ordinal()] = 1;
		$EnumSwitchMapping$1[atomicStart.ordinal()] = 2;
		$EnumSwitchMapping$1[undispatchedStart.ordinal()] = 3;
		$EnumSwitchMapping$1[lazyStart.ordinal()] = 4;
	}
}
