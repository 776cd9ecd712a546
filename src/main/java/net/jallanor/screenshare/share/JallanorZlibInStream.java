/*
 * Inflates zlib data taken from a source JallanorInStream into the inherited byteBuf, which
 * readers use between ref and finish. Call setLayers first to attach the source and its compressed
 * byte count. faceOut then calls unpress until enough bytes are ready. restart inflates and
 * discards whatever input is left, then detaches the source.
 */
package net.jallanor.screenshare.share;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class JallanorZlibInStream extends JallanorInStream {
    static final int DEFAULT_BUFFER_SIZE = 16384;
    private JallanorInStream layer;
    /**
     * The number of compressed bytes still to be taken from layer. unpress lowers it only after
     * the Inflater has used up a chunk.
     */
    private int count;
    private int bufferSize;
    private int pos;
    private Inflater motherLayer;

    public JallanorZlibInStream(){
        this(DEFAULT_BUFFER_SIZE);
    }
    public JallanorZlibInStream(int size) {
        this.bufferSize = size;
        byteBuf = new byte[bufferSize];
        pos = finish = ref = 0;
        motherLayer = new Inflater();
    }
    @Override
    public int pos() {
        return pos + ref;
    }
    private void unpress() throws Exception {
        try {
            layer.exam(1);
            // Caps the input at count so that bytes past this compressed block stay in layer.
            int maxAvail = layer.getfinish() - layer.getref();
            if ( maxAvail > this.count ) {
                maxAvail = this.count;
            }
            if ( motherLayer.needsInput() ) {
                motherLayer.setInput(layer.getbyteBuf(), layer.getref(), maxAvail);
            }
            final int dataToWrite = motherLayer.inflate(byteBuf, finish, bufferSize - finish);
            finish += dataToWrite;

            // The layer cursor and count move only once the Inflater has consumed everything it
            // was given, so a chunk it has only partly read is not skipped.
            if ( motherLayer.needsInput()){
                this.count -= maxAvail;
                layer.setref(layer.getref() + maxAvail);
            }
        } catch (DataFormatException e) {
            throw new Exception("");
        }
    } @Override
    protected int faceOut(int needam, int maxam) {
        try {
            if ( needam > bufferSize )
                throw new Exception("");
            if ( layer == null )
                throw new Exception("");
            // Moves the unread bytes to the front of the buffer, so finish can grow up to
            // bufferSize, and folds the skipped bytes into pos.
            if ( finish - ref != 0 )
                System.arraycopy(byteBuf, ref, byteBuf, 0, finish-ref);
            pos += ref;
            finish -= ref;
            ref = 0;
            while ( finish < needam )
                unpress();
            // Returns how many items of needam bytes are ready, capped at maxam. For example, with
            // needam 4, maxam 10 and finish 18, 40 exceeds 18, so the result is 18/4 = 4.
            return ( maxam * needam > finish ) ? finish / needam : maxam;
        } catch (Throwable thrown) {
            // checked exceptions pass through undeclared
            throw sneakyThrow(thrown);
        }
    }

    public void setLayers( JallanorInStream in, int avail ) {
        layer = in;
        count = avail;
        finish = ref = 0;
    }

    public void restart() throws Exception {
        finish = ref = 0;

        if ( null == layer)
            return;
        // Resetting finish on each pass lets the whole buffer take each discarded chunk.
        while ( count > 0 ) {
            unpress();
            finish = 0;
        }
        layer = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
