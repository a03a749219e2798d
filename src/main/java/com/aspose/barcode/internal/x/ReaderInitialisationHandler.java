package com.aspose.barcode.internal.x;

/**
 * Reader initialisation (921): a flag for the reader; the data after it starts in Text Compaction.
 */
public class ReaderInitialisationHandler extends MacroTerminatorHandler {
}
