package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.d.EncodingUtil;
import com.aspose.barcode.internal.collections.Dictionary;

import java.util.List;

public class TextDecoder {
	private static final int LATCH_BYTE_901 = 901;
    private static final int SHIFT_BYTE_924 = 924;
    private static final int MODE_SHIFT_913 = 913;

    private static final int LATCH_NUMERIC_902 = 902;
    private static final int LATCH_TEXT_900 = 900;
	private static final int ECI_ONE_FIELD_925 = 925;
    private static final int ECI_TWO_FIELD_926 = 926;
    private static final int ECI_ONE_BYTE_927 = 927;
    private static final int LATCH_923 = 923;
    private static final int LATCH_928 = 928;
    private static final int LATCH_922 = 922;
    private static final int LATCH_921 = 921;
    public static final char SWITCH_0 = '\uFFF0';
    public static final char SWITCH_1 = '\uFFF1';
    public static final char SWITCH_2 = '\uFFF2';
    public static final char SWITCH_3 = '\uFFF3';
    public static final char SWITCH_4 = '\uFFF4';
    public static final char SWITCH_5 = '\uFFF5';

    public static char[][] CHAR_SETS = {
			{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
					'v', 'w', 'x', 'y', 'z', ' ', SWITCH_3, SWITCH_1, SWITCH_2},
			{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', 13, 9, ',', ':', '#', '-', '.', '$', '/', '+', '%',
					'*', '=', '^', SWITCH_5, ' ', SWITCH_0, SWITCH_4, SWITCH_2},
			{';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', 13, 9, ',', ':', '\n', '-', '.', '$', '/', '"',
					'|', '*', '(', ')', '?', '{', '}', '\'', SWITCH_4},
			{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
					'V', 'W', 'X', 'Y', 'Z', ' ', SWITCH_0, SWITCH_1, SWITCH_2}
	};
	private int mode;
	private int previousMode;
	private int lastSubValue = 0;
    private ObjectList decoded;
    private ObjectList pendingBuffer;
    private final ModeTable modeTable;
    public int getEci()
	{
        return eci;
	}

    private int eci = -1;

    public int getNumericValue()
	{
        return numericValue;
    }

    private int numericValue = -1;

    public String getText()
	{
        return text;
    }

    private String text = "";

    public TextDecoder()
	{
        decoded = new ObjectList();
        pendingBuffer = new ObjectList();
        mode = 0;
        previousMode = 0;
        modeTable = new ModeTable();
    }

