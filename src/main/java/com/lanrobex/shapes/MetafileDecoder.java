/*
 * Sniffs the first four bytes of a stream to pick EMF, placeable WMF or headerless WMF reading,
 * builds a record reader over the rest of the stream and reads the metafile header, all in the
 * constructor. decode later sizes an Android Bitmap, configures a renderer from the header bounds
 * and stroke cap, then reads every record and draws them onto the bitmap in file order. decode and
 * getBounds both rely on the header read in the constructor.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class MetafileDecoder {

    // Leading bytes of a placeable WMF file
    private static final int[] placeableKey = new int[]{215, 205, 198, 154};
    // Leading bytes of an EMF file (header record type)
    private static final int[] emfSignature = new int[]{1, 0, 0, 0};
    protected ArrayList<EmfRecord> records;
    protected AbstractRecordReader recordReader;
    protected RenderTarget renderer;
    protected RenderConfig options;
    private boolean isWmf;
    private MetafileHeader header;
    private boolean isWmfHeaderless;

    public MetafileDecoder(final InputStream stream) throws MetafileException, IOException {
        this.records = new ArrayList<EmfRecord>();
        this.header = null;
        this.isWmfHeaderless = false;
        if (stream == null) {
            throw new IllegalArgumentException();
        }
        // The signature bytes are consumed here with no mark or reset, so the chosen reader starts
        // just past them; a stream shorter than four bytes yields -1 reads, matches no pattern and
        // is rejected with MetafileException.
        final BufferedInputStream str = new BufferedInputStream(stream, 8192);
        final long b1 = str.read();
        final long b2 = str.read();
        final long b3 = str.read();
        final long b4 = str.read();
        if (b1 == MetafileDecoder.emfSignature[0] && b2 == MetafileDecoder.emfSignature[1] && b3 == MetafileDecoder.emfSignature[2] && b4 == MetafileDecoder.emfSignature[3]) {
            this.isWmf = false;
        } else if (b1 == MetafileDecoder.placeableKey[0] && b2 == MetafileDecoder.placeableKey[1] && b3 == MetafileDecoder.placeableKey[2] && b4 == MetafileDecoder.placeableKey[3]) {
            this.isWmf = true;
        } else {
            // A third fixed byte pattern is still accepted as WMF, and the headerless flag set
            // here is passed to the reader below.
            if (b1 != 1L || b2 != 0L || b3 != 9L || b4 != 0L) {
                throw new MetafileException("File not EMF or WMF!");
            }
            this.isWmf = true;
            this.isWmfHeaderless = true;
        }
        if (this.isWmf) {
            final EmfReader reader = new EmfReader(str);
            this.recordReader = reader;
            reader.headerless = this.isWmfHeaderless;
        } else {
            this.recordReader = new EmfRecordReader(str);
        }
        this.header = this.recordReader.readIntBits();
    }

    private Bitmap.Config getBitmapConfig() {
        // options stays null until decode assigns it, and remains null if decode was given null,
        // in which case ARGB_4444 is used.
        if (this.options == null) {
            return Bitmap.Config.ARGB_4444;
        }
        return this.options.getBitmapConfig();
    }

    private void readRecords() throws IOException {
        try {
            int counter = 0;
            // Reading ends after an EofRecord, which is itself kept, when readHeader returns null,
            // or on cancellation; all records are read before any is drawn, and drawing follows
            // the order read.
            EmfRecord e = this.recordReader.readHeader();
            do {
                this.records.add(e);
                if (e instanceof EofRecord) {
                    break;
                }
                // Check for cancellation every 30 records
                if (counter % 30 == 0) {
                    // counter starts at 0, so cancellation is checked on the 1st, 31st, 61st
                    // record read and so on.
                    if (this.options != null && this.options.isCancelled()) {
                        break;
                    }
                }
                ++counter;
            } while ((e = this.recordReader.readHeader()) != null);
            for (final EmfRecord record : this.records) {
                System.currentTimeMillis();
                record.draw(this.renderer);
                System.currentTimeMillis();
            }
        } catch (IOException ex) {
            // An IOException while reading or drawing is logged and swallowed, so decode still
            // returns the bitmap holding whatever was drawn before it.
            LogUtil.error(ex.getMessage());
        }
    }

    public final Bitmap decode(final int width, final int height, final RenderConfig options) {
        try {
            this.options = options;
            // A non-positive width or height switches both sizes to the header bounds: decode(0,
            // 600, cfg) ignores 600 and uses the bounds' width and height.
            final boolean useBounds = width <= 0 || height <= 0;
            if (useBounds) {
                LogUtil.info(String.format("w: %1$d h: %2$d", Integer.valueOf(this.getBounds().width()), Integer.valueOf(this.getBounds().height())));
            }
            final Bitmap result = useBounds ? Bitmap.createBitmap(this.getBounds().width(), this.getBounds().height(), this.getBitmapConfig()) : Bitmap.createBitmap(width, height, this.getBitmapConfig());
            System.currentTimeMillis();
            this.renderer = (this.isWmf ? new EmfRenderer(this.recordReader, this.options) : new WmfRenderer(this.recordReader, this.options));
            // The renderer gets the header bounds and stroke cap before the bitmap is attached and
            // records are drawn; dithering is switched on only when the header bounds have no
            // positive width.
            if (this.header.getBounds().width() <= 0) {
                this.renderer.setDither(true);
            }
            this.renderer.drawRect(this.header.getBounds());
            this.renderer.setStrokeCap(this.header.getStrokeCap());
            this.renderer.setBitmap(result);
            this.readRecords();
            System.currentTimeMillis();
            return result;
        } catch (IOException ex) {
            throw new IllegalArgumentException("Cannot read from stream", ex);
        }
    }

    public final Rect getBounds() {
        return this.header.getBounds();
    }
}
