/*
 * Holds a time of day as hours and minutes with optional seconds. A null seconds field selects the
 * two-byte short form and a set one the three-byte form, for parsing, display and encoding alike.
 */
package ru.p5277.cip.dataline.protocol.primitives;

import ru.p5277.cip.dataline.protocol.Body;

public class DLTime extends Body {

    private int hours, minutes;
    /**
     * Null means no seconds: getLength reports 2, toString omits the seconds and buildData writes
     * two bytes.
     */
    private Integer seconds = null;

    public DLTime(byte[] _data, int _offset, int _length) throws Exception {
        // Only the two-byte and three-byte forms exist, and any other length throws before
        // anything is read.
        if (2 > _length || 3 < _length) {
            throw new Exception("invalid length");
        }
        hours = _data[_offset + 0] & 0xff;
        minutes = _data[_offset + 1] & 0xff;
        if (3 == _length) {
            seconds = _data[_offset + 2] & 0xff;
        }
        // Range checks apply only to wire input, and the int and String constructors store their
        // values unchecked.
        if (24 < hours || 59 < minutes || (null != seconds && 59 < seconds)) {
            throw new Exception("invalid data");

        }
    }

    public DLTime(int _hours, int _minutes) {
        hours = _hours;
        minutes = _minutes;
    }

    public DLTime(int _hours, int _minutes, int _seconds) {
        hours = _hours;
        minutes = _minutes;
        seconds = _seconds;
    }

    public DLTime(String _time) throws Exception {
        // Two colon-separated fields give a short time and three a full one, so 08:05 leaves
        // seconds null and 08:05:30 sets 30.
        String[] parts = _time.split("\\:");
        if (2 > parts.length || 3 < parts.length) {
            throw new Exception("invalid data");
        }
        hours = Integer.parseInt(parts[0]);
        minutes = Integer.parseInt(parts[1]);
        if (3 == parts.length) {
            seconds = Integer.parseInt(parts[2]);
        }
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public Integer getSeconds() {
        return seconds;
    }

    @Override
    public String toString() {
        // Each field is zero-padded to two digits, so hours 8, minutes 5, seconds 3 gives
        // 08:05:03.
        return (10 > hours ? "0" : "") + Integer.toString(hours) + ":" + (10 > minutes ? "0" : "") + Integer.toString(minutes) + (null == seconds ? "" : ":" + (10 > seconds ? "0" : "") + Integer.toString(seconds));

    }

    @Override
    public void buildData(int _offset, byte[] _rawData) throws Exception {
        _rawData[_offset + 0] = (byte) hours;
        _rawData[_offset + 1] = (byte) minutes;
        if (null != seconds) {
            _rawData[_offset + 2] = seconds.byteValue();
        }
    }

    @Override
    public int getLength() {
        return null == seconds ? 2 : 3;
    }

}