    public String decode(List<Integer> buffer) {
        int[] buf = new int[buffer.size()];
        for (int c = 0; c < buf.length; c++)
		{
            buf[c] = buffer.get(c);
        }
        decodeLoop(buf, 0, buf[0]);
        String result = "";
        if (decoded != null && decoded.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < decoded.size(); i++)
			{
                builder.append((char) ((int) decoded.get(i)));
            }
            result += builder.toString();
        }
        if (pendingBuffer != null && pendingBuffer.size() > 0)
		{
            result += EncodingUtil.getString(lastSubValue, pendingBuffer.toArray());
        }
        return result;
    }

	protected void decodeLoop(int[] buffer, int index, int count)
	{
		ObjectList lastState = decoded;
		while (count >= 0 && mode != -1)
		{
			ModeHandler handler = modeTable.getHandler(mode);
			if (handler != null)
			{
				previousMode = mode;
				final int[] tempIndex1 = new int[]{index};
				final int[] tempCount1 = new int[]{count};
				ObjectList[] tempBuf = new ObjectList[]{decoded};
				mode = handler.decode(buffer, tempIndex1, tempCount1, tempBuf, mode);
				index = tempIndex1[0];
				count = tempCount1[0];
				decoded = tempBuf[0];

				if (handler instanceof EciHandler)
				{
					EciHandler eciHandler = (EciHandler) handler;
					eci = eciHandler.eci;
					text = eciHandler.text;
				}
				if (handler instanceof NumericFieldHandler)
				{
					NumericFieldHandler qrDecoder = (NumericFieldHandler) handler;
					if (qrDecoder.numericValue > -1)
					{
						numericValue = qrDecoder.numericValue;
					}
				}

			}
			else if (mode == 9)
			{
				final int[] tempIndex = new int[]{index};
				final int[] tempCount = new int[]{count};
				lastSubValue = readExtended(buffer, tempIndex, tempCount);
				index = tempIndex[0];
				count = tempCount[0];
				mode = previousMode;
				decoded = pendingBuffer; // what follows an ECI is read in its character set
			}
		}
		decoded = lastState;
	}

    protected static int readExtended(int[] buffer, int[] index, int[] count)
	{
        int value;
        switch (buffer[index[0]])
		{
            case ECI_ONE_FIELD_925:
                value = buffer[index[0] + 1] + 810900;
                index[0] += 2;
                count[0] -= 2;
                return value;
            case ECI_TWO_FIELD_926:
                value = (buffer[index[0] + 1] + 1) * 900 + buffer[index[0] + 2];
                index[0] += 3;
                count[0] -= 3;
                return value;
            case ECI_ONE_BYTE_927:
                value = buffer[index[0] + 1];
                index[0] += 2;
                count[0] -= 2;
                return value;
            default:
                return 0;
        }
    }
	static boolean readModeSwitch(int[] buffer, int[] index, int[] count, int mode, int[] newMode) {
        boolean isTwoCodes = true;
        if (index[0] >= buffer.length || count[0] < 1) {
            newMode[0] = -1;
            index[0]++;
            count[0]--;
            return true;
        }
        switch (buffer[index[0]]) {
            case LATCH_922:
                index[0]++;
                count[0]--;
                mode = 7;
                break;
            case LATCH_923:
                index[0]++;
                count[0]--;
                mode = 6;
                break;
            case LATCH_921:
                index[0]++;
                count[0]--;
                mode = 8;
                break;
            case LATCH_928:
                index[0]++;
                count[0]--;
                mode = 5;
                break;
            case ECI_ONE_FIELD_925:
            case ECI_TWO_FIELD_926:
            case ECI_ONE_BYTE_927:
                mode = 9;
                break;
            case LATCH_NUMERIC_902:
                index[0]++;
                count[0]--;
                mode = 4;
                break;
            case LATCH_TEXT_900:
                index[0]++;
                count[0]--;
                mode = 1;
                break;
            case LATCH_BYTE_901:
            case SHIFT_BYTE_924:
                index[0]++;
                count[0]--;
                mode = 2;
                break;
            case MODE_SHIFT_913:
                index[0]++;
                count[0]--;
                if (mode == 1) {
                    isTwoCodes = false;
                } else {
                    mode = 3;
                }
                break;
            default:
                if (buffer[index[0]] > 899) {
                    index[0]++;
                    count[0]--;
                } else {
                    isTwoCodes = false;
                }
        }
        newMode[0] = mode;
        return isTwoCodes;
    }
	private class ModeTable
	{
		private Dictionary<Integer, ModeHandler> handlers;

		public ModeTable()
		{
			handlers = new Dictionary<Integer, ModeHandler>();
			handlers.set(Integer.valueOf(-1), null);
			handlers.set(Integer.valueOf(0), new PassThroughHandler());
			handlers.set(Integer.valueOf(1), new TextModeHandler());
			handlers.set(Integer.valueOf(2), new PunctuationModeHandler());
			handlers.set(Integer.valueOf(3), new UpperAlphaHandler());
			handlers.set(Integer.valueOf(4), new ByteModeHandler());
			handlers.set(Integer.valueOf(6), new NumericFieldHandler());
			handlers.set(Integer.valueOf(5), new EciHandler());
			handlers.set(Integer.valueOf(7), new ShiftHandler());
			handlers.set(Integer.valueOf(8), new ByteShiftHandler());
		}

		public ModeHandler getHandler(int mode)
		{
			if (handlers.containsKey(Integer.valueOf(mode)))
			{
				return handlers.get(Integer.valueOf(mode));
			}
			return null;
		}
	}
}
