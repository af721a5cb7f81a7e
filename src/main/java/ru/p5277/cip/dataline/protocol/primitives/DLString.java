/*
 * Holds an ASCII text field. Decoding reads a fixed-size slot up to the first zero byte, and
 * encoding writes the characters alone with no terminator or padding.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

public class DLString extends Body {

  private String value = "";

  public DLString(byte[] _data, int _offset, int _length) throws Exception {
    int end_pos = 0;
    // Stops at a zero byte or after _length bytes, so a slot of length 8 holding A, B, 0 yields
    // AB.
    while (end_pos <= _length && end_pos != _length && 0 != _data[_offset + end_pos])
      end_pos++;
System.out.println("!!!end_pos:" + Integer.toString(end_pos));
    value = new String(_data, _offset, end_pos, "ASCII");
  }

  public DLString(String _value) {
    value = _value;
  }

  public String getValue() { return value; }
  @Override
  public String toString() {
    return value;
  }

  @Override
  public void buildData(int _offset, byte[] _rawData) throws Exception {
    System.arraycopy(value.getBytes("ASCII"), 0, _rawData, _offset, value.length());
  }

  @Override
  public int getLength() {
     return value.length();
  }


}
