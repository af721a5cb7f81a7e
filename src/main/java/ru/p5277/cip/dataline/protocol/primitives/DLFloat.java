/*
 * Carries a 32-bit IEEE float that travels least significant byte first. Byte order is reversed on
 * read and write because ByteBuffer is big-endian by default.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;

import ru.p5277.cip.dataline.protocol.Body;

public class DLFloat extends Body {

    private float value;

    public DLFloat(byte[] _data, int _offset) throws Exception {
        ByteBuffer bb = ByteBuffer.allocate(4);
        // Wire bytes are pushed in reverse so the buffer holds the big-endian form: wire 00 00 80
        // 3F becomes 3F 80 00 00, which reads as 1.0.
        bb.put(_data[_offset + 3]);
        bb.put(_data[_offset + 2]);
        bb.put(_data[_offset + 1]);
        bb.put(_data[_offset + 0]);
        bb.flip();
        value = bb.getFloat();
    }

    public DLFloat(float _value) {
        value = _value;
    }

    public void setValue(float _value) {
        value = _value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }

    @Override
    public void buildData(int _offset, byte[] _raw_data) throws Exception {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putFloat(value);
        bb.flip();
        // The big-endian array is copied out reversed, so the lowest byte lands at _offset.
        _raw_data[_offset + 0] = bb.array()[3];
        _raw_data[_offset + 1] = bb.array()[2];
        _raw_data[_offset + 2] = bb.array()[1];
        _raw_data[_offset + 3] = bb.array()[0];
    }

    @Override
    public int getLength() {
        return 4;
    }

}
