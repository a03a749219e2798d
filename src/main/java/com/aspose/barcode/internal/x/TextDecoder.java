/*
 * Turns a list of integer codewords into a string with a small state machine. decodeLoop asks
 * ModeTable for the handler of the current mode number, lets it consume codewords and append
 * character codes, and takes the mode it returns as the next one. Index, count and the output list
 * pass through one-element arrays so that each handler can advance them in place. Mode 9 has no
 * handler: its codewords are read here as an ECI value, and later output goes to pendingBuffer,
 * which is converted by that value at the end. readModeSwitch is the shared helper that handlers
 * use to spot control codewords and pick the next mode.
 */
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
    private static final int MACRO_OPTIONAL_FIELD_923 = 923;
    private static final int MACRO_CONTROL_BLOCK_928 = 928;
    private static final int MACRO_TERMINATOR_922 = 922;
    private static final int READER_INIT_921 = 921;
    /**
     * These markers are private-use characters that stand for set changes inside CHAR_SETS; text
     * decoding compares against them and never appends them.
     */
    public static final char LATCH_LOWER = '\uFFF0';
    public static final char LATCH_MIXED = '\uFFF1';
    public static final char SHIFT_PUNCTUATION = '\uFFF2';
    public static final char SHIFT_UPPER = '\uFFF3';
    public static final char LATCH_UPPER = '\uFFF4';
    public static final char LATCH_PUNCTUATION = '\uFFF5';

    /**
     * There are four rows of exactly 30 entries, each indexed by a value from 0 to 29: row 0 is
     * lower case, 1 is mixed, 2 is punctuation and 3 is upper case.
     */
    public static char[][] CHAR_SETS = {
			{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
					'v', 'w', 'x', 'y', 'z', ' ', SHIFT_UPPER, LATCH_MIXED, SHIFT_PUNCTUATION},
			{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', 13, 9, ',', ':', '#', '-', '.', '$', '/', '+', '%',
					'*', '=', '^', LATCH_PUNCTUATION, ' ', LATCH_LOWER, LATCH_UPPER, SHIFT_PUNCTUATION},
			{';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', 13, 9, ',', ':', '\n', '-', '.', '$', '/', '"',
					'|', '*', '(', ')', '?', '{', '}', '\'', LATCH_UPPER},
			{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
					'V', 'W', 'X', 'Y', 'Z', ' ', LATCH_LOWER, LATCH_MIXED, SHIFT_PUNCTUATION}
	};
	/**
	 * Holds a key into ModeTable. -1 stops decodeLoop, and 9 means an ECI sequence is next.
	 */
	private int mode;
	/**
	 * Remembered before each handler runs, so that decoding goes back to this mode once an ECI
	 * sequence has been read.
	 */
	private int previousMode;
	/**
	 * Passed to EncodingUtil.getString when pendingBuffer is turned into text. It is 0 until an
	 * ECI is read.
	 */
	private int eci = 0;
    private ObjectList decoded;
    /**
     * Collects the codes decoded after an ECI, kept apart from decoded so they can be converted
     * with that ECI's encoding.
     */
    private ObjectList pendingBuffer;
    private final ModeTable modeTable;
    public int getSegmentIndex()
	{
        return segmentIndex;
	}

    /**
     * Stays -1 until a MacroControlBlockHandler run copies its value here.
     */
    private int segmentIndex = -1;

    public int getSegmentCount()
	{
        return segmentCount;
    }

    /**
     * Changes only when a MacroOptionalFieldHandler run reports a value above -1, so a later run
     * without that field keeps the earlier count.
     */
    private int segmentCount = -1;

    public String getFileId()
	{
        return fileId;
    }

    private String fileId = "";

    public TextDecoder()
	{
        decoded = new ObjectList();
        pendingBuffer = new ObjectList();
        mode = 0;
        previousMode = 0;
        modeTable = new ModeTable();
    }

    /**
     * Treats buf[0] as the count for decodeLoop, starting at index 0. An empty list makes buf[0]
     * throw ArrayIndexOutOfBoundsException.
     */
    public String decode(List<Integer> buffer) {
        int[] buf = new int[buffer.size()];
        for (int c = 0; c < buf.length; c++)
		{
            buf[c] = buffer.get(c);
        }
        decodeLoop(buf, 0, buf[0]);
        String result = "";
        // Each stored code becomes one char, so codes 72 and 105 give "Hi". Text from
        // pendingBuffer is appended after it.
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
            result += EncodingUtil.getString(eci, pendingBuffer.toArray());
        }
        return result;
    }

	protected void decodeLoop(int[] buffer, int index, int count)
	{
		// Saved because the ECI branch points decoded at pendingBuffer. It is put back at the end
		// so that decode reads plain characters from the original list.
		ObjectList lastState = decoded;
		// The loop ends once a handler drives count below zero or returns mode -1.
		while (count >= 0 && mode != -1)
		{
			ModeHandler handler = modeTable.getHandler(mode);
			if (handler != null)
			{
				previousMode = mode;
				final int[] tempIndex = new int[]{index};
				final int[] tempCount = new int[]{count};
				ObjectList[] tempBuf = new ObjectList[]{decoded};
				mode = handler.decode(buffer, tempIndex, tempCount, tempBuf, mode);
				index = tempIndex[0];
				count = tempCount[0];
				decoded = tempBuf[0];

				// Macro metadata is read from the handler's fields after its run; the handler
				// instances are shared through ModeTable.
				if (handler instanceof MacroControlBlockHandler)
				{
					MacroControlBlockHandler controlBlock = (MacroControlBlockHandler) handler;
					segmentIndex = controlBlock.segmentIndex;
					fileId = controlBlock.fileId;
				}
				if (handler instanceof MacroOptionalFieldHandler)
				{
					MacroOptionalFieldHandler optionalField = (MacroOptionalFieldHandler) handler;
					if (optionalField.segmentCount > -1)
					{
						segmentCount = optionalField.segmentCount;
					}
				}

			}
			else if (mode == 9)
			{
				// readEci consumes the ECI codewords at index, and decoding then resumes in the
				// mode that was active before them.
				final int[] tempIndex = new int[]{index};
				final int[] tempCount = new int[]{count};
				eci = readEci(buffer, tempIndex, tempCount);
				index = tempIndex[0];
				count = tempCount[0];
				mode = previousMode;
				decoded = pendingBuffer; // what follows an ECI is read in its character set
			}
		}
		decoded = lastState;
	}

    /**
     * Reads the ECI number at index and moves index and count past it. For example, 927 followed
     * by 26 gives 26 and moves index by 2, while 926 followed by 3 and 5 gives (3+1)*900+5 = 3605
     * and moves index by 3. Any other codeword returns 0 and consumes nothing. The codewords that
     * follow must exist in buffer.
     */
    protected static int readEci(int[] buffer, int[] index, int[] count)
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
	/**
	 * Returns true when the current mode ends, with the next mode in newMode[0]. Control codewords
	 * are consumed, but the three ECI codewords stay at index so readEci can read them. Codewords
	 * below 900 are data: they return false and are not consumed.
	 */
	static boolean readModeSwitch(int[] buffer, int[] index, int[] count, int mode, int[] newMode) {
        boolean modeEnds = true;
        // When the input is exhausted, mode -1 is chosen, which stops both the handler and
        // decodeLoop.
        if (index[0] >= buffer.length || count[0] < 1) {
            newMode[0] = -1;
            index[0]++;
            count[0]--;
            return true;
        }
        switch (buffer[index[0]]) {
            case MACRO_TERMINATOR_922:
                index[0]++;
                count[0]--;
                mode = 7;
                break;
            case MACRO_OPTIONAL_FIELD_923:
                index[0]++;
                count[0]--;
                mode = 6;
                break;
            case READER_INIT_921:
                index[0]++;
                count[0]--;
                mode = 8;
                break;
            case MACRO_CONTROL_BLOCK_928:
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
                // In text mode, 913 is consumed without ending the mode, and the handler then
                // reads the next codeword as a raw value.
                if (mode == 1) {
                    modeEnds = false;
                } else {
                    mode = 3;
                }
                break;
            default:
                // Any other codeword above 899 is skipped and ends the mode, keeping the same mode
                // number.
                if (buffer[index[0]] > 899) {
                    index[0]++;
                    count[0]--;
                } else {
                    modeEnds = false;
                }
        }
        newMode[0] = mode;
        return modeEnds;
    }
	/**
	 * Maps mode numbers to one handler instance each, and those instances are reused on every
	 * pass. Both -1 and the missing key 9 make getHandler return null.
	 */
	private class ModeTable
	{
		private Dictionary<Integer, ModeHandler> handlers;

		public ModeTable()
		{
			handlers = new Dictionary<Integer, ModeHandler>();
			handlers.set(Integer.valueOf(-1), null);
			handlers.set(Integer.valueOf(0), new PassThroughHandler());
			handlers.set(Integer.valueOf(1), new TextModeHandler());
			handlers.set(Integer.valueOf(2), new ByteCompactionHandler());
			handlers.set(Integer.valueOf(3), new ByteShiftHandler());
			handlers.set(Integer.valueOf(4), new NumericCompactionHandler());
			handlers.set(Integer.valueOf(6), new MacroOptionalFieldHandler());
			handlers.set(Integer.valueOf(5), new MacroControlBlockHandler());
			handlers.set(Integer.valueOf(7), new MacroTerminatorHandler());
			handlers.set(Integer.valueOf(8), new ReaderInitialisationHandler());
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
