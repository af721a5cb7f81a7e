/*
 * Carries a decimal with two fractional digits as a signed 16-bit count of hundredths, stored low
 * byte first.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;

import ru.p5277.cip.dataline.protocol.Body;

public class DLFloat2b extends Body {

    private float value;

    public DLFloat2b(byte[] _data, int _offset) throws Exception {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.put(_data[_offset + 1]);
        bb.put(_data[_offset + 0]);
        bb.flip();
        // The signed short is divided by 100: wire 39 30 reads as 0x3039, which is 12345, giving
        // 123.45. Decoded values range from -327.68 to 327.67.
        value = bb.getShort() / 100f;
    }

    public DLFloat2b(float _value) {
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
        ByteBuffer bb = ByteBuffer.allocate(2);
        // Fractional hundredths are dropped toward zero when scaling, so 1.999 is sent as 199.
        bb.putShort((short) (value * 100));
        bb.flip();
        _raw_data[_offset + 0] = bb.array()[1];
        _raw_data[_offset + 1] = bb.array()[0];
    }

    @Override
    public int getLength() {
        return 2;
    }

}
