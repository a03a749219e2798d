/*
 * Decode takes count from buffer[0] minus one, sets index 1, returns 1.
 */
package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

public class PassThroughHandler implements ModeHandler
{
	@Override
	public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode)
	{
		count[0] = buffer[0];
		index[0] = 1;
		// For example, buffer[0] of 5 leaves count 4.
		count[0]--;
		return 1;
	}
}
