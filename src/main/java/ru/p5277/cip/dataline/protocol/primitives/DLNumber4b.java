/*
 * Holds an unsigned 32-bit integer sent low byte first. It is kept in a long so values above the
 * int range stay positive.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

/**
 * Unsigned!
 */
public class DLNumber4b extends Body {

  private long value;

  public DLNumber4b(byte[] _data, int _offset) throws Exception {
    // The top byte is widened to long before scaling because 255 * 256^3 overflows int, so wire FF
    // FF FF FF gives 4294967295.
    value = (((long) (_data[_offset + 3] & 0xff)) * 256 * 256 * 256 +
             (_data[_offset + 2] & 0xff) * 256 * 256 +
             (_data[_offset + 1] & 0xff) * 256 +
             (_data[_offset + 0] & 0xff));
  }

  public DLNumber4b(long _value) {
    value = _value;
  }

  public void setValue(long _value) {
    value = _value;
  }

  public long getValue() {
    return value;
  }

  @Override
  public String toString() {
    return Long.toString(value);
  }

  @Override
  public void buildData(int _offset, byte[] _rawData) throws Exception {
    // Only the low 32 bits of the long are sent.
    _rawData[_offset + 0] = (byte) (value & 0xff);
    _rawData[_offset + 1] = (byte) ((value >> 8) & 0xff);
    _rawData[_offset + 2] = (byte) ((value >> 16) & 0xff);
    _rawData[_offset + 3] = (byte) ((value >> 24) & 0xff);
  }

  @Override
  public int getLength() {
    return 4;
  }

}
