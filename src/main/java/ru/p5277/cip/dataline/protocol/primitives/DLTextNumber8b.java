/*
 * Holds a number that is sent as exactly eight ASCII decimal digits, left-padded with zeros.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

public class DLTextNumber8b extends Body {

  private long value;

  public DLTextNumber8b(byte[] _data, int _offset) throws Exception {
    // Long.parseLong throws NumberFormatException if the eight bytes are not a decimal number.
    value = Long.parseLong(new String(_data, _offset, 8, "ASCII"));
  }

  public DLTextNumber8b(long _value) {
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
  public void buildData(int _offset, byte[] _raw_data) throws Exception {
    String tmp = Long.toString(value);
    // Pads to eight characters, so 42 becomes 00000042, and only the first eight characters are
    // copied.
    while (8 > tmp.length())
      tmp = "0"+tmp;

    System.arraycopy(tmp.getBytes(), 0, _raw_data, _offset, 8);
  }

  @Override
  public int getLength() {
     return 8;
  }

}
