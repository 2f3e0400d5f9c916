package com.aldaria.client.h;

import com.jcraft.jzlib.Deflater;
import com.jcraft.jzlib.JZlib;

/**
 * A zlib (JZlib) deflate stream under the names ClientUtils.decompress uses: input and output
 * with their offsets are next_in/next_out and their indexes, inputPosition and outputPosition
 * are total_in and total_out, resetFlag is avail_in and stepFlag is avail_out. process(flush) is
 * deflate(flush) (0 = Z_NO_FLUSH, 4 = Z_FINISH; it returns 1, Z_STREAM_END, at the end) and
 * finish ends the stream.
 */
public final class RangeDecoder {

    public byte[] input;
    public int inputOffset;
    public byte[] output;
    public int outputOffset;
    public long inputPosition;
    public long outputPosition;
    public int stepFlag;
    public int resetFlag;

    private final Deflater deflater = new Deflater();

    public int init() {
        return deflater.init(JZlib.Z_DEFAULT_COMPRESSION);
    }

    public int process(int flush) {
        deflater.next_in = input;
        deflater.next_in_index = inputOffset;
        deflater.avail_in = resetFlag;
        deflater.next_out = output;
        deflater.next_out_index = outputOffset;
        deflater.avail_out = stepFlag;
        int result = deflater.deflate(flush);
        inputOffset = deflater.next_in_index;
        resetFlag = deflater.avail_in;
        outputOffset = deflater.next_out_index;
        stepFlag = deflater.avail_out;
        inputPosition = deflater.total_in;
        outputPosition = deflater.total_out;
        return result;
    }

    public int finish() {
        return deflater.end();
    }
}
