/*
 * Holds an unsigned 16-bit integer sent low byte first, decoded to a value from 0 through 65535.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

/**
 * unsigned!
 */
public class DLNumber2b extends Body {

    private int value;

    public DLNumber2b(byte[] _data, int _offset) throws Exception {
        // Masking with 0xff stops sign extension, so wire 34 12 gives 0x12 * 256 + 0x34 = 4660.
        value = (_data[_offset + 1] & 0xff) * 256 + (_data[_offset + 0] & 0xff);
    }

    public DLNumber2b(int _value) {
        value = _value;
    }

    public void set_value(int _value) {
        value = _value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }

    @Override
    public void buildData(int _offset, byte[] _raw_data) throws Exception {
        // Only the low 16 bits are written, so 65536 goes out as 00 00.
        _raw_data[_offset + 0] = (byte) (value & 0xff);
        _raw_data[_offset + 1] = (byte) ((value >> 8) & 0xff);
    }

    @Override
    public int getLength() {
        return 2;
    }

}
