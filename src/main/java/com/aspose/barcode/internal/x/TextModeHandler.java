/*
 * Decodes text codewords. Each codeword below 900 holds two values from 0 to 29, codeword/30 and
 * codeword%30, and each value is looked up in the current CHAR_SETS row. Marker results switch the
 * row, either for good or for one character through a stack, and every other result is appended.
 * When readModeSwitch reports a control codeword, the loop stops and returns the mode it chose.
 */
package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.dr.ObjectStack;
import com.aspose.barcode.internal.util.MathUtil;

public class TextModeHandler implements ModeHandler
{

	@Override
	public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode)
	{
		// Text starts in the upper-case row.
		int currentSet = 3;
		// Holds the row to return to after a one-character shift. It is popped after the shifted
		// character has been looked up, so only that character comes from the shifted row.
		ObjectStack prevSets = new ObjectStack();
		while (count[0] >= 0)
		{

			final int[] tempMode = new int[]{0};
			final boolean modeEnds = TextDecoder.readModeSwitch(buffer, index, count, mode, tempMode);
			mode = tempMode[0];
			if (modeEnds)
			{
				break;
			}
			int charCode = buffer[index[0]];
			// For example, codeword 1 gives left 0 and right 1, which in the upper row decode to
			// "AB".
			int right = charCode % 30;
			int left = charCode / 30;

			char[] sets = TextDecoder.CHAR_SETS[currentSet];
			int[] values = {left, right};
			for (int i = 0; i < 2; i++)
			{
				char newChar = sets[values[i]];
				// After a 913 codeword, the whole codeword value is emitted as one char and the
				// second value is skipped.
				if (index[0] > 0 && buffer[index[0] - 1] == 913)
				{
					newChar = (char) charCode; // the byte after a byte shift
					i++;
				}

				if (prevSets.size() > 0)
				{
					currentSet = MathUtil.castTo(prevSets.pop(), int.class);
					sets = TextDecoder.CHAR_SETS[currentSet];
				}

				if (newChar == TextDecoder.LATCH_LOWER)
				{
					currentSet = 0;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.LATCH_UPPER)
				{
					currentSet = 3;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.LATCH_MIXED)
				{
					currentSet = 1;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SHIFT_UPPER)
				{
					prevSets.push(MathUtil.box(currentSet));
					currentSet = 3;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.LATCH_PUNCTUATION)
				{
					currentSet = 2;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SHIFT_PUNCTUATION)
				{
					prevSets.push(MathUtil.box(currentSet));
					currentSet = 2;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else
				{
					decoded[0].add(Integer.valueOf(newChar));
				}
			}
			// Advances only after both values are handled, so one codeword always yields up to two
			// characters.
			index[0]++;
			count[0]--;
		}
		return mode;
	}
}
