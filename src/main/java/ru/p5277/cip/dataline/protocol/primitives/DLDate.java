/*
 * Holds a calendar date as day, month and a year counted from 2000. It converts the date to and
 * from three wire bytes, a dotted day.month.year string and a display form.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

public class DLDate extends Body {

  private int day, month, year;

  public DLDate(byte[] _data, int _offset) throws Exception {
    // Wire order is month, day, year, one unsigned byte each, matching buildData.
    month = _data[_offset + 0] & 0xff;
    day = _data[_offset + 1] & 0xff;
    year = _data[_offset + 2] & 0xff;
    if (1 > month || 12 < month || 1 > day || 31 < day)
      System.out.println("invalid data");
  }

  public DLDate(int _day, int _month, int _year) {
    day = _day;
    month = _month;
    year = _year;
  }

  public DLDate(String _date) {
    String[] parts = _date.split("\\.");

    day = Integer.parseInt(parts[0]);
    month = Integer.parseInt(parts[1]);
    year = Integer.parseInt(parts[2]);
    // A four-digit year is kept as its offset from 2000, as toString and buildData expect.
    if (2000 <= year)
      year -= 2000;
  }

  public int getDay() {
    return day;
  }
  public int getMonth() {
    return month;
  }
  public int getYear() {
    return year;
  }

  @Override
  public String toString() {
    // The year is written as 2 followed by three zero-padded digits, so day 5, month 3, year 7
    // gives 05.03.2007 and year 123 gives 2123.
    return (10 > day ? "0" : "") + Integer.toString(day) + "." + (10 > month ? "0" : "") + Integer.toString(month) + ".2" + (100 > year ? "0" : "") + (10 > year ? "0" : "") + Integer.toString(year);
  }

  @Override
  public void buildData(int _offset, byte[] _rawData) throws Exception {
    _rawData[_offset + 0] = (byte) month;
    _rawData[_offset + 1] = (byte) day;
    _rawData[_offset + 2] = (byte) year;
  }

  @Override
  public int getLength() {
    return 3;
  }

}
