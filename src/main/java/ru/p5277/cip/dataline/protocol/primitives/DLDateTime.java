/*
 * Combines a time and a date into one six-byte wire record. The time is decoded from the first
 * three bytes and the date from the next three, and both are encoded back in the same order.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

/**
 * Six bytes on the wire: three time bytes (seconds zero for a short time), then month, day, year.
 */
public class DLDateTime extends Body {

  private DLTime time;
  private DLDate date;

  public DLDateTime(byte[] _data, int _offset) throws Exception {
    time = new DLTime(_data, _offset + 0, 3);
    date = new DLDate(_data, _offset + 3);
  }

    public DLDateTime(DLDate _date, DLTime _time) {
        date = _date;
        time = _time;
    }

  public DLDate getDate() {
    return date;
  }
  public DLTime getTime() {
    return time;
  }

  @Override
  public String toString() {
    return date.toString() + " " + time.toString();
  }

  @Override
  public void buildData(int _offset, byte[] _rawData) throws Exception {
    time.buildData(_offset, _rawData);
    date.buildData(_offset + 3, _rawData);
  }

  @Override
  public int getLength() {
    // The time slot is fixed at three bytes whether or not the time carries seconds, so the date
    // always starts at offset 3.
    return 3 + date.getLength();
  }

}
