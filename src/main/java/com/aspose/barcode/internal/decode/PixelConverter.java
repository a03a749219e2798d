package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Base class for image/region/palette/histogram handlers.
 */
@SuppressWarnings("WeakerAccess")
abstract class PixelConverter extends RecognitionBase {
    /**
     * Converter constructor.
     *
     * @param origin             Source image
     * @param context            Recognition parameters
     * @param cancellation       Instance of cancellation handler
     */
    public PixelConverter(com.aspose.barcode.internal.image.ImageSource origin, RecognitionParameters context, com.aspose.barcode.internal.reader.Cancellable cancellation) {
        super(origin, context, cancellation);
    }

    protected static int[] toIntArray(com.aspose.barcode.internal.imaging.PaletteEntry[] values) {
        int[] converted = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = values[i].value;
        }
        return converted;
    }

    protected static int[] buildPalette(com.aspose.barcode.internal.drawing.Color[] data, int bpp) {
        return toIntArray(createPaletteEntries(data, bpp));
    }

    /**
     * Decoder for indexed image with Format 1bit/pixel
     *
     * @param output  Array for output data
     * @param bits    Input byte array
     * @param stepy   Source stride(length in byte for one image layer)
     * @param width   Source image width
     * @param height  Source image height
     * @param palette Color palette
     */
    protected void unpackPalette1Bit(int[] output, byte[] bits, int stepy, int width, int height, com.aspose.barcode.internal.drawing.Color[] palette) {
        final int[] cmap = buildPalette(palette, 1);
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                output[iy * width + ix] = cmap[(((int) bits[iy * stepy + (ix >> 3)] & 0xFF) >> (7 - ix % 8)) & 0x1];
            }
        }
    }

    /**
     * Decoder for image with Format 32bit/pixel.
     * The four bytes of each pixel are converted through FourChannelColor.
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertArgb8888(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                int rv = ((int) data[iy * stepy + ix * 4 + 0] & 0xFF) & 0xFF;
                int gv = ((int) data[iy * stepy + ix * 4 + 1] & 0xFF) & 0xFF;
                int bv = ((int) data[iy * stepy + ix * 4 + 2] & 0xFF) & 0xFF;
                int a = ((int) data[iy * stepy + ix * 4 + 3] & 0xFF) & 0xFF;
                com.aspose.barcode.internal.drawing.Color c = new com.aspose.barcode.FourChannelColor(rv, gv, bv, a).toRgb().toColor();
                output[iy * width + ix] = 0xFF00_0000 + ((c.getRed() & 0xFF) << 16) + ((c.getGreen() & 0xFF) << 8) + (c.getBlue() & 0xFF);
            }
        }
    }

    /**
     * Decoder for image with Format 32bit/pixel, pixel order [B][G][R][A].
     * Colors are blended over white using the alpha byte.
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertPremultipliedArgb(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                int rv = ((int) data[iy * stepy + ix * 4 + 2] & 0xFF) & 0xFF;
                int gv = ((int) data[iy * stepy + ix * 4 + 1] & 0xFF) & 0xFF;
                int bv = ((int) data[iy * stepy + ix * 4 + 0] & 0xFF) & 0xFF;
                int a = ((int) data[iy * stepy + ix * 4 + 3] & 0xFF) & 0xFF;

                int nb = 255 - (255 - bv) * a / 255;
                int ng = 255 - (255 - gv) * a / 255;
                int nr = 255 - (255 - rv) * a / 255;

                output[iy * width + ix] = 0xFF00_0000 + (nr << 16) + (ng << 8) + nb;
            }
        }
    }

    /**
     * Decoder for RGB image with Format 32bit/pixel
     * Pixel order:[B][G][R][A]
     * Alpha = ((int) data[iy * stepy + ix * 4 + 3] & 0xFF) not used.
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertBgra8888(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                int rv = ((int) data[iy * stepy + (ix << 2) + 2] & 0xFF) & 0xFF;
                int gv = ((int) data[iy * stepy + (ix << 2) + 1] & 0xFF) & 0xFF;
                int bv = ((int) data[iy * stepy + (ix << 2) + 0] & 0xFF) & 0xFF;
                output[iy * width + ix] = 0xFF00_0000 + (rv << 16) + (gv << 8) + bv;
            }
        }
    }

    /**
     * Decoder for gray image with Format 16bit/pixel
     * Pixel format: Gray16
     * grayscale value = ((int) data[iy * stepy + (ix << 1) + 1] & 0xFF)
     * grayscale = (grayscale value)
     * alpha is not applied.
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertGray16(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                int v = ((int) data[iy * stepy + (ix << 1) + 1] & 0xFF) & 0xFF;
                output[iy * width + ix] = 0xFF00_0000 | (v << 16) | (v << 8) | v;
            }
        }
    }

    /**
     * Decoder for RGB image with Format 16bit/pixel
     * Pixel format: ARGB1555. Pixel order:[G][B],[R][G].
     * Alpha is not applied.
     * bit format: ARRRRRGG GGGBBBBB
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertArgb1555(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                final int v = (((int) data[iy * stepy + (ix << 1) + 1] & 0xFF) & 0xFF) << 8
                        | ((int) data[iy * stepy + (ix << 1)] & 0xFF) & 0xFF;
                final int r = (v >> 10) & 0x1F;
                final int g = (v >> 5) & 0x1F;
                final int b = v & 0x1F;
                output[iy * width + ix] = 0xFF00_0000 + (r << 3 << 16) + (g << 3 << 8) + (b << 3);
            }
        }
    }

    /**
     * Decoder for RGB image with Format 16bit/pixel
     * Pixel format: RGB565. Pixel order:[G][B],[R][G].
     * bit format: RRRRRGGG GGGBBBBB
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertRgb565(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                final int v = (((int) data[iy * stepy + (ix << 1) + 1] & 0xFF) & 0xFF) << 8
                        | ((int) data[iy * stepy + (ix << 1)] & 0xFF) & 0xFF;
                final int r = (v >> 11) & 0x1F;
                final int g = (v >> 5) & 0x3F;
                final int b = v & 0x1F;
                output[iy * width + ix] = 0xFF00_0000 + (r << 3 << 16) + (g << 2 << 8) + (b << 3);
            }
        }
    }

    /**
     * Decoder for indexed image with Format 4bit/pixel
     *
     * @param output  Array for output data
     * @param bits    Input byte array
     * @param stepy   Source stride(length in byte for one image layer)
     * @param width   Source image width
     * @param height  Source image height
     * @param palette Color palette
     */
    protected void unpackPalette4Bit(int[] output, byte[] bits, int stepy, int width, int height, com.aspose.barcode.internal.drawing.Color[] palette) {
        final int[] cmap = buildPalette(palette, 4);
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                output[iy * width + ix] = cmap[(((int) bits[iy * stepy + (ix >> 1)] & 0xFF) >> (4 - ((ix % 2) << 2))) & 0xF];
            }
        }
    }

    /**
     * Decoder for indexed image with Format 8bit/pixel
     *
     * @param output  Array for output data
     * @param bits    Input byte array
     * @param stepy   Source stride(length in byte for one image layer)
     * @param width   Source image width
     * @param height  Source image height
     * @param palette Color palette
     */
    protected void unpackPalette8Bit(int[] output, byte[] bits, int stepy, int width, int height, com.aspose.barcode.internal.drawing.Color[] palette) {
        final int[] cmap = buildPalette(palette, 8);
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                output[iy * width + ix] = cmap[(int) bits[iy * stepy + ix] & 0xFF];
            }
        }
    }

    /**
     * Decoder for RGB image with Format 24bit/pixel
     *
     * @param output Array for output data
     * @param data   Input byte array
     * @param stepy  Source stride(length in byte for one image layer)
     * @param width  Source image width
     * @param height Source image height
     */
    protected void convertRgb888(int[] output, byte[] data, int stepy, int width, int height) {
        for (int iy = 0; iy < height; ++iy) {
            if (cancellation.checkCancelled(false))
                return;

            for (int ix = 0; ix < width; ++ix) {
                int rv = ((int) data[iy * stepy + (ix + ix + ix) + 0] & 0xFF) & 0xFF;
                int gv = ((int) data[iy * stepy + (ix + ix + ix) + 1] & 0xFF) & 0xFF;
                int bv = ((int) data[iy * stepy + (ix + ix + ix) + 2] & 0xFF) & 0xFF;
                output[iy * width + ix] = 0xFF00_0000 + (bv << 16) + (gv << 8) + rv;
            }
        }
    }

    /**
     * Converts source image from byte array with pixel format mapping to resultant int pixel array
     *
     * @param index Region index
     */
    @SuppressWarnings("IntegerDivisionInFloatingPointContext")
    protected com.aspose.barcode.internal.imaging.RgbImage readRegion(int index) {
        if (source.getRegionCount() <= index)
            throw new BarCodeRecognitionException(StringUtils.concat(new String[]{"Incorrect region value:",
                    com.aspose.barcode.internal.util.IntFormatter.format(index)}));
        cancellation.checkCancelled(true);
        com.aspose.barcode.internal.image.ImageRegion regionInfo = source.getRegion(index);
        final com.aspose.barcode.internal.imaging.RgbImage result = new com.aspose.barcode.internal.imaging.RgbImage(regionInfo.size.getWidth(), regionInfo.size.getHeight());
        final int[] outbuff = result.pixels;
        cancellation.checkCancelled(true);
        switch (regionInfo.config) {
            case ARGB_8888:
                convertPremultipliedArgb(outbuff, regionInfo.pixels, regionInfo.stride, regionInfo.size.getWidth(), regionInfo.size.getHeight());
                break;
            case RGB_565:
                convertRgb565(outbuff, regionInfo.pixels, regionInfo.stride, regionInfo.size.getWidth(), regionInfo.size.getHeight());
                break;
            default:
                throw new BarCodeRecognitionException("Unexpected PixelFormat.");
        }
        cancellation.checkCancelled(true);
        return result;
    }

    /**
     * Generation of image histogram
     *
     * @param rgb Source image
     * @return Grayscale histogram
     */
    @SuppressWarnings("IntegerDivisionInFloatingPointContext")
    protected GrayHistogram toGrayHistogram(com.aspose.barcode.internal.imaging.RgbImage rgb) {
        final GrayImage gray = new GrayImage(rgb.width, rgb.height);
        final byte[] grayBuffer = gray.pixels;
        final int[] histogram = new int[256];
        final int[] rgbOutBuff = rgb.pixels;
        for (int iy = 0; iy < gray.height; ++iy) {
            if (cancellation.checkCancelled(false))
                break;

            for (int ix = 0; ix < gray.width; ++ix) {
                int cv = rgbOutBuff[iy * gray.width + ix];
                int gv = (((cv >> 16) & 0xFF) + ((cv >> 8) & 0xFF) + (cv & 0xFF)) / 3 & 0xFF;
                grayBuffer[iy * gray.width + ix] = (byte) gv;
                ++histogram[gv];
            }
        }

        cancellation.checkCancelled(true);

        return new GrayHistogram(gray, histogram);
    }
}
