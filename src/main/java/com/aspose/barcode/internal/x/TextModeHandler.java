package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.dr.ObjectStack;
import com.aspose.barcode.internal.util.MathUtil;

public class TextModeHandler implements ModeHandler
{

	@Override
	public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode)
	{
		int currentSet = 3;
		ObjectStack prevSets = new ObjectStack();
		while (count[0] >= 0)
		{

			final int[] tempMode = new int[]{0};
			final boolean edgeCase = TextDecoder.readModeSwitch(buffer, index, count, mode, tempMode);
			mode = tempMode[0];
			if (edgeCase)
			{
				break;
			}
			int charCode = buffer[index[0]];
			int right = charCode % 30;
			int left = charCode / 30;

			char[] sets = TextDecoder.CHAR_SETS[currentSet];
			int[] values = {left, right};
			for (int i = 0; i < 2; i++)
			{
				char newChar = sets[values[i]];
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

				if (newChar == TextDecoder.SWITCH_0)
				{
					currentSet = 0;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SWITCH_4)
				{
					currentSet = 3;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SWITCH_1)
				{
					currentSet = 1;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SWITCH_3)
				{
					prevSets.push(MathUtil.box(currentSet));
					currentSet = 3;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SWITCH_5)
				{
					currentSet = 2;
					sets = TextDecoder.CHAR_SETS[currentSet];
				}
				else if (newChar == TextDecoder.SWITCH_2)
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
			index[0]++;
			count[0]--;
		}
		return mode;
	}
}
