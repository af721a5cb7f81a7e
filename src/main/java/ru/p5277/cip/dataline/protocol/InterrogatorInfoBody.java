/*
 * Holds an interrogator information payload: trip start date and time, a logging interval, a
 * record count and the date of the first record. The parsing constructor and buildData use the
 * same fixed offsets 0, 3, 5, 7 and 9. getLength sums the parts' own lengths, so it agrees with
 * those offsets only while each part takes the room the offsets leave it.
 */
package ru.p5277.cip.dataline.protocol;

import ru.p5277.cip.dataline.protocol.primitives.DLDate;
import ru.p5277.cip.dataline.protocol.primitives.DLNumber2b;
import ru.p5277.cip.dataline.protocol.primitives.DLTime;

public class InterrogatorInfoBody extends Body {

    private DLDate tripStartDate;
    private DLTime tripStartTime;
    private DLNumber2b interval;
    private DLDate firstRecord;
    private DLNumber2b records;

    public InterrogatorInfoBody(DLDate _tripStartDate, DLTime _tripStartTime, int _interval, DLDate _firstRecord, int _records)
    {
        this.tripStartDate = _tripStartDate;
        this.tripStartTime = _tripStartTime;
        this.interval = new DLNumber2b(_interval);
        this.firstRecord = _firstRecord;
        this.records = new DLNumber2b(_records);
    }

    /**
     * Fields stay null when the length is zero or less. On the wire records sits at 7, before
     * firstRecord at 9, although the other constructor takes them in the opposite order.
     */
    public InterrogatorInfoBody(byte[] _rawData, int _offset, int _length) throws Exception
    {
        if (0 < _length)
        {
            this.tripStartDate = new DLDate(_rawData, _offset);
            this.tripStartTime = new DLTime(_rawData, _offset + 3, 2);
            this.interval = new DLNumber2b(_rawData, _offset + 5);
            // The stored interval is the wire value plus one, so wire 14 is read as 15. buildData
            // writes it back less one.
            this.interval.set_value(this.interval.getValue() + 1);
            this.records = new DLNumber2b(_rawData, _offset + 7);
            this.firstRecord = new DLDate(_rawData, _offset + 9);
        }
    }

    public void buildData(int _offset, byte[] _rawData) throws Exception
    {
        this.tripStartDate.buildData(_offset + 0, _rawData);
        this.tripStartTime.buildData(_offset + 3, _rawData);
        // A fresh number is written so the stored interval, which holds the wire value plus one,
        // is left unchanged; a stored 15 goes out as 14.
        new DLNumber2b(this.interval.getValue() - 1).buildData(_offset + 5, _rawData);
        this.records.buildData(_offset + 7, _rawData);
        this.firstRecord.buildData(_offset + 9, _rawData);
    }

    public DLDate getTripStartDate()
    {
        return tripStartDate;
    }

    public DLTime getTripStartTime()
    {
        return tripStartTime;
    }

    public DLNumber2b getInterval()
    {
        return interval;
    }

    public DLNumber2b getRecords()
    {
        return records;
    }

    public DLDate getFirstRecord()
    {
        return firstRecord;
    }

    @Override
    public int getLength()
    {
        // With a 3-byte date, a 2-byte time and 2-byte numbers, as the offsets assume, this is 3 +
        // 2 + 2 + 2 + 3 = 12.
        return this.tripStartDate.getLength() + this.tripStartTime.getLength() + this.interval.getLength() + this.records.getLength() + this.firstRecord.getLength();
    }

    @Override
    public String toString()
    {
        return this.getClass().getSimpleName() + "(" + this.tripStartDate + "," + this.interval + "," + this.records + ","  + this.firstRecord + ")";
    }
}
