/*
 * A FIFO byte queue on a fixed array, where queued_size marks the end of the data. EnQueue appends
 * at that mark, and DeQueue copies bytes from the front and then moves the rest to index 0 through
 * temp. For example, with 10 queued, DeQueue of 4 returns bytes 0–3 and leaves 6 starting at 0.
 * Requests that are invalid or that don't fit are logged and ignored, with no change. Every method
 * is synchronized.
 */
package net.jallanor.Blastsock;

import java.io.Serializable;

import net.jallanor.screenshare.share.JallanorAVCLog;

public final class JallanorByteBuffer implements Serializable
{

    /**
     * 240 KiB, the same as JBlastSock's MAX_SOCKET_SIZE*3.
     */
    private static final int MAX_BUFFER_SIZE = 240 * 1024;
    private byte[] buffer;
    private byte[] temp;
    private int queued_size;
    
	private String TAG = "KBOARD";

    public JallanorByteBuffer() {
        this(MAX_BUFFER_SIZE);
    }

    public JallanorByteBuffer(int max_size) {
        buffer = new byte[max_size];
        temp = new byte[max_size];
        queued_size = 0;
    }

    public synchronized void EnQueue(byte[] _buffer, int size) {
		if(size < 0 || _buffer == null || size > _buffer.length || size > buffer.length - queued_size)
		{
			JallanorAVCLog.e(TAG, "EnQueue Exception");
		}
		else
		{
			System.arraycopy(_buffer, 0, buffer, queued_size, size);
			queued_size += size;
    	}
    }

    public synchronized void DeQueue(byte[] _buffer, int size) {
    	if(size < 0 || queued_size < size)
    	{
    		JallanorAVCLog.e(TAG, "DeQueue Exception");
		}
		else
		{
	    	// Front bytes are first copied to reserved, so _buf is written only after the shift
	    	// has finished.
	    	byte[] reserved = new byte[size];
	    	int max_size = queued_size;
	    	System.arraycopy(buffer, 0, reserved, 0, size);
	    	System.arraycopy(buffer, size, temp, 0, max_size - size);
	    	System.arraycopy(temp, 0, buffer, 0, max_size - size);
	    	queued_size -= size;
	    	System.arraycopy(reserved, 0, _buffer, 0, size);
    	}
    }
    
    public synchronized void clearBuffer()
    {
    	JallanorAVCLog.e(TAG, "#########################clear new Buffer");
    	// Replaces the storage with a fresh array of MAX_BUFFER_SIZE, not the size passed to the
    	// constructor.
    	buffer = new byte[MAX_BUFFER_SIZE];
    	queued_size = 0;
    }
    
    public synchronized int getQueuedSize()
    {
    	return queued_size;
    }
}
